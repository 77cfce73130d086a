/*
 * Decodes an app scheme URI whose body is Base64-encoded JSON and dispatches the payment request
 * it describes. The JSON carries action, type and an arguments object whose values are read by
 * position as item0, item1 and so on. Two action/type pairs are handled and any other is ignored.
 * Failures such as bad Base64, bad JSON or a missing arguments object are caught and only logged.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.util.Base64;

import com.brarevio.lottery.model.VipcPayWxSdkModel;
import com.brarevio.lotteryman.LotteryManApplication;

import org.json.JSONObject;

public class SchemeHandler {
    public static void handleSchemeUri(Context context, String uri) {
        try {
            // replace removes every occurrence of the prefix, not just a leading one.
            String encodeBase64 = uri.replace("vipc://", "");
            // Flag 0 is Base64.DEFAULT, and the bytes become text in the platform default charset.
            String base64Json = new String(Base64.decode(encodeBase64, 0));
            AppUtil.logDebug(base64Json);

            JSONObject jo = new JSONObject(base64Json);
            String action = jo.optString("action", "");
            String type = jo.optString("type", "");
            JSONObject arguments = jo.optJSONObject("arguments");
            if (action.equals("page")) {
                if (type.equals("pay")) {
                    String str_apiurl = arguments.optString("item0", "");
                    String str_charset = arguments.optString("item1", "");
                    int int_type = arguments.optInt("item2", 0);

                    // The context is stored in sharedContext only after the request call returns.
                    WxPayHelper.requestWxPay(context, str_apiurl, int_type, str_charset);
                    LotteryManApplication.sharedContext = context;
                }
            } else if ("put".equals(action) && "vPayWeixin".equals(type)) {
                // Seven positional items fill the model in order, and optString gives "" for any
                // missing item.
                VipcPayWxSdkModel model = new VipcPayWxSdkModel(arguments.optString("item0"),
                        arguments.optString("item1"), arguments.optString("item2"),
                        arguments.optString("item3"), arguments.optString("item4"),
                        arguments.optString("item5"), arguments.optString("item6"));
                WxPayHelper.sendWxPayRequest(context, model);
            }
        } catch (Exception ex) {
            AppUtil.logDebug("appAgreement e:" + ex);
        }
    }
}
