// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): topics and strategies (travel notes and vlogs) with their comments and likes,
// and the bars (forum rooms) with members, articles, comments, likes and dislikes.
package stubs.backend;

import com.google.gson.*;

import java.util.*;
import java.util.stream.*;

import static stubs.backend.Routes.PLAIN;
import static stubs.backend.Store.*;

final class SocialApi {
    private SocialApi() {}

    /** Comments and likes of strategies ("intro") and of articles ("article"). */
    private record Kind(String items, String comments, String likes, String what, int messageType) {}

    private static final Kind INTRO = new Kind("strategies", "introEvals", "introLikes", "攻略", 2);
    private static final Kind ARTICLE = new Kind("articles", "articleEvals", "articleLikes", "帖子", 1);

    static void register(Routes r) {
        Store db = r.db;
        // topics and strategies; listIntroductions filters by author (cusId), the viewer is userId
        r.list("topic/listTopic", "topics", PLAIN, "orgId", "title~", "name~", "type");
        r.detail("topic/detailTopic", "topics", "话题", PLAIN);
        Routes.View strategy = (o, q) -> item(db, INTRO, o, q.viewer("userId", "cusId"));
        r.listNewest("introduction/listIntroductions", "strategies", (o, q) -> item(db, INTRO, o, q.viewer("userId")),
                "orgId", "topicId", "title~", "cusId", "type");
        r.listNewest("introduction/listIntroductionsByMy", "strategies", strategy, "cusId", "orgId");
        r.on("introduction/listIntroductionByMyFollow", q -> {
            int me = UserApi.loggedIn(q);
            Set<Integer> authors = db.rows("follows").filter(o -> i(o, "userId") == me).map(o -> i(o, "followerId")).collect(Collectors.toSet());
            return Store.page(Store.list(db.rows("strategies").filter(o -> authors.contains(i(o, "cusId"))).filter(Store.match(q, "orgId"))
                    .sorted(Store.newestFirst()).map(o -> item(db, INTRO, o, me))), q);
        });
        r.on("introduction/detailIntroduction", q -> {
            JsonObject o = db.need("strategies", q.needId("攻略 id", "id"), "攻略");
            o.addProperty("views", i(o, "views") + 1);
            JsonObject v = item(db, INTRO, o, q.viewer("cusId", "userId"));
            v.add("introEvaluateList", Store.arr(db.rows("introEvals").filter(c -> i(c, "buzId") == i(o, "id") && i(c, "targetId") == 0)
                    .sorted(Store.newestFirst()).limit(3).map(c -> comment(db, INTRO, c, q.viewer("cusId", "userId")))));
            return v;
        });
        r.on("introduction/addIntroduction", q -> {
            JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
            q.need("title", "标题");
            q.need("content", "内容");
            JsonObject o = Store.copy(q, new JsonObject(), "title", "content", "img", "type", "topicId", "orgId", "address", "longitude", "latitude", "pic");
            if (q.has("topicId")) o.addProperty("topic", s(db.need("topics", q.i("topicId", 0), "话题"), "title"));
            if (!o.has("type")) o.addProperty("type", 1);
            VenueApi.author(o, cus);
            o.addProperty("timeStr", Store.now());
            return i(db.insert("strategies", o), "id");
        });
        r.on("introduction/myPubIntroCount", q -> {
            int cus = q.needId("用户", "cusId");
            // the app shows videoCount on its note tab (type 1) and imgCount on its vlog tab (type 0)
            return obj("videoCount", db.rows("strategies").filter(o -> i(o, "cusId") == cus && i(o, "type") == 1).count(),
                    "imgCount", db.rows("strategies").filter(o -> i(o, "cusId") == cus && i(o, "type") == 0).count(),
                    "dzCount", db.rows("introLikes").filter(o -> i(o, "replyId") == cus).count());
        });
        // strategy comments and likes
        r.on("introEvaluate/addIntroEvaluatesInfo", q -> comment(db, INTRO, addComment(db, INTRO, q), q.viewer("cusId")));
        r.on("introEvaluate/addIntroEvaluate", q -> i(addComment(db, INTRO, q), "id"));
        r.on("introEvaluate/listIntroEvaluates", q -> comments(r, INTRO, q));
        r.on("introEvaluate/listIntroEvaluatesMy", q -> {
            int me = q.viewer("replyId", "cusId", "userId");
            if (me <= 0) throw fail("请先登录");
            if (q.i("type", 0) == 1) return Store.page(Store.list(db.rows("introLikes").filter(o -> i(o, "replyId") == me && i(o, "cusId") != me)
                    .sorted(Store.newestFirst()).map(o -> likeNotice(db, o))), q);
            return Store.page(Store.list(db.rows("introEvals").filter(o -> i(o, "replyId") == me && i(o, "cusId") != me)
                    .sorted(Store.newestFirst()).map(o -> comment(db, INTRO, o, me))), q);
        });
        r.on("introEvaluate/delIntroEvaluate", q -> deleteComment(db, INTRO, q));
        r.on("introEvaluate/dzOrTcIntroEvaluate", q -> like(db, INTRO, q));
        r.on("introEvaluate/cancelDzOrTcIntroEvaluate", q -> unlike(db, INTRO, q));

        // bars
        r.list("forumItem/listForumItem", "forumItems", PLAIN, "parentId", "orgId");
        Routes.View bar = (o, q) -> withLatest(db, o, q.viewer("cusId", "userId"));
        r.list("forumRoom/listForumRoom", "bars", bar, "firstId", "name~", "orgId");
        r.on("forumRoom/listForumRoomMy", q -> {
            int me = UserApi.loggedIn(q);
            return Store.page(Store.list(db.rows("bars").filter(o -> member(db, me, i(o, "id"))).map(o -> bar(db, o, me))), q);
        });
        r.on("forumRoom/detailForumRoom", q -> {
            return withLatest(db, db.need("bars", q.needId("圈子 id", "id", "roomId"), "圈子"), q.viewer("cusId", "userId"));
        });
        r.on("forumRoom/addForumRoom", q -> {
            JsonObject cus = UserApi.customer(db, q.viewer("createId", "cusId", "userId"));
            String name = q.need("name", "圈子名称");
            if (db.one("bars", o -> s(o, "name").equals(name)) != null) throw fail("圈子名称已存在");
            db.need("forumItems", q.needId("圈子分类", "firstId"), "圈子分类");
            JsonObject o = Store.copy(q, new JsonObject(), "name", "content", "logo", "firstId", "secondId", "isVerify", "orgId");
            o.addProperty("createId", i(cus, "id"));
            o.addProperty("createName", s(cus, "userName"));
            o.addProperty("userId", i(cus, "id"));
            o.addProperty("timeSt", Store.now());
            db.insert("bars", o);
            db.insert("barMembers", obj("cusId", i(cus, "id"), "roomId", i(o, "id")));
            return i(o, "id");
        });
        r.on("forumCus/addForumCus", q -> {
            int me = UserApi.loggedIn(q);
            int room = i(db.need("bars", q.needId("圈子 id", "roomId"), "圈子"), "id");
            if (member(db, me, room)) throw fail("已加入该圈子");
            db.insert("barMembers", obj("cusId", me, "roomId", room));
            return 1;
        });
        r.on("forumCus/calceForumCus", q -> {
            int me = UserApi.loggedIn(q);
            int room = q.needId("圈子 id", "roomId");
            if (!db.delete("barMembers", o -> i(o, "cusId") == me && i(o, "roomId") == room)) throw fail("尚未加入该圈子");
            return 1;
        });
        // articles
        Routes.View article = (o, q) -> item(db, ARTICLE, o, q.viewer("userId", "cusId"));
        r.listNewest("forum/listForum", "articles", article, "roomId", "firstId", "title~", "orgId");
        r.listNewest("forum/listForumMy", "articles", article, "cusId", "userId>cusId");
        r.detail("forum/detailForum", "articles", "帖子", article);
        r.on("forum/addForum", q -> {
            JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
            JsonObject room = db.need("bars", q.needId("圈子 id", "roomId"), "圈子");
            q.need("title", "标题");
            q.need("content", "内容");
            JsonObject o = Store.copy(q, new JsonObject(), "title", "content", "img", "category", "type", "labels", "firstId");
            o.addProperty("roomId", i(room, "id"));
            o.addProperty("orgId", q.i("orgId", i(room, "orgId")));
            VenueApi.author(o, cus);
            o.addProperty("userId", i(cus, "id"));
            o.addProperty("timeSt", Store.now());
            return i(db.insert("articles", o), "id");
        });
        r.on("forum/delForum", q -> {
            int id = q.needId("帖子 id", "id");
            if (!db.delete("articles", o -> i(o, "id") == id)) throw fail("帖子不存在 (id=" + id + ")");
            db.delete("articleEvals", o -> i(o, "buzId") == id);
            db.delete("articleLikes", o -> i(o, "buzId") == id);
            return 1;
        });
        r.on("forumEvaluate/addForumEvaluate", q -> i(addComment(db, ARTICLE, q), "id"));
        r.on("forumEvaluate/delForumEvaluate", q -> deleteComment(db, ARTICLE, q));
        r.on("forumEvaluate/dzOrTcIntroEvaluate", q -> like(db, ARTICLE, q));
        r.on("forumEvaluate/cancelDzOrTcIntroEvaluate", q -> unlike(db, ARTICLE, q));
        r.on("forumEvaluate/listForumEvaluate", q -> comments(r, ARTICLE, q));
    }

