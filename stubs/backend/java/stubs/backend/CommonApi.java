// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): what the start and the home tabs read (organisations, banners, clauses,
// dictionary, news, navigation, tools), file uploads, the culture-venue extras (collections,
// voices, guides, cameras), the needs area and the settings forms (FAQ, feedback, complaints).
package stubs.backend;

import com.google.gson.*;

import java.net.URLConnection;
import java.util.*;
import java.util.stream.*;

import static stubs.backend.Routes.PLAIN;
import static stubs.backend.Store.*;

final class CommonApi {
    private CommonApi() {}

    static void register(Routes r) {
        Store db = r.db;
        // start and home
        r.list("banner/listBannerWx", "banners", PLAIN, "posType", "orgId");
        r.list("banner/listBannerWxShop", "banners", PLAIN, "posType");
        r.on("clause/selectClauseByType", q -> obj("agreement", clauseUrl(db, 1), "privacy", clauseUrl(db, 2), "team", clauseUrl(db, 3)));
        r.on("clause/selectClauseByTypes", q -> {
            String type = q.need("type", "条款类型");
            JsonObject c = db.one("clauses", o -> Store.same(s(o, "type"), type));
            if (c == null) throw fail("没有该类型的条款: " + type);
            return obj("key", s(c, "content"));
        });
        r.on("dictionary/queryDicByCode", q -> {
            String code = q.need("code", "字典编码");
            return Store.arr(db.rows("dicts").filter(o -> s(o, "dictType").equals(code)).sorted((a, b) -> i(a, "dictSort") - i(b, "dictSort")));
        });
        r.on("user/queryOrgByType", q -> obj("orgs", Store.arr(db.rows("orgs"))));
        r.on("user/queryOrgByCode", q -> {
            String code = q.need("code", "地区编码");
            // an area code names a district; an organisation serves the whole city (first 4 digits)
            JsonObject org = db.one("orgs", o -> s(o, "code").equals(code)
                    || code.length() >= 4 && s(o, "code").startsWith(code.substring(0, 4)));
            if (org == null) throw fail("当前地区暂未开通服务");
            return obj("orgs", org);
        });
        r.on("fileUpload/uploadOssBySingle", q -> {
            if (q.parts.isEmpty()) throw fail("请选择要上传的文件");
            return save(db, q.parts.get(0));
        });
        r.on("fileUpload/uploadOssList", q -> {
            if (q.parts.isEmpty()) throw fail("请选择要上传的文件");
            return q.parts.stream().map(p -> save(db, p)).collect(Collectors.toList());
        });
        r.list("news/listNews", "news", PLAIN, "orgId", "venueId", "title~");
        r.on("news/detailNews", q -> {
            JsonObject n = db.need("news", q.needId("资讯 id", "id"), "资讯");
            n.addProperty("visitNo", i(n, "visitNo") + 1);
            return n;
        });
        r.list("navigation/listNavigation", "navigations", PLAIN, "orgId", "posType", "type");
        r.on("navigation/listNavigationByCenter", q -> grouped(db, "nav_category", "navigationList",
                Store.list(db.rows("navigations").filter(Store.match(q, "orgId", "type")))));
        r.on("tool/toolOrgInfo", q -> obj("tool", db.one("tools", Store.match(q, "orgId", "type"))));
        r.list("labels/listLabels", "labels", PLAIN, "orgId", "type", "parentId");
        r.list("subcategory/listSubcategory", "subcategories", PLAIN, "orgId", "type", "category>type", "parentId");
        r.on("towns/generateTownsTree", q -> towns(db, 0));
        // culture venue extras
        r.list("antstyle/listAntstyle", "antstyles", PLAIN, "orgId", "venueId");
        r.detail("antstyle/detailAntstyle", "antstyles", "资源类型", PLAIN);
        r.list("antique/listAntique", "antiques", PLAIN, "orgId", "venueId", "name~");
        r.on("antique/detailAntique", q -> {
            JsonObject a = db.need("antiques", q.needId("藏品 id", "id"), "藏品");
            a.addProperty("views", i(a, "views") + 1);
            return a;
        });
        r.list("voice/listVoice", "voices", PLAIN, "orgId", "venueId", "scenicId");
        r.on("guide/listGuideByCenter", q -> {
            List<JsonObject> guides = Store.list(db.rows("guides").filter(Store.match(q, "orgId")));
            return obj("guide", grouped(db, "guide_category", "guideList", guides),
                    "img", db.baseUrl + "files/seed/guide-map.png");
        });
        r.list("camera/listCamera", "cameras", PLAIN, "orgId", "venueId");
        r.on("camera/startPlay", q -> {
            JsonObject cam = db.need("cameras", q.needId("摄像头 id", "cameraId"), "摄像头");
            if (q.has("deviceId") && !q.str("deviceId").equals(s(cam, "sn"))) throw fail("设备号与摄像头不符");
            if (i(cam, "offOnLine") != 1) throw fail("摄像头离线");
            JsonObject play = obj("camera", cam, "offOnLine", i(cam, "offOnLine"));
            for (String k : new String[]{"hls", "hls_wan", "hls_office", "http_flv", "http_flv_wan", "http_flv_office", "rtmp", "rtmp_wan", "rtmp_office", "ws_flv_wan", "w5_flv_office"})
                play.addProperty(k, s(cam, k));
            return play;
        });
        // needs
        r.list("field/listField", "needFields", PLAIN, "orgId", "type");
        r.list("item/listItem", "needItems", PLAIN, "orgId", "fieldId", "type", "parentId");
        r.list("tips/listTips", "tips", PLAIN, "orgId", "fieldId", "itemId");
        r.detail("tips/detailTips", "tips", "节目", PLAIN);
        r.on("demand/addDemand", q -> {
            JsonObject d = Store.copy(q, new JsonObject(), "title", "content", "address", "fieldId", "itemId", "tipsId",
                    "townId", "manger", "mangerTel", "orgId", "userId", "userName", "img", "serviceTarget");
            q.need("title", "需求标题");
            q.need("content", "需求内容");
            if (q.viewer("userId", "cusId") <= 0) throw fail("请先登录");
            d.addProperty("userId", q.viewer("userId", "cusId"));
            d.addProperty("cusId", q.viewer("userId", "cusId"));
            if (q.has("fieldId")) db.need("needFields", q.i("fieldId", 0), "需求领域");
            if (q.has("itemId")) db.need("needItems", q.i("itemId", 0), "需求项目");
            if (q.has("tipsId")) db.need("tips", q.i("tipsId", 0), "节目");
            d.addProperty("startTime", q.str("startTimeStr"));
            d.addProperty("status", 0);
            return i(db.insert("demands", d), "id");
        });
        r.listNewest("demand/listMyDemands", "demands", PLAIN, "orgId", "userId", "status");
        r.detail("demand/detailDemand", "demands", "需求", PLAIN);
        // settings forms
        r.on("faq/listFaq", q -> r.page("faqs", PLAIN, null, q));
        r.on("feedback/addFeedback", q -> {
            q.need("content", "反馈内容");
            return i(db.insert("feedbacks", Store.copy(q, new JsonObject(), "content", "img", "name", "phone", "cusId", "orgId")), "id");
        });
        r.on("complaint/addComplaint", q -> {
            q.need("content", "投诉内容");
            int cus = q.viewer("cusId");
            if (cus <= 0) throw fail("请先登录");
            JsonObject c = Store.copy(q, new JsonObject(), "content", "img", "address", "phone", "cusName", "photo", "venueId", "orgId", "longitude", "latitude");
            c.addProperty("cusId", cus);
            c.addProperty("targetName", q.has("venueId") ? s(db.need("venues", q.i("venueId", 0), "场馆"), "name") : q.str("address"));
            c.addProperty("status", 0);
            c.addProperty("handleTime", "");
            c.addProperty("remark", "");
            db.insert("complaints", c);
            c.addProperty("code", "TS" + Store.now().substring(0, 10).replace("-", "") + i(c, "id"));
            return i(c, "id");
        });
        r.listNewest("complaint/listComplaint", "complaints", PLAIN, "cusId", "status");
    }

