package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in backend's endpoints for the app's results jobs: draw results (DAREN caiapi, DR GameList/GetGameDetail),
 * the copy-bet hall (Coophall, Coop) and the guessing columns (GetGuessPayList ... GuessLeagueDetail, pay page).
 * Data: stubs/server/data/results.json; omissions, repeats, paging and guessing records are computed from it.
 */
final class ResultsRoutes {
    static final int DRAWS_PAGE = 10, COOP_PAGE = 5;

    static JsonObject res() { return data.get("results"); }

    static String name(String game) {
        JsonElement n = res().getAsJsonObject("names").get(game);
        return n == null ? game : n.getAsString();
    }

    /** The draws of a game, newest first; null for a game without draws. */
    static List<JsonObject> draws(String game) {
        JsonArray a = res().getAsJsonObject("draws").getAsJsonArray(game);
        if (a == null) return null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static int indexOf(List<JsonObject> draws, String issue) {
        if (issue.isEmpty()) return 0;
        for (int i = 0; i < draws.size(); i++) if (draws.get(i).get("issue").getAsString().equals(issue)) return i;
        return -1;
    }

    static String s(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }

    /** More pages after this one (the app's "l"). */
    static int left(int total, Req r, int size) {
        int pn = r.p("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pn"))) : 1;
        return Math.max(0, (total - pn * size + size - 1) / size);
    }

    static int pn(Req r) { return r.p("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pn"))) : 1; }

    static List<JsonObject> sport(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : res().getAsJsonObject("sport").getAsJsonArray(type)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Draw row of the results hall and the history list. */
    static Map<String, Object> row(String game, JsonObject d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("n", game);
        m.put("cn", name(game));
        m.put("issue", s(d, "issue"));
        m.put("date", s(d, "date"));
        m.put("code", s(d, "code"));
        return m;
    }

    /** Ranges of the two ball zones: {low, high} for the front and, where there is one, the back zone. */
    static int[][] zones(String game) {
        switch (game) {
            case "ssq": return new int[][] {{1, 33}, {1, 16}};
            case "ChaoJiDaLeTou": return new int[][] {{1, 35}, {1, 12}};
            case "225": return new int[][] {{1, 22}};
            default: return new int[][] {{0, 9}};
        }
    }

    static List<String> balls(JsonObject d, int zone) {
        String[] parts = s(d, "code").split("#");
        List<String> out = new ArrayList<>();
        if (zone < parts.length && !parts[zone].isEmpty()) for (String b : parts[zone].split(",")) out.add(String.valueOf(Integer.parseInt(b)));
        return out;
    }

    /** For each number of the zone: draws since it last came up, counted back from draw i (the whole history if never). */
    static List<Map<String, String>> omissions(List<JsonObject> draws, int i, int zone, int[] range, int top) {
        List<Map<String, String>> all = new ArrayList<>();
        for (int b = range[0]; b <= range[1]; b++) {
            int count = 0;
            for (int k = i; k < draws.size() && !balls(draws.get(k), zone).contains(String.valueOf(b)); k++) count++;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("Ball", range[1] > 9 ? String.format("%02d", b) : String.valueOf(b));
            m.put("Count", String.valueOf(count));
            all.add(m);
        }
        all.sort(Comparator.comparing((Map<String, String> m) -> -Integer.parseInt(m.get("Count"))));
        return all.subList(0, top);
    }

    static String common(List<String> a, List<String> b, boolean twoDigits) {
        StringBuilder sb = new StringBuilder();
        for (String x : a) {
            if (b.contains(x)) sb.append(sb.length() > 0 ? "," : "").append(twoDigits ? String.format("%02d", Integer.parseInt(x)) : x);
        }
        return sb.toString();
    }

    /** OpenDetailListModel of one draw: info, prize table, omissions, repeats, provinces. */
    static Object detail(Req r) {
        List<JsonObject> draws = draws(r.p("type"));
        int i = draws == null ? -1 : indexOf(draws, r.p("issue"));
        if (i < 0) return new Env(1, "未找到该期开奖信息", null);
        JsonObject d = draws.get(i);
        String game = r.p("type");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("code", s(d, "code"));
        info.put("issue", s(d, "issue"));
        info.put("t", s(d, "t"));
        info.put("sale", d.get("sale").getAsLong());
        info.put("pool", d.get("pool").getAsLong());
        info.put("shijihao", s(d, "shijihao"));
        info.put("takingOn", d.get("matches"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameInfo", info);
        m.put("details", d.get("prizes"));
        int[][] zones = zones(game);
        JsonObject prev = i + 1 < draws.size() ? draws.get(i + 1) : null;
        List<Map<String, String>> om = new ArrayList<>();
        List<String> repeats = new ArrayList<>();
        if (zones.length == 2) {
            // red, blue, red, blue: the two longest-missing numbers of each zone
            List<Map<String, String>> red = omissions(draws, i, 0, zones[0], 2), blue = omissions(draws, i, 1, zones[1], 2);
            om.add(red.get(0));
            om.add(blue.get(0));
            om.add(red.get(1));
            om.add(blue.get(1));
            for (int z = 0; z < 2; z++) repeats.add(prev == null ? "" : common(balls(d, z), balls(prev, z), true));
        } else if (!game.equals("ZuCai14")) {
            om = omissions(draws, i, 0, zones[0], 3);
            repeats.add(prev == null ? "" : common(balls(d, 0), balls(prev, 0), zones[0][1] > 9));
            List<String> trial = new ArrayList<>();
            for (String b : s(d, "shijihao").split(",")) if (!b.isEmpty()) trial.add(b);
            repeats.add(common(balls(d, 0), trial, false));
        }
        m.put("omssionballs", om);
        m.put("repeatballs", repeats);
        m.put("provincelist", d.get("provinces"));
        return m;
    }

    static JsonObject order(String id) {
        return byId(res().getAsJsonObject("coop").getAsJsonArray("orders"), id);
    }

    /** The account of a web page's token (uid/utk that AppUtil.toAuthUrl adds). */
    static Account payer(Req r) {
        Account a = accounts.get(r.p("uid"));
        return a != null && a.utk != null && a.utk.equals(r.p("utk")) ? a : null;
    }

    // ------------------------------------------------------------ guessing
    static JsonObject column(String id) {
        return byId(res().getAsJsonArray("guess"), id);
    }

    /** A free column is open to all; a paid one only to an account that bought it. */
    static boolean bought(JsonObject col, Req r) {
        return col.get("price").getAsInt() == 0 || r.user != null && r.user.paid.contains("guess:" + col.get("id").getAsString());
    }

    static List<JsonObject> matches(JsonObject col, String league) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : col.getAsJsonArray("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (league == null || s(m, "league").equals(league)) out.add(m);
        }
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "matchtime")).reversed());
        return out;
    }

    static Map<String, Object> columnModel(JsonObject col, Req r) {
        int today = 0, wins = 0;
        for (JsonObject m : matches(col, null)) {
            if (!m.get("isfinish").getAsBoolean()) today++;
            else if (m.get("iswin").getAsBoolean()) wins++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "name", "gamename", "backgroudpic", "finishtime"}) m.put(k, col.get(k));
        m.put("todaycount", today);
        m.put("wincount", wins);
        m.put("isbuy", bought(col, r));
        return m;
    }

    /** GuesserStatistics2Model of one league's finished matches (this month: the month of the newest match). */
    static Map<String, Object> leagueStat(String league, List<JsonObject> ms) {
        String month = ms.isEmpty() ? "" : s(ms.get(0), "matchtime").substring(0, 7);
        int fc = 0, fwc = 0, mfc = 0, mfwc = 0;
        for (JsonObject m : ms) {
            if (!m.get("isfinish").getAsBoolean()) continue;
            boolean win = m.get("iswin").getAsBoolean(), inMonth = s(m, "matchtime").startsWith(month);
            fc++;
            if (win) fwc++;
            if (inMonth) mfc++;
            if (inMonth && win) mfwc++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", league);
        m.put("fc", fc);
        m.put("fwc", fwc);
        m.put("monthfc", mfc);
        m.put("monthfwc", mfwc);
        m.put("rate", fc == 0 ? "0%" : Math.round(fwc * 100.0 / fc) + "%");
        return m;
    }

    static Map<String, List<JsonObject>> byLeague(JsonObject col) {
        Map<String, List<JsonObject>> out = new TreeMap<>();
        for (JsonObject m : matches(col, null)) out.computeIfAbsent(s(m, "league"), k -> new ArrayList<>()).add(m);
        return out;
    }

    static final java.time.format.DateTimeFormatter ST = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd HH:mm");

    static void routes() {
        // the copy orders' deadlines (st) are written as seen on 2026-12-16 and move with today's date
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2026, 12, 16), java.time.LocalDate.now(CHINA.toZoneId()));
        for (JsonElement e : res().getAsJsonObject("coop").getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("st", java.time.LocalDateTime.parse(s(o, "st"), ST).plusDays(days).format(ST));
        }
        // 开奖大厅: the requested actions of the batch; prizecenter = newest draw of each game (+ sport days with withjc)
        daren("caiapi/proxy", r -> {
            JsonObject actions = GSON.fromJson(r.p("actions").isEmpty() ? "{}" : r.p("actions"), JsonObject.class);
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> a : actions.entrySet()) {
                String action = s(a.getValue().getAsJsonObject(), "action");
                if (action.equals("prizecenter")) {
                    List<Object> rows = new ArrayList<>();
                    for (String game : res().getAsJsonObject("draws").keySet()) rows.add(row(game, draws(game).get(0)));
                    JsonElement withjc = a.getValue().getAsJsonObject().get("withjc");
                    if (withjc != null && withjc.getAsInt() == 1) {
                        String[][] kinds = {{"football", "Sporttrey320"}, {"basketball", "Sporttrey307"}};
                        for (String[] k : kinds) {
                            List<JsonObject> ms = sport(k[0]);
                            String day = s(ms.get(0), "day");
                            long n = ms.stream().filter(o -> s(o, "day").equals(day)).count();
                            JsonObject d = new JsonObject();
                            d.addProperty("date", day);
                            d.addProperty("code", n + "场已开奖");
                            rows.add(row(k[1], d));
                        }
                    }
                    m.put(a.getKey(), rows);
                } else if (action.equals("LottedRator")) {
                    m.put(a.getKey(), new ArrayList<>());
                }
            }
            return new Env(0, "", m);
        });
        daren("caiapi/list", r -> {
            List<JsonObject> draws = draws(r.p("type"));
            if (draws == null) return new Env(1, "暂无该彩种开奖数据", null);
            List<Object> rows = new ArrayList<>();
            for (JsonObject d : page(draws, r, DRAWS_PAGE)) rows.add(row(r.p("type"), d));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pn", pn(r));
            m.put("l", left(draws.size(), r, DRAWS_PAGE));
            m.put("n", r.p("type"));
            m.put("cn", name(r.p("type")));
            m.put("high", 0);
            m.put("data", rows);
            return new Env(0, "", m);
        });
        daren("caiapi/details", ResultsRoutes::detail);
        daren("newsapi/details", ResultsRoutes::detail);
        // sport results of the days start..end (a blank start: end only); issueTime = the end day
        daren("caiapi/SportteryPrize", r -> {
            List<JsonObject> all = sport(r.p("type").equals("basketball") ? "basketball" : "football");
            String end = r.p("end").isEmpty() ? s(all.get(0), "day") : r.p("end");
            String start = r.p("start").isEmpty() ? end : r.p("start");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : all) if (s(o, "day").compareTo(start) >= 0 && s(o, "day").compareTo(end) <= 0) out.add(o);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("issueTime", end + "T00:00:00");
            m.put("data", out);
            return new Env(0, "", m);
        });

        // 开奖详情 (LotteryOpenActivity): more issues and one issue's prize table
        dr("GameList", r -> {
            String game = r.p("gameName");
            List<JsonObject> draws = draws(game);
            if (draws == null) return new Env(1, "暂无该彩种开奖数据", null);
            List<Object> list = new ArrayList<>();
            for (JsonObject d : page(draws, r, DRAWS_PAGE)) list.add(openModel(game, d));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pages", (draws.size() + DRAWS_PAGE - 1) / DRAWS_PAGE);
            m.put("l", left(draws.size(), r, DRAWS_PAGE));
            m.put("pn", pn(r));
            m.put("list", list);
            return m;
        });
        dr("GetGameDetail", r -> {
            List<JsonObject> draws = draws(r.p("gameName"));
            int i = draws == null ? -1 : indexOf(draws, r.p("issue"));
            if (i < 0) return new Env(1, "未找到该期开奖信息", null);
            JsonObject d = draws.get(i);
            Map<String, Object> bonus = new LinkedHashMap<>();
            bonus.put("pool", String.valueOf(d.get("pool").getAsLong()));
            bonus.put("sale", String.valueOf(d.get("sale").getAsLong()));
            bonus.put("sjh", s(d, "shijihao").isEmpty() ? new String[0] : s(d, "shijihao").split(","));
            List<Object> details = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("prizes")) {
                Map<String, String> p = new LinkedHashMap<>();
                p.put("awards", s(e.getAsJsonObject(), "prize"));
                p.put("count", s(e.getAsJsonObject(), "bets"));
                p.put("bonus", s(e.getAsJsonObject(), "amount"));
                details.add(p);
            }
            bonus.put("details", details);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("info", openModel(r.p("gameName"), d));
            m.put("bonusdetail", bonus);
            return m;
        });

        // 跟单大厅: pages of the copy orders with the game navs; one order
        dr("Coophall", r -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : res().getAsJsonObject("coop").getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
            // a page past the last fails (page 1 answers, empty or not): the hall's skip over pages its filter empties ends there
            if (pn(r) > 1 && (pn(r) - 1) * COOP_PAGE >= orders.size()) return new Env(1, "没有更多了", null);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("pn", pn(r));
            o.put("l", left(orders.size(), r, COOP_PAGE));
            o.put("nav", res().getAsJsonObject("coop").get("nav"));
            o.put("list", page(orders, r, COOP_PAGE));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("o", o);
            return m;
        });
        // a plan not 完全公开 comes without its bets (the app's lock panel) until the account buys a share on its pay page,
        // or, 截止后公开, until its deadline has passed
        dr("Coop", r -> {
            JsonObject o = order(r.p("id"));
            if (o == null) return new Env(1, "该方案不存在", null);
            o = o.deepCopy();
            boolean closed = java.time.LocalDateTime.parse(s(o, "st"), ST).isBefore(java.time.LocalDateTime.now(CHINA.toZoneId()));
            if ((r.user != null && r.user.paid.contains("coop:" + s(o, "id"))) || (closed && s(o, "showtype").equals("截止后公开"))) o.addProperty("showtype", "完全公开");
            if (!s(o, "showtype").equals("完全公开")) o.remove("data");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("o", o);
            return m;
        });
        // the pay page of a copy order (BrowserNav.openPayProject): takes 份数 x the share price from the balance
        raw("daren", "Project/Pay.html", r -> {
            JsonObject o = order(r.p("id"));
            r.user = payer(r);
            int shares = r.p("multiple").matches("\\d{1,2}") ? Integer.parseInt(r.p("multiple")) : 0;
            String text;
            if (o == null) {
                text = "该方案不存在";
            } else if (java.time.LocalDateTime.parse(s(o, "st"), ST).isBefore(java.time.LocalDateTime.now(CHINA.toZoneId()))) {
                text = "方案已截止";
            } else if (r.user == null) {
                text = "请先登录";
            } else if (shares < 1) {
                text = "请输入投注份数";
            } else if (r.user.money < shares * o.get("clonesingleprice").getAsInt()) {
                text = "余额不足，请先充值";
            } else {
                r.user.money -= shares * o.get("clonesingleprice").getAsInt();
                if (!r.user.paid.contains("coop:" + s(o, "id"))) r.user.paid.add("coop:" + s(o, "id"));
                text = "支付成功，已跟单" + shares + "份";
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>跟单支付</title></head><body><p>" + esc(text)
                    + "</p><a href=\"action001=BetClone\">返回</a></body></html>";
        });

        // 竞猜专栏
        dr("GetGuessPayList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : res().getAsJsonArray("guess")) {
                Map<String, Object> c = columnModel(e.getAsJsonObject(), r);
                c.put("gamename", NewsRoutes.gameName(data.get("news"), s(e.getAsJsonObject(), "gamename")));   // the list shows the game's name (the column's own model keeps the code the app sends back)
                list.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });
        dr("GetGuesserList", r -> {
            JsonObject col = column(r.p("id"));
            if (col == null) return new Env(1, "该专栏不存在", null);
            List<Object> infos = new ArrayList<>();
            for (JsonElement e : res().getAsJsonArray("guess")) infos.add(columnModel(e.getAsJsonObject(), r));
            // finished matches, newest first: wins, longest and current winning streak
            int total = 0, win = 0, high = 0, run = 0, near = -1;
            for (JsonObject m : matches(col, null)) {
                if (!m.get("isfinish").getAsBoolean()) continue;
                total++;
                if (m.get("iswin").getAsBoolean()) {
                    win++;
                    high = Math.max(high, ++run);
                } else {
                    if (near < 0) near = run;
                    run = 0;
                }
            }
            String best = "";
            double bestRate = -1;
            List<String> broadcast = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> l : byLeague(col).entrySet()) {
                Map<String, Object> st = leagueStat(l.getKey(), l.getValue());
                int fc = (Integer) st.get("fc");
                double rate = fc == 0 ? 0 : (Integer) st.get("fwc") / (double) fc;
                if (rate > bestRate) {
                    bestRate = rate;
                    best = l.getKey();
                }
                broadcast.add(l.getKey() + " 近" + fc + "中" + st.get("fwc"));   // as 联赛统计 words it: of the last fc, fwc won
            }
            Map<String, Object> stat = new LinkedHashMap<>();
            stat.put("win", win);
            stat.put("high", high);
            stat.put("total", total);
            stat.put("nearhigh", near < 0 ? run : near);
            stat.put("broadcastleague", best);
            stat.put("broadcastlist", broadcast);
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("pic", col.get("pic"));
            summary.put("remark", col.get("remark"));
            boolean isbuy = bought(col, r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("info", columnModel(col, r));
            m.put("infos", infos);
            m.put("isbuy", isbuy);
            m.put("summary", summary);
            m.put("statistics", stat);
            m.put("list", isbuy ? matches(col, null) : null);
            return m;
        });
        dr("GuessLeagueList", r -> {
            JsonObject col = column(r.p("guessid"));
            if (col == null) return new Env(1, "该专栏不存在", null);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> l : byLeague(col).entrySet()) list.add(leagueStat(l.getKey(), l.getValue()));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });
        dr("GuessLeagueDetail", r -> {
            JsonObject col = column(r.p("guessid"));
            if (col == null) return new Env(1, "该专栏不存在", null);
            List<JsonObject> ms = matches(col, r.p("league"));
            boolean isbuy = bought(col, r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("info", leagueStat(r.p("league"), ms));
            m.put("list", isbuy ? ms : null);
            m.put("isbuy", isbuy);
            return m;
        });
        // the pay page of a column (BrowserNav.openGuessPay, token from AppUtil.toAuthUrl): pays the price from the balance
        raw("daren", "guess/pay/*", r -> {
            JsonObject col = column(r.last().replaceAll("\\.html$", ""));
            r.user = payer(r);
            String text;
            if (col == null) {
                text = "该专栏不存在";
            } else if (r.user == null) {
                text = "请先登录";
            } else if (bought(col, r)) {
                text = "已开通" + s(col, "name");
            } else if (r.user.money < col.get("price").getAsInt()) {
                text = "余额不足，请先充值";
            } else {
                r.user.money -= col.get("price").getAsInt();
                r.user.paid.add("guess:" + s(col, "id"));
                text = "支付成功，已开通" + s(col, "name");
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>开通专栏</title></head><body><p>" + esc(text)
                    + "</p><a href=\"action001=PayGuesserFinish\">返回</a></body></html>";
        });
    }

    /** LotteryOpenModel of DR's lists: numbers as "front+back". */
    static Map<String, Object> openModel(String game, JsonObject d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gamecode", game);
        m.put("gamename", name(game));
        m.put("issue", s(d, "issue"));
        m.put("bonusnumber", s(d, "code").replace("#", "+"));
        m.put("number", m.get("bonusnumber"));   // the detail's info is shown as it comes (the lists copy bonusnumber over)
        m.put("time", s(d, "t"));
        m.put("sjh", s(d, "shijihao"));
        return m;
    }

    /** A DAREN .action endpoint in DR's envelope (session, expiry) as dr() gives it. */
}
