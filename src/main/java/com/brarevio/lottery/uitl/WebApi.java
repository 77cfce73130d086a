/*
 * Provides a bridge object for a WebView page. Methods marked @JavascriptInterface can be called
 * from page script once the object is added to a WebView; the others are Java-side helpers.
 * Navigation helpers build "&action001=…" strings, turn them into an Intent, start it and finish
 * the host Activity. Share details are kept in static fields, so they are shared by every instance
 * until cleared.
 */
package com.brarevio.lottery.uitl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.event.TabInfo;
import com.brarevio.lottery.listen.OnNumberListener;

import org.greenrobot.eventbus.EventBus;

public class WebApi {
    private Context context;

    public WebApi(Context context) {
        this.context = context;
    }

    /**
     * The static share fields outlive any single page. setShareInfos overwrites them and
     * clearShareInfos resets them to empty strings.
     */
    public static String titleForShare = "";
    public static String textForShare = "";
    public static String imageUrlForShare = "";
    public static String weburlForShare = "";
    public static void clearShareInfos(){
        titleForShare = "";
        textForShare = "";
        imageUrlForShare = "";
        weburlForShare = "";
    }

    private ShareStatusListener shareStatusListener;
    private OnNumberListener payResultListner;

    @JavascriptInterface
    public void BecomeAgent() {
        AppUtil.sendActionBroadcast(context,"update_userinfo");
    }

    /**
     * The context must be an Activity or the cast throws. The current page is finished right after
     * the start attempt.
     */
    public void commonIntoPage(String item){
        Intent intent = AppUtil.parseSchemeIntent(context, new String[]{item});
        AppUtil.startActivitySafely(context, intent);
        ((Activity)context).finish();
    }

    public void intoBuyHall(){
        String item = "&action001=buyhall";
        commonIntoPage(item);
    }

    public void intoBuy(String code){
        // The game code is appended after a "?" inside the action value; for example, code X gives
        // "&action001=lotteryopen?gcode=X".
        String item = "&action001=lotteryopen?gcode="+code;
        commonIntoPage(item);
    }

    public void intoRecharge(){
        String item = "&action001=recharge";
        commonIntoPage(item);

    }

    public void intoLogin(){
        String item = "&action001=login";
        commonIntoPage(item);
    }

    public void intoUsercenter(){
        String item = "&action001=usercenter";
        commonIntoPage(item);
    }

    @JavascriptInterface
    public void PayResult(int type) {
        // The result code reaches Java only if a listener was set; it is passed on unchanged.
        if (payResultListner != null)
            payResultListner.onNumber(type);
    }

    @JavascriptInterface
    public void MatchToggleFocus() {
        // Posts a TabInfo with "all" on the default EventBus for any subscriber.
        EventBus.getDefault().post(new TabInfo("all"));
    }

    public void webFinish(){
        ((Activity)context).finish();
    }

    /**
     * 分享
     */
    public void shareWechat(String platform, String title, String desc, String img, String weburl){
        try {
            // Failures while sharing are logged under tag "iws" and not rethrown.
            AppUtil.shareContent(context, title, desc, img, weburl, null);
        } catch (Exception e) {
            Log.e("iws", "shareWechat e:" + e);
        }
    }

    public void setShareInfos(String _titleForShare, String _textForShare, String _imageUrlForShare, String _weburlForShare){
        titleForShare = _titleForShare;
        textForShare = _textForShare;
        imageUrlForShare = _imageUrlForShare;
        weburlForShare = _weburlForShare;
    }

    public void setOnPayResultListner(OnNumberListener l) {
        this.payResultListner = l;
    }

    public void setOnshareStatusListener(ShareStatusListener l) {
        this.shareStatusListener = l;
    }

    public interface ShareStatusListener {
    }
}
