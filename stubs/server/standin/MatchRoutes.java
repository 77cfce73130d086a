package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * The stand-in backend's endpoints for the app's match jobs: match lists, follows, live scores and the analysis
 * pages (odds, handicaps, standings, records, events). Everything is computed from data/match.json: kick-offs are
 * minutes from the server's start, the clock of each match runs from its kick-off (football 45 + 15 + 45 minutes,
 * basketball four 25-minute quarters with a 15-minute break), scores come from the events/quarters played so far,
 * standings and records from the finished matches, bookmakers' odds from each match's odds and the company's shift.
 */
final class MatchRoutes {
    static final long T0 = System.currentTimeMillis();
    static final long MIN = 60000L;
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** account _id -> followed scheduleIds */
    static final Map<String, Set<Long>> focus = new ConcurrentHashMap<>();
    static JsonObject d;

    /** A match of the current lists. */
    static final class Game {
        long id;
        String no, league, home, guest;
        int at;
        float[] odds;
        float rq, goal, rf, total;
        int[][] quarters = {}, vote = {};
        transient int[][] events = {};
        boolean basket;

        long kickoff() { return (T0 + at * MIN) / (5 * MIN) * (5 * MIN); }
        /** Minutes since kick-off (negative before). */
        long clock() { return Math.floorDiv(System.currentTimeMillis() - kickoff(), MIN); }
        boolean started() { return clock() >= 0; }
        boolean ended() { return clock() >= (basket ? 115 : 105); }
        String gameName() { return basket ? "Sporttrey307" : "Sporttrey320"; }
        /** Where the home win and home lose odds lie in odds (football [win, draw, lose], basketball [home lose, home win]). */
        int winAt() { return basket ? 1 : 0; }
        int loseAt() { return basket ? 0 : odds.length - 1; }
        /** The lottery day: the matches lie around the stand-in's start, and its day is the 24 hours around it, so the day lists hold the same matches at any hour. */
        Date day() { return new Date(T0 + Math.floorDiv(kickoff() - T0 + 12 * 60 * MIN, 24 * 60 * MIN) * 24 * 60 * MIN); }
        String issue() { return fmt("yyyyMMdd", day()) + no; }
        String issueShort() {
            java.util.Calendar c = java.util.Calendar.getInstance(CHINA);
            c.setTime(day());
            return WEEK[c.get(java.util.Calendar.DAY_OF_WEEK) - 1] + no;
        }
        /** Football: minute of play so far (0-90). */
        long minute() { long m = clock(); return m < 45 ? m : m < 60 ? 45 : m < 105 ? m - 15 : 90; }
        /** Basketball: quarter 1-4 being played (or last played), and the part of it gone. */
        int quarter() { long m = clock(); return m < 50 ? (int) (m / 25) + 1 : m < 65 ? 2 : Math.min(4, (int) ((m - 65) / 25) + 3); }
        double part() {
            long m = clock();
            if (ended() || (m >= 50 && m < 65)) return 1;
            return ((m < 50 ? m : m - 65) % 25) / 25.0;
        }
        /** [home, guest] score so far; half: first half only. */
        int[] score(boolean half) {
            int[] s = new int[2];
            if (!started()) return s;
            if (basket) {
                int q = quarter();
                for (int i = 0; i < quarters.length && i < (half ? Math.min(2, q) : q); i++) {
                    double f = i + 1 < q || half ? 1 : part();
                    s[0] += (int) (quarters[i][0] * f);
                    s[1] += (int) (quarters[i][1] * f);
                }
                return s;
            }
            for (int[] e : events(half ? 45 : minute())) if (e[2] == 1 || e[2] == 7) s[e[1]]++;
            return s;
        }
        int count(int side, int kind) {
            int n = 0;
            for (int[] e : events(minute())) if (e[1] == side && e[2] == kind) n++;
            return n;
        }
        List<int[]> events(long upTo) {
            List<int[]> out = new ArrayList<>();
            for (int[] e : events) if (started() && e[0] <= upTo) out.add(e);
            return out;
        }
        /** Live-score status text: 未开场, 45'上 / 52'下 / 中场 (football), 1-4 / 50 (basketball quarters / half time), 已结束. */
        String status() {
            long m = clock();
            if (m < 0) return "未开场";
            if (ended()) return "已结束";
            if (basket) return m >= 50 && m < 65 ? "50" : String.valueOf(quarter());
            if (m < 45) return (m + 1) + "'上";
            return m < 60 ? "中场" : (m - 14) + "'下";
        }
    }

    /** A finished match: the past results of the data and the finished current matches. */
    static final class Past {
        String league, home, guest;
        int days;
        int[] ft, ht;
        float[] odds;
        float goal, total;
        long time;
    }

