// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): venues of the three categories (1 culture, 2 sports, 3 scenic) with rooms,
// fields, hours and tickets, sports bookings and ticket orders, their payment requests, reviews
// and the visitor reports computed from the orders.
package stubs.backend;

import com.google.gson.*;

import java.time.*;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.stream.*;

import static stubs.backend.Routes.PLAIN;
import static stubs.backend.Store.*;

final class VenueApi {
    private VenueApi() {}

    static final int UNPAID = 0, PAID = 1, DONE = 5, CANCELLED = 9;
    private static final String[] VENUE_FILTERS = {"orgId", "category", "subCategory", "name~", "labelName>labels~", "code>kind"};

    static void register(Routes r) {
        Store db = r.db;
        Routes.View venue = (o, q) -> {
            JsonObject v = o.deepCopy();
            v.addProperty("likes", UserApi.collected(db, q.viewer("cusId", "userId"), i(o, "category"), i(o, "id")) ? 1 : 0);
            return v;
        };
        r.on("venue/listVenue", q -> venues(db, venue, q, order(q)));
        r.on("venue/listVenueByStars", q -> venues(db, venue, q, Comparator.comparingInt((JsonObject o) -> -i(o, "star"))));
        r.on("venue/detailVenue", q -> {
            JsonObject v = db.need("venues", q.needId("场馆 id", "id", "venueId"), "场馆");
            v.addProperty("views", i(v, "views") + 1);
            return venue.apply(v, q);
        });
        r.on("venue/listVenueByLike", q -> {
            JsonObject v = db.need("venues", q.needId("场馆 id", "venueId"), "场馆");
            return obj("venueList", Store.arr(db.rows("venues").filter(o -> o != v && i(o, "parentId") == 0
                    && i(o, "category") == i(v, "category") && i(o, "orgId") == i(v, "orgId")).limit(6)));
        });
        r.on("scenic/listScenic", q -> r.page("venues", venue, null, q, "parentId", "venueId>parentId", "scenicId>parentId", "name~"));
        r.detail("scenic/detailScenic", "venues", "景点", venue, "id", "scenicId");

        // rooms, fields and hours
        r.on("venueRoom/listVenueRoom", q -> {
            int venueId = q.needId("场馆 id", "venueId", "id");
            return Store.page(Store.list(db.rows("rooms").filter(o -> i(o, "venueId") == venueId).map(o -> room(db, o))), q);
        });
        r.on("venueRoom/detailVenueRoom", q -> room(db, db.need("rooms", q.needId("房间 id", "id"), "房间")));
        r.on("venueField/queryVenueFieldAndWeek", q -> {
            int roomId = q.needId("房间 id", "roomId", "id");
            db.need("rooms", roomId, "房间");
            return obj("venueFields", Store.arr(db.rows("fields").filter(o -> i(o, "roomId") == roomId)));
        });
        r.on("venueHour/queryVenueFieldHours", q -> {
            JsonObject field = db.need("fields", q.needId("场地 id", "fieldId"), "场地");
            String day = day(q.first("curTimeStr", "curTime"));
            int week = q.i("week", LocalDate.parse(day).getDayOfWeek().getValue());
            return obj("VenueHour", Store.arr(hours(db, field, week).map(h -> {
                JsonObject v = h.deepCopy();
                v.addProperty("fieldId", i(field, "id"));
                v.addProperty("curTimeStr", day);
                v.addProperty("isOccupy", occupied(db, i(field, "id"), day, i(h, "id")) ? 1 : 0);
                return v;
            })));
        });
        r.on("venuePlan/listVenuePlanByCurTimeAndRoom", q -> {
            int roomId = q.needId("房间 id", "roomId");
            String day = day(q.need("curTimeStr", "日期"));
            return obj("planList", Store.arr(db.rows("plans").filter(o -> i(o, "roomId") == roomId && s(o, "curTime").equals(day) && i(o, "status") == 1)));
        });
        // tickets
        r.list("venueRoom/listVenueRoomTicket", "tickets", PLAIN, "venueId", "orgId");
        r.detail("venueRoom/detailVenueRoomTicket", "tickets", "票种", PLAIN);
        r.on("venueHour/listVenueHour", q -> {
            int ticketId = q.needId("票种 id", "roomId", "ticketId", "id");
            String day = day(q.first("curTime", "curTimeStr"));
            return Store.page(Store.list(db.rows("ticketTimes").filter(o -> i(o, "roomId") == ticketId).map(o -> {
                JsonObject v = o.deepCopy();
                v.addProperty("curTime", day);
                v.addProperty("tono", sold(db, i(o, "id"), day));
                // limit is the app's blocked flag: 1 when the slot is closed or its ticno tickets are sold.
                if (i(o, "limit") == 1 || sold(db, i(o, "id"), day) >= i(o, "ticno")) v.addProperty("limit", 1);
                return v;
            })), q);
        });

        // orders
        r.on("order/createSportOrder", q -> obj("order", createBooking(db, q)));
        r.on("order/createOrderTicket", q -> obj("order", createTicketOrder(db, q)));
        r.listNewest("order/listOrder", "orders", PLAIN, "cusId", "status", "isEvaluate");
        r.on("order/detailOrderByOrderNo", q -> {
            JsonObject o = ownOrder(db, q);
            int id = i(o, "id");
            return obj("order", o, "venue", db.get("venues", i(o, "venueId")),
                    "orderDetails", Store.arr(db.rows("orderDetails").filter(x -> i(x, "orderId") == id)),
                    "orderContacts", Store.arr(db.rows("orderContacts").filter(x -> i(x, "orderId") == id)));
        });
        r.on("order/cancelOrderNo", q -> {
            JsonObject o = ownOrder(db, q);
            if (i(o, "status") != UNPAID && i(o, "status") != PAID) throw fail("订单当前状态不能取消");
            o.addProperty("status", CANCELLED);
            o.addProperty("cancelTime", Store.now());
            db.rows("plans").filter(p -> i(p, "orderId") == i(o, "id")).forEach(p -> p.addProperty("status", 0));
            return 1;
        });
        r.on("order/deleteOrder", q -> {
            JsonObject o = db.need("orders", q.needId("订单 id", "id"), "订单");
            if (i(o, "status") != DONE && i(o, "status") != CANCELLED && i(o, "status") != 7) throw fail("进行中的订单不能删除");
            int id = i(o, "id");
            db.delete("orders", x -> x == o);
            for (String t : new String[]{"orderDetails", "orderContacts", "plans"}) db.delete(t, x -> i(x, "orderId") == id);
            return 1;
        });
        r.on("pay/wxpay", q -> wxPay(payable(db, "orders", "payNo", q.need("payNo", "支付单号"), null), "wxpay"));
        r.on("pay/alipay", q -> aliPay(payable(db, "orders", "payNo", q.need("payNo", "支付单号"), null), "alipay"));
        r.on("pay/wxpayGoods", q -> wxPay(payable(db, "goodsOrders", "orderNo", q.need("orderNo", "订单号"), q.str("payNo")), "wxpay"));
        r.on("pay/alipayGoods", q -> aliPay(payable(db, "goodsOrders", "orderNo", q.need("orderNo", "订单号"), q.str("payNo")), "alipay"));

        // reviews and visitor comments
        r.listNewest("evaluate/listEvaluate", "evaluates", PLAIN, "buzId", "venueId>buzId", "category", "roomId");
        r.on("evaluate/addEvaluate", q -> {
            JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
            JsonObject o = db.need("orders", q.needId("订单 id", "orderId"), "订单");
            if (i(o, "cusId") != i(cus, "id")) throw fail("只能评价自己的订单");
            if (i(o, "status") != PAID && i(o, "status") != 4 && i(o, "status") != DONE) throw fail("订单未完成，暂不能评价");
            if (i(o, "isEvaluate") == 1) throw fail("该订单已评价");
            int star = q.i("star", 0);
            if (star < 1 || star > 5) throw fail("请选择 1 到 5 星评分");
            JsonObject e = Store.copy(q, new JsonObject(), "content", "img", "video", "type", "parentId", "orgId");
            q.need("content", "评价内容");
            e.addProperty("buzId", q.i("buzId", i(o, "venueId")));
            e.addProperty("category", q.i("category", i(o, "category")));
            e.addProperty("roomId", q.i("roomId", i(o, "roomId")));
            e.addProperty("orderId", i(o, "id"));
            e.addProperty("star", star);
            author(e, cus);
            e.addProperty("timeStr", Store.now());
            db.insert("evaluates", e);
            o.addProperty("isEvaluate", 1);
            o.addProperty("status", DONE);
            return i(e, "id");
        });
        r.listNewest("hcoment/listHcoment", "hcomments", PLAIN, "buzId", "category", "type");
        r.on("hcoment/addHcoment", q -> {
            JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
            q.need("content", "评论内容");
            q.needId("评论对象", "buzId");
            JsonObject h = Store.copy(q, new JsonObject(), "buzId", "category", "type", "content", "orgId", "img");
            author(h, cus);
            h.addProperty("timeStr", Store.now());
            return i(db.insert("hcomments", h), "id");
        });

        // visitor reports from the orders
        r.on("report/ticketByVenueHours", q -> {
            int venueId = q.needId("场馆 id", "venueId");
            String day = day(q.first("endTimeStr", "curTimeStr"));
            // hours is the whole hour ("9"), which the charts label "9:00"
            Map<Integer, Integer> byHour = new TreeMap<>();
            visits(db, venueId, day).forEach(o -> byHour.merge(Integer.parseInt(s(o, "startTime").replaceAll(".* (\\d\\d):.*", "$1")), i(o, "ucNo"), Integer::sum));
            JsonArray a = new JsonArray();
            byHour.forEach((h, n) -> a.add(obj("hours", String.valueOf(h), "ucNo", n)));
            return obj("ticketByVenueHours", a);
        });
        r.on("orderContact/venueReportInfoByDay", q -> {
            int venueId = q.needId("场馆 id", "venueId", "id");
            LocalDate today = LocalDate.now();
            int t = visitors(db, venueId, today), y = visitors(db, venueId, today.minusDays(1)), b = visitors(db, venueId, today.minusDays(2));
            return obj("totalCusNoToday", t, "onlineCusNoToday", t, "totalCusNoYesterday", y, "totalCusNoBeforeday", b,
                    "percentToday", y == 0 ? 0 : (t - y) * 100 / y, "percentYesterday", b == 0 ? 0 : (y - b) * 100 / b);
        });
    }

