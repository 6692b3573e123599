// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): the shop — goods with options and stock, goods orders (stock is held from
// order to cancel), receipt, deletion and goods reviews.
package stubs.backend;

import com.google.gson.*;

import java.util.*;
import java.util.stream.*;

import static stubs.backend.Routes.PLAIN;
import static stubs.backend.Store.*;

final class ShopApi {
    private ShopApi() {}

    /** Goods order status: 0 unpaid, 2 paid/to ship, 3 shipped, 4 received (no tab or row shows it), 5 done, 9 cancelled. */
    static final int UNPAID = 0, TO_SHIP = 2, SHIPPED = 3, RECEIVED = 4, DONE = 5, CANCELLED = 9;

    static void register(Routes r) {
        Store db = r.db;
        r.list("goods/listGoods", "goods", PLAIN, "name~", "orgId", "categoryFirst", "categorySecond", "isHot", "isNew", "status");
        r.on("goods/listGoodsByLike", q -> {
            JsonObject g = goods(db, q);
            return obj("goodsList", Store.arr(db.rows("goods").filter(o -> o != g)
                    .sorted((a, b) -> (i(b, "categoryFirst") == i(g, "categoryFirst") ? 1 : 0) - (i(a, "categoryFirst") == i(g, "categoryFirst") ? 1 : 0))
                    .limit(6)));
        });
        r.on("goods/detailGoodsInfo", q -> {
            JsonObject g = goods(db, q);
            return obj("isCollect", UserApi.collected(db, q.viewer("cusId"), 4, i(g, "id")) ? 1 : 0, "goods", g);
        });
        r.on("goods/sureGoodsDetail", q -> {
            JsonObject g = goods(db, q);
            int cus = q.viewer("cusId");
            JsonObject address = db.rows("addresses").filter(o -> cus > 0 && i(o, "cusId") == cus)
                    .max((a, b) -> i(a, "isDefault") - i(b, "isDefault")).orElse(null);
            return obj("address", address, "isSpec", i(g, "isSpec"), "goodsOption", g.get("goodsOptionList"), "goods", g);
        });
        r.on("goods/queryGoodsStockDetail", q -> {
            JsonObject g = goods(db, q);
            Set<String> wanted = ids(q.need("itemIds", "规格"));
            JsonObject stock = stocks(g).filter(st -> ids(s(st, "goodsItemIds")).equals(wanted)).findFirst().orElse(null);
            if (stock == null) throw fail("该规格暂无库存");
            return obj("goodsStock", stock);
        });
        r.on("goodsOrder/createGooodsOrder", q -> obj("order", create(db, q)));
        r.listNewest("goodsOrder/listGoodsOrder", "goodsOrders", PLAIN, "cusId!", "status", "isEvaluate");
        r.on("goodsOrder/detailGoodsOrder", q -> order(db, q));
        r.on("goodsOrder/cancelOrderNo", q -> {
            JsonObject o = order(db, q);
            if (i(o, "status") != UNPAID && i(o, "status") != TO_SHIP) throw fail("订单当前状态不能取消");
            o.addProperty("status", CANCELLED);
            o.addProperty("cancelTime", Store.now());
            restock(db, o);
            return 1;
        });
        r.on("goodsOrder/receiveOrder", q -> {
            JsonObject o = order(db, q);
            if (i(o, "status") != TO_SHIP && i(o, "status") != SHIPPED) throw fail("订单当前状态不能确认收货");
            o.addProperty("status", DONE);
            o.addProperty("isEvaluate", 0);
            o.addProperty("receiveTime", Store.now());
            return 1;
        });
        r.on("goodsOrder/deleteGoodsOrder", q -> {
            JsonObject o = order(db, q);
            if (!List.of(UNPAID, TO_SHIP, RECEIVED, DONE, CANCELLED).contains(i(o, "status"))) throw fail("进行中的订单不能删除");
            if (i(o, "status") == UNPAID || i(o, "status") == TO_SHIP) restock(db, o);
            db.delete("goodsOrders", x -> x == o);
            return 1;
        });
        r.listNewest("goodsEvaluate/listGoodsEvaluate", "goodsComments", PLAIN, "goodsId", "type");
        r.on("goodsEvaluate/addGoodsEvaluate", q -> {
            JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
            JsonObject o = db.need("goodsOrders", q.needId("订单 id", "orderId"), "订单");
            if (i(o, "cusId") != i(cus, "id")) throw fail("只能评价自己的订单");
            if (i(o, "status") != RECEIVED && i(o, "status") != DONE) throw fail("确认收货后才能评价");
            if (i(o, "isEvaluate") == 1) throw fail("该订单已评价");
            int goodsId = q.needId("商品 id", "goodsId");
            boolean inOrder = StreamSupport.stream(o.getAsJsonArray("goodsOrderDetailList").spliterator(), false)
                    .anyMatch(e -> i(e.getAsJsonObject(), "goodsId") == goodsId);
            if (!inOrder) throw fail("订单中没有该商品");
            q.need("content", "评价内容");
            JsonObject c = Store.copy(q, new JsonObject(), "content", "img", "star", "type", "category", "parentId");
            c.addProperty("goodsId", goodsId);
            c.addProperty("forumId", goodsId);
            c.addProperty("orderId", i(o, "id"));
            VenueApi.author(c, cus);
            db.insert("goodsComments", c);
            o.addProperty("isEvaluate", 1);
            o.addProperty("status", DONE);
            return i(c, "id");
        });
    }

