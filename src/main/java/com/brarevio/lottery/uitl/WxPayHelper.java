/*
 * Starts WeChat in-app payment. requestWxPay posts channel, amount and an app flag as JSON to the
 * pay order service, then turns the reply into a PayReq and sends it through the WeChat open SDK.
 * sendWxPayRequest performs the same final step for a model the caller already has. A progress
 * dialog is shown before the request and dismissed in the result handler, shared through the
 * static progressDialog field.
 */
package com.brarevio.lottery.uitl;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import app.async.AsyncRunner;
import app.async.AsyncPreTask;
import app.async.AsyncBackgroundTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.VipcPayWxSdkModel;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WxPayHelper {
    /**
     * Set by the pre step and read by the result handler. A later call replaces it, so the handler
     * dismisses whichever dialog was stored last.
     */
    private static ProgressDialog progressDialog;
    /**
     * app微信支付
     * @param channel   渠道
     * @param money     支付金额
     */
    public static void requestWxPay(Context context, String urlPath, int money, String channel) {
        // The request body carries the keys channel, money and app. money is sent as given, with
        // no unit conversion here.
        JSONObject params = new JSONObject();
        try {
            params.put("channel", channel);
            params.put("money", money);
            params.put("app", true);
        } catch (JSONException e) {
        }
        final String json = params.toString();
        AsyncRunner.execute(
                new AsyncPreTask<String>() {
                    @Override
                    public void run() {
                        progressDialog = DialogUtil.showProgress(context);
                    }
                },
                new AsyncBackgroundTask<String>() {
                    @Override
                    public String call() {
                        // The full URL is the pay-order base from ApiUrls with urlPath appended.
                        // The raw string reply is passed to onResult.
                        String result = HttpHelper.getInstance(context).postRaw(ApiUrls.getPayOrderUrl() + urlPath, json);
                        return result;
                    }

                },
                new AsyncResultHandler<String>() {
                    @Override
                    public void onResult(String json) {
                        try {
                            AppUtil.logDebug("vipcpay:" + json);
                            // Replies starting with vipErrorMsg carry an error text after that
                            // prefix. The text is shown as a toast and no payment is attempted.
                            if (json.startsWith("vipErrorMsg")) {
                                ToastUtil.showToast(context,json.replace("vipErrorMsg", ""));
                                return;
                            }

                            VipcPayWxSdkModel payWxSdkModel = null;
                            try {
                                Type type = new TypeToken<VipcPayWxSdkModel>() {
                                }.getType();
                                // A body that is not valid JSON is logged and leaves the model
                                // null, which the check below turns into a generic error toast.
                                payWxSdkModel = LotteryManApplication.gson.fromJson(json, type);
                            } catch (JsonSyntaxException e) {
                                Log.e("iws", "payWechartSDK  json转换错误 e:" + e);
                            }
                            if (payWxSdkModel == null) {
                                ToastUtil.showToast(context,"请求接口异常");
                                return;
                            }

                            // registerApp is called with the appId from the server reply before
                            // sendReq, and its result is only logged.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, payWxSdkModel.appId);
                            AppUtil.logDebug("registerApp:" + api.registerApp(payWxSdkModel.appId));
                            PayReq req = new PayReq();
                            req.appId = payWxSdkModel.appId;
                            req.partnerId = payWxSdkModel.partnerId;
                            req.prepayId = payWxSdkModel.prepayId;
                            req.nonceStr = payWxSdkModel.nonceStr;
                            req.timeStamp = payWxSdkModel.timeStamp;
                            // The model's packageText field feeds PayReq.packageValue; every other
                            // field maps to the field of the same name.
                            req.packageValue = payWxSdkModel.packageText;
                            req.sign = payWxSdkModel.sign;
                            LotteryManApplication.selectedGameName = payWxSdkModel.appId;
                            // The result of sendReq is only logged, so this method never learns
                            // whether the payment succeeded.
                            boolean b = api.sendReq(req);
                            AppUtil.logDebug("sendReq:" + b);
                        } catch (Exception e) {
                            Log.e("iws", "payWechartSDK e:" + e);
                            ToastUtil.showToast(context,"请求接口异常");
                        } finally {
                            // finally also runs after the early returns above, so the dialog is
                            // dismissed on every path once a reply is handled.
                            DialogUtil.dismissProgress(progressDialog);
                        }

                    }
                });
    }

    /**
     * Runs the same SDK call sequence as the end of requestWxPay, without a network request or
     * progress dialog. A null model ends in the error toast.
     */
    public static void sendWxPayRequest(Context context, VipcPayWxSdkModel payWxSdkModel) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, payWxSdkModel.appId);
            AppUtil.logDebug("registerApp:" + api.registerApp(payWxSdkModel.appId));
            PayReq req = new PayReq();
            req.appId = payWxSdkModel.appId;
            req.partnerId = payWxSdkModel.partnerId;
            req.prepayId = payWxSdkModel.prepayId;
            req.nonceStr = payWxSdkModel.nonceStr;
            req.timeStamp = payWxSdkModel.timeStamp;
            req.packageValue = payWxSdkModel.packageText;
            req.sign = payWxSdkModel.sign;
            LotteryManApplication.selectedGameName = payWxSdkModel.appId;
            boolean b = api.sendReq(req);
            AppUtil.logDebug("sendReq:" + b);
        } catch (Exception e) {
            Log.e("iws", "payWechatSDK e:" + e);
            ToastUtil.showToast(context,"请求接口异常");
        }
    }
}