    // ---- venues ---------------------------------------------------------------------------

    private static JsonObject venues(Store db, Routes.View view, Req q, Comparator<JsonObject> order) {
        Stream<JsonObject> s = db.rows("venues").filter(o -> i(o, "parentId") == 0).filter(Store.match(q, VENUE_FILTERS));
        if (order != null) s = s.sorted(order);
        return Store.page(Store.list(s.map(o -> {
            JsonObject v = view.apply(o, q);
            if (q.has("latitude") && q.has("longitude")) v.addProperty("distance", (int) distance(q, o));
            return v;
        })), q);
    }

    private static Comparator<JsonObject> order(Req q) {
        String by = q.str("orderBy");
        if (by.startsWith("star")) return Comparator.comparingInt((JsonObject o) -> -i(o, "star"));
        if (by.startsWith("sell")) return Comparator.comparingInt((JsonObject o) -> -i(o, "sellCount"));
        if (q.has("latitude") && q.has("longitude")) return Comparator.comparingDouble(o -> distance(q, o));
        return null;
    }

    /** Metres between the sent position and the venue (equirectangular; fine at city scale). */
    private static double distance(Req q, JsonObject v) {
        double lat1 = Math.toRadians(q.d("latitude", 0)), lat2 = Math.toRadians(d(v, "latitude"));
        double x = Math.toRadians(d(v, "longitude") - q.d("longitude", 0)) * Math.cos((lat1 + lat2) / 2);
        return Math.hypot(x, lat2 - lat1) * 6_371_000;
    }

