/*
 * Serves the news, hall and package endpoints from one loaded data object: routes() first copies
 * the data's comments into an in-memory list, numbering them from 1, then registers each handler
 * with dr. The list handlers filter posts through posts(), cut a page with pageInfo and page, and
 * render rows through briefs, while the detail handler uses detail(), which blanks the analysis
 * and pick unless unlocked() passes. Likes, comments, tips, bought packages and the last opened
 * package live in the static maps here, and pay, tip and buy also change the account's balance,
 * coupons and paid ids. NumberDiscountPackageBuy with no id depends on an earlier
 * NumberDiscountPackageDetail call by the same account, which stores the package it shows in
 * opened.
 */
package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * The stand-in backend's endpoints for the app's news, hall and recommendation jobs: the hall pages, post lists paged by pn,
 * the post detail (paid content locked unless the account is the author or has paid from its balance), pay, tip, like,
 * comment, favourite, discount packages and the pick summary. Data: stubs/server/data/news.json.
 */
final class NewsRoutes {
    static final int PAGE = 5;
    static final Map<Integer, Set<String>> likes = new ConcurrentHashMap<>();          // post id -> account ids
    static final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    static final List<Map<String, Object>> tips = new CopyOnWriteArrayList<>();
    static final Map<String, Set<Integer>> packages = new ConcurrentHashMap<>();       // account id -> bought package ids
    static final Map<String, JsonObject> opened = new ConcurrentHashMap<>();           // account id -> package whose detail it last opened

