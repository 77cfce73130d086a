/*
 * Adds the experts under "expert" in the loaded data as accounts, then registers the ranking,
 * expert-page, following and own-post endpoints. The figures come from stats. It walks an expert's
 * posts newest first and counts settled posts, wins, the run of wins from the newest post and the
 * longest run. ranking orders experts by per-mille hit rate, then by wins, then by id. Two routes
 * wrap the ones registered earlier under the same key. MyOrderRecommend uses the expert view only
 * when memberId is given, and DeleteOrderRecommend does so only when the id is an expert post. So
 * routes() must run after those earlier routes are registered.
 */
package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stand-in backend's endpoints for the app's expert jobs: rankings computed from the experts' settled posts
 * (data/expert.json), expert pages, the focus list and following (kept per account in Account.follows/specials).
 */
final class ExpertRoutes {
    static JsonObject ex;
    static final Map<String, Integer> tips = new java.util.HashMap<>();   // tips (打赏) each expert has had

    static void routes() {
        ex = data.get("expert");
        // the experts are accounts too (no login), beside the seed accounts of base.json
        for (JsonElement e : ex.getAsJsonArray("experts")) {
            Account a = GSON.fromJson(e, Account.class);
            accounts.putIfAbsent(a._id, a);
            // Tip counts come only from the data; nothing in this file raises them.
            tips.put(a._id, e.getAsJsonObject().get("tips").getAsInt());
        }
        dr("OrderRecommendRaking", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Account> ranked = ranking(r.p("gamename"), "");
            for (Account a : ranked) {
                int[] s = stats(a._id, r.p("gamename"), "");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Raking", list.size() + 1);
                m.put("GameName", r.p("gamename"));
                m.put("MemberId", a._id);
                m.put("nickName", a.name);
                m.put("pic", a.pic);
                m.put("level", a.level);
                m.put("ismaster", a.ismaster);
                m.put("isfollow", r.user != null && r.user.follows.contains(a._id));
                m.put("fc", s[0]);
                m.put("fwc", s[1]);
                m.put("Value", s[0] == 0 ? 0 : s[1] * 100 / s[0]);
                m.put("t1", "命中率" + m.get("Value") + "%");
                m.put("t2", "近" + s[0] + "中" + s[1]);
                m.put("t3", s[2] > 1 ? s[2] + "连红" : "");
                list.add(m);
            }
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("list", list);
            if (r.user != null) {
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("raking", ranked.indexOf(r.user) + 1);   // 0: not on the list
                model.put("raking", mine);
            }
            return model;
        });
        dr("GetRaking", r -> {
            // the game by code, or by its name as the digit hall's 更多 passes it (福彩3D)
            // and the play by code, or by its name as the hall's tab passes it (蓝球三码)
            String game = code("games", r.p("gamename")), play = code("plays", r.p("playcode"));
            String typeName = ex.getAsJsonObject("rankTypes").has(r.p("type")) ? r.p("type") : "1";
            List<Account> ranked = ranking(game, play);
            if (typeName.equals("2")) ranked.sort(Comparator.comparingInt((Account a) -> -stats(a._id, game, play)[2]));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : ranked) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("memberid", a._id);
                m.put("nickname", a.name);
                m.put("pic", a.pic);
                m.put("raking", list.size() + 1);
                m.put("isfollow", r.user != null && r.user.follows.contains(a._id));
                list.add(m);
            }
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("list", list);
            model.put("title1", gameName(game) + " " + (ex.getAsJsonObject("plays").has(play) ? ex.getAsJsonObject("plays").get(play).getAsString() + " " : "")
                    + ex.getAsJsonObject("rankTypes").get(typeName).getAsString());
            model.put("title2", "共" + list.size() + "位专家上榜");
            return model;
        });
        dr("v2/FollowMasterList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            List<String> followed = new ArrayList<>();
            if (r.user != null) {
                // special follows first, then the others, as followed
                followed.addAll(r.user.specials);
                for (String id : r.user.follows) if (!followed.contains(id)) followed.add(id);
            }
            List<String> withPosts = followed.stream().filter(id -> !posts(id, "").isEmpty()).collect(Collectors.toList());
            for (String id : page(withPosts, r, 10)) {
                List<JsonObject> own = posts(id, "");
                Map<String, Object> m = brief(own.get(0));
                m.put("isspecial", r.user.specials.contains(id));
                list.add(m);
                counts.add(own.size());
            }
            List<Map<String, Object>> rec = new ArrayList<>();
            for (Account a : accounts.values()) {
                if (a.ismaster && !followed.contains(a._id) && !posts(a._id, "").isEmpty()) rec.add(brief(posts(a._id, "").get(0)));
            }
            int pn = r.p("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pn"))) : 1;
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("pn", pn);
            model.put("hasNextPage", pn * 10 < withPosts.size() ? 1 : 0);
            model.put("followcount", followed.size());
            model.put("islogin", r.user != null);
            model.put("list", list);
            model.put("listcount", counts);
            model.put("r", rec);
            return model;
        });
        dr("v2/GetOrderRecommendMaster", r -> {
            Account a = accounts.get(r.p("memberId"));
            if (a == null || !a.ismaster) return new Env(1, "该达人不存在", null);
            return master(a, r);
        });
        // my own record (MyMasterRecordActivity, which names the expert by memberId); the other callers of these two
        // endpoints (the viewpoint area's "my recommendations", its own posts) go on to the route registered before
        Route otherMine = routes.get("dr:MyOrderRecommend");
        Route otherDelete = routes.get("dr:DeleteOrderRecommend");
        dr("MyOrderRecommend", r -> {
            Account me = need(r);
            if (!me.ismaster) return new Env(1, "您还不是达人", null);
            return master(me, r);
        });
        dr("DeleteOrderRecommend", r -> {
            Account me = need(r);
            for (JsonElement e : ex.getAsJsonArray("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("id").getAsString().equals(r.p("id"))) {
                    if (!p.get("memberid").getAsString().equals(me._id)) return new Env(1, "只能删除自己的推荐", null);
                    ex.getAsJsonArray("posts").remove(e);
                    return new JsonObject();
                }
            }
            return new Env(1, "推荐不存在", null);
        });
        Route mine = routes.get("dr:MyOrderRecommend"), delete = routes.get("dr:DeleteOrderRecommend");
        routes.put("dr:MyOrderRecommend", r -> r.p("memberId").isEmpty() ? otherMine.run(r) : mine.run(r));
        routes.put("dr:DeleteOrderRecommend", r -> post(r.p("id")) != null ? delete.run(r) : otherDelete.run(r));
        dr("ToggleFollowOrderRecommendMaster", r -> {
            Account me = need(r);
            Account a = accounts.get(r.p("memberId"));
            if (a == null || !a.ismaster) return new Env(1, "该达人不存在", null);
            if (a == me) return new Env(1, "不能关注自己", null);
            switch (r.p("status")) {
                case "0":
                    me.follows.remove(a._id);
                    me.specials.remove(a._id);
                    break;
                case "1":
                case "2":
                    if (!me.follows.contains(a._id)) me.follows.add(a._id);
                    me.specials.remove(a._id);
                    if (r.p("status").equals("2")) me.specials.add(a._id);
                    break;
                default:
                    return new Env(1, "关注状态错误", null);
            }
            return new JsonObject();
        });
    }

    /** An expert's page (Order2Model): profile, record in the game, the page of posts, champion blocks. */
    static Object master(Account a, Req r) {
        String game = r.p("gamename");
        int[] s = stats(a._id, game, "");
        List<JsonObject> own = posts(a._id, game);
        List<JsonObject> shown = page(own, r, 10);
        int pn = r.p("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pn"))) : 1;
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("nickname", a.name);
        model.put("pic", a.pic);
        model.put("remark", a.remark);
        model.put("level", a.level);
        model.put("ismaster", a.ismaster);
        model.put("isspecial", a.isspecial);
        model.put("followstatus", r.user == null ? 0 : r.user.specials.contains(a._id) ? 2 : r.user.follows.contains(a._id) ? 1 : 0);
        model.put("tipcount", tips.getOrDefault(a._id, 0));
        model.put("followcount", a.follows.size());
        model.put("fanscount", accounts.values().stream().filter(o -> o.follows.contains(a._id)).count());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fc", s[0]);
        d.put("fwc", s[1]);
        d.put("avgfwc", s[0] == 0 ? 0 : Math.round((float) s[1] / s[0]));   // wins per settled post
        d.put("hc", s[3]);
        d.put("lwc", s[2]);
        if (a.isspecial) {
            Map<String, Object> hbb = new LinkedHashMap<>();
            String[] prizes = {"一等奖", "二等奖", "三等奖"};
            for (int i = 0; i < 3; i++) {
                int prize = i + 1;
                hbb.put(prizes[i], own.stream().filter(p -> p.has("prize") && p.get("prize").getAsInt() == prize).count());
            }
            d.put("hbb", hbb);
        }
        model.put("data", d);
        int place = ranking(game, "").indexOf(a) + 1;
        if (place > 0) {
            Map<String, Object> rank = new LinkedHashMap<>();
            rank.put("text", gameName(game) + "命中榜第" + place + "名");
            rank.put("url", "https://daren.lottery.example/rank/" + game + ".html?gamename=" + game + "&type=1");   // the query the app opens the ranking with
            model.put("raking", rank);
        }
        model.put("pn", pn);
        model.put("l", Math.max(0, own.size() - pn * 10));
        model.put("list", shown.stream().map(p -> {
            Map<String, Object> b = brief(p);
            b.put("isCollection", r.user != null && r.user.collections.contains(p.get("id").getAsString()));
            return b;
        }).collect(Collectors.toList()));
        Map<String, Integer> champion = new LinkedHashMap<>(), little = new LinkedHashMap<>(), highest = new LinkedHashMap<>();
        Map<String, Boolean> masterOf = new LinkedHashMap<>();
        Map<String, boolean[]> last = new LinkedHashMap<>();
        for (String g : ex.getAsJsonObject("games").keySet()) {
            int[] gs = stats(a._id, g, "");
            if (gs[0] == 0) continue;   // the games the expert has settled posts in
            String k = g.startsWith("Sporttrey") || g.equals("ZuCai14") ? gameName(g) : g;   // the app keys the match games by name (竞足), the digit games by code
            champion.put(k, gs[2] >= 3 ? 1 : 0);     // a run of 3 settled wins makes a week champion
            little.put(k, gs[2] == 2 ? 1 : 0);
            highest.put(k, gs[3]);
            masterOf.put(k, true);
            List<JsonObject> settled = posts(a._id, g).stream().filter(p -> p.get("finish").getAsBoolean()).collect(Collectors.toList());
            boolean[] wins = new boolean[Math.min(10, settled.size())];
            for (int i = 0; i < wins.length; i++) wins[i] = settled.get(i).get("win").getAsBoolean();
            last.put(k, wins);
        }
        model.put("gamenameweekchampion", champion);
        model.put("gamenamelittleweekchampion", little);
        model.put("highestlist", highest);
        model.put("ismasterdic", masterOf);
        model.put("lastforecast", last);
        // The three message flags are always false here, whatever the account has received.
        model.put("ishavemessage", false);
        model.put("ishavenewfans", false);
        model.put("ishavetipmessage", false);
        return model;
    }

    static String playName(String code) {
        return name("plays", code);
    }

    static String gameName(String code) {
        return name("games", code);
    }

    /** The name of a game or play code in that table of expert.json; a code it lacks stays as it is. */
    static String name(String table, String code) {
        JsonElement n = ex.getAsJsonObject(table).get(code);
        return n == null ? code : n.getAsString();
    }

    /** The code of a game or play given by its code or its name. */
    static String code(String table, String codeOrName) {
        return ex.getAsJsonObject(table).entrySet().stream().filter(e -> e.getValue().getAsString().equals(codeOrName))
                .map(Map.Entry::getKey).findFirst().orElse(codeOrName);
    }

    /** The expert's posts in a game ("" or "all" = every game), newest first. */
    static List<JsonObject> posts(String memberId, String game) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ex.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("memberid").getAsString().equals(memberId) && (game.isEmpty() || game.equals("all") || p.get("gamecode").getAsString().equals(game))) out.add(p);
        }
        out.sort(Comparator.comparing((JsonObject p) -> p.get("time").getAsString()).reversed());
        return out;
    }

    static JsonObject post(String id) {
        return byId(ex.getAsJsonArray("posts"), id);
    }

    /** Settled posts, wins, the current run of wins and the longest run, in a game (and play when given). */
    static int[] stats(String memberId, String game, String play) {
        int[] s = new int[4];
        boolean running = true;
        int run = 0;
        for (JsonObject p : posts(memberId, game)) {
            if (!p.get("finish").getAsBoolean() || (!play.isEmpty() && !(p.has("playcode") && p.get("playcode").getAsString().equals(play)))) continue;
            boolean win = p.get("win").getAsBoolean();
            s[0]++;
            if (win) s[1]++;
            if (running && win) s[2]++;
            else running = false;
            run = win ? run + 1 : 0;
            s[3] = Math.max(s[3], run);
        }
        return s;
    }

    /** Experts with settled posts in the game, by hit rate, then by number of wins. */
    static List<Account> ranking(String game, String play) {
        return accounts.values().stream().filter(a -> a.ismaster && stats(a._id, game, play)[0] > 0)
                .sorted(Comparator.comparingInt((Account a) -> { int[] s = stats(a._id, game, play); return -s[1] * 1000 / s[0]; })
                        .thenComparingInt(a -> -stats(a._id, game, play)[1]).thenComparing(a -> a._id))
                .collect(Collectors.toList());
    }

    /** A post as the app's NewsBriefModel. */
    static Map<String, Object> brief(JsonObject p) {
        Account a = accounts.get(p.get("memberid").getAsString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.get("id").getAsInt());
        m.put("title", p.get("title").getAsString());
        m.put("memberid", a._id);
        m.put("nickname", a.name);
        m.put("name", a.name);
        m.put("pic", a.pic);
        m.put("level", a.level);
        m.put("gamecode", p.get("gamecode").getAsString());
        m.put("gamename", gameName(p.get("gamecode").getAsString()));
        m.put("league", p.has("league") ? p.get("league").getAsString() : gameName(p.get("gamecode").getAsString()));
        m.put("forecasttime", p.get("time").getAsString());
        m.put("createtimetext", p.get("time").getAsString().substring(5, 16));
        m.put("isfinish", p.get("finish").getAsBoolean());
        m.put("iswin", p.get("win").getAsBoolean());
        m.put("wintext", !p.get("finish").getAsBoolean() ? "" : p.get("win").getAsBoolean() ? "红" : "黑");
        m.put("paymoney", p.get("paymoney").getAsDouble());
        int[] s = stats(a._id, p.get("gamecode").getAsString(), "");
        m.put("rate", s[0] == 0 ? "0" : "" + s[1] * 100 / s[0]);   // the expert's hit rate in the game
        m.put("ratetext", "命中率");
        // the app reads the first forecast of every post; a digit game's has no teams
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("leaguename", m.get("league"));
        f.put("hometeam", p.has("home") ? p.get("home").getAsString() : "");
        f.put("guestteam", p.has("guest") ? p.get("guest").getAsString() : "");
        // the play: its name for a sport post, the code of the digit game's play (plays) otherwise
        if (p.has("issue")) f.put("issue", p.get("issue").getAsString());
        f.put("playcode", p.has("play") ? p.get("play").getAsString() : p.get("playcode").getAsString());
        List<Object> forecasts = new ArrayList<>();
        forecasts.add(f);
        m.put("forecasts", forecasts);
        return m;
    }
}