    private static JsonObject room(Store db, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.add("fieldList", Store.arr(db.rows("fields").filter(f -> i(f, "roomId") == i(o, "id"))));
        v.add("venueTimes", Store.arr(db.rows("hours").filter(h -> i(h, "roomId") == i(o, "id")).map(h ->
                obj("id", i(h, "id"), "name", s(h, "start") + "-" + s(h, "end"), "price", d(h, "price"), "roomId", i(o, "id"),
                        "venueId", i(o, "venueId"), "week", i(h, "week"), "status", 1))));
        return v;
    }

    /** The hours of a field's room that apply on this weekday (week 0 = every day). */
    private static Stream<JsonObject> hours(Store db, JsonObject field, int week) {
        return db.rows("hours").filter(h -> i(h, "roomId") == i(field, "roomId") && (i(h, "week") == 0 || i(h, "week") == week));
    }

    private static boolean occupied(Store db, int fieldId, String day, int hourId) {
        return db.rows("plans").anyMatch(p -> i(p, "status") == 1 && i(p, "fieldId") == fieldId && s(p, "curTime").equals(day) && i(p, "hourId") == hourId);
    }

    private static int sold(Store db, int timeId, String day) {
        return db.rows("orders").filter(o -> s(o, "orderNo").startsWith("T") && i(o, "hourId") == timeId && s(o, "day").equals(day)
                && i(o, "status") != CANCELLED).mapToInt(o -> i(o, "ucNo")).sum();
    }

