/*
 * Turns push broadcasts into status-bar notifications. onReceive reads an int "action" extra: one
 * value carries a byte payload that is passed to dispatchPushMessage, and another value binds the
 * push client id. dispatchPushMessage parses the payload JSON into a PushModel, chooses a target
 * activity from its action001 string, fills that Intent's extras and passes it to
 * showNotification, which wraps it in a PendingIntent. The receiver also reads and updates
 * application-wide state: startTime for the daily auto-login, the game map, serverUrl and whether
 * an activity has been created.
 */
package com.brarevio.lotteryman;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarevio.lottery.jcanalysis.JingjicaiAnalysisActivity;
import com.brarevio.lottery.jcanalysis.JingjicaiAnalysisJLActivity;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.model.PushModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.activities.MessageCenterActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * Each branch builds exactly one Intent and shows one notification. Any failure goes to the
	 * catch at the end and shows nothing: malformed JSON, a null result from an empty payload, or
	 * a null action001 (which throws in equals).
	 */
	public void dispatchPushMessage(Context context, String payload) {
		Bundle bundle;
		if (payload != null) {
			Gson gson = new GsonBuilder().disableHtmlEscaping().create();
			try {
				PushModel model = gson.fromJson(payload, PushModel.class);
				if (model.action001.equals("feedback")) {
					Bundle b = new Bundle();
					b.putString("title", model.title + "");
					b.putString("content", model.content + "");
					AppUtil.sendBroadcastWithExtras(context, "actionpushinfofeedback", b);

					Intent feedbackIntent = new Intent();
					feedbackIntent.setClass(context, FeedbackActivity.class);
					feedbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The notification id is type plus msgType, for example 1 + 3 = 4. A later
					// push with the same sum replaces the earlier notification and, through
					// FLAG_UPDATE_CURRENT, its PendingIntent extras.
					showNotification(context, model.type + model.msgType,
							model.title, model.content,
							feedbackIntent);

				} else if (model.action001.equals("newfans")) {// 新关注
					Intent fansIntent = new Intent();
					fansIntent.setClass(context, UserFansAndCouponAndFollowActivity.class);
					fansIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle b2 = new Bundle();
					// Extras "type" 2 and "count" 0 are passed unchanged to the target activity,
					// which decides which list to open.
					b2.putInt("type", 2);
					b2.putInt("count", 0);
					fansIntent.putExtras(b2);					
					showNotification(context, model.type + model.msgType,
							model.title, model.content, fansIntent);

				} else if (model.action001.equals("ocmsg")) {// 购买成功
					Intent userpayIntent = new Intent();
					userpayIntent.setClass(context, UserPayActivity.class);
					userpayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle b3 = new Bundle();
					b3.putInt("type", 0);
					userpayIntent.putExtras(b3);					
					showNotification(context, model.type + model.msgType,
							model.title, model.content,
							userpayIntent);

				}  else if (model.action001.equals("focusmsg")) {// 跳到博文详情
					Intent intent = new Intent();
					intent.setClass(context, BrowserActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("url",AppUtil.buildDaRenDetailUrl(model.memberid,null));
					showNotification(context, model.type + model.msgType,
							model.title, model.content,
							intent);
				} else if (model.action001.equals("analysis")) {// 打开分析页面
					bundle = new Bundle();
					bundle.putString("scheduleId", model.scheduleId + "");
					bundle.putString("title", "赛事分析");
					JcListItemNewModel jcListItemModel = new JcListItemNewModel();
					jcListItemModel.host = model.host; 
					jcListItemModel.guest = model.guest; 
					bundle.putSerializable("gameModel", jcListItemModel);

					Intent analysisIntent = new Intent();
					// isJz chooses between the two analysis screens; each gets its own tabIndex, 4
					// or 5, in the shared bundle.
					if(model.isJz) {
						analysisIntent = new Intent(context, JingjicaiAnalysisActivity.class);
						bundle.putInt("tabIndex", 4);	// 打开4,竞技彩分析
						analysisIntent.putExtras(bundle);	
					} else {
						analysisIntent = new Intent(context, JingjicaiAnalysisJLActivity.class);
						bundle.putInt("tabIndex", 5);
						analysisIntent.putExtras(bundle);	
					}

					analysisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					showNotification(context, model.type + model.msgType,
							model.title, model.content,
							analysisIntent);
				} else if (model.action001.equals("browser")) {// 打开浏览器显示网页
					Intent browserIntent = new Intent();
					browserIntent.setClass(context, BrowserActivity.class);
					browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle b2 = new Bundle();
					b2.putString("url", model.url);
					browserIntent.putExtras(b2);
					showNotification(context, model.type + model.msgType,
							model.title, model.content, browserIntent);

				} else if (model.action001.equals("lotteryopen")) {
					// A push whose gameCode is not in the in-memory game map is dropped without a
					// notification.
					GameModel gamemodel = LotteryManApplication.gameModelMap
							.get(model.gameCode);
					if (gamemodel == null) {
						return;
					}

					Intent lotteryopenIntent = new Intent(context,
							LotteryOpenHistoryActivity.class);
					Bundle b2 = new Bundle();
					b2.putString("gamecode", gamemodel.gameCode);
					b2.putString("gamename", gamemodel.gameName);
					lotteryopenIntent.putExtras(b2);
					showNotification(context, model.type + model.msgType,
							model.title, model.content,
							lotteryopenIntent);

				} else if (model.action001.equals("MessageCenter")) {// 打开消息中心页面
					// Nothing is shown while serverUrl is blank, as it is after a logout.
					if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
						return;
					}

					Intent msgIntent = new Intent();
					msgIntent.setClass(context, MessageCenterActivity.class);
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					showNotification(context, model.type + model.msgType,
							model.title, model.content, msgIntent);

				} else {
					// Unknown actions store the raw payload in preferences and also pass it as an
					// extra. The notification then opens BlankActivity by a component name built
					// from the package name plus the class's simple name.
					PrefUtil.putPush(context, "payload", payload);
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);

					intent.setComponent(new ComponentName(context
							.getPackageName(), context.getPackageName() + "."
							+ BlankActivity.class.getSimpleName()));
					intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					bundle = new Bundle();
					bundle.putString("payload", payload);

					intent.putExtras(bundle);
					showNotification(context, model.type + model.msgType,
							model.title, model.content, intent);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 处理透传消息和ClientID
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts without extras are ignored, since every branch reads its data from the
		// bundle.
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		Bundle bundle = intent.getExtras();
		int action = bundle.getInt("action");
		if (action == 10001) {
			// 获取透传（payload）数据
			AppUtil.logDebug("onReceive() GET_MSG_DATA");
			byte[] payload = bundle.getByteArray("payload");
			if (payload == null) {
				return;
			}
			
			// new String(byte[]) decodes the bytes with the platform default charset.
			dispatchPushMessage(context, new String(payload));
			
			long nowTime = System.currentTimeMillis();
			// 超过一天则重新自动登录
			if(nowTime - LotteryManApplication.startTime > 86400000L) {
				LoginHelper.autoLogin(context, false);
				LotteryManApplication.startTime = nowTime;
			}
		} else if (action == 10002) {
			// 获取ClientID(CID)
			String clientid = bundle.getString("clientid");
			
			AppUtil.bindPushClientId(context);
		}
	}

	@SuppressWarnings("deprecation")
	private void showNotification(Context context, int id, String contentTitle,
			String contentText, Intent intent) {
		// 创建即时消息栏通知
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
		PendingIntent contentIntent;

		// If an activity of the app already exists, only the target is launched. Otherwise
		// MainActivity is placed under it, because getActivities puts the last intent on top, so
		// pressing back lands on the main screen.
		if(((LotteryManApplication) LotteryManApplication.appInstance).isActivityCreated()) {
			Intent[] intents = { intent };
			contentIntent = PendingIntent.getActivities(context, id,intents, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
            Intent intentHome = new Intent(context, MainActivity.class);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

			Intent[] intents = { intentHome, intent };
			contentIntent = PendingIntent.getActivities(context, id,intents, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Notification.Builder builder = new Notification.Builder(context);
		builder.setAutoCancel(true)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setContentIntent(contentIntent)
				.setSmallIcon(AppUtil.getPushIconRes())
				.setWhen(System.currentTimeMillis())
				.setVibrate(new long[] { 1000, 1000 });
		// getNotification is the deprecated form of build(), which is why the method carries the
		// deprecation suppression.
		notification = builder.getNotification();

		notificationManager.notify(id, notification);
	}
}