    private static String clauseUrl(Store db, int type) {
        if (db.one("clauses", o -> i(o, "type") == type) == null) throw fail("条款未配置: " + type);
        return db.baseUrl + "clause/" + type;
    }

    /** The page of a clause (GET /clause/TYPE), or null when there is none. */
    static String clausePage(Store db, String type) {
        JsonObject c = db.one("clauses", o -> s(o, "type").equals(type));
        if (c == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(c, "title") + "</title></head><body><h1>"
                + s(c, "title") + "</h1><p>" + s(c, "content").replace("\n", "</p><p>") + "</p></body></html>";
    }

    /** Records grouped by "category", each group named from the dictionary type given. */
    private static JsonArray grouped(Store db, String dictType, String listKey, List<JsonObject> rows) {
        Map<Integer, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject o : rows) groups.computeIfAbsent(i(o, "category"), k -> new JsonArray()).add(o);
        JsonArray out = new JsonArray();
        groups.forEach((cat, items) -> {
            JsonObject d = db.one("dicts", o -> s(o, "dictType").equals(dictType) && i(o, "dictValue") == cat);
            out.add(obj("category", cat, "name", d == null ? String.valueOf(cat) : s(d, "dictLabel"), listKey, items));
        });
        return out;
    }

    private static JsonArray towns(Store db, int parent) {
        return Store.arr(db.rows("towns").filter(o -> i(o, "parentId") == parent).map(o -> {
            JsonObject t = o.deepCopy();
            t.addProperty("value", i(o, "id"));
            t.add("children", towns(db, i(o, "id")));
            return t;
        }));
    }

    /** Keeps an upload and returns the full URL that serves the same bytes. */
    private static String save(Store db, Req.Part p) {
        String name = p.fileName() == null || p.fileName().isBlank() ? "file.bin" : p.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "files/up/" + (db.files.size() + 1) + "/" + name;
        String type = p.type();
        if (type == null || type.startsWith("multipart/") || type.equals("application/octet-stream")) {
            String guess = URLConnection.guessContentTypeFromName(name);
            type = guess == null ? "application/octet-stream" : guess;
        }
        db.files.put(key, p.data());
        db.fileTypes.put(key, type);
        return db.baseUrl + key;
    }
}
