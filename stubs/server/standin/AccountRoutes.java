/*
 * Registers the backend's account endpoints with the shared route table through dr and raw. First
 * it adds the accounts, purchases and money records found under "account" in the loaded data.
 * Changes are held only in memory: in this file's maps and in the Account objects (follows, banks,
 * identity, name). Most list endpoints build the whole list and hand it to pageModel, which cuts
 * pages of 10 by the request's pn. routes() reads data, so it needs the data loaded first.
 */
package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/** The stand-in backend's endpoints for the app's account jobs (user centre, profile edits, lists, feedback, push settings). */
final class AccountRoutes {
    static final Map<String, Map<String, Boolean>> pushConfig = new ConcurrentHashMap<>();    // account -> flags
    static final Map<String, Set<String>> noPush = new ConcurrentHashMap<>();                  // account -> experts muted
    static final Map<String, List<Map<String, Object>>> feedback = new ConcurrentHashMap<>();  // account -> chat, oldest first
    static final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();   // account -> money records, oldest first
    static final List<String> PUSH_KEYS = java.util.Arrays.asList("default", "isopen", "isbonuscodepush", "highresult", "matchresult",
            "isissuepush", "isdontdisturb", "isnewfans", "iscomment", "isatme", "isreward", "ismyfocus", "recommendpush", "packagepush");