    static void routes() {
        JsonObject d = data.get("news");
        for (JsonElement e : d.getAsJsonArray("comments")) {
            Map<String, Object> c = GSON.fromJson(e, Map.class);
            c.put("id", comments.size() + 1);
            c.put("outId", e.getAsJsonObject().get("outId").getAsInt());
            comments.add(c);
        }
        dr("v2/IndexBySprottery", r -> sportIndex(d, r));
        dr("v2/IndexByNumber", r -> digitIndex(d, r));
        dr("v2/GetOrderRecommendNewList", r -> newsPage(d, r, posts(d, r.p("gamename"), false, "")));
        dr("v2/speciallist", r -> newsPage(d, r, posts(d, r.p("gamename"), true, "")));
        dr("OrderRecommendIndex", r -> {
            Map<String, Object> m = newsPage(d, r, posts(d, r.p("gamename"), false, r.p("issue")));
            m.put("speciallist", briefs(d, r, posts(d, r.p("gamename"), true, r.p("issue"))));
            m.put("hotlist", briefs(d, r, hot(posts(d, r.p("gamename"), false, ""))));
            m.put("discountpackage", packageItems(d, r, r.p("gamename")));
            // the page header: banner, the game's experts, ticker and tabs
            m.put("hotmaster", hotmasters(d, posts(d, r.p("gamename"), false, ""), 10));
            m.put("active", d.get("active"));
            m.put("kuaixun", d.get("kuaixun"));
            m.put("tab", d.get("tab"));
            return m;
        });
        dr("v2/GetOrderRecommend", r -> {
            JsonObject p = post(d, r.p("id"));
            if (p == null) return new Env(1, "推荐不存在", null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("info", detail(d, r, p));
            m.put("ishavefirstcoupon", false);
            m.put("firstcouponmoney", 0);
            return m;
        });
        dr("v2/GetMemberMoney", r -> {
            Account a = need(r);
            JsonObject p = post(d, r.p("id"));
            int price = p != null ? p.get("price").getAsInt() : 0;
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (String c : a.coupons) {
                if (p == null || !d.getAsJsonObject("coupons").has(c)) continue;
                int value = d.getAsJsonObject("coupons").get(c).getAsInt();
                Map<String, Object> remark = new LinkedHashMap<>();
                remark.put("money", Math.max(0, price - value));   // what the post costs with the coupon
                remark.put("t1", value + "元代金券");
                remark.put("t2", "抵扣" + Math.min(value, price) + "元");
                remark.put("t3", Math.max(0, price - value) + "元");   // the amount paid with the coupon
                Map<String, Object> cm = new LinkedHashMap<>();
                cm.put("id", Integer.parseInt(c.replaceAll("\\D", "")));
                cm.put("remark", remark);
                coupons.add(cm);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", a.money);
            m.put("coupondic", coupons);
            return m;
        });
        dr("v2/OrderRecommendForecastPay", r -> {
            Account a = need(r);
            JsonObject p = post(d, r.p("orderrecommendid"));
            if (p == null) return new Env(1, "推荐不存在", null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("result", true);
            m.put("error", "");
            if (unlocked(p, a)) return m;
            int cost = p.get("price").getAsInt();
            String coupon = "c" + r.p("couponid");
            boolean useCoupon = "1".equals(r.p("usecoupon"));
            if (useCoupon) {
                if (!a.coupons.contains(coupon) || !d.getAsJsonObject("coupons").has(coupon)) return new Env(1, "代金券不可用", null);
                cost = Math.max(0, cost - d.getAsJsonObject("coupons").get(coupon).getAsInt());
            }
            if (a.money < cost) return new Env(104, "余额不足,请先充值", null);
            a.money -= cost;
            if (useCoupon) a.coupons.remove(coupon);
            a.paid.add(p.get("id").getAsString());
            return m;
        });
        dr("OrderRecommendTip", r -> {
            Account a = need(r);
            JsonObject p = post(d, r.p("id"));
            if (p == null) return new Env(1, "推荐不存在", null);
            int money = r.p("money").matches("\\d+") ? Integer.parseInt(r.p("money")) : 0;
            if (money <= 0) return new Env(1, "打赏金额不正确", null);
            if (a.money < money) return new Env(104, "余额不足,请先充值", null);
            a.money -= money;
            Account author = accounts.get(p.get("memberid").getAsString());
            if (author != null) author.money += money;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("outId", p.get("id").getAsInt());
            t.put("memberid", a._id);
            t.put("pic", a.pic);
            t.put("money", money);
            t.put("isdiscount", false);
            tips.add(t);
            return null;
        });
        dr("AddGood", r -> {
            Account a = need(r);
            if (r.p("outId").isEmpty()) {
                Map<String, Object> c = comments.stream().filter(o -> String.valueOf(o.get("id")).equals(r.p("postListId"))).findFirst().orElse(null);
                if (c == null) return new Env(1, "评论不存在", null);
                c.put("good", ((Number) c.getOrDefault("good", 0)).intValue() + 1);
                return null;
            }
            JsonObject p = post(d, r.p("outId"));
            if (p == null) return new Env(1, "推荐不存在", null);
            if (!likes.computeIfAbsent(p.get("id").getAsInt(), k -> ConcurrentHashMap.newKeySet()).add(a._id)) return new Env(1, "您已经赞过了", null);
            return null;
        });
        dr("AddPostList", r -> {
            Account a = need(r);
            JsonObject p = post(d, r.p("outId"));
            if (p == null) return new Env(1, "推荐不存在", null);
            String content = r.p("content").trim();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pic", a.pic);
            if (content.isEmpty()) {
                m.put("message", "评论内容不能为空");
                return m;
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", comments.size() + 1);
            c.put("outId", p.get("id").getAsInt());
            c.put("memberid", a._id);
            c.put("membername", a.name);
            c.put("content", content);
            c.put("time", china("yyyy-MM-dd HH:mm").format(new Date()));
            c.put("ismaster", a.ismaster);
            c.put("replyid", r.p("postListId").matches("[1-9]\\d*") ? Integer.parseInt(r.p("postListId")) : 0);
            // a reply names the comment it answers: "@name content", the name linking to that member
            Map<String, Object> to = comments.stream().filter(o -> o.get("id").equals(c.get("replyid"))).findFirst().orElse(null);
            if (to != null) {
                c.put("content", "@" + to.get("membername") + " " + content);
                c.put("perpostlistmemberid", to.get("memberid"));
            }
            comments.add(c);
            m.put("message", "");
            m.put("info", c);
            return m;
        });
        dr("GetPost", r -> {
            List<Map<String, Object>> all = comments.stream().filter(c -> String.valueOf(c.get("outId")).equals(r.p("outId")))
                    .sorted(Comparator.comparing((Map<String, Object> c) -> ((Number) c.get("id")).intValue()).reversed())
                    .collect(Collectors.toList());
            Map<String, Object> m = pageInfo(all, r, 10);
            m.put("list", page(all, r, 10));
            return m;
        });
        dr("ToggleCollectionOrderRecommend", r -> {
            Account a = need(r);
            if (post(d, r.p("id")) == null && ExpertRoutes.post(r.p("id")) == null && ViewpointRoutes.byId(ViewpointRoutes.articles, r.p("id")) == null)
                return new Env(1, "推荐不存在", null);
            if (!a.collections.remove(r.p("id"))) a.collections.add(r.p("id"));
            Map<String, Object> m = new HashMap<>();
            m.put("iscollection", a.collections.contains(r.p("id")));
            return m;
        });
        dr("NumberDiscountPackageList", r -> {
            List<Map<String, Object>> all = packageItems(d, r, r.p("gameName"));
            Map<String, Object> m = pageInfo(all, r, PAGE);
            // the best-selling package of the game heads the first page
            m.put("hotmaster", m.get("pn").equals(1) && !all.isEmpty() ? all.subList(0, 1) : new ArrayList<>());
            m.put("master", page(all, r, PAGE));
            return m;
        });
        dr("MyNumberDiscountPackageList", r -> {
            Account a = need(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("packages")) {
                JsonObject k = e.getAsJsonObject();
                if (!packages.getOrDefault(a._id, Set.of()).contains(k.get("id").getAsInt())) continue;
                JsonObject ms = master(d, k.get("memberid").getAsString());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", k.get("id").getAsInt());
                m.put("name", ms.get("nickname").getAsString());
                m.put("pic", ms.get("pic").getAsString());
                m.put("memberid", k.get("memberid").getAsString());
                m.put("memberpic", ms.get("pic").getAsString());
                m.put("gamecode", k.get("game").getAsString());
                m.put("gamename", gameName(d, k.get("game").getAsString()));
                m.put("issue", k.getAsJsonArray("issues").get(0).getAsString() + "-" + last(k.getAsJsonArray("issues")));
                m.put("status", "订阅中");
                m.put("orderrecommendcount", k.getAsJsonArray("issues").size());
                all.add(m);
            }
            Map<String, Object> m = pageInfo(all, r, PAGE);
            m.put("list", page(all, r, PAGE));
            return m;
        });
        dr("NumberDiscountPackageDetail", r -> {
            JsonObject k = pkg(d, r.p("id"));
            if (r.p("id").isEmpty()) {   // a game tab's row names the expert and the game only
                for (JsonElement e : d.getAsJsonArray("packages")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("game").getAsString().equals(r.p("gameName")) && o.get("memberid").getAsString().equals(r.p("memberId"))) k = o;
                }
            }
            if (k == null || !k.get("memberid").getAsString().equals(r.p("memberId"))) return new Env(1, "套餐不存在", null);
            if (r.user != null) opened.put(r.user._id, k);
            boolean bought = r.user != null && packages.getOrDefault(r.user._id, Set.of()).contains(k.get("id").getAsInt());
            JsonObject ms = master(d, k.get("memberid").getAsString());
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement issue : k.getAsJsonArray("issues")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", ms.get("nickname").getAsString());
                m.put("pic", ms.get("pic").getAsString());
                m.put("level", ms.get("level").getAsInt());
                m.put("title", bought ? k.get("forecasttext").getAsString() + " 第" + issue.getAsString() + "期" : "订阅后可见");
                m.put("gamename", gameName(d, k.get("game").getAsString()));
                m.put("issue", issue.getAsString());
                m.put("time", "");
                m.put("status", "未开奖");
                m.put("price", k.get("price").getAsInt());
                m.put("originalprice", k.get("originalprice").getAsString());
                m.put("isfinish", false);
                m.put("iswin", false);
                m.put("awardname", "");
                m.put("bonustime", "");
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, Object> info = new LinkedHashMap<>(list.get(0));
            info.put("title", k.get("title").getAsString());
            info.put("issue", k.getAsJsonArray("issues").get(0).getAsString() + "起" + k.get("issuecount").getAsString() + "期");
            m.put("info", info);
            m.put("list", list);
            m.put("isbuy", bought);
            return m;
        });
        dr("NumberDiscountPackageBuy", r -> {
            Account a = need(r);
            // a game tab's detail names no package id: the buy is for the package the account has open
            JsonObject k = r.p("id").isEmpty() ? opened.get(a._id) : pkg(d, r.p("id"));
            if (k == null || !k.get("memberid").getAsString().equals(r.p("memberId"))) return new Env(1, "套餐不存在", null);
            Set<Integer> mine = packages.computeIfAbsent(a._id, x -> ConcurrentHashMap.newKeySet());
            if (mine.contains(k.get("id").getAsInt())) return new Env(1, "您已订阅该套餐", null);
            if (a.money < k.get("price").getAsInt()) return new Env(104, "余额不足,请先充值", null);
            a.money -= k.get("price").getAsInt();
            mine.add(k.get("id").getAsInt());
            Map<String, Object> m = new HashMap<>();
            m.put("id", k.get("id").getAsInt());
            return m;
        });
    }

    // ---------------------------------------------------------------- hall
    static Map<String, Object> sportIndex(JsonObject d, Req r) {
        String game = r.p("gamename").isEmpty() ? d.getAsJsonArray("sport").get(0).getAsJsonObject().get("game").getAsString() : r.p("gamename");
        List<JsonObject> ps = posts(d, game, false, "ZuCai14".equals(game) ? r.p("issue") : "");
        Map<String, Object> m = hallBase(d, r, "sport", ps);
        m.put("pandian", hotmasters(d, ps, 3));
        m.put("weinituijian", briefs(d, r, ps.subList(0, Math.min(2, ps.size()))));
        Map<String, Object> hot = new HashMap<>();
        hot.put("hotmaster", hotmasters(d, posts(d, "", false, ""), 10));
        m.put("hotmaster", hot);
        List<JsonObject> special = ps.stream().filter(p -> p.get("special").getAsBoolean()).collect(Collectors.toList());
        Map<String, Object> sp = new HashMap<>();
        sp.put("morespecial", special.size() > 3);
        sp.put("speciallist", briefs(d, r, special.subList(0, Math.min(3, special.size()))));
        m.put("special", sp);
        if ("ZuCai14".equals(game)) {
            Map<String, Object> z = new HashMap<>();
            z.put("zucaiissue", d.get("zucaiissue"));
            m.put("zucai", z);
        }
        m.put("indexmidlands", d.get("active"));
        return m;
    }

    static Map<String, Object> digitIndex(JsonObject d, Req r) {
        String game = r.p("gamename").isEmpty() ? d.getAsJsonArray("digit").get(0).getAsJsonObject().get("game").getAsString() : r.p("gamename");
        List<JsonObject> ps = posts(d, game, false, "");
        Map<String, Object> m = hallBase(d, r, "digit", ps);
        JsonObject draw = d.getAsJsonObject("draws").getAsJsonObject(game);
        if (draw != null) {
            JsonObject g = draw.deepCopy();
            g.addProperty("membercount", ps.stream().map(p -> p.get("memberid").getAsString()).distinct().count());
            m.put("game", g);
            m.put("luck", draw);
        }
        List<Map<String, Object>> hot = new ArrayList<>();
        for (JsonObject p : ps) {
            if (!p.has("playcode")) continue;
            Map<String, Object> h = hotmaster(d, p.get("memberid").getAsString(), ps);
            h.put("playcode", ExpertRoutes.playName(p.get("playcode").getAsString()));   // the tab's title, which its 更多 hands to the ranking
            h.put("type", "1");
            hot.add(h);
        }
        m.put("hotmaster", hot);
        m.put("discountpackage", packageItems(d, r, game));
        m.put("active", d.get("active"));
        return m;
    }

    static Map<String, Object> hallBase(JsonObject d, Req r, String side, List<JsonObject> ps) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, String>> head = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(side)) {
            Map<String, String> h = new HashMap<>();
            h.put("game", e.getAsJsonObject().get("game").getAsString());
            h.put("name", e.getAsJsonObject().get("name").getAsString());
            head.add(h);
        }
        m.put("head", head);
        m.put("tab", d.get("tab"));
        m.put("kuaixun", d.get("kuaixun"));
        m.put("hotlist", briefs(d, r, hot(ps)));
        m.put("ishavemessage", false);
        return m;
    }

    static List<JsonObject> hot(List<JsonObject> ps) {
        return ps.stream().sorted(Comparator.comparingInt((JsonObject p) -> likeCount(p)).reversed()).limit(3).collect(Collectors.toList());
    }

    static List<Map<String, Object>> hotmasters(JsonObject d, List<JsonObject> ps, int max) {
        return ps.stream().map(p -> p.get("memberid").getAsString()).distinct().limit(max)
                .map(id -> hotmaster(d, id, ps)).collect(Collectors.toList());
    }

    static Map<String, Object> hotmaster(JsonObject d, String id, List<JsonObject> ps) {
        JsonObject ms = master(d, id);
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("memberid", id);
        h.put("nickname", ms.get("nickname").getAsString());
        h.put("pic", ms.get("pic").getAsString());
        h.put("level", ms.get("level").getAsInt());
        h.put("remark", ms.get("remark").getAsString());
        h.put("stat", "近期" + ps.stream().filter(p -> p.get("memberid").getAsString().equals(id)).count() + "篇推荐");
        return h;
    }

    // ---------------------------------------------------------------- posts
    /** Posts of a game ("" = all), newest first; special = 今日推荐 only; issue narrows ZuCai14 posts to one issue. */
    static List<JsonObject> posts(JsonObject d, String game, boolean special, String issue) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            if ((game.isEmpty() || game.equals(p.get("game").getAsString())) && (!special || p.get("special").getAsBoolean())
                    && (issue.isEmpty() || !p.has("issue") || issue.equals(p.get("issue").getAsString()))) out.add(p);
        }
        out.sort(Comparator.comparing((JsonObject p) -> p.get("time").getAsString()).reversed());
        return out;
    }

    static JsonObject post(JsonObject d, String id) {
        return byId(d.getAsJsonArray("posts"), id);
    }

    /** Free posts, the author's own and posts the account has paid for are open; others stay locked. */
    static boolean unlocked(JsonObject p, Account a) {
        return p.get("price").getAsInt() == 0 || a != null && (a._id.equals(p.get("memberid").getAsString()) || a.paid.contains(p.get("id").getAsString()));
    }

    static int likeCount(JsonObject p) {
        return p.get("good").getAsInt() + likes.getOrDefault(p.get("id").getAsInt(), Set.of()).size();
    }

    static Map<String, Object> newsPage(JsonObject d, Req r, List<JsonObject> all) {
        Map<String, Object> m = pageInfo(all, r, PAGE);
        m.put("list", briefs(d, r, page(all, r, PAGE)));
        return m;
    }

    /** pn (the page answered), pages, record, and l = 1 while a next page exists. */
    static Map<String, Object> pageInfo(List<?> all, Req r, int size) {
        int pn = r.p("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pn"))) : 1;
        int pages = (all.size() + size - 1) / size;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pn", pn);
        m.put("pages", pages);
        m.put("record", all.size());
        m.put("l", pn < pages ? 1 : 0);
        return m;
    }

    static List<Map<String, Object>> briefs(JsonObject d, Req r, List<JsonObject> ps) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject p : ps) {
            JsonObject ms = master(d, p.get("memberid").getAsString());
            JsonObject mt = p.getAsJsonObject("match");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", p.get("id").getAsInt());
            b.put("title", p.get("title").getAsString());
            b.put("remark", p.get("remark").getAsString());
            b.put("memberid", p.get("memberid").getAsString());
            b.put("nickname", ms.get("nickname").getAsString());
            b.put("pic", ms.get("pic").getAsString());
            b.put("level", ms.get("level").getAsInt());
            b.put("rate", ms.get("rate").getAsString());
            b.put("ratetext", ms.get("ratetext").getAsString());
            b.put("gamecode", p.get("game").getAsString());
            b.put("gamename", gameName(d, p.get("game").getAsString()));
            b.put("league", mt.get("league").getAsString());
            b.put("paymoney", p.get("price").getAsInt());
            b.put("ispay", p.get("price").getAsInt() > 0);
            b.put("isspecial", p.get("special").getAsBoolean());
            b.put("good", likeCount(p));
            b.put("isgood", r.user != null && likes.getOrDefault(p.get("id").getAsInt(), Set.of()).contains(r.user._id));
            b.put("isCollection", r.user != null && r.user.collections.contains(p.get("id").getAsString()));
            b.put("createtimetext", p.get("time").getAsString());
            b.put("forecasttime", p.get("time").getAsString());
            b.put("time", p.get("time").getAsString());
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("playcode", gameName(d, p.get("game").getAsString()));   // the row shows it: the game's name
            f.put("issue", mt.get("issue").getAsString());
            f.put("leaguename", mt.get("league").getAsString());
            f.put("hometeam", mt.get("home").getAsString());
            f.put("guestteam", mt.get("guest").getAsString());
            b.put("forecasts", List.of(f));
            out.add(b);
        }
        return out;
    }

    static Map<String, Object> detail(JsonObject d, Req r, JsonObject p) {
        Account a = r.user;
        boolean open = unlocked(p, a);
        boolean mine = a != null && a._id.equals(p.get("memberid").getAsString());
        JsonObject ms = master(d, p.get("memberid").getAsString());
        JsonObject mt = p.getAsJsonObject("match");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.get("id").getAsInt());
        m.put("title", p.get("title").getAsString());
        m.put("salepointtext", p.get("remark").getAsString());
        m.put("content", open ? p.get("content").getAsString() : "");   // locked: the analysis is not sent
        m.put("paymoney", p.get("price").getAsInt());
        m.put("ispay", p.get("price").getAsInt() > 0);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("IsBuy", a != null && a.paid.contains(p.get("id").getAsString()));
        pay.put("IsAuthor", mine);
        pay.put("IsStopPay", false);
        m.put("payentity", pay);
        m.put("memberId", p.get("memberid").getAsString());
        m.put("gamename", gameName(d, p.get("game").getAsString()));
        m.put("nickname", ms.get("nickname").getAsString());
        m.put("isfinish", false);
        m.put("ismy", mine);
        m.put("forecasttime", p.get("time").getAsString());
        m.put("forecastseconds", 3600);
        m.put("Good", likeCount(p));
        m.put("isgood", a != null && likes.getOrDefault(p.get("id").getAsInt(), Set.of()).contains(a._id));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("GameName", p.get("game").getAsString());
        f.put("Issue", mt.get("issue").getAsString());
        f.put("issue", mt.get("issue").getAsString());
        f.put("ShortIssue", mt.get("issue").getAsString());   // the match's short issue (周日007), before the league
        f.put("league", mt.get("league").getAsString());
        f.put("matchtimetext", p.get("time").getAsString());
        f.put("hometeam", mt.get("home").getAsString());
        f.put("guestteam", mt.get("guest").getAsString());
        f.put("concedetext", mt.get("concede").getAsString());
        f.put("Number", open ? mt.get("number").getAsString() : "");
        if (mt.has("sp")) f.put("originalsp", mt.get("sp"));
        m.put("orderrecommendforecastlist", List.of(f));
        Map<String, Object> master = new LinkedHashMap<>();
        master.put("memberpic", ms.get("pic").getAsString());
        master.put("masterremark", ms.get("remark").getAsString());
        master.put("level", ms.get("level").getAsInt());
        master.put("isspecial", false);
        master.put("followstatus", a != null && a.follows.contains(p.get("memberid").getAsString()) ? 1 : 0);
        master.put("laterecord", new ArrayList<>());
        m.put("master", master);
        m.put("tiplist", tips.stream().filter(t -> t.get("outId").equals(p.get("id").getAsInt())).collect(Collectors.toList()));
        m.put("morelist", briefs(d, r, posts(d, "", false, "").stream()
                .filter(o -> o != p && o.get("memberid").equals(p.get("memberid"))).limit(3).collect(Collectors.toList())));
        return m;
    }

    // ---------------------------------------------------------------- packages and names
    static JsonObject pkg(JsonObject d, String id) {
        return byId(d.getAsJsonArray("packages"), id);
    }

    static List<Map<String, Object>> packageItems(JsonObject d, Req r, String game) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("packages")) {
            JsonObject k = e.getAsJsonObject();
            if (!game.isEmpty() && !game.equals(k.get("game").getAsString())) continue;
            JsonObject ms = master(d, k.get("memberid").getAsString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", k.get("id").getAsInt());
            m.put("isbuy", r.user != null && packages.getOrDefault(r.user._id, Set.of()).contains(k.get("id").getAsInt()));
            m.put("issuecount", k.get("issuecount").getAsString());
            m.put("forecasttext", k.get("forecasttext").getAsString());
            m.put("memberid", k.get("memberid").getAsString());
            m.put("level", ms.get("level").getAsInt());
            m.put("pic", ms.get("pic").getAsString());
            m.put("remark", ms.get("remark").getAsString());
            m.put("nickname", ms.get("nickname").getAsString());
            m.put("price", k.get("price").getAsInt());
            m.put("awardlist", k.get("awardlist"));
            out.add(m);
        }
        return out;
    }

    /** The expert's name and picture: the account's when there is one, else the data's. */
    static JsonObject master(JsonObject d, String id) {
        JsonObject ms = d.getAsJsonObject("masters").has(id) ? d.getAsJsonObject("masters").getAsJsonObject(id).deepCopy() : new JsonObject();
        Account a = accounts.get(id);
        if (a != null) {
            ms.addProperty("nickname", a.name);
            if (a.pic != null && !a.pic.isEmpty()) ms.addProperty("pic", a.pic);
        }
        for (String k : new String[] {"nickname", "pic", "remark", "rate", "ratetext"}) if (!ms.has(k)) ms.addProperty(k, "");
        if (!ms.has("level")) ms.addProperty("level", 0);
        return ms;
    }

    static String gameName(JsonObject d, String code) {
        for (String side : new String[] {"sport", "digit"})
            for (JsonElement e : d.getAsJsonArray(side)) if (e.getAsJsonObject().get("game").getAsString().equals(code)) return e.getAsJsonObject().get("name").getAsString();
        return code;
    }

    static String last(com.google.gson.JsonArray a) {
        return a.get(a.size() - 1).getAsString();
    }
}
