package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stand-in backend's endpoints for the app's viewpoint jobs: viewpoints (list, mine, add, update, delete),
 * the expert's recommendations (mine, publish a draft, delete), the pick summary and its group list, the expert
 * intro, and releasing a plan (game data, 足彩 issues, shield words, AddOrderRecommend). Data: data/viewpoint.json;
 * match issues are dated from today ("day" offsets), so "today's matches" stay today's.
 */
final class ViewpointRoutes {
    static final int PAGE = 5;
    static final List<JsonObject> viewpoints = new ArrayList<>(), articles = new ArrayList<>(), football = new ArrayList<>();

    static void routes() {
        JsonObject d = data.get("viewpoint");
        for (JsonElement e : d.getAsJsonArray("viewpoints")) viewpoints.add(withText(e, d));
        for (JsonElement e : d.getAsJsonArray("articles")) articles.add(withText(e, d));
        football.addAll(matches(d, "Sporttrey305"));
        String shield = d.get("shieldWords").getAsString();
        JsonObject rates = d.getAsJsonObject("rates");

        dr("MoreViewPoint", r -> {
            String game = r.p("gamename");
            return paged(viewpoints.stream()
                    .filter(v -> s(v, "status").equals("2") && (r.p("flag").isEmpty() || s(v, "category").equals(r.p("flag"))))
                    .filter(v -> game.isEmpty() || s(v, "gamename").equals(game) || s(v, "gamename").equals(gameName(game)))
                    .collect(Collectors.toList()), r);
        });
        dr("MyViewPoint", r -> {
            Account a = need(r);
            return paged(viewpoints.stream().filter(v -> s(v, "memberid").equals(a._id)).collect(Collectors.toList()), r);
        });
        dr("DeleteOrderRecommend", r -> {
            Account a = need(r);
            JsonObject v = byId(viewpoints, r.p("id"));
            List<JsonObject> from = v != null ? viewpoints : articles;
            if (v == null) v = byId(articles, r.p("id"));
            if (v == null) return new Env(1, "内容不存在", null);
            if (!s(v, "memberid").equals(a._id)) return new Env(1, "只能删除自己的内容", null);
            if (s(v, "status").equals("2")) return new Env(1, "已发布的内容不能删除", null);
            from.remove(v);
            return null;
        });
        dr("AddViewPoint", r -> {
            Account a = need(r);
            Env bad = checkViewpoint(r);
            if (bad != null) return bad;
            JsonObject v = new JsonObject();
            v.addProperty("id", 1 + viewpoints.stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(7000));
            v.addProperty("memberid", a._id);
            v.addProperty("name", a.name);
            v.addProperty("category", "1");
            v.addProperty("reason", "");
            int files = r.p("files").isEmpty() ? 0 : Integer.parseInt(r.p("files"));
            v.addProperty("pics", files);
            if (files > 0) v.addProperty("pic", "https://img.lottery.example/viewpoint/" + v.get("id") + "_1.png");
            viewpoints.add(0, submitted(v, r));
            return idModel(v);
        });
        dr("UpdateViewPoint", r -> {
            Account a = need(r);
            JsonObject v = byId(viewpoints, r.p("id"));
            if (v == null || !s(v, "memberid").equals(a._id)) return new Env(1, "视点不存在", null);
            Env bad = checkViewpoint(r);
            if (bad != null) return bad;
            return idModel(submitted(v, r));
        });
        Route article = routes.get("dr:v2/GetOrderRecommend");   // another area's article detail, when it has one
        dr("v2/GetOrderRecommend", r -> {
            Account a = need(r);
            JsonObject v = byId(viewpoints, r.p("id"));
            if (v == null || !s(v, "memberid").equals(a._id)) return new Env(1, "视点不存在", null);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", v.get("id").getAsInt());
            info.put("gamename", s(v, "gamename"));
            info.put("BackupTitle", s(v, "title"));
            info.put("BackupContent", s(v, "content"));
            info.put("BackupPic", s(v, "pic"));
            info.put("Reason", s(v, "reason"));
            info.put("ismy", true);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("info", info);
            return m;
        });
        Route mine = routes.get("dr:v2/GetOrderRecommend");
        dr("v2/GetOrderRecommend", r -> planDetail(byId(articles, r.p("id")), r));   // a recommendation's page
        Route plan = routes.get("dr:v2/GetOrderRecommend");
        routes.put("dr:v2/GetOrderRecommend", r -> byId(articles, r.p("id")) != null ? plan.run(r)
                : article == null || byId(viewpoints, r.p("id")) != null ? mine.run(r) : article.run(r));

        dr("MyOrderRecommend", r -> {
            Account a = need(r);
            String game = r.p("gamename");
            @SuppressWarnings("unchecked")
            Map<String, Object> model = (Map<String, Object>) paged(articles.stream().filter(v -> s(v, "memberid").equals(a._id)
                    && (game.isEmpty() || game.equals("all") || game(s(v, "gamename")).equals(game(game)))).map(v -> pick(v, rates)).collect(Collectors.toList()), r);
            // the champion blocks (rows from highestlist), from the expert's settled posts, by the game's tab name (竞足, 双色球 …)
            @SuppressWarnings("unchecked")
            Map<String, Object> record = (Map<String, Object>) ExpertRoutes.master(a, r);
            for (String k : new String[] {"highestlist", "gamenameweekchampion", "gamenamelittleweekchampion", "lastforecast"}) {
                Map<String, Object> byName = new LinkedHashMap<>();
                ((Map<String, Object>) record.get(k)).forEach((g, v) -> byName.put(ExpertRoutes.gameName(g), v));
                model.put(k, byName);
            }
            return model;
        });
        dr("UpdateOrderRecommend", r -> {
            Account a = need(r);
            JsonObject v = byId(articles, r.p("id"));
            if (v == null || !s(v, "memberid").equals(a._id)) return new Env(1, "推荐不存在", null);
            if (!s(v, "status").equals("5") && !s(v, "status").equals("3")) return new Env(1, "该推荐不在可提交状态", null);
            if (r.p("title").trim().isEmpty() || r.p("content").trim().isEmpty()) return new Env(1, "标题和内容不能为空", null);
            v.addProperty("title", r.p("title"));
            v.addProperty("content", r.p("content"));
            v.addProperty("status", "true".equals(r.p("isSave")) ? 5 : 1);
            return idModel(v);
        });

        dr("OrderRecommendForecastProportionList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject m : matches(d, r.p("gameName"))) {
                List<JsonObject> picks = picksOn(m, r.p("gameName"));
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("issue", issue(m));
                o.put("issueshort", issueShort(m));
                o.put("leaguename", s(m, "league"));
                o.put("matchtime", date(m, "yyyy-MM-dd") + "T" + s(m, "time") + ":00");
                o.put("hometeam", s(m, "home"));
                o.put("guestteam", s(m, "guest"));
                o.put("concede", s(m, "concede"));
                o.put("fullscore", "");
                o.put("count", picks.size());
                o.put("proportion", proportion(picks));
                list.add(o);
            }
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("list", list);
            return model;
        });
        dr("GroupNews", r -> {
            JsonObject m = matches(d, r.p("gamename")).stream().filter(o -> issue(o).equals(r.p("issue"))).findFirst().orElse(null);
            if (m == null) return new Env(1, "没有这场比赛", null);
            List<JsonObject> picks = picksOn(m, r.p("gamename"));
            @SuppressWarnings("unchecked")
            Map<String, Object> model = (Map<String, Object>) paged(picks.stream().map(v -> {
                JsonObject o = pick(v, rates);
                o.addProperty("isCollection", r.user != null && r.user.collections.contains(s(v, "id")));
                return o;
            }).collect(Collectors.toList()), r);
            model.put("proportion", proportion(picks));
            List<Object> sp = new ArrayList<>();
            Map<String, Object> item = jcItem(m, m.has("spf") ? "Sporttrey301" : r.p("gamename"));   // football headers read the match under its 胜平负 code
            item.put("MatchTime", item.get("MatchTime") + ":00");   // the header parses seconds
            sp.add(item);
            model.put("sprotterylist", sp);
            model.put("hometeampic", "https://img.lottery.example/team/" + s(m, "seq") + "h.png");
            model.put("guestteampic", "https://img.lottery.example/team/" + s(m, "seq") + "g.png");
            return model;
        });

        dr("OrderRecommendMasterRemark", r -> {
            Account a = need(r);
            if (!a.ismaster) return new Env(2, "只有达人才能编辑简介", null);
            String remark = r.p("remark").trim();
            if (remark.length() < 2 || remark.length() > 88) return new Env(1, "简介必须在2到88个字之间", null);
            a.remark = remark;
            Map<String, Boolean> m = new LinkedHashMap<>();
            m.put("result", true);
            return m;
        });

        dr("getgame", r -> {
            String type = r.p("type");
            if (type.equals("ZuCai14")) return zucai(d, r.p("secondtype"));
            if (!type.equals("Sporttrey305") && !type.equals("Sporttrey310")) return new Env(1, "不支持的彩种", null);
            // today's and later matches not yet started, grouped by day
            String now = china("yyyy-MM-dd HH:mm").format(new Date());
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (JsonObject m : matches(d, type)) {
                if ((date(m, "yyyy-MM-dd") + " " + s(m, "time")).compareTo(now) <= 0) continue;
                days.computeIfAbsent(date(m, "yyyy/MM/dd"), k -> new ArrayList<>()).add(jcItem(m, type));
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : days.entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("date", e.getKey());
                g.put("value", e.getValue());
                list.add(g);
            }
            Map<String, Object> entity = new LinkedHashMap<>(), dat = new LinkedHashMap<>(), model = new LinkedHashMap<>();
            entity.put("name", type);
            dat.put("list", list);
            model.put("entity", entity);
            model.put("data", dat);
            return model;
        });
        dr("GetShieldWord", r -> {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("word", shield);
            return m;
        });
        dr("AddOrderRecommend", r -> {
            Account a = need(r);
            if (!a.ismaster) return new Env(2, "只有达人才能发布方案", null);
            if (r.p("plan").isEmpty() || r.p("issue").isEmpty()) return new Env(1, "请先选择比赛", null);
            if (!r.p("price").matches("\\d{1,4}")) return new Env(1, "请输入正确的价格", null);
            for (String w : shield.split("\\|")) {
                if (r.p("content").contains(w)) return new Env(1, "推荐理由含有屏蔽词：" + w, null);
            }
            JsonObject v = new JsonObject();
            v.addProperty("id", 1 + articles.stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(8000));
            v.addProperty("memberid", a._id);
            v.addProperty("name", a.name);
            v.addProperty("content", r.p("content"));
            v.addProperty("gamename", r.p("gameName"));
            v.addProperty("plan", r.p("plan"));
            v.addProperty("issue", r.p("issue"));   // a 足彩 plan's issue, whose matches its plan numbers
            // titled by its matches ("曼城 VS 阿森纳 / 利物浦 VS 切尔西", basketball "勇士 VS 湖人"); a plan of matches the data lacks, by its issues and plan
            String title = picks(v).stream().map(e -> String.join(" VS ", teams((JsonObject) e[0], (String) e[1]))).distinct().collect(Collectors.joining(" / "));
            v.addProperty("title", title.isEmpty() ? r.p("issue") + " " + r.p("plan") : title);
            v.addProperty("paymoney", Integer.parseInt(r.p("price")));
            v.addProperty("status", 1);
            v.addProperty("time", china("yyyy-MM-dd HH:mm").format(new Date()));
            articles.add(0, v);
            return idModel(v);
        });
    }

    static JsonObject withText(JsonElement e, JsonObject d) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        if (!o.has("content")) o.add("content", d.get("text"));
        return o;
    }

    /** A recommendation row as the lists show it: with its author's name, picture and hit rate. */
    static JsonObject pick(JsonObject v, JsonObject rates) {
        JsonObject o = v.deepCopy();
        JsonArray rate = rates.getAsJsonArray(s(v, "memberid"));
        o.addProperty("nickname", s(v, "name"));
        o.addProperty("pic", "https://img.lottery.example/avatar/" + s(v, "memberid") + ".png");
        o.addProperty("rate", rate == null ? "0" : rate.get(0).getAsString());
        o.addProperty("ratetext", rate == null ? "" : rate.get(1).getAsString());
        o.addProperty("gamecode", s(v, "gamename"));
        JsonArray forecasts = new JsonArray();
        for (Object[] e : picks(v)) {
            JsonObject m = (JsonObject) e[0];
            JsonObject f = new JsonObject();
            f.addProperty("playcode", gameName(s(v, "gamename")));   // the row shows it: the game's name
            f.addProperty("issue", m.has("day") ? issue(m) : s(m, "issue"));   // a 足彩 row: its issue
            f.addProperty("leaguename", s(m, "league"));
            String[] teams = teams(m, (String) e[1]);   // the row lists hometeam above guestteam
            f.addProperty("hometeam", teams[0]);
            f.addProperty("guestteam", teams[1]);
            f.addProperty("number", (String) e[2]);
            forecasts.add(f);
        }
        o.add("forecasts", forecasts);
        return o;
    }

    /**
     * A recommendation's matches and picks, each {match, play code, results}: a released plan's from its plan
     * ("周五005:Sporttrey320:3,1;周五006:Sporttrey303:2,3", the play codes and results the post page reads; a 任九 plan
     * "1:3,1;4:0", the numbers of its issue's matches and their results), the data's from its match (seq) and 胜平负 pick.
     */
    static List<Object[]> picks(JsonObject v) {
        List<Object[]> out = new ArrayList<>();
        if (!v.has("plan")) {
            for (JsonObject m : football) if (s(m, "seq").equals(s(v, "seq"))) out.add(new Object[] {m, "Sporttrey320", s(v, "pick")});
            return out;
        }
        if (s(v, "gamename").equals("ZuCai14")) {
            for (JsonElement z : data.get("viewpoint").getAsJsonArray("zucai14")) {
                if (!s(z.getAsJsonObject(), "issue").equals(s(v, "issue"))) continue;
                for (String entry : s(v, "plan").split(";")) {
                    String[] p = entry.split(":");
                    for (JsonElement e : z.getAsJsonObject().getAsJsonArray("matches")) {
                        JsonObject row = e.getAsJsonObject(), m = new JsonObject();
                        if (p.length < 2 || !s(row, "seq").equals(p[0])) continue;
                        for (String[] k : new String[][] {{"seq", "seq"}, {"league", "leaguename"}, {"home", "hometeam"}, {"guest", "guestteam"}}) m.add(k[0], row.get(k[1]));
                        m.addProperty("issue", s(v, "issue"));
                        out.add(new Object[] {m, "ZuCai14", p[1]});
                    }
                }
            }
            return out;
        }
        for (String entry : s(v, "plan").split(";")) {
            String[] p = entry.split(":");
            if (p.length < 3) continue;
            for (JsonObject m : matches(data.get("viewpoint"), p[1])) if (issueShort(m).equals(p[0])) out.add(new Object[] {m, p[1], p[2]});
        }
        return out;
    }

    /** A match's teams in the order the app names them: basketball the guest first, as the release screen and the plan's page do. */
    static String[] teams(JsonObject m, String play) {
        return basketball(play) ? new String[] {s(m, "guest"), s(m, "home")} : new String[] {s(m, "home"), s(m, "guest")};
    }

    /** Where a match's data holds the odds of each play. */
    static final Map<String, String> ODDS = Map.of("Sporttrey320", "spf", "Sporttrey301", "rqspf", "Sporttrey303", "zjq", "FootballAsian", "letgoal",
            "FootballOverdown", "totalscore", "Sporttrey307", "sf", "Sporttrey306", "rfsf", "Sporttrey309", "dxf");

    /** A recommendation's page: NewsRoutes' post page of it, with each of its matches, the play's odds and (when open) the picks. */
    static Object planDetail(JsonObject v, Req r) {
        List<Object[]> picks = picks(v);
        if (picks.isEmpty()) return new Env(1, "推荐不存在", null);
        JsonObject p = new JsonObject(), match = new JsonObject();
        for (String k : new String[] {"issue", "league", "home", "guest", "concede", "number"}) match.addProperty(k, "");   // replaced below
        p.add("match", match);
        p.addProperty("id", v.get("id").getAsInt());
        p.addProperty("memberid", s(v, "memberid"));
        p.addProperty("title", s(v, "title"));
        p.addProperty("remark", "");
        p.addProperty("content", s(v, "content"));
        p.addProperty("price", v.get("paymoney").getAsInt());
        p.addProperty("game", s(v, "gamename"));
        p.addProperty("time", s(v, "time"));
        p.addProperty("good", 0);
        Map<String, Object> info = NewsRoutes.detail(data.get("news"), r, p);
        boolean open = NewsRoutes.unlocked(p, r.user);
        List<Object> forecasts = new ArrayList<>();
        for (Object[] e : picks) {
            JsonObject m = (JsonObject) e[0];
            String play = (String) e[1];
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("GameName", play);
            if (play.equals("ZuCai14")) {   // a row of the 胜负彩 table: the match's number, its teams and the 任九 pick in words
                f.put("issue", s(m, "issue"));
                f.put("i", s(m, "seq"));
                f.put("hometeam", s(m, "home"));
                f.put("guestteam", s(m, "guest"));
                f.put("renjiunumber", open ? ((String) e[2]).replace("3", "胜").replace("1", "平").replace("0", "负").replace(",", "") : "");
                forecasts.add(f);
                continue;
            }
            f.put("Issue", issue(m));
            f.put("issue", issue(m));
            f.put("ShortIssue", issueShort(m));
            f.put("league", s(m, "league"));
            f.put("matchtimetext", date(m, "MM-dd") + " " + s(m, "time"));
            f.put("hometeam", s(m, "home"));
            f.put("guestteam", s(m, "guest"));
            f.put("Number", open ? (String) e[2] : "");
            // the play's odds from the match's data; a line's two as the release screen pairs them (主胜 / 大球 down, 客胜 / 小球 up),
            // with the line as its concede text
            JsonElement od = m.get(ODDS.get(play));
            JsonArray odds = od.isJsonArray() ? od.getAsJsonArray() : new JsonArray();
            if (od.isJsonObject()) {
                odds.add(s(od.getAsJsonObject(), "down"));
                odds.add(s(od.getAsJsonObject(), "up"));
            }
            f.put("originalsp", odds);
            f.put("concedetext", od.isJsonObject() ? s(od.getAsJsonObject(), "concede") : play.equals("Sporttrey309") ? odds.get(2).getAsString()
                    : play.equals("Sporttrey301") || play.equals("Sporttrey306") ? s(m, "concede") : "");
            if (play.equals("Sporttrey303") && open) {
                List<String> sp = new ArrayList<>();
                for (String n : ((String) e[2]).split(",")) sp.add(odds.get(Integer.parseInt(n)).getAsString());
                f.put("Sp", String.join(",", sp));
            }
            forecasts.add(f);
        }
        JsonObject first = (JsonObject) picks.get(0)[0];
        if (first.has("day")) info.put("gamename", first.has("spf") ? "竞彩足球" : "竞彩篮球");   // a 足彩 plan stays 胜负彩
        for (JsonElement z : data.get("viewpoint").getAsJsonArray("zucai14")) {   // and its deadline is its issue's
            if (!first.has("day") && s(z.getAsJsonObject(), "issue").equals(s(first, "issue"))) info.put("forecasttime", s(z.getAsJsonObject(), "end"));
        }
        info.put("orderrecommendforecastlist", forecasts);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", info);
        m.put("ishavefirstcoupon", false);
        m.put("firstcouponmoney", 0);
        return m;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        return list.stream().filter(o -> s(o, "id").equals(id)).findFirst().orElse(null);
    }

    /** The game of a play code as the game tabs send it: 竞篮 (Sporttrey307) for the basketball codes, 竞足 (Sporttrey320) for the football ones. */
    static String game(String code) {
        return basketball(code) ? "Sporttrey307" : code.matches("(Sporttrey|Football).*") ? "Sporttrey320" : code;
    }

    static String gameName(String code) {
        return NewsRoutes.gameName(data.get("news"), game(code));
    }

    /** Title 1..22 characters, content 120..5000, one of the two viewpoint games. */
    static Env checkViewpoint(Req r) {
        String title = r.p("title"), content = r.p("content");
        if (!r.p("gameName").equals("竞彩足球") && !r.p("gameName").equals("竞彩篮球")) return new Env(1, "请选择具体彩种", null);
        if (title.isEmpty() || title.length() > 22) return new Env(1, "标题必须在1到22个字之间", null);
        if (content.length() < 120 || content.length() > 5000) return new Env(1, "观点必须在120到5000个字之间", null);
        return null;
    }

    /** A written or re-saved viewpoint goes (back) to review. */
    static JsonObject submitted(JsonObject v, Req r) {
        v.addProperty("title", r.p("title"));
        v.addProperty("content", r.p("content"));
        v.addProperty("gamename", r.p("gameName"));
        v.addProperty("status", 1);
        v.addProperty("reason", "");
        v.addProperty("time", china("yyyy-MM-dd HH:mm").format(new Date()));
        return v;
    }

    static Map<String, Object> idModel(JsonObject v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(v, "id"));
        return m;
    }

    /** OrderModel: newest first, PAGE rows a page. */
    static Object paged(List<JsonObject> all, Req r) {
        List<JsonObject> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pn", r.p("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pn"))) : 1);
        m.put("pages", (sorted.size() + PAGE - 1) / PAGE);
        m.put("list", page(sorted, r, PAGE));
        return m;
    }

    static List<JsonObject> matches(JsonObject d, String game) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(basketball(game) ? "basketball" : "football")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The basketball codes: 竞篮 (310, its single 310_dg) and its plays 胜负, 让分胜负, 胜分差, 大小分 (307, 306, 308, 309). */
    static boolean basketball(String game) {
        return game.matches("Sporttrey30[6-9]|Sporttrey310(_dg)?");
    }

    static String date(JsonObject m, String format) {
        return china(format).format(dateOf(m));
    }

    static String issue(JsonObject m) {
        return date(m, "yyyyMMdd") + String.format("%03d", m.get("seq").getAsInt());
    }

    static String issueShort(JsonObject m) {
        return china("EEE").format(dateOf(m)).replace("星期", "周")
                + String.format("%03d", m.get("seq").getAsInt());
    }

    static Date dateOf(JsonObject m) {
        Calendar c = Calendar.getInstance(CHINA);
        c.add(Calendar.DAY_OF_MONTH, m.get("day").getAsInt());
        return c.getTime();
    }

    /** The published picks of a match for that play (the pick summary counts only 胜平负 picks of 竞彩足球). */
    static List<JsonObject> picksOn(JsonObject m, String game) {
        return articles.stream().filter(a -> s(a, "status").equals("2") && s(a, "gamename").equals(game)
                && s(a, "seq").equals(s(m, "seq"))).collect(Collectors.toList());
    }

    /** Share of the picks per outcome ("3" win, "1" draw, "0" loss), as "NN%". */
    static Map<String, Object> proportion(List<JsonObject> picks) {
        Map<String, String> dic = new LinkedHashMap<>();
        if (!picks.isEmpty()) {
            for (String k : new String[] {"3", "1", "0"}) {
                long n = picks.stream().filter(a -> s(a, "pick").equals(k)).count();
                dic.put(k, Math.round(100.0 * n / picks.size()) + "%");
            }
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("numberdic", dic);
        return p;
    }

    static Map<String, Object> jcItem(JsonObject m, String game) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("GameName", game);
        o.put("IssueShort", issueShort(m));
        o.put("LeagueName", s(m, "league"));
        o.put("MatchTime", date(m, "yyyy-MM-dd") + " " + s(m, "time"));
        o.put("HomeTeamName", s(m, "home"));
        o.put("GuestTeamName", s(m, "guest"));
        o.put("Concede", m.get("concede").getAsFloat());   // basketball lines keep their half (-4.5)
        if (m.has("spf")) {
            o.put("Odds2", m.get("spf"));
            o.put("Odds1", m.get("rqspf"));
            o.put("Odds4", m.get("zjq"));
            o.put("letgoal", m.get("letgoal"));
            o.put("totalscore", m.get("totalscore"));
        } else {
            o.put("Odds2", m.get("sf"));
            o.put("Odds1", m.get("rfsf"));
            o.put("Odds3", m.get("dxf"));
        }
        return o;
    }

    /** SoccerBet310Model of one 足彩 issue (secondtype), by default the first on sale. */
    static Object zucai(JsonObject d, String issue) {
        JsonArray all = d.getAsJsonArray("zucai14");
        JsonObject chosen = null;
        Object chosenEntity = null;
        List<Object> entities = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject z = e.getAsJsonObject();
            Map<String, Object> en = new LinkedHashMap<>();
            en.put("issue", s(z, "issue"));
            en.put("end", s(z, "end"));
            entities.add(en);
            if (chosen == null && (issue.isEmpty() || issue.equals(s(z, "issue")))) {
                chosen = z;
                chosenEntity = en;
            }
        }
        if (chosen == null) return new Env(1, "期号不存在", null);
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : chosen.getAsJsonArray("matches")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("homepic", "https://img.lottery.example/team/zc" + s(row, "seq") + "h.png");
            row.addProperty("guestpic", "https://img.lottery.example/team/zc" + s(row, "seq") + "g.png");
            for (String k : new String[] {"win", "draw", "lose", "win9", "draw9", "lose9"}) row.addProperty(k, false);
            rows.add(row);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("entity", chosenEntity);
        m.put("entityList", entities);
        m.put("dataList", rows);
        m.put("postIssue", s(chosen, "issue"));
        m.put("price", chosen.get("price").getAsInt());
        m.put("price9", chosen.get("price9").getAsInt());
        return m;
    }
}