    /** "yyyy-MM-dd" from "yyyy-MM-dd[ HH:mm:ss]"; today when blank. */
    private static String day(String value) {
        if (value == null || value.isBlank()) return LocalDate.now().toString();
        String d = value.trim().length() >= 10 ? value.trim().substring(0, 10) : value.trim();
        try {
            return LocalDate.parse(d).toString();
        } catch (DateTimeParseException e) {
            throw fail("日期格式不正确: " + value);
        }
    }

    // ---- orders ---------------------------------------------------------------------------

    private static JsonObject createBooking(Store db, Req q) {
        JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
        JsonObject venue = db.need("venues", q.needId("场馆 id", "venueId"), "场馆");
        JsonObject room = db.need("rooms", q.needId("房间 id", "roomId"), "房间");
        if (i(room, "venueId") != i(venue, "id")) throw fail("房间不属于该场馆");
        String day = day(q.need("curTime", "预约日期"));
        if (LocalDate.parse(day).isBefore(LocalDate.now())) throw fail("不能预约过去的日期");
        JsonArray slots = q.array("hoursJr");
        if (slots.isEmpty()) throw fail("请选择预约时段");
        JsonObject field = db.need("fields", q.needId("场地 id", "fieldId"), "场地");
        if (i(field, "roomId") != i(room, "id")) throw fail("场地不属于该房间");
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement e : slots) {
            JsonObject hour = db.need("hours", i(e.getAsJsonObject(), "hourId"), "时段");
            if (i(hour, "roomId") != i(room, "id")) throw fail("时段不属于该房间");
            if (occupied(db, i(field, "id"), day, i(hour, "id")) || picked.contains(hour))
                throw fail("所选时段已被预约: " + s(field, "name") + " " + s(hour, "start") + "-" + s(hour, "end"));
            picked.add(hour);
        }
        JsonObject order = newOrder(db, q, cus, venue, "S");
        order.addProperty("roomId", i(room, "id"));
        order.addProperty("fieldId", i(field, "id"));
        double money = 0;
        String first = null, last = null;
        for (JsonObject hour : picked) {
            money += d(hour, "price");
            first = first == null || s(hour, "start").compareTo(first) < 0 ? s(hour, "start") : first;
            last = last == null || s(hour, "end").compareTo(last) > 0 ? s(hour, "end") : last;
            db.insert("plans", obj("orderId", i(order, "id"), "cusId", i(cus, "id"), "venueId", i(venue, "id"), "roomId", i(room, "id"),
                    "fieldId", i(field, "id"), "hourId", i(hour, "id"), "curTime", day, "startTime", s(hour, "start"), "endTime", s(hour, "end"),
                    "orgId", i(venue, "orgId"), "shopId", i(venue, "shopId"), "sign", "1", "status", 1));
            db.insert("orderDetails", detail(order, s(field, "name") + " " + s(hour, "start") + "-" + s(hour, "end"), d(hour, "price"), 1, day, s(hour, "start"), s(hour, "end")));
        }
        return finish(db, q, order, money, slots.size(), day, first, last);
    }

    private static JsonObject createTicketOrder(Store db, Req q) {
        JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
        JsonObject venue = db.need("venues", q.needId("场馆 id", "venueId"), "场馆");
        JsonObject ticket = db.need("tickets", q.needId("票种 id", "roomId", "ticketId"), "票种");
        if (i(ticket, "venueId") != i(venue, "id")) throw fail("票种不属于该场馆");
        JsonObject time = db.need("ticketTimes", q.needId("时段 id", "hourId", "timeId"), "时段");
        if (i(time, "roomId") != i(ticket, "id")) throw fail("时段不属于该票种");
        String day = day(q.str("startTimeStr"));
        if (LocalDate.parse(day).isBefore(LocalDate.now())) throw fail("不能预订过去的日期");
        int count = q.i("ucNo", Math.max(1, q.array("contactJr").size()));
        if (count < 1) throw fail("请选择购票数量");
        if (i(time, "limit") == 1) throw fail("当前时间段不可预约");
        int left = i(time, "ticno") - sold(db, i(time, "id"), day);
        if (count > left) throw fail("余票不足，剩余 " + Math.max(0, left) + " 张");
        JsonObject order = newOrder(db, q, cus, venue, "T");
        order.addProperty("roomId", i(ticket, "id"));
        order.addProperty("hourId", i(time, "id"));
        order.addProperty("ticketName", s(ticket, "name"));
        db.insert("orderDetails", detail(order, s(ticket, "name"), d(ticket, "price"), count, day, s(time, "startTime"), s(time, "endTime")));
        return finish(db, q, order, d(ticket, "price") * count, count, day, s(time, "startTime"), s(time, "endTime"));
    }

    /** A sports (orderNo "S...") or ticket ("T...") order; buyType, the payment method, is 2 (none) until paid. */
    private static JsonObject newOrder(Store db, Req q, JsonObject cus, JsonObject venue, String kind) {
        JsonObject o = obj("cusId", i(cus, "id"), "venueId", i(venue, "id"), "venueName", s(venue, "name"), "img", s(venue, "img"),
                "orgId", i(venue, "orgId"), "shopId", i(venue, "shopId"), "category", i(venue, "category"), "subCategory", q.i("subCategory", 0),
                "buyType", 2, "receiveName", q.str("receiveName", s(cus, "userName")), "phone", q.str("phone", s(cus, "phone")),
                "status", UNPAID, "isEvaluate", 0, "isPay", 0, "payTime", "");
        db.insert("orders", o);
        String stamp = Store.now().replaceAll("\\D", "");
        o.addProperty("orderNo", kind + stamp + i(o, "id"));
        o.addProperty("payNo", "P" + stamp + i(o, "id"));
        return o;
    }

    private static JsonObject finish(Store db, Req q, JsonObject order, double money, int count, String day, String start, String end) {
        order.addProperty("money", Math.round(money * 100) / 100.0);
        order.addProperty("ucNo", count);
        order.addProperty("day", day);
        order.addProperty("startTime", day + " " + start);
        order.addProperty("endTime", day + " " + end);
        if (money <= 0) {
            order.addProperty("status", PAID);
            order.addProperty("isPay", 1);
            order.addProperty("payTime", Store.now());
        }
        for (JsonElement e : q.array("contactJr")) {
            JsonObject c = e.getAsJsonObject();
            db.insert("orderContacts", obj("orderId", i(order, "id"), "cusId", i(order, "cusId"), "userName", s(c, "userName"),
                    "phone", s(c, "userPhone"), "cardNo", s(c, "cardNo"), "venueId", i(order, "venueId"), "roomId", i(order, "roomId"),
                    "checkNo", UUID.randomUUID().toString().substring(0, 8), "status", 0, "type", "身份证"));
        }
        return order;
    }

    private static JsonObject detail(JsonObject order, String name, double price, int piece, String day, String start, String end) {
        return obj("orderId", i(order, "id"), "orderNo", s(order, "orderNo"), "payNo", s(order, "payNo"), "cusId", i(order, "cusId"),
                "venueId", i(order, "venueId"), "roomId", i(order, "roomId"), "name", name, "price", price, "piece", piece,
                "money", price * piece, "day", day, "start", start, "end", end, "startTime", day + " " + start, "endTime", day + " " + end,
                "startDate", day, "endDate", day, "status", 0, "buyType", i(order, "buyType"));
    }

    private static JsonObject ownOrder(Store db, Req q) {
        String no = q.need("orderNo", "订单号");
        int cus = q.viewer("cusId");
        JsonObject o = db.one("orders", x -> s(x, "orderNo").equals(no));
        if (o == null || cus > 0 && i(o, "cusId") != cus) throw fail("订单不存在: " + no);
        return o;
    }

    private static Stream<JsonObject> visits(Store db, int venueId, String day) {
        return db.rows("orders").filter(o -> i(o, "venueId") == venueId && s(o, "day").equals(day)
                && i(o, "status") != UNPAID && i(o, "status") != CANCELLED);
    }

    private static int visitors(Store db, int venueId, LocalDate day) {
        return visits(db, venueId, day.toString()).mapToInt(o -> i(o, "ucNo")).sum();
    }

    // ---- payment --------------------------------------------------------------------------

    private static JsonObject payable(Store db, String table, String key, String value, String payNo) {
        JsonObject o = db.one(table, x -> s(x, key).equals(value));
        if (o == null || payNo != null && !payNo.isBlank() && !s(o, "payNo").equals(payNo)) throw fail("订单不存在: " + value);
        if (i(o, "status") != UNPAID) throw fail(i(o, "status") == CANCELLED ? "订单已取消" : "订单已支付");
        return o;
    }

    private static JsonObject wxPay(JsonObject o, String channel) {
        request(o, channel);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // Unlike WeChat Pay, where the payment service issues the prepay id and the sign is
        // computed from the parameters with the merchant's key, this stub contacts no payment
        // service: it uses fixed app and partner ids, builds the prepay id from payNo, and makes
        // the sign from String.hashCode.
        return obj("appId", "wx-stand-in", "partnerId", "1900000000", "prepayId", "wx" + s(o, "payNo"), "package", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", ts, "sign", Integer.toHexString((s(o, "payNo") + nonce + ts).hashCode()).toUpperCase(),
                "orderId", s(o, "orderNo"));
    }

    private static String aliPay(JsonObject o, String channel) {
        request(o, channel);
        double money = o.has("money") ? d(o, "money") : d(o, "totalMoney");
        // Alipay app payment order strings carry sign and sign_type, and the trade fields go
        // inside biz_content. This stub returns an unsigned string with out_trade_no, total_amount
        // and subject as top-level parameters, and nothing is sent to Alipay.
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + s(o, "payNo")
                + "&total_amount=" + String.format("%.2f", money) + "&subject=" + s(o, "orderNo");
    }

    private static void request(JsonObject o, String channel) {
        o.addProperty("payment", channel);
        o.addProperty("payRequestTime", Store.now());
    }

    /** Test-only payment callback: the order (by order or pay number) becomes paid. */
    static void markPaid(Store db, String no) {
        for (String table : List.of("orders", "goodsOrders")) {
            JsonObject o = db.one(table, x -> s(x, "orderNo").equals(no) || s(x, "payNo").equals(no));
            if (o == null) continue;
            if (i(o, "status") != UNPAID) throw new IllegalStateException("order " + no + " is not awaiting payment (status " + i(o, "status") + ")");
            o.addProperty("status", table.equals("orders") ? PAID : ShopApi.TO_SHIP);
            o.addProperty("isPay", 1);
            o.addProperty("payTime", Store.now());
            // buyType is the payment method the order was paid with: 0 WeChat, 1 Alipay
            if (table.equals("orders")) o.addProperty("buyType", s(o, "payment").equals("alipay") ? 1 : 0);
            return;
        }
        throw new IllegalArgumentException("no order " + no);
    }

    static void author(JsonObject rec, JsonObject cus) {
        rec.addProperty("cusId", i(cus, "id"));
        rec.addProperty("cusName", s(cus, "userName"));
        rec.addProperty("photo", s(cus, "photo"));
    }
}
