/*
 * Receives push-service callbacks. A transparent message's payload is saved in preferences under
 * "payload" and announced by broadcast, and an auto-login runs when more than a day has passed
 * since the application's recorded start time. handlePushPayload parses a JSON payload into a
 * PushModel and picks a target screen by its action001 value, building an Intent with that
 * screen's extras. Every branch that opens a screen goes through dispatchIntent, which starts the
 * activity and then deletes the saved "payload" entry. Branches that return early or skip dispatch
 * leave that entry in place. A notification's arrival saves its content under "newPushMessage" and
 * broadcasts; a new client id triggers binding; the other callbacks only log.
 */
package com.brarevio.lottery.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarevio.lottery.jcanalysis.JingjicaiAnalysisActivity;
import com.brarevio.lottery.jcanalysis.JingjicaiAnalysisJLActivity;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.model.PushModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.BlankActivity;
import com.brarevio.lotteryman.BrowserActivity;
import com.brarevio.lotteryman.FeedbackActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.LotteryOpenHistoryActivity;
import com.brarevio.lotteryman.UserFansAndCouponAndFollowActivity;
import com.brarevio.lotteryman.UserPayActivity;
import com.brarevio.lotteryman.activities.MessageCenterActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GTPushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.d("GTIntentService onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A message with no payload is ignored: nothing is saved, broadcast or re-logged-in.
        byte[] payload = msg.getPayload();
        if (payload == null)
            return;

        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String data = new String(payload);
        Logger.e("GTIntentService onReceiveMessageData -> " + data);
        // The payload is written before the broadcast so that receivers reacting to it can already
        // read it from preferences.
        PrefUtil.putPush(context, "payload", data);
        AppUtil.sendActionBroadcast(context,"actionpushinfofromgetui");
        long currentTime = System.currentTimeMillis();
        // 超过一天重新自动登录
        if (currentTime - LotteryManApplication.startTime > 60 * 60 * 24 * 1000) {
            LoginHelper.autoLogin(context, false);
            // Moving the start time forward means the next automatic login waits another full day
            // from now.
            LotteryManApplication.startTime = currentTime;
        }
    }

    public static void handlePushPayload(Context context, String payload) {
        // A null payload does nothing. Any exception while parsing or routing, including a payload
        // without action001, is caught below and only printed, so no screen opens.
        if (payload != null) {
            //{"content":"您有一条新的评论",
            // "title":"消息通知","host":"费耶诺德","action001":"analysis","scheduleId":"884218","guest":"贝西克塔什","isJz":false}
            try {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                PushModel pushModel = gson.fromJson(payload+ "", PushModel.class);

                if (pushModel.action001.equals("feedback")) {
                    Bundle b = new Bundle();
                    b.putString("title", pushModel.title + "");
                    b.putString("content", pushModel.content + "");
                    // Title and content are broadcast before the screen opens. Appending "" turns
                    // a null field into the text "null" instead of a null extra.
                    AppUtil.sendBroadcastWithExtras(context, "actionpushinfofeedback", b);

                    Intent intent = new Intent();
                    intent.setClass(context, FeedbackActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, intent);
                }
                else if (pushModel.action001.equals("newfans")) {
                    Intent intent = new Intent();
                    intent.setClass(context, UserFansAndCouponAndFollowActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle b = new Bundle();
                    // Fixed extras that the fans screen receives; no value from the push is
                    // forwarded here.
                    b.putInt("type", 2);
                    b.putInt("count", 0);
                    intent.putExtras(b);
                    dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, intent);
                }
                else if (pushModel.action001.equals("ocmsg")) {
                    Intent intent = new Intent();
                    intent.setClass(context, UserPayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle b = new Bundle();
                    b.putInt("type", 0);
                    intent.putExtras(b);
                    dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, intent);
                }
                else if (pushModel.action001.equals("focusmsg")) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String memberid = pushModel.memberid;
                    // The profile URL is built from the pushed memberid alone, with null for the
                    // second argument.
                    String url = AppUtil.buildDaRenDetailUrl(memberid, null);
                    intent.putExtra("url", url);
                    dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, intent);
                }
                else if (pushModel.action001.equals("analysis")) {
                    String scheduleId = pushModel.scheduleId;
                    Bundle b = new Bundle();
                    b.putString("scheduleId", scheduleId + "");
                    b.putString("title", "赛事分析");

                    JcListItemNewModel gm = new JcListItemNewModel();
                    gm.host = pushModel.host;
                    gm.guest = pushModel.guest;
                    // A fresh model carries only the host and guest names into the analysis
                    // screen.
                    b.putSerializable("gameModel", gm);

                    // This placeholder Intent is replaced in both branches below; both branches
                    // share the same bundle and differ only in the target activity and tab index.
                    Intent i = new Intent();
                    // isJz true opens JingjicaiAnalysisActivity on tab 4, and false opens
                    // JingjicaiAnalysisJLActivity on tab 5.
                    if (pushModel.isJz) {
                        i = new Intent(context, JingjicaiAnalysisActivity.class);
                        b.putInt("tabIndex", 4);
                        i.putExtras(b);
                    } else {
                        i = new Intent(context, JingjicaiAnalysisJLActivity.class);
                        b.putInt("tabIndex", 5);
                        i.putExtras(b);
                    }
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, i);
                }
                else if (pushModel.action001.equals("browser")) {
                    Intent intent = new Intent();
                    intent.setClass(context, BrowserActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", pushModel.url);
                    intent.putExtras(bundle);
                    dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, intent);
                }
                else if (pushModel.action001.equals("lotteryopen")) {
                    String gcode = pushModel.gameCode;
                    // The game code is looked up in the application-wide map. An unknown code
                    // opens nothing, and the saved payload is not removed because dispatchIntent
                    // is never reached.
                    GameModel gameModel = LotteryManApplication.gameModelMap.get(gcode);
                    if (gameModel != null) {
                        Intent intent = new Intent(context, LotteryOpenHistoryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("gamecode", gameModel.gameCode);
                        bundle.putString("gamename", gameModel.gameName);
                        intent.putExtras(bundle);
                        dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, intent);
                    }
                }
                else if (pushModel.action001.equals("MessageCenter")) {
                    // With no server URL set, this returns before dispatch, so the saved payload
                    // stays in preferences.
                    if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, MessageCenterActivity.class);
                    dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, intent);
                }
                //其他的打开启动页面, 先保存push数据
                else {
                    // The payload is saved and also attached as an extra, but dispatchIntent
                    // removes the preference entry again right after starting the activity.
                    PrefUtil.putPush(context, "payload", payload+"");
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // The class name is built as package name plus "." plus simple name. It
                    // resolves only if BlankActivity sits directly under the application package,
                    // for example "a.b" gives "a.b.BlankActivity".
                    intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + "." + BlankActivity.class.getSimpleName()));
                    // Together with ACTION_MAIN and the launcher category, these flags start the
                    // app the way the launcher would, bringing an existing task forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    Bundle b = new Bundle();
                    b.putString("payload", payload+"");
                    intent.putExtras(b);

                    dispatchIntent(context, pushModel.type + pushModel.msgType, pushModel.title, pushModel.content, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removal comes after the start attempt, so the saved payload is cleared even when starting
     * fails.
     */
    private static void dispatchIntent(Context context, int tag, String title, String content, Intent intent) {
        AppUtil.startActivitySafely(context,intent);
        PrefUtil.removePush(context, "payload");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.e("GTIntentService onReceiveClientId -> " + "clientid = " + clientid);
        // Binding reads what it needs from the context; the received client id is only logged
        // here.
        AppUtil.bindPushClientId(context);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.d("GTIntentService onReceiveOnlineState -> " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.d("GTIntentService onReceiveCommandResult -> " + cmdMessage.getAction());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Logger.d("GTIntentService onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
        // The content is saved before the broadcast so that receivers can read it; each arrival
        // overwrites the previous one.
        PrefUtil.putPush(context, "newPushMessage", msg.getContent());
        AppUtil.sendActionBroadcast(context,"action_push_info_arrived");
    }


    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Logger.d("GTIntentService onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }
}