    // ---- views ----------------------------------------------------------------------------

    /** A strategy or article as the viewer sees it: author, like, dislike and comment counts. */
    private static JsonObject item(Store db, Kind k, JsonObject o, int viewer) {
        JsonObject v = o.deepCopy();
        JsonObject author = db.get("customers", i(o, "cusId"));
        if (author != null) VenueApi.author(v, author);
        int id = i(o, "id");
        v.addProperty("dzCount", likes(db, k, id, 0, 1, 0));
        v.addProperty("tcCount", likes(db, k, id, 0, 2, 0));
        v.addProperty("isDz", likes(db, k, id, 0, 1, viewer) > 0 ? 1 : 0);
        v.addProperty("isTc", likes(db, k, id, 0, 2, viewer) > 0 ? 1 : 0);
        v.addProperty("plCount", db.rows(k.comments).filter(c -> i(c, "buzId") == id).count());
        return v;
    }

    private static JsonObject comment(Store db, Kind k, JsonObject c, int viewer) {
        JsonObject v = c.deepCopy();
        int buz = i(c, "buzId"), id = i(c, "id");
        JsonObject item = db.get(k.items, buz);
        v.addProperty("dzCount", likes(db, k, buz, id, 1, 0));
        v.addProperty("tcCount", likes(db, k, buz, id, 2, 0));
        v.addProperty("isDz", likes(db, k, buz, id, 1, viewer) > 0 ? 1 : 0);
        v.addProperty("isTc", likes(db, k, buz, id, 2, viewer) > 0 ? 1 : 0);
        v.addProperty("isAuthor", item != null && i(item, "cusId") == i(c, "cusId") ? 1 : 0);
        v.addProperty("plCount", db.rows(k.comments).filter(x -> i(x, "targetId") == id).count());
        v.addProperty("buzImg", item == null ? "" : s(item, "img").split(",")[0]);
        if (i(c, "targetId") == 0) v.add("subEvaluateList", Store.arr(db.rows(k.comments).filter(x -> i(x, "targetId") == id).map(x -> comment(db, k, x, viewer))));
        return v;
    }

