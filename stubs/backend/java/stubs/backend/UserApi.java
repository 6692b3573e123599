// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): customers (SMS codes, register, the logins, profile, real-name check), the
// follow graph, messages, collections, travel companions (contacts) and shipping addresses.
package stubs.backend;

import com.google.gson.*;

import java.util.*;

import static stubs.backend.Routes.PLAIN;
import static stubs.backend.Store.*;

/**
 * Registers the customer, follow, message, collection, contact and address endpoints on the Routes
 * table, and each handler reads the request and then reads or changes rows in the shared in-memory
 * Store. Sign-up and the code logins share the smsCodes map: issueCode stores a new code for the
 * phone, and checkCode removes that code after a match, so each code passes one check only.
 * Passwords are kept in the separate passwords map, keyed by customer id. Follows and collects are
 * plain rows matched by the customer id and the target id, and a new follow also adds an unread
 * message for the followed user through notify.
 */
final class UserApi {
    private UserApi() {}

    private static final Random RANDOM = new Random();
    private static final String[] PROFILE = {"userName", "photo", "backPic", "gender", "birthDateStr", "occupation", "slogan", "address"};

    static void register(Routes r) {
        Store db = r.db;
        // SMS codes: each send issues a fresh 6-digit code for the phone (BackendServer.smsCode)
        r.on("customer/getCode", q -> issueCode(db, phone(q)));
        r.on("customer/loginBySMS", q -> issueCode(db, phone(q)));
        r.on("customer/forgetBySMS", q -> {
            String phone = phone(q);
            if (byPhone(db, phone) == null) throw fail("该手机号未注册");
            return issueCode(db, phone);
        });
        r.on("customer/register", q -> {
            String phone = phone(q);
            if (byPhone(db, phone) != null) throw fail("该手机号已注册，请直接登录");
            String pwd = password(q, "pwd");
            checkCode(db, phone, q);
            JsonObject c = create(db, phone, q.str("userName", "用户" + phone.substring(7)));
            db.passwords.put(i(c, "id"), pwd);
            return user(c);
        });
        r.on("customer/login", q -> {
            JsonObject c = byPhone(db, phone(q));
            if (c == null) throw fail("该手机号未注册");
            if (!q.need("pwd", "密码").equals(db.passwords.get(i(c, "id")))) throw fail("密码错误");
            c.addProperty("cid", q.str("cid")); // the push client id the customer's messages go to
            return user(c);
        });
        r.on("customer/loginForSmsCode", q -> {
            String phone = phone(q);
            checkCode(db, phone, q);
            JsonObject c = byPhone(db, phone);
            return user(c != null ? c : create(db, phone, "用户" + phone.substring(7)));
        });
        r.on("customer/loginForWeChat", q -> {
            // the WeChat auth code stands for the WeChat account; a new account has no phone yet
            String openId = "wx-" + q.need("code", "微信授权码");
            JsonObject c = db.one("customers", o -> s(o, "openId").equals(openId));
            if (c == null) {
                c = create(db, "", "微信用户");
                c.addProperty("openId", openId);
                c.addProperty("unionId", "union-" + openId);
            }
            return user(c);
        });
        r.on("customer/loginForMobileDev", q -> {
            // the one-click SDK token; here the token is the device's phone number itself
            String phone = q.need("dev", "本机号码认证信息");
            if (!phone.matches("1\\d{10}")) throw fail("本机号码认证失败，请使用验证码登录");
            JsonObject c = byPhone(db, phone);
            return user(c != null ? c : create(db, phone, "用户" + phone.substring(7)));
        });
        r.on("customer/appBindPhoneCode", q -> {
            String phone = phone(q);
            checkCode(db, phone, q);
            JsonObject c = byPhone(db, phone);
            if (c == null && q.has("openId")) c = db.one("customers", o -> s(o, "openId").equals(q.str("openId")));
            if (c == null) c = create(db, phone, q.str("nickName", "用户" + phone.substring(7)));
            c.addProperty("phone", phone);
            Store.copy(q, c, "openId", "unionId");
            if (q.has("photo") && s(c, "photo").isEmpty()) c.addProperty("photo", q.str("photo"));
            return user(c);
        });
        r.on("customer/updateByPhone", q -> {
            String phone = phone(q);
            JsonObject c = customer(db, q.needId("用户", "cusId"));
            JsonObject other = byPhone(db, phone);
            if (other != null && other != c) throw fail("该手机号已被其他账号使用");
            checkCode(db, phone, q);
            c.addProperty("phone", phone);
            return 1;
        });
        r.on("customer/modifyByPwd", q -> {
            JsonObject c = customer(db, q.needId("用户", "id"));
            if (!q.need("oldPwd", "原密码").equals(db.passwords.get(i(c, "id")))) throw fail("原密码错误");
            db.passwords.put(i(c, "id"), password(q, "pwd"));
            return 1;
        });
        r.on("customer/forgetByPwd", q -> {
            String phone = phone(q);
            JsonObject c = byPhone(db, phone);
            if (c == null) throw fail("该手机号未注册");
            String pwd = password(q, "pwd");
            checkCode(db, phone, q);
            db.passwords.put(i(c, "id"), pwd);
            return 1;
        });
        r.on("customer/updateCustomer", q -> {
            JsonObject c = customer(db, q.needId("用户", "id", "cusId"));
            if (q.has("userName") && q.str("userName").length() > 20) throw fail("昵称不能超过 20 个字");
            Store.copy(q, c, PROFILE);
            if (q.has("birthDateStr")) {
                c.addProperty("birthDate", q.str("birthDateStr"));
                c.addProperty("birthDateStr", q.str("birthDateStr").split(" ")[0]); // the date, as the seed holds it
            }
            c.addProperty("updateTime", Store.now());
            return 1;
        });
        r.on("customer/authCustomer", q -> {
            JsonObject c = customer(db, q.needId("用户", "id", "cusId"));
            String name = q.need("realName", "真实姓名");
            String card = q.need("cardNo", "身份证号");
            if (!card.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
            c.addProperty("realName", name);
            c.addProperty("cardNo", card.toUpperCase());
            c.addProperty("isCheck", 1);
            c.addProperty("isReal", "1");
            c.addProperty("checkTimeStr", Store.now());
            return 1;
        });
        r.on("customer/selectCusType", q -> user(customer(db, q.needId("用户", "cusId"))));
        r.on("customer/cancelCustomer", q -> {
            int id = i(customer(db, q.needId("用户", "id")), "id");
            db.delete("customers", o -> i(o, "id") == id);
            db.delete("follows", o -> i(o, "userId") == id || i(o, "followerId") == id);
            db.passwords.remove(id);
            return 1;
        });

        // follow graph: userId follows followerId (the app's naming)
        r.on("follower/addFollower", q -> {
            int me = q.needId("用户", "userId"), target = q.needId("关注对象", "followerId");
            if (me == target) throw fail("不能关注自己");
            JsonObject who = customer(db, me);
            customer(db, target);
            if (following(db, me, target)) throw fail("已关注该用户");
            db.insert("follows", obj("userId", me, "followerId", target, "orgId", q.i("orgId", 9)));
            notify(db, target, 2, 3, "新粉丝", s(who, "userName") + " 关注了你", me, who);
            return 1;
        });
        r.on("follower/cancelFollower", q -> {
            int me = q.needId("用户", "userId"), target = q.needId("关注对象", "followerId");
            if (!db.delete("follows", o -> i(o, "userId") == me && i(o, "followerId") == target)) throw fail("尚未关注该用户");
            return 1;
        });
        r.on("follower/isFollowByUserId", q -> obj("isFollow", following(db, q.i("userId", 0), q.i("followerId", 0)) ? "1" : "0"));
        r.listNewest("follower/listFollwerByUserId", "follows", (o, q) -> person(db, o, i(o, "followerId")), "userId");
        r.listNewest("follower/listFollwerByFollowerId", "follows", (o, q) -> person(db, o, i(o, "userId")), "followerId");
        r.on("follower/myDzAndFolloAndFansCount", q -> {
            int cus = q.needId("用户", "cusId");
            return obj("folowCount", String.valueOf(db.rows("follows").filter(o -> i(o, "userId") == cus).count()),
                    "fansCount", String.valueOf(db.rows("follows").filter(o -> i(o, "followerId") == cus).count()),
                    "dzCount", String.valueOf(db.rows("introLikes").filter(o -> i(o, "replyId") == cus).count()));
        });

        // messages: type 0 system, 1 forum, 2 strategy, 3 platform; category 1 comment, 2 like, 3 follow
        r.listNewest("message/listMessage", "messages", PLAIN, "cusId", "type", "category");
        r.on("message/detailMessage", q -> {
            JsonObject m = db.need("messages", q.needId("消息 id", "id"), "消息");
            m.addProperty("status", 1);
            return m;
        });
        r.on("message/modifyStatus", q -> {
            db.need("messages", q.needId("消息 id", "id"), "消息").addProperty("status", 1);
            return 1;
        });
        r.on("message/modifyStatusByAll", q -> {
            List<JsonObject> unread = Store.list(db.rows("messages").filter(Store.match(q, "cusId", "type")).filter(o -> i(o, "status") == 0));
            unread.forEach(o -> o.addProperty("status", 1));
            return unread.size();
        });
        r.on("message/messageUnReadNo", q -> {
            int cus = q.viewer("cusId", "userId");
            List<JsonObject> unread = Store.list(db.rows("messages").filter(o -> i(o, "cusId") == cus && i(o, "status") == 0).sorted(Store.newestFirst()));
            JsonObject n = new JsonObject();
            String[] kinds = {"system", "forum", "introduction", "wlb"};
            for (int t = 0; t < kinds.length; t++) {
                int type = t;
                n.addProperty(kinds[t] + "Count", unread.stream().filter(o -> i(o, "type") == type).count());
                unread.stream().filter(o -> i(o, "type") == type).findFirst().ifPresent(m -> n.add(kinds[type] + "Message", m));
            }
            n.addProperty("plCount", unread.stream().filter(o -> i(o, "category") == 1).count());
            n.addProperty("dzCount", unread.stream().filter(o -> i(o, "category") == 2).count());
            return n;
        });

        // collections: category 1 culture venue, 2 sports venue, 3 scenic spot, 4 goods
        r.on("collect/addCollect", q -> {
            int cus = loggedIn(q);
            int cat = q.has("goodsId") ? 4 : q.i("category", 0);
            int buz = q.needId("收藏对象", "buzId", "venueId", "goodsId");
            if (cat < 1 || cat > 4) throw fail("收藏类型不正确");
            if (collected(db, cus, cat, buz)) throw fail("已收藏");
            JsonObject src = db.need(cat == 4 ? "goods" : "venues", buz, cat == 4 ? "商品" : "场馆");
            db.insert("collects", obj("cusId", cus, "buzId", buz, "category", cat, "type", q.i("type", 0), "orgId", q.i("orgId", 9),
                    "veuneName", s(src, "name"), "title", s(src, cat == 4 ? "title" : "name"), "img", s(src, cat == 4 ? "picUrl" : "img"),
                    "address", s(src, "address"), "star", i(src, "star"), "price", Store.d(src, cat == 4 ? "price" : "miniPrice"), "status", 1));
            return 1;
        });
        r.on("collect/calcelCollect", q -> uncollect(db, q, q.has("category") ? q.i("category", 0) : 0));
        r.on("collect/calcelCollectByGoods", q -> uncollect(db, q, 4));
        r.listNewest("collect/listCollect", "collects", PLAIN, "cusId!", "category");

        // travel companions
        r.on("contact/addContact", q -> {
            int cus = loggedIn(q);
            String card = q.str("cardNo"); // optional, as the app's add screen has it
            q.need("userName", "姓名");
            phone(q);
            if (!card.isEmpty() && db.one("contacts", o -> i(o, "cusId") == cus && s(o, "cardNo").equalsIgnoreCase(card)) != null) throw fail("该出行人已存在");
            JsonObject c = Store.copy(q, new JsonObject(), "userName", "phone", "cardNo", "orgId", "type", "isFree");
            c.addProperty("cusId", cus);
            c.addProperty("cardNo", card);
            return i(db.insert("contacts", c), "id");
        });
        r.on("contact/updateContact", q -> {
            JsonObject c = db.need("contacts", q.needId("出行人 id", "id"), "出行人");
            if (q.has("phone")) phone(q);
            Store.copy(q, c, "userName", "phone", "cardNo", "type", "isFree");
            return 1;
        });
        r.list("contact/listContact", "contacts", PLAIN, "cusId");
        r.on("contact/delContact", q -> {
            int id = q.needId("出行人 id", "id");
            if (!db.delete("contacts", o -> i(o, "id") == id)) throw fail("出行人不存在 (id=" + id + ")");
            return 1;
        });

        // shipping addresses: one default per customer
        r.on("address/addAddress", q -> {
            int cus = loggedIn(q);
            JsonObject a = address(q, new JsonObject());
            a.addProperty("cusId", cus);
            boolean first = db.rows("addresses").noneMatch(o -> i(o, "cusId") == cus);
            if (first) a.addProperty("isDefault", 1);
            db.insert("addresses", a);
            if (i(a, "isDefault") == 1) onlyDefault(db, a);
            return i(a, "id");
        });
        r.on("address/updateAddress", q -> {
            JsonObject a = address(q, db.need("addresses", q.needId("地址 id", "id"), "地址"));
            if (i(a, "isDefault") == 1) onlyDefault(db, a);
            return 1;
        });
        r.on("address/listAddress", q -> Store.page(Store.list(db.rows("addresses").filter(Store.match(q, "cusId"))
                .sorted(Comparator.comparingInt((JsonObject o) -> -i(o, "isDefault")).thenComparingInt(o -> i(o, "id")))), q));
    }

    // ---- customers ------------------------------------------------------------------------

    static JsonObject customer(Store db, int id) {
        return db.need("customers", id, "用户");
    }

    static int loggedIn(Req q) {
        int cus = q.viewer("cusId", "userId");
        if (cus <= 0) throw fail("请先登录");
        return cus;
    }

    private static String phone(Req q) {
        String phone = q.need("phone", "手机号");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return phone;
    }

    private static String password(Req q, String key) {
        String pwd = q.need(key, "密码");
        if (pwd.length() < 6) throw fail("密码至少 6 位");
        return pwd;
    }

    private static JsonObject byPhone(Store db, String phone) {
        return db.one("customers", o -> s(o, "phone").equals(phone));
    }

    private static Object issueCode(Store db, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        db.smsCodes.put(phone, code);
        // The code is only printed to standard output and nothing is sent to the phone, so whoever
        // tests a login has to read it from the console; the caller always gets 1.
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return 1;
    }

    private static void checkCode(Store db, String phone, Req q) {
        String code = q.need("code", "验证码");
        String issued = db.smsCodes.get(phone);
        if (issued == null) throw fail("请先获取验证码");
        if (!issued.equals(code)) throw fail("验证码错误");
        db.smsCodes.remove(phone);
    }

    private static JsonObject create(Store db, String phone, String name) {
        return db.insert("customers", obj("phone", phone, "userName", name));
    }

    private static JsonObject user(JsonObject customer) {
        return obj("customer", customer);
    }

    private static boolean following(Store db, int me, int target) {
        return db.rows("follows").anyMatch(o -> i(o, "userId") == me && i(o, "followerId") == target);
    }

    private static JsonObject person(Store db, JsonObject follow, int cusId) {
        JsonObject c = db.get("customers", cusId);
        return obj("fId", i(follow, "id"), "cusId", cusId, "cusName", c == null ? "已注销用户" : s(c, "userName"),
                "photo", c == null ? "" : s(c, "photo"), "slogan", c == null ? "" : s(c, "slogan"), "cancelFollow", false);
    }

    /** Leaves a message for a user about someone else's action on their content. */
    static void notify(Store db, int cusId, int type, int category, String title, String content, int buzId, JsonObject from) {
        if (cusId <= 0 || from != null && i(from, "id") == cusId) return;
        db.insert("messages", obj("cusId", cusId, "type", type, "category", category, "title", title, "content", content,
                "buzId", buzId, "status", 0, "timeSt", Store.now(), "userId", from == null ? 0 : i(from, "id"),
                "userName", from == null ? "" : s(from, "userName"), "photo", from == null ? "" : s(from, "photo")));
    }

    // ---- collections and addresses --------------------------------------------------------

    static boolean collected(Store db, int cus, int category, int buzId) {
        return db.rows("collects").anyMatch(o -> i(o, "cusId") == cus && i(o, "category") == category && i(o, "buzId") == buzId);
    }

    private static Object uncollect(Store db, Req q, int category) {
        int cus = loggedIn(q);
        int buz = q.needId("收藏对象", category == 4 ? new String[]{"goodsId", "buzId"} : new String[]{"buzId", "venueId"});
        boolean removed = db.delete("collects", o -> i(o, "cusId") == cus && i(o, "buzId") == buz
                && (category == 0 ? i(o, "category") <= 3 : i(o, "category") == category));
        if (!removed) throw fail("尚未收藏");
        return 1;
    }

    private static JsonObject address(Req q, JsonObject a) {
        if (!a.has("id")) {
            q.need("name", "收货人");
            q.need("address", "详细地址");
        }
        if (q.has("phone") || !a.has("id")) phone(q);
        return Store.copy(q, a, "name", "phone", "province", "city", "area", "address", "isDefault", "labels");
    }

    private static void onlyDefault(Store db, JsonObject a) {
        db.rows("addresses").filter(o -> o != a && i(o, "cusId") == i(a, "cusId")).forEach(o -> o.addProperty("isDefault", 0));
    }
}