    static void routes() {
        JsonObject d = data.get("account");
        List<Account> more = GSON.fromJson(d.get("accounts"), new TypeToken<List<Account>>() {}.getType());
        for (Account a : more) accounts.putIfAbsent(a._id, a);
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("paid").entrySet()) {
            Account a = accounts.get(e.getKey());
            if (a != null) for (JsonElement id : e.getValue().getAsJsonArray()) if (!a.paid.contains(id.getAsString())) a.paid.add(id.getAsString());
        }
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("records").entrySet())
            records.put(e.getKey(), GSON.fromJson(e.getValue(), new TypeToken<List<Map<String, Object>>>() {}.getType()));

        dr("Recharge", r -> {
            Account a = need(r);
            // a recommendation bought by top-up (type 6) carries its id and price; the plain top-up page asks the amount there
            String url = "https://pay.lottery.example/recharge.html?uid=" + a._id + "&balance=" + a.money
                    + (r.p("money").isEmpty() ? "" : "&money=" + r.p("money"))
                    + (r.p("idStr").isEmpty() ? "" : "&type=" + r.p("type") + "&id=" + r.p("idStr") + "&couponid=" + r.p("couponid"));
            Map<String, Object> m = new HashMap<>();
            m.put("url", url);
            return m;
        });
        // the pay host's WeChat-pay order (the recharge page's vipc:// pay scheme): a prepay order that nothing ever pays
        raw("web", "i/order/*", r -> {
            if (!r.p("money").matches("[1-9]\\d*")) throw new HttpError(400, "充值金额错误");
            Map<String, Object> m = new LinkedHashMap<>();
            // Every field of this WeChat-pay order is made up here, and the sign is random hex.
            // The order is kept nowhere except the log line, so nothing can later pay or look it
            // up.
            m.put("appId", "YOUR_WECHAT_APP_ID");
            m.put("partnerId", "standin");
            m.put("prepayId", "wx" + hex(12));
            m.put("nonceStr", hex(8));
            m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("packageText", "Sign=WXPay");
            m.put("sign", hex(16).toUpperCase());
            System.out.println("[standin pay] unpaid order " + m.get("prepayId") + " " + r.last() + " " + r.p("channel") + " " + r.p("money"));
            return m;
        });
        dr("moneylist", r -> recordPage(r, "1".equals(r.p("type")) ? "recharge" : null));
        dr("withdrawlist", r -> recordPage(r, "withdraw"));
        dr("UploadPicJson", r -> {
            Account a = need(r);
            if (!"1".equals(r.p("actionid"))) return new Env(1, "上传类型错误", null);
            // Only a new URL is made and stored on the account; no uploaded picture is read from
            // the request.
            a.pic = "https://img.lottery.example/avatar/" + a._id + "-" + System.currentTimeMillis() + ".png";
            Map<String, Object> m = new HashMap<>();
            m.put("url", a.pic);
            return m;
        });
        dr("EditNickName", r -> {
            Account a = need(r);
            String name = r.p("newnickname").trim();
            if (name.isEmpty() || name.length() > 12) return new Env(1, "昵称必须在1到12个字之间", null);
            if (accounts.values().stream().anyMatch(o -> o != a && name.equals(o.name))) return new Env(1, "该昵称已被使用", null);
            a.name = name;
            Map<String, Object> m = new HashMap<>();
            m.put("name", name);
            return m;
        });
        dr("Identity", r -> {
            Account a = need(r);
            if (a.identity != null) return new Env(1, "已完成实名认证", null);
            if (r.p("name").trim().length() < 2) return new Env(1, "请输入真实姓名", null);
            if (!r.p("idcard").matches("\\d{17}[\\dXx]")) return new Env(1, "身份证号码格式不正确", null);
            a.identity = new Identity();
            a.identity.name = r.p("name").trim();
            a.identity.card = r.p("idcard").substring(0, 4) + "**********" + r.p("idcard").substring(14);
            return null;
        });
        dr("GetBankName", r -> {
            need(r);
            String card = r.p("bankCard").replace(" ", "");
            JsonElement bank = card.length() < 6 ? null : d.getAsJsonObject("banks").get(card.substring(0, 6));
            if (bank == null) return new Env(1, "无法识别该银行卡", null);
            Map<String, Object> m = new HashMap<>();
            m.put("bankname", bank.getAsString());
            // Every recognised card is reported as 借记卡; only the bank name comes from the card's
            // first six digits.
            m.put("cardtype", "借记卡");
            return m;
        });
        dr("BindBankCard", r -> {
            Account a = need(r);
            String card = r.p("bankCard").replace(" ", "");
            if (a.identity == null) return new Env(1, "请先完成实名认证", null);
            if (!card.matches("\\d{16,19}")) return new Env(1, "银行卡号格式不正确", null);
            if (r.p("bankName").isEmpty()) return new Env(1, "请选择开户银行", null);
            Bank b = new Bank();
            b.bankid = a.banks.stream().mapToInt(x -> x.bankid).max().orElse(0) + 1;
            b.name = r.p("bankName");
            b.card = card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4);
            a.banks.add(b);
            return null;
        });
        dr("DeleteBankCard", r -> {
            Account a = need(r);
            return a.banks.removeIf(b -> String.valueOf(b.bankid).equals(r.p("bankId"))) ? null : new Env(1, "银行卡不存在", null);
        });
        dr("PushList", r -> {
            // page 1 is the newest; each later page is older
            List<Map<String, Object>> chat = chat(need(r));
            List<Map<String, Object>> newestFirst = new ArrayList<>(chat);
            Collections.reverse(newestFirst);
            Map<String, Object> m = pageModel(newestFirst, r, 10);
            List<Map<String, Object>> list = new ArrayList<>(page(newestFirst, r, 10));
            Collections.reverse(list);
            m.put("list", list);
            m.put("pic", r.user.pic);
            return m;
        });
        dr("Reply", r -> {
            Account a = need(r);
            if (r.p("content").trim().isEmpty()) return new Env(1, "内容不能为空", null);
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("content", r.p("content"));
            msg.put("pic", "[图片]".equals(r.p("content")) ? "https://img.lottery.example/feedback/" + a._id + "-" + System.currentTimeMillis() + ".png" : "");
            msg.put("time", now());
            msg.put("isreply", false);
            chat(a).add(msg);
            return null;
        });
        dr("GetPushMessageConfig", r -> pushConfig(need(r)));
        dr("SetPushMessageConfig", r -> {
            Map<String, Boolean> c = pushConfig(need(r));
            for (String k : PUSH_KEYS) {
                String v = r.p(k.equals("default") ? "_default" : k);
                if (!v.isEmpty()) c.put(k, v.equals("1") || v.equals("true"));
            }
            return c;
        });
        dr("SetRecommendMessageConfig", r -> {
            Account a = need(r);
            if (!a.follows.contains(r.p("memberid"))) return new Env(1, "未关注该达人", null);
            Set<String> muted = noPush.computeIfAbsent(a._id, k -> ConcurrentHashMap.newKeySet());
            if ("1".equals(r.p("ispush"))) muted.remove(r.p("memberid")); else muted.add(r.p("memberid"));
            return new JsonObject();
        });
        Route follows = r -> favPage(r, need(r).follows.stream().map(accounts::get).collect(Collectors.toList()));
        dr("GetOrderRecommendMasterFollowList", follows);
        dr("v2/GetOrderRecommendMasterFollowList", follows);
        dr("GetOrderRecommendMasterFansList", r -> {
            Account a = need(r);
            return favPage(r, accounts.values().stream().filter(o -> o.follows.contains(a._id))
                    .sorted((x, y) -> x._id.compareTo(y._id)).collect(Collectors.toList()));
        });
        dr("GetOrderRecommendCouponList2", r -> {
            Account a = need(r);
            String today = china("yyyy-MM-dd").format(new Date());
            List<Map<String, Object>> all = new ArrayList<>();
            for (String id : a.coupons) {
                JsonObject c = d.getAsJsonObject("coupons").getAsJsonObject(id);
                if (c == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("t0", c.get("money").getAsString());
                m.put("t1", c.get("name").getAsString());
                m.put("t2", c.get("rule").getAsString());
                m.put("t3", "有效期至" + c.get("end").getAsString());
                m.put("t4", "元");
                m.put("overdue", c.get("end").getAsString().compareTo(today) < 0);
                all.add(m);
            }
            return pageModel(all, r, 10);
        });
        dr("v2/GetOrderRecommendPayList", r -> newsPage(r, need(r).paid));
        dr("v2/GetOrderRecommendCollectionList", r -> newsPage(r, need(r).collections));
        dr("SaleList", r -> {
            Account a = need(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (String id : a.paid) {
                JsonObject rec = recommend(id);
                if (rec == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", rec.get("id").getAsInt());
                m.put("memberid", rec.get("memberid").getAsString());
                m.put("type", 2);   // 0 tip, 2 paid purchase
                m.put("money", rec.get("paymoney").getAsInt());
                Account master = accounts.get(rec.get("memberid").getAsString());
                m.put("title", rec.get("title").getAsString());
                m.put("name", master == null ? "" : master.name);
                m.put("date", rec.get("createtimetext").getAsString());
                all.add(m);
            }
            Collections.reverse(all);
            return pageModel(all, r, 10);
        });
        dr("GetMessage", r -> {
            // legacy message lists: type 3 (被购记录) who bought the account's recommendations, 4 (收藏我的) who keeps them as favourites
            Account a = need(r);
            boolean bought = "3".equals(r.p("type"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Account o : bought || "4".equals(r.p("type")) ? accounts.values() : Collections.<Account>emptyList()) {
                for (String id : bought ? o.paid : o.collections) {
                    JsonObject rec = recommend(id);
                    if (o == a || rec == null || !a._id.equals(rec.get("memberid").getAsString())) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("OrderRecommendId", rec.get("id").getAsInt());
                    m.put("SendMemberId", o._id);
                    m.put("NickName", o.name);
                    m.put("pic", o.pic);
                    m.put("level", o.level);
                    m.put("Time", rec.get("createtimetext").getAsString().replace(' ', 'T') + ":00");
                    m.put("title", rec.get("title").getAsString());
                    m.put("Comment", bought ? o.name + " 打赏" + rec.get("paymoney").getAsString() + "元" : o.name + " 收藏了你的推荐");
                    m.put("Content", rec.get("gamename").getAsString());
                    all.add(m);
                }
            }
            Map<String, Object> p = pageModel(all, r, 10);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("page", p.get("pages"));
            m.put("record", all.size());
            m.put("list", p.get("list"));
            // isread is always an empty map, so no message here is ever marked read or unread.
            m.put("isread", new HashMap<String, Boolean>());
            return m;
        });
        dr("MessageList", r -> {
            Account a = need(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Account fan : accounts.values()) {
                if (fan.follows.contains(a._id)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("type", 4);
                    m.put("title", "新粉丝");
                    m.put("message", fan.name + " 关注了你");
                    // Follower messages carry empty time and url fields.
                    m.put("time", "");
                    m.put("url", "");
                    all.add(m);
                }
            }
            all.addAll(GSON.fromJson(d.get("messages"), new TypeToken<List<Map<String, Object>>>() {}.getType()));
            Map<String, Object> m = pageModel(all, r, 10);
            m.put("count", all.size());
            return m;
        });
    }

    static String now() {
        return china("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** {pn, pages, l (1 = more pages follow), list} for a list paged by pn. */
    static <T> Map<String, Object> pageModel(List<T> all, Req r, int size) {
        int pn = r.p("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pn"))) : 1;
        int pages = (all.size() + size - 1) / size;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pn", pn);
        m.put("pages", pages);
        m.put("l", pn < pages ? 1 : 0);
        m.put("list", page(all, r, size));
        return m;
    }

    /** Money records, newest first: all (null), or one kind; a running balance ends at the account's money. */
    static Object recordPage(Req r, String kind) {
        Account a = need(r);
        List<Map<String, Object>> mine = records.getOrDefault(a._id, new ArrayList<>());
        float left = a.money;
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, Object> m = new LinkedHashMap<>(mine.get(i));
            m.put("id", a._id + "-" + i);
            m.put("moneyleft", String.format("%.2f", left));
            if (!"withdraw".equals(m.get("kind")) || !"提款失败".equals(m.get("status"))) left -= ((Number) m.get("money")).floatValue();
            if ("withdraw".equals(kind)) m.put("money", -((Number) m.get("money")).intValue());   // the withdrawal list shows the amount taken out
            if (kind == null || kind.equals(m.get("kind"))) all.add(m);
        }
        return pageModel(all, r, 10);
    }

    static JsonObject recommend(String id) {
        return byId(data.get("account").getAsJsonArray("recommends"), id);
    }

    /** Recommendation rows (NewsBriefModel) for ids, newest first. */
    static Object newsPage(Req r, List<String> ids) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String id : ids) {
            JsonObject rec = recommend(id);
            if (rec == null) {
                // a post favourited from the hall's lists (news.json), from an expert's page (expert.json) or from a match's posts (viewpoint.json)
                JsonObject p = NewsRoutes.post(data.get("news"), id), e = ExpertRoutes.post(id), v = ViewpointRoutes.byId(ViewpointRoutes.articles, id);
                Map<String, Object> m = p != null ? NewsRoutes.briefs(data.get("news"), r, List.of(p)).get(0) : e != null ? ExpertRoutes.brief(e)
                        : v != null ? GSON.fromJson(ViewpointRoutes.pick(v, data.get("viewpoint").getAsJsonObject("rates")), new TypeToken<Map<String, Object>>() {}.getType()) : null;
                if (m == null) continue;
                m.put("id", Integer.parseInt(id));
                m.put("isCollection", true);
                all.add(0, m);
                continue;
            }
            Map<String, Object> m = GSON.fromJson(rec, new TypeToken<Map<String, Object>>() {}.getType());
            m.put("id", rec.get("id").getAsInt());
            Account master = accounts.get(rec.get("memberid").getAsString());
            m.put("nickname", master == null ? "" : master.name);
            m.put("name", master == null ? "" : master.name);
            m.put("ispay", r.user.paid.contains(id));
            m.put("isCollection", r.user.collections.contains(id));
            all.add(0, m);
        }
        return pageModel(all, r, 10);
    }

    /** FavModel rows for accounts (follows or fans). */
    static Object favPage(Req r, List<Account> list) {
        Set<String> muted = noPush.getOrDefault(r.user._id, Collections.emptySet());
        List<Map<String, Object>> all = new ArrayList<>();
        for (Account a : list) {
            if (a == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("memberid", a._id);
            m.put("name", a.name);
            m.put("pic", a.pic);
            JsonElement games = data.get("account").getAsJsonObject("gamelists").get(a._id);
            m.put("gamelist", games == null ? "" : games.getAsString());
            m.put("isinteract", a.follows.contains(r.user._id) && r.user.follows.contains(a._id));
            m.put("ispush", !muted.contains(a._id));
            all.add(m);
        }
        Map<String, Object> m = pageModel(all, r, 10);
        m.put("fanscount", accounts.values().stream().filter(o -> o.follows.contains(r.user._id)).count());
        return m;
    }

    static List<Map<String, Object>> chat(Account a) {
        return feedback.computeIfAbsent(a._id, k -> {
            List<Map<String, Object>> l = Collections.synchronizedList(new ArrayList<>());
            for (JsonElement e : data.get("account").getAsJsonArray("feedback")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content", e.getAsString());
                m.put("pic", "");
                m.put("time", now());
                m.put("isreply", true);
                l.add(m);
            }
            return l;
        });
    }

    static Map<String, Boolean> pushConfig(Account a) {
        return pushConfig.computeIfAbsent(a._id, k -> {
            Map<String, Boolean> c = new LinkedHashMap<>();
            for (String key : PUSH_KEYS) c.put(key, data.get("account").getAsJsonObject("push").get(key).getAsBoolean());
            return c;
        });
    }
}
