package standin;

import static standin.StandInServer.*;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in backend's endpoints for the app's shell jobs. */
final class ShellRoutes {
    /** Installs counted by MatchForCPA: imei -> channel (tid). */
    static final Map<String, String> activations = new ConcurrentHashMap<>();

    static void routes() {
        // once-only install count; the app signs it with md5(imei + salt), so a forged one is not counted
        dr("MatchForCPA", r -> {
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest((r.p("imei") + "YOUR_MD5_SALT").getBytes(StandardCharsets.UTF_8))));
            if (r.p("imei").isEmpty() || !md5.equals(r.p("md5"))) return new Env(1, "校验失败", null);
            return activations.putIfAbsent(r.p("imei"), r.p("tid")) == null ? "新增激活" : "已激活";
        });
        // the push client id of the logged-in account; the tags are what pushes are addressed by
        dr("PushBinding", r -> {
            Account a = need(r);
            if (!r.p("channeltoken").matches("android_\\w+")) return new Env(1, "推送标识无效", null);
            List<String> tags = new ArrayList<>();
            tags.add("member_" + a._id);
            tags.add("channel_" + r.p("channel"));
            if (a.ismaster) tags.add("master");
            for (String f : a.follows) tags.add("follow_" + f);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tags", tags);
            return m;
        });
    }
}