    private static JsonObject likeNotice(Store db, JsonObject like) {
        JsonObject item = db.get(INTRO.items, i(like, "buzId"));
        return obj("id", i(like, "id"), "buzId", i(like, "buzId"), "parentId", i(like, "parentId"), "cusId", i(like, "cusId"),
                "cusName", s(like, "cusName"), "photo", s(like, "photo"), "userId", i(like, "replyId"), "type", 1,
                "content", i(like, "parentId") == 0 ? "赞了你的攻略" : "赞了你的评论", "buzImg", item == null ? "" : s(item, "img").split(",")[0],
                "createTime", s(like, "createTime"), "timeStr", s(like, "createTime"), "dzCount", 0, "plCount", 0, "isDz", 0);
    }

    private static long likes(Store db, Kind k, int buzId, int parentId, int type, int cus) {
        return db.rows(k.likes).filter(o -> i(o, "buzId") == buzId && i(o, "parentId") == parentId && i(o, "type") == type
                && (cus == 0 || i(o, "cusId") == cus)).count();
    }

    private static JsonObject bar(Store db, JsonObject o, int viewer) {
        JsonObject v = o.deepCopy();
        int id = i(o, "id");
        v.addProperty("isFollow", viewer > 0 && member(db, viewer, id) ? 1 : 0);
        v.addProperty("cusNo", db.rows("barMembers").filter(m -> i(m, "roomId") == id).count());
        v.addProperty("forumNo", db.rows("articles").filter(a -> i(a, "roomId") == id).count());
        return v;
    }

    /** A bar with its latest article ("forum"), as the bar home's rows and the bar's page show it. */
    private static JsonObject withLatest(Store db, JsonObject o, int viewer) {
        JsonObject v = bar(db, o, viewer);
        db.rows("articles").filter(a -> i(a, "roomId") == i(o, "id")).max(Comparator.comparingInt(a -> i(a, "id")))
                .ifPresent(a -> v.add("forum", item(db, ARTICLE, a, viewer)));
        return v;
    }