    private static JsonObject goods(Store db, Req q) {
        return db.need("goods", q.needId("商品 id", "id", "goodsId"), "商品");
    }

    private static Stream<JsonObject> stocks(JsonObject g) {
        JsonArray list = g.has("goodsStockList") && g.get("goodsStockList").isJsonArray() ? g.getAsJsonArray("goodsStockList") : new JsonArray();
        return StreamSupport.stream(list.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The record holding the stock count: the chosen spec's stock, or the goods itself. */
    private static JsonObject holder(JsonObject g, int stockId) {
        if (stockId <= 0) return g;
        return stocks(g).filter(st -> i(st, "id") == stockId).findFirst().orElseThrow(() -> fail("商品规格不存在 (stockId=" + stockId + ")"));
    }

    private static Set<String> ids(String csv) {
        return Arrays.stream(csv.split("[,;\\s]+")).filter(x -> !x.isEmpty()).collect(Collectors.toCollection(TreeSet::new));
    }

    /** Gives an order's quantities back to the stock of the goods and specs it took them from. */
    static void restock(Store db, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("goodsOrderDetailList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = db.get("goods", i(line, "goodsId"));
            if (g == null) continue;
            JsonObject stock = holder(g, i(line, "goodsStockId"));
            stock.addProperty("stock", i(stock, "stock") + i(line, "quantity"));
        }
    }

    private static JsonObject order(Store db, Req q) {
        if (q.has("orderNo")) {
            JsonObject o = db.one("goodsOrders", x -> s(x, "orderNo").equals(q.str("orderNo")));
            if (o == null) throw fail("订单不存在: " + q.str("orderNo"));
            return o;
        }
        return db.need("goodsOrders", q.needId("订单 id", "id", "orderId"), "订单");
    }

    private static JsonObject create(Store db, Req q) {
        JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
        JsonObject g = db.need("goods", q.needId("商品 id", "goodsId"), "商品");
        if (i(g, "status") != 1) throw fail("商品已下架");
        int qty = q.i("quantity", 1);
        if (qty < 1) throw fail("购买数量至少为 1");
        if (i(g, "isSpec") == 1 && !q.has("stockId")) throw fail("请选择商品规格");
        JsonObject stock = holder(g, q.i("stockId", 0));
        if (i(stock, "stock") < qty) throw fail("库存不足，剩余 " + i(stock, "stock") + " 件");
        String name = q.need("shippingName", "收货人"), tel = q.need("shippingTel", "收货电话"), address = q.need("shippingAddress", "收货地址");
        stock.addProperty("stock", i(stock, "stock") - qty);
        double price = d(stock, "price"), freight = d(g, "freight");
        double total = Math.round((price * qty + freight) * 100) / 100.0;
        JsonObject line = obj("goodsId", i(g, "id"), "goodsStockId", stock == g ? 0 : i(stock, "id"), "name", s(g, "name"), "title", s(g, "title"),
                "model", stock == g ? "" : s(stock, "title"), "goodsImgs", s(stock == g ? g : stock, stock == g ? "picUrl" : "img"),
                "price", price, "quantity", qty, "shippingFare", freight, "totalMoney", total, "goodsType", i(g, "type"), "status", 0);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject o = obj("cusId", i(cus, "id"), "cusName", s(cus, "userName"), "photo", s(cus, "photo"), "type", q.i("type", 1),
                "category", i(g, "categoryFirst"), "status", UNPAID, "isEvaluate", 0, "isPay", 0, "totalMoney", total, "jsMoney", total,
                "shippingFare", freight, "shippingName", name, "shippingTel", tel, "shippingAddress", address, "shippingNo", "",
                "deliveryName", "", "payTime", "", "fhTime", "", "score", 0, "flag", 0, "orgId", i(g, "orgId"), "shopId", i(g, "shopId"),
                "goodsOrderDetailList", lines);
        db.insert("goodsOrders", o);
        String stamp = Store.now().replaceAll("\\D", "");
        o.addProperty("orderNo", "G" + stamp + i(o, "id"));
        o.addProperty("payNo", "GP" + stamp + i(o, "id"));
        line.addProperty("orderId", i(o, "id"));
        return o;
    }
}