    static void routes() {
        d = data.get("match");
        if (d == null) return;

        dr("SprotteryMatch", r -> {
            List<Game> games;
            if ("1".equals(r.p("foucs"))) {
                Set<Long> mine = followed(need(r));
                games = all().stream().filter(g -> mine.contains(g.id)
                        && (r.p("gamename").isEmpty() || g.gameName().equals(r.p("gamename")))).collect(Collectors.toList());
            } else {
                Boolean basket = basket(r.p("gamename"));
                if (basket == null) return new Env(1, "没有该彩种的赛事", null);
                games = all().stream().filter(g -> g.basket == basket).collect(Collectors.toList());
            }
            if ("1".equals(r.p("increment"))) {
                // a refresh: only the rows that can have changed (playing, or ended in the last ten minutes)
                games = games.stream().filter(g -> g.started() && g.clock() < (g.basket ? 125 : 115)).collect(Collectors.toList());
            }
            Set<Long> mine = r.user == null ? java.util.Collections.emptySet() : followed(r.user);
            List<Object> list = new ArrayList<>();
            for (Game g : games) list.add(listItem(g, mine.contains(g.id)));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });
        dr("MatchFoucsToggle", r -> {
            Set<Long> mine = followed(need(r));
            Game g = all().stream().filter(x -> x.issue().equals(r.p("issue"))).findFirst().orElse(null);
            if (g == null) return new Env(1, "该赛事不存在", null);
            boolean on = mine.add(g.id) || !mine.remove(g.id);
            JsonObject o = new JsonObject();
            o.addProperty("isfocus", on);
            return o;
        });
        dr("AddSportteryMatchAttention", r -> {
            Set<Long> mine = followed(need(r));
            Game g = game(r);
            if (g == null) return new Env(1, "该赛事不存在", null);
            if (!mine.add(g.id)) mine.remove(g.id);
            return statusList(java.util.Collections.singletonList(g));
        });
        dr("OrderRecommendForecastProportion", r -> {
            // the experts' picks on the match: the stand-in holds no picks for these matches
            Game g = byId(r.p("scheduleid"));
            if (g == null) return new Env(1, "该赛事不存在", null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ishavedata", false);
            m.put("issue", g.issue());
            return m;
        });
        dr("SportteryDetail", r -> {
            Game g = game(r);
            if (g == null) return new Env(1, "该赛事不存在", null);
            List<Object> list = new ArrayList<>();
            for (String name : r.p("gameName").split(",")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("gamename", name);
                boolean handicap = name.equals("Sporttrey301") || name.equals("Sporttrey306");
                float line = g.basket ? g.rf : g.rq;
                m.put("concede", handicap ? fmtLine(line) : "0");
                m.put("odds", handicap ? handicapOdds(g, line) : strings(g.odds));
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });

        daren("caiapi/SportteryMatchPoint", r -> {
            boolean basket = r.p("gameName").equals("Sporttrey306") || r.p("gameName").equals("Sporttrey307");
            Set<Long> mine = r.user == null ? java.util.Collections.emptySet() : followed(r.user);
            String day = r.p("day").isEmpty() ? fmt("yyyyMMdd", new Date(T0)) : r.p("day");
            List<Object> list = new ArrayList<>();
            for (Game g : all()) {
                if (g.basket != basket || !fmt("yyyyMMdd", g.day()).equals(day)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ScheduleId", g.id);
                m.put("LeagueName", g.league);
                m.put("IssueShort", g.issueShort());
                m.put("HomeTeamName", g.home);
                m.put("GuestTeamName", g.guest);
                m.put("Attention", mine.contains(g.id));
                m.put("statusData", status(g));
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });
        Route scores = r -> {
            List<Game> games = new ArrayList<>();
            for (String id : r.p("scheduleIds").split(",")) {
                Game g = byId(id);
                if (g != null) games.add(g);
            }
            return statusList(games);
        };
        daren("dataapi/ScheduleList", scores);
        daren("dataapi/ScheduleListLanQiu", scores);

        Route briefing = r -> {
            Game g = game(r);
            return g == null ? new Env(1, "该赛事不存在", null) : briefing(g);
        };
        daren("dataapi/SprotteryTakingonData", briefing);
        daren("dataapi/LanQiuSprotteryTakingonData", briefing);

        daren("dataapi/SclassTeamRakingTable", r -> {
            Game g = game(r);
            if (g == null) return new Env(1, "该赛事不存在", null);
            if (r.p("count").isEmpty()) {
                // the standings of the match's league: 0 all matches, 1 home matches, 2 away matches
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("competitionsystem", "联赛");
                m.put("list", table(g.league, g.basket, r.p("type")));
                return m;
            }
            // head to head of the two teams; type 1: with the same home team
            List<Past> list = past(g.basket).stream()
                    .filter(p -> (p.home.equals(g.home) && p.guest.equals(g.guest)) || (!"1".equals(r.p("type")) && p.home.equals(g.guest) && p.guest.equals(g.home)))
                    .filter(p -> r.p("sclass").isEmpty() || p.league.equals(g.league))
                    .collect(Collectors.toList());
            return records(list, r);
        });
        daren("dataapi/ZuQiuHistory", r -> {
            String team = teamName(r.p("teamId"));
            if (team == null) return new Env(1, "该球队不存在", null);
            String league = r.p("sclass").isEmpty() ? null : leagueName(r.p("sclass"));
            List<Past> list = past(false).stream()
                    .filter(p -> ("1".equals(r.p("type")) ? p.home.equals(team) : "2".equals(r.p("type")) ? p.guest.equals(team) : p.home.equals(team) || p.guest.equals(team)))
                    .filter(p -> league == null || p.league.equals(league))
                    .collect(Collectors.toList());
            return records(list, r);
        });

        Route standard = r -> {
            Game g = game(r);
            if (g == null) return new Env(1, "该赛事不存在", null);
            // first row: the companies' average (the app shows it without links and compares each company with it)
            List<Object> list = new ArrayList<>();
            JsonObject avg = new JsonObject();
            avg.addProperty("id", 0);
            avg.addProperty("name", "平均值");
            avg.addProperty("country", "");
            JsonArray companies = new JsonArray();
            companies.add(avg);
            companies.addAll(d.getAsJsonArray("companies"));
            for (JsonElement e : companies) {
                JsonObject c = e.getAsJsonObject();
                float[] first = new float[g.odds.length], now = new float[g.odds.length];
                for (JsonElement x : c == avg ? d.getAsJsonArray("companies") : single(c)) {
                    float[] f = companyOdds(g, x.getAsJsonObject(), false), n = companyOdds(g, x.getAsJsonObject(), true);
                    int count = c == avg ? d.getAsJsonArray("companies").size() : 1;
                    for (int i = 0; i < f.length; i++) { first[i] = round2(first[i] + f[i] / count); now[i] = round2(now[i] + n[i] / count); }
                }
                Map<String, Object> m = company(g, c, 2);
                m.put("FirstWin", first[g.winAt()]);
                m.put("FirstStandoff", g.basket ? 0 : first[1]);
                m.put("FirstLose", first[g.loseAt()]);
                m.put("Win", now[g.winAt()]);
                m.put("Standoff", g.basket ? 0 : now[1]);
                m.put("Lose", now[g.loseAt()]);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("List", list);
            return m;
        };
        daren("dataapi/Standard", standard);
        daren("dataapi/LanQiuStandard", standard);
        Route letgoal = r -> {
            Game g = game(r);
            if (g == null) return new Env(1, "该赛事不存在", null);
            boolean totals = r.path.endsWith("TotalScore");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("companies")) {
                JsonObject c = e.getAsJsonObject();
                float[][] moves = lineMoves(g, c, totals);
                Map<String, Object> m = company(g, c, totals ? 3 : 1);
                m.put("FirstUpOdds", moves[0][0]);
                m.put("FirstGoal", moves[0][1]);
                m.put("FirstDownOdds", moves[0][2]);
                m.put("UpOdds", moves[moves.length - 1][0]);
                m.put("Goal", moves[moves.length - 1][1]);
                m.put("DownOdds", moves[moves.length - 1][2]);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("List", list);
            return m;
        };
        daren("dataapi/Letgoal", letgoal);
        daren("dataapi/LanQiuLetgoal", letgoal);
        daren("dataapi/LanQiuTotalScore", letgoal);

        Route oddsChange = r -> {
            Game g = game(r);
            JsonObject c = companyById(r.p("companyId"));
            if (g == null || c == null) return new Env(1, "没有该公司的赔率", null);
            List<Object> list = new ArrayList<>();
            int flag = r.p("flag").matches("\\d+") ? Integer.parseInt(r.p("flag")) : 1;
            long[] at = moveTimes(g);
            if (flag == 2) {
                float[] first = companyOdds(g, c, false), now = companyOdds(g, c, true);
                for (int i = 0; i < at.length; i++) {
                    if (at[i] > System.currentTimeMillis()) break;
                    float f = i / (float) (at.length - 1);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("time", "/Date(" + at[i] + ")/");
                    int w = g.winAt(), l = g.loseAt();
                    m.put("homeOdds", round2(first[w] + (now[w] - first[w]) * f));
                    m.put("goal", g.basket ? 0 : round2(first[1] + (now[1] - first[1]) * f));
                    m.put("guestOdds", round2(first[l] + (now[l] - first[l]) * f));
                    list.add(m);
                }
            } else {
                float[][] moves = lineMoves(g, c, flag == 3);
                for (int i = 0; i < moves.length && at[i] <= System.currentTimeMillis(); i++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("time", "/Date(" + at[i] + ")/");
                    m.put("homeOdds", moves[i][0]);
                    m.put("goal", moves[i][1]);
                    m.put("guestOdds", moves[i][2]);
                    list.add(m);
                }
            }
            java.util.Collections.reverse(list);   // newest first
            return list;
        };
        daren("dataapi/ZuQiuOddsChange", oddsChange);
        daren("dataapi/LanQiuOddsChange", oddsChange);

        Route sameOdds = r -> {
            // oddsId: <scheduleId>-<companyId>; flag 2 European odds, 3 the totals line (大小分), else the handicap line
            String[] ids = r.p("oddsId").split("-");
            Game g = ids.length == 2 ? byId(ids[0]) : null;
            JsonObject c = ids.length == 2 ? companyById(ids[1]) : null;
            if (g == null || c == null) return new Env(1, "没有该公司的赔率", null);
            boolean european = "2".equals(r.p("flag")), totals = "3".equals(r.p("flag"));
            float[] now = companyOdds(g, c, true);
            float[][] moves = lineMoves(g, c, totals);
            float[] open = moves[0], last = moves[moves.length - 1];
            List<Object> infos = new ArrayList<>();
            int win = 0, draw = 0, lose = 0;
            for (Past p : past(g.basket)) {
                // a line: the past matches that opened on the company's opening line (初盘), which moved as this one did (lineMoves)
                float first = totals ? p.total : p.goal, moved = first + last[1] - open[1];
                boolean same = european ? Math.abs(p.odds[0] - now[0]) <= 0.25f : Math.abs(first - open[1]) < 0.01f;
                if (!same) continue;
                // European odds: the result itself; a line: the result against its last line, as the rows judge it (a margin
                // equal to the line is 输盘, a total equal to it 小分)
                float diff = european ? p.ft[0] - p.ft[1] : totals ? p.ft[0] + p.ft[1] - moved : p.ft[0] - p.ft[1] - moved;
                if (diff > 0) win++; else if (diff == 0 && european) draw++; else lose++;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("SclassName", p.league);
                m.put("MatchTime", "/Date(" + p.time + ")/");
                m.put("HomeTeam", p.home);
                m.put("GuestTeam", p.guest);
                m.put("HomeScore", p.ft[0]);
                m.put("GuestScore", p.ft[1]);
                // the middle columns: the draw odds for European odds (none in basketball), else the opening and last line;
                // beside them the home and guest odds, or the line's water (up / down) as the company opened and last set it
                // (lineMoves: its water is the same on any match)
                float middle = g.basket ? 0 : p.odds[1];
                m.put("FirstHomeWin", String.valueOf(european ? p.odds[g.winAt()] : open[0]));
                m.put("FirstScore", european ? middle : first);
                m.put("FirstGuestWin", String.valueOf(european ? p.odds[g.loseAt()] : open[2]));
                m.put("HomeWin", String.valueOf(european ? p.odds[g.winAt()] : last[0]));
                m.put("Score", european ? middle : moved);
                m.put("GuestWin", String.valueOf(european ? p.odds[g.loseAt()] : last[2]));
                infos.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TotalCount", infos.size());
            m.put("Win", win);
            m.put("Standoff", draw);
            m.put("Lose", lose);
            m.put("OddsInfos", page(infos, r, r.p("ps").matches("\\d+") ? Integer.parseInt(r.p("ps")) : 20));
            return m;
        };
        daren("dataapi/ZuQiuSameHistroyOdds", sameOdds);
        daren("dataapi/LanQiuSameHistroyOdds", sameOdds);
        daren("dataapi/SprotterySameOdds", r -> {
            // past football matches whose win/draw/lose odds each lie within 0.3 of this match's
            Game g = game(r);
            if (g == null || g.basket) return new Env(1, "该赛事不存在", null);
            List<Object> list = new ArrayList<>();
            int win = 0, draw = 0, lose = 0;
            for (Past p : past(false)) {
                if (Math.abs(p.odds[0] - g.odds[0]) > 0.3f || Math.abs(p.odds[1] - g.odds[1]) > 0.3f || Math.abs(p.odds[2] - g.odds[2]) > 0.3f) continue;
                int diff = p.ft[0] - p.ft[1];
                String result = diff > 0 ? "胜" : diff == 0 ? "平" : "负";
                if (diff > 0) win++; else if (diff == 0) draw++; else lose++;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("league", p.league);
                m.put("time", "/Date(" + p.time + ")/");
                m.put("home", p.home);
                m.put("guest", p.guest);
                m.put("result", result);
                m.put("remark", p.ft[0] + ":" + p.ft[1]);
                m.put("win", String.valueOf(p.odds[0]));
                m.put("standOff", String.valueOf(p.odds[1]));
                m.put("lose", String.valueOf(p.odds[2]));
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count", list.size());
            m.put("wincount", win);
            m.put("standoffcount", draw);
            m.put("losecount", lose);
            m.put("homewin", String.valueOf(g.odds[0]));
            m.put("standoff", String.valueOf(g.odds[1]));
            m.put("lose", String.valueOf(g.odds[2]));
            m.put("list", list);
            return m;
        });

        daren("dataapi/ScheduleDetail", r -> {
            Game g = game(r);
            if (g == null) return new Env(1, "该赛事不存在", null);
            List<Object> list = new ArrayList<>();
            for (int[] e : g.events(g.minute())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Time", String.valueOf(e[0]));   // the app adds the '
                m.put("Kind", e[2]);
                m.put("PlayName", player(g, e));
                m.put("isHomeTeam", e[1] == 0);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });
        daren("dataapi/LanQiuTechnic", r -> {
            Game g = game(r);
            if (g == null || !g.basket) return new Env(1, "该赛事不存在", null);
            Map<String, Object> m = new LinkedHashMap<>();
            String[] n = {"One", "Two", "Three", "Four"};
            int q = g.started() ? g.quarter() : 0;
            for (int side = 0; side < 2; side++) {
                int points = 0;
                for (int i = 0; i < 4; i++) {
                    int v = i < q && i < g.quarters.length ? (int) (g.quarters[i][side] * (i + 1 < q ? 1 : g.part())) : 0;
                    points += v;
                    m.put((side == 0 ? "Home" : "Guest") + n[i], v);
                }
                // team figures that follow from the points so far
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("Shoot_Hit", points * 37 / 100);
                t.put("ThreeMin_Hit", points * 12 / 100);
                t.put("PunishBall_Hit", points - 2 * (points * 37 / 100 - points * 12 / 100) - 3 * (points * 12 / 100));
                t.put("HelpAttack", points / 5);
                t.put("Rob", points / 14);
                t.put("Cover", points / 22);
                t.put("Foul", points / 6);
                t.put("TotalMis", points / 8);
                m.put(side == 0 ? "homeTeamTechnic" : "guestTeamTechnic", t);
            }
            m.put("playerList", new ArrayList<>());
            return m;
        });
        daren("dataapi/LanQiuScheduleDetail", r -> {
            // one line per quarter played, after "index" lines already shown
            Game g = game(r);
            if (g == null || !g.basket) return new Env(1, "该赛事不存在", null);
            List<Object> list = new ArrayList<>();
            int from = r.p("index").matches("\\d+") ? Integer.parseInt(r.p("index")) : 0;
            int h = 0, a = 0, q = g.started() ? g.quarter() : 0;
            for (int i = 0; i < q && i < g.quarters.length; i++) {
                boolean done = i + 1 < q || g.part() >= 1;
                h += (int) (g.quarters[i][0] * (done ? 1 : g.part()));
                a += (int) (g.quarters[i][1] * (done ? 1 : g.part()));
                if (i < from) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("index", i + 1);
                m.put("state", i + 1);
                m.put("time", done ? "00:00" : String.format("%02d:00", (int) (12 * (1 - g.part()))));
                m.put("type", done ? 1 : 0);
                m.put("detail", "第" + (i + 1) + "节" + (done ? "结束" : "进行中"));
                m.put("homescore", h);
                m.put("guestscore", a);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });
        daren("dataapi/LanQiuTeamOrderList", r -> {
            Game g = game(r);
            if (g == null || !g.basket) return new Env(1, "该赛事不存在", null);
            List<Object> list = new ArrayList<>();
            for (String team : new String[] {g.home, g.guest}) list.add(basketOrder(team, team.equals(g.home) ? 1 : 2));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            return m;
        });
    }

    // ---------------------------------------------------------------- answers

    static Map<String, Object> listItem(Game g, boolean focused) {
        Map<String, Object> m = new LinkedHashMap<>();
        int[] s = g.score(false);
        m.put("issue", g.issue());
        m.put("issueshort", g.issueShort());
        m.put("gamename", g.gameName());
        m.put("le", g.league);
        m.put("time", fmt("yyyy-MM-dd HH:mm:ss", new Date(g.kickoff())));
        String st = g.status();
        m.put("timetext", g.basket && st.matches("\\d") ? "第" + st + "节" : st.replace("上", "").replace("下", ""));
        m.put("hometeam", g.home);
        m.put("guestteam", g.guest);
        m.put("homepic", logo(g.home));
        m.put("guestpic", logo(g.guest));
        m.put("homescore", g.started() ? String.valueOf(s[0]) : "");
        m.put("guestscore", g.started() ? String.valueOf(s[1]) : "");
        m.put("matchstatus", !g.started() ? 0 : g.ended() ? -1 : 1);
        m.put("displaystate", !g.started() ? "未开始" : g.ended() ? "完场" : "进行中");
        m.put("recommendcount", 0);
        m.put("isfocus", focused);
        m.put("odds", strings(g.odds));
        return m;
    }

    static Map<String, Object> statusList(List<Game> games) {
        List<Object> list = new ArrayList<>();
        for (Game g : games) list.add(status(g));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    static Map<String, Object> status(Game g) {
        int[] s = g.score(false), h = g.score(true);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("scheduleId", g.id);
        m.put("status", g.status());
        m.put("matchTime", "/Date(" + g.kickoff() + ")/");
        String left = "";
        if (g.basket && g.started() && !g.ended()) left = String.format("%02d'", (int) Math.ceil(12 * (1 - g.part())));
        else if (!g.basket && g.started() && !g.ended()) left = g.minute() + "'";
        m.put("time", left);
        m.put("homeName", g.home);
        m.put("guestName", g.guest);
        m.put("homename", g.home);
        m.put("guestname", g.guest);
        m.put("homeorder", g.basket ? "" : String.valueOf(rank(g.league, g.home)));
        m.put("guestorder", g.basket ? "" : String.valueOf(rank(g.league, g.guest)));
        m.put("homeScore", s[0]);
        m.put("guestScore", s[1]);
        m.put("homeHalfScore", h[0]);
        m.put("guestHalfScore", h[1]);
        m.put("homered", g.count(0, 2));
        m.put("guestred", g.count(1, 2));
        m.put("homeyeellow", g.count(0, 3));
        m.put("guestyellow", g.count(1, 3));
        return m;
    }

    /** The analysis header: teams, time, state, odds, records, head to head and remarks. */
    static Map<String, Object> briefing(Game g) {
        Map<String, Object> m = new LinkedHashMap<>();
        int[] s = g.score(false);
        int leagueId = d.getAsJsonObject("leagues").get(g.league).getAsInt();
        m.put("HomeTeamName", g.home);
        m.put("GuestTeamName", g.guest);
        m.put("HomeTeamLocationName", g.home);
        m.put("GuestTeamLocationName", g.guest);
        m.put("SclassName", g.league);
        m.put("SclassId", leagueId);
        m.put("sclassid", leagueId);
        m.put("HomeTeamId", teamId(g.home));
        m.put("GuestTeamId", teamId(g.guest));
        m.put("MatchSeason", "2026-2027");
        m.put("Grouping", "");
        m.put("Round", 1 + past(g.basket).stream().filter(p -> p.league.equals(g.league) && (p.home.equals(g.home) || p.guest.equals(g.home))).count());
        m.put("MatchTime", fmt("yyyy-MM-dd HH:mm:ss", new Date(g.kickoff())));
        m.put("status", g.status().matches("\\d") ? "第" + g.status() + "节" : g.status());
        // the basketball header puts the guest first, as the live list does
        m.put("score", !g.started() ? "VS" : g.basket ? s[1] + "VS" + s[0] : s[0] + "VS" + s[1]);
        m.put("hmp", logo(g.home));
        m.put("gmp", logo(g.guest));
        Map<String, Object> standard = new LinkedHashMap<>();
        standard.put("Win", g.odds[g.winAt()]);
        standard.put("Standoff", g.basket ? 0 : g.odds[1]);
        standard.put("Lose", g.odds[g.loseAt()]);
        m.put("Standard", standard);
        // the bettors' shares (胜平负, then 让球胜平负) as "58%,25%,17%"
        m.put("Vote", java.util.Arrays.stream(g.vote).map(v -> java.util.Arrays.stream(v).mapToObj(x -> x + "%").collect(Collectors.joining(","))).toArray());
        JsonObject first = d.getAsJsonArray("companies").get(0).getAsJsonObject();
        float[][] line = lineMoves(g, first, false);
        Map<String, Object> letgoal = new LinkedHashMap<>();
        letgoal.put("UpOdds", String.valueOf(line[line.length - 1][0]));
        letgoal.put("Goal", String.valueOf(line[line.length - 1][1]));
        letgoal.put("DownOdds", String.valueOf(line[line.length - 1][2]));
        m.put("Letgoal", letgoal);
        if (g.basket) {
            float[][] total = lineMoves(g, first, true);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("UpOdds", String.valueOf(total[total.length - 1][0]));
            t.put("Goal", String.valueOf(total[total.length - 1][1]));
            t.put("DownOdds", String.valueOf(total[total.length - 1][2]));
            m.put("TotalScore", t);
        }
        List<Past> all = past(g.basket);
        List<Past> h2h = all.stream().filter(p -> (p.home.equals(g.home) && p.guest.equals(g.guest)) || (p.home.equals(g.guest) && p.guest.equals(g.home))).collect(Collectors.toList());
        m.put("Confrontation", recordList(h2h));
        Map<String, Object> history = new LinkedHashMap<>(), future = new LinkedHashMap<>();
        history.put("HomeTeam", recordList(teamPast(all, g.home)));
        history.put("GuestTeam", recordList(teamPast(all, g.guest)));
        future.put("HomeTeam", upcoming(g, g.home));
        future.put("GuestTeam", upcoming(g, g.guest));
        m.put("History", history);
        m.put("Futrue", future);
        m.put("ConfrointationResultCount", resultCount(h2h, g.home));
        m.put("HomeTeamResultCount", resultCount(teamPast(all, g.home), g.home));
        m.put("GuestTeamResultCount", resultCount(teamPast(all, g.guest), g.guest));
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("HomeTeamOrder", rank(g.league, g.home));
        rank.put("GuestTeamOrder", rank(g.league, g.guest));
        rank.put("homeTeamRank", rank(g.league, g.home));
        rank.put("guestTeamRank", rank(g.league, g.guest));
        rank.put("Home_order", String.valueOf(rank(g.league, g.home)));
        rank.put("Guest_order", String.valueOf(rank(g.league, g.guest)));
        m.put("Rank", rank);
        List<String> remarks = new ArrayList<>();
        for (String team : new String[] {g.home, g.guest}) {
            Map<String, Integer> c = resultCount(teamPast(all, team), team);
            remarks.add(team + "近" + teamPast(all, team).size() + "场" + c.get("win") + "胜" + c.get("standoff") + "平" + c.get("lose") + "负，联赛排名第" + rank(g.league, team));
        }
        if (!h2h.isEmpty()) {
            Map<String, Integer> c = resultCount(h2h, g.home);
            remarks.add("双方近" + h2h.size() + "次交锋，" + g.home + c.get("win") + "胜" + c.get("standoff") + "平" + c.get("lose") + "负");
        }
        m.put("remarkList", remarks);
        return m;
    }

    static List<Past> teamPast(List<Past> all, String team) {
        return all.stream().filter(p -> p.home.equals(team) || p.guest.equals(team)).collect(Collectors.toList());
    }

    static Map<String, Integer> resultCount(List<Past> list, String team) {
        Map<String, Integer> m = new LinkedHashMap<>();
        int w = 0, s = 0, l = 0;
        for (Past p : list) {
            int diff = (p.ft[0] - p.ft[1]) * (p.home.equals(team) ? 1 : -1);
            if (diff > 0) w++; else if (diff == 0) s++; else l++;
        }
        m.put("win", w);
        m.put("standoff", s);
        m.put("lose", l);
        return m;
    }

    static List<Object> upcoming(Game from, String team) {
        List<Object> out = new ArrayList<>();
        for (Game g : all()) {
            if (g.basket != from.basket || g.id == from.id || g.started() || !(g.home.equals(team) || g.guest.equals(team))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("SclassName", g.league);
            m.put("Time", fmt("yyyy-MM-dd HH:mm:ss", new Date(g.kickoff())));
            m.put("HomeTeamId", teamId(g.home));
            m.put("GuestTeamId", teamId(g.guest));
            m.put("HomeTeam", g.home);
            m.put("GuestTeam", g.guest);
            out.add(m);
        }
        return out;
    }

    /** MatchListModel of records, newest first, cut to "count". */
    static Map<String, Object> records(List<Past> list, Req r) {
        int count = r.p("count").matches("\\d+") ? Integer.parseInt(r.p("count")) : list.size();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", recordList(list.subList(0, Math.min(count, list.size()))));
        return m;
    }

    static List<Object> recordList(List<Past> list) {
        List<Object> out = new ArrayList<>();
        for (Past p : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("SclassName", p.league);
            m.put("Time", fmt("yyyy-MM-dd HH:mm:ss", new Date(p.time)));
            m.put("HomeHalfScore", p.ht[0]);
            m.put("GuestHalfScore", p.ht[1]);
            m.put("HomeTeamId", teamId(p.home));
            m.put("GuestTeamId", teamId(p.guest));
            m.put("HomeTeam", p.home);
            m.put("GuestTeam", p.guest);
            m.put("HomeScore", p.ft[0]);
            m.put("GuestScore", p.ft[1]);
            m.put("HomeWin", p.odds[0]);
            m.put("Goal", p.goal);
            m.put("GuestWin", p.odds[p.odds.length - 1]);
            out.add(m);
        }
        return out;
    }

    /** League table from the finished matches; type 1 counts home matches only, 2 away matches only. */
    static List<Object> table(String league, boolean basket, String type) {
        Map<String, int[]> rows = new LinkedHashMap<>();   // team -> played, won, drawn, lost, for, against
        for (Past p : past(basket)) {
            if (!p.league.equals(league)) continue;
            for (int side = 0; side < 2; side++) {
                if (("1".equals(type) && side == 1) || ("2".equals(type) && side == 0)) continue;
                String team = side == 0 ? p.home : p.guest;
                int f = p.ft[side], a = p.ft[1 - side];
                int[] row = rows.computeIfAbsent(team, k -> new int[6]);
                row[0]++;
                row[f > a ? 1 : f == a ? 2 : 3]++;
                row[4] += f;
                row[5] += a;
            }
        }
        for (Map.Entry<String, Integer> t : teamsOf(league).entrySet()) rows.computeIfAbsent(t.getKey(), k -> new int[6]);
        List<Map.Entry<String, int[]>> sorted = new ArrayList<>(rows.entrySet());
        sorted.sort(Comparator.<Map.Entry<String, int[]>>comparingInt(e -> -(e.getValue()[1] * 3 + e.getValue()[2]))
                .thenComparingInt(e -> -(e.getValue()[4] - e.getValue()[5])).thenComparingInt(e -> -e.getValue()[4]));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            int[] v = sorted.get(i).getValue();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("teamid", teamId(sorted.get(i).getKey()));
            m.put("name", sorted.get(i).getKey());
            m.put("season", "2026-2027");
            m.put("raking", i + 1);
            m.put("levelcolor", i == 0 ? "#d24c0a,榜首" : "");
            m.put("matchCount", v[0]);
            m.put("win", v[1]);
            m.put("standOff", v[2]);
            m.put("lose", v[3]);
            m.put("addGoal", v[4]);
            m.put("loseGoal", v[5]);
            m.put("matchPoint", v[1] * 3 + v[2]);
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static int rank(String league, String team) {
        for (Object o : table(league, "NBA".equals(league), "0")) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (team.equals(m.get("name"))) return (Integer) m.get("raking");
        }
        return 0;
    }

    /** Basketball team record: location 1 home team, 2 guest team of the match asked about. */
    static Map<String, Object> basketOrder(String team, int location) {
        int[] home = new int[4], away = new int[4];   // won, lost, points for, points against
        String last = "", homeLast = "", awayLast = "";
        for (Past p : past(true)) {
            int side = p.home.equals(team) ? 0 : p.guest.equals(team) ? 1 : -1;
            if (side < 0) continue;
            int[] row = side == 0 ? home : away;
            boolean won = p.ft[side] > p.ft[1 - side];
            row[won ? 0 : 1]++;
            row[2] += p.ft[side];
            row[3] += p.ft[1 - side];
            if (last.isEmpty()) last = won ? "胜" : "负";
            if (side == 0 && homeLast.isEmpty()) homeLast = won ? "胜" : "负";
            if (side == 1 && awayLast.isEmpty()) awayLast = won ? "胜" : "负";
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("teamname", team);
        m.put("location", location);
        m.put("matchaddrid", location);
        m.put("homewin", home[0]);
        m.put("homeloss", home[1]);
        m.put("homescore", home[2]);
        m.put("homelossscore", home[3]);
        m.put("homewinscale", scale(home[0], home[1]));
        m.put("homestate", homeLast);
        m.put("homestateiswin", homeLast.equals("胜"));
        m.put("guestwin", away[0]);
        m.put("guestloss", away[1]);
        m.put("guestscore", away[2]);
        m.put("guestlossscore", away[3]);
        m.put("guestwinscale", scale(away[0], away[1]));
        m.put("gueststate", awayLast);
        m.put("gueststateiswin", awayLast.equals("胜"));
        m.put("winscale", scale(home[0] + away[0], home[1] + away[1]));
        m.put("state", last);
        m.put("stateiswin", last.equals("胜"));
        return m;
    }

    static float scale(int won, int lost) {
        return won + lost == 0 ? 0 : Math.round(1000f * won / (won + lost)) / 10f;
    }

    // ---------------------------------------------------------------- odds

    static Map<String, Object> company(Game g, JsonObject c, int flag) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CompanyId", c.get("id").getAsInt());
        m.put("OddsId", g.id + "-" + c.get("id").getAsInt());
        m.put("Name", c.get("name").getAsString());
        m.put("Country", c.get("country").getAsString());
        m.put("Flag", flag);
        return m;
    }

    /** A company's European odds: opening (the match's odds moved by the company's shift) or now (half way back). */
    static float[] companyOdds(Game g, JsonObject c, boolean now) {
        float shift = c.get("shift").getAsFloat() * (now ? 0.5f : 1f);
        float[] o = new float[g.odds.length];
        for (int i = 0; i < o.length; i++) o[i] = round2(g.odds[i] * (1 + (i == 0 ? shift : -shift / 2)));
        return o;
    }

    /** A company's handicap (or totals) line over time: [upOdds, line, downOdds] at each of moveTimes. */
    static float[][] lineMoves(Game g, JsonObject c, boolean totals) {
        float base = totals ? g.total : g.basket ? g.rf : g.goal;
        float step = g.basket ? 0.5f : 0.25f;
        int dir = c.get("shift").getAsFloat() >= 0 ? 1 : -1;
        float[][] out = new float[4][];
        for (int i = 0; i < 4; i++) {
            float line = base + (i >= 2 ? dir * step : 0);
            float up = round2(0.90f + 0.04f * i * dir + c.get("shift").getAsFloat());
            out[i] = new float[] {up, line, round2(1.80f - up)};
        }
        return out;
    }

    /** When the odds moved: 48, 24, 6 and 1 hours before kick-off. */
    static long[] moveTimes(Game g) {
        long h = 60 * MIN;
        return new long[] {g.kickoff() - 48 * h, g.kickoff() - 24 * h, g.kickoff() - 6 * h, g.kickoff() - h};
    }

    static List<String> handicapOdds(Game g, float line) {
        // odds of the match with the line applied: the favourite's price goes up with its handicap
        float a = g.odds[0] * (1 - line * 0.6f);
        float b = g.odds[g.odds.length - 1] * (1 + line * 0.6f);
        List<String> out = new ArrayList<>();
        out.add(String.valueOf(round2(Math.max(1.05f, a))));
        if (!g.basket) out.add(String.valueOf(round2(g.odds[1] + 0.2f)));
        out.add(String.valueOf(round2(Math.max(1.05f, b))));
        return out;
    }

    // ---------------------------------------------------------------- data

    static List<Game> all() {
        List<Game> out = new ArrayList<>();
        for (String k : new String[] {"football", "basketball"}) {
            for (JsonElement e : d.getAsJsonArray(k)) {
                Game g = GSON.fromJson(e, Game.class);
                g.basket = k.equals("basketball");
                JsonArray ev = e.getAsJsonObject().getAsJsonArray("events");
                g.events = new int[ev == null ? 0 : ev.size()][];
                for (int i = 0; i < g.events.length; i++) {
                    JsonArray a = ev.get(i).getAsJsonArray();
                    g.events[i] = new int[] {a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt()};
                }
                out.add(g);
            }
        }
        out.sort(Comparator.comparingLong(Game::kickoff));
        return out;
    }

    static Game byId(String id) {
        return all().stream().filter(g -> String.valueOf(g.id).equals(id.trim())).findFirst().orElse(null);
    }

    static Game game(Req r) {
        return byId(r.p("scheduleId"));
    }

    /** Finished matches, newest first: the current ones that have ended and the past results. */
    static List<Past> past(boolean basket) {
        List<Past> out = new ArrayList<>();
        for (Game g : all()) {
            if (g.basket != basket || !g.ended()) continue;
            Past p = new Past();
            p.league = g.league;
            p.home = g.home;
            p.guest = g.guest;
            p.ft = g.score(false);
            p.ht = g.score(true);
            p.odds = g.odds;
            p.goal = g.basket ? g.rf : g.goal;
            p.total = g.total;
            p.time = g.kickoff();
            out.add(p);
        }
        for (JsonElement e : d.getAsJsonArray(basket ? "basketHistory" : "history")) {
            Past p = GSON.fromJson(e, Past.class);
            p.time = (T0 - p.days * 24 * 60 * MIN) / (5 * MIN) * (5 * MIN);
            out.add(p);
        }
        out.sort(Comparator.comparingLong((Past p) -> p.time).reversed());
        return out;
    }

    static Set<Long> followed(Account a) {
        return focus.computeIfAbsent(a._id, k -> ConcurrentHashMap.newKeySet());
    }

    /** Sporttrey320/301 football, Sporttrey307/306 basketball, anything else null. */
    static Boolean basket(String gameName) {
        if (gameName.equals("Sporttrey320") || gameName.equals("Sporttrey301")) return false;
        if (gameName.equals("Sporttrey307") || gameName.equals("Sporttrey306")) return true;
        return null;
    }

    static int teamId(String name) {
        return d.getAsJsonObject("teams").get(name).getAsInt();
    }

    static String teamName(String id) {
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("teams").entrySet())
            if (e.getValue().getAsString().equals(id)) return e.getKey();
        return null;
    }

    static String leagueName(String id) {
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("leagues").entrySet())
            if (e.getValue().getAsString().equals(id)) return e.getKey();
        return null;
    }

    /** Teams that play in a league (current matches and past results). */
    static Map<String, Integer> teamsOf(String league) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (Game g : all()) if (g.league.equals(league)) { m.put(g.home, teamId(g.home)); m.put(g.guest, teamId(g.guest)); }
        return m;
    }

    static JsonObject companyById(String id) {
        return StandInServer.byId(d.getAsJsonArray("companies"), id);
    }

    static String player(Game g, int[] e) {
        for (JsonElement x : d.getAsJsonArray("football")) {
            JsonObject o = x.getAsJsonObject();
            if (o.get("id").getAsLong() != g.id) continue;
            for (JsonElement ev : o.getAsJsonArray("events")) {
                JsonArray a = ev.getAsJsonArray();
                if (a.get(0).getAsInt() == e[0] && a.get(1).getAsInt() == e[1]) return a.get(3).getAsString();
            }
        }
        return "";
    }

    static String logo(String team) {
        return "https://img.lottery.example/team/" + teamId(team) + ".png";
    }

    static JsonArray single(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    static List<String> strings(float[] odds) {
        List<String> out = new ArrayList<>();
        for (float o : odds) out.add(String.valueOf(o));
        return out;
    }

    static String fmtLine(float line) {
        String v = line == Math.round(line) ? String.valueOf(Math.round(line)) : String.valueOf(line);   // a whole handicap as an int ("-1")
        return line > 0 ? "+" + v : v;
    }

    static float round2(float f) {
        return Math.round(f * 100) / 100f;
    }

    static String fmt(String pattern, Date date) {
        return china(pattern).format(date);
    }

}