    private static boolean member(Store db, int cus, int room) {
        return db.rows("barMembers").anyMatch(m -> i(m, "cusId") == cus && i(m, "roomId") == room);
    }

    // ---- comments and likes ---------------------------------------------------------------

    /** Comments of one strategy or article: targetId 0 = top level; cusId keeps one author's only. */
    private static JsonObject comments(Routes r, Kind k, Req q) {
        q.needId(k.what + " id", "buzId");
        int viewer = k == INTRO ? q.viewer("userId", "cusId") : q.viewer("userId");
        return r.page(k.comments, (o, x) -> comment(r.db, k, o, viewer), Store.newestFirst(), q,
                k == INTRO ? new String[]{"buzId", "targetId"} : new String[]{"buzId", "targetId", "cusId"});
    }

    private static JsonObject addComment(Store db, Kind k, Req q) {
        JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
        JsonObject item = db.need(k.items, q.needId(k.what + " id", "buzId"), k.what);
        if (!q.has("content") && !q.has("img")) throw fail("请输入评论内容");
        JsonObject c = Store.copy(q, new JsonObject(), "content", "img", "type", "category", "duration", "orgId");
        c.addProperty("buzId", i(item, "id"));
        int target = q.i("targetId", q.i("parentId", 0));
        JsonObject replied = target > 0 ? db.need(k.comments, target, "评论") : null;
        if (replied != null && i(replied, "buzId") != i(item, "id")) throw fail("评论不属于该" + k.what);
        c.addProperty("targetId", target);
        c.addProperty("parentId", target);
        int owner = replied != null ? i(replied, "cusId") : i(item, "cusId");
        c.addProperty("replyId", String.valueOf(owner));
        c.addProperty("userId", owner);
        c.addProperty("replyName", replied != null ? s(replied, "cusName") : "");
        c.addProperty("replyContent", replied != null ? s(replied, "content") : "");
        VenueApi.author(c, cus);
        c.addProperty("timeStr", Store.now());
        c.addProperty("timeSt", Store.now());
        db.insert(k.comments, c);
        UserApi.notify(db, owner, k.messageType, 1, "新评论", s(cus, "userName") + " 评论了你: " + q.str("content"), i(item, "id"), cus);
        return c;
    }

    private static Object deleteComment(Store db, Kind k, Req q) {
        int id = q.needId("评论 id", "id");
        if (!db.delete(k.comments, o -> i(o, "id") == id)) throw fail("评论不存在 (id=" + id + ")");
        db.delete(k.comments, o -> i(o, "targetId") == id);
        db.delete(k.likes, o -> i(o, "parentId") == id);
        return 1;
    }

    /** type 1 = like, 2 = dislike (articles only); parentId 0 = the item itself, else a comment. */
    private static Object like(Store db, Kind k, Req q) {
        JsonObject cus = UserApi.customer(db, UserApi.loggedIn(q));
        JsonObject item = db.need(k.items, q.needId(k.what + " id", "buzId"), k.what);
        int parent = q.i("parentId", 0), type = q.i("type", 1), me = i(cus, "id");
        if (type != 1 && type != 2) throw fail("点赞类型不正确");
        JsonObject target = parent == 0 ? item : db.need(k.comments, parent, "评论");
        if (likes(db, k, i(item, "id"), parent, type, me) > 0) throw fail(type == 1 ? "已点赞" : "已踩");
        db.delete(k.likes, o -> i(o, "buzId") == i(item, "id") && i(o, "parentId") == parent && i(o, "cusId") == me);
        db.insert(k.likes, obj("buzId", i(item, "id"), "parentId", parent, "type", type, "cusId", me, "cusName", s(cus, "userName"),
                "photo", s(cus, "photo"), "replyId", i(target, "cusId")));
        if (type == 1) UserApi.notify(db, i(target, "cusId"), k.messageType, 2, "新点赞", s(cus, "userName") + " 赞了你", i(item, "id"), cus);
        return 1;
    }

    private static Object unlike(Store db, Kind k, Req q) {
        int me = UserApi.loggedIn(q), buz = q.needId(k.what + " id", "buzId"), parent = q.i("parentId", 0), type = q.i("type", 1);
        if (!db.delete(k.likes, o -> i(o, "buzId") == buz && i(o, "parentId") == parent && i(o, "type") == type && i(o, "cusId") == me))
            throw fail(type == 1 ? "尚未点赞" : "尚未踩");
        return 1;
    }
}
