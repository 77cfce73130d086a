/*
 * Runs startup work that fills shared state on LotteryManApplication. syncVid makes sure
 * loginToken holds a visitor id, from preferences or from the server. submitPrivacyGrant records
 * the privacy consent locally and reports it to MobSDK. loadSensitiveWords downloads a
 * "|"-separated word list and merges it into the character tree held in valueMap.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;

import app.api.ApiServices;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lotteryman.LotteryManApplication;
import com.mob.MobSDK;
import com.mob.OperationCallback;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

    public class StartupUtil {
        public static void syncVid(final Context context) {
            // The server is asked only when there is no saved vid and no token. In every other
            // case, a token that is already set is left alone.
            if (StringUtils.isBlank(PrefUtil.getCaibaba(context, "vid")) && StringUtils.isBlank(LotteryManApplication.loginToken)) {
                // Results are handled on the Android main thread, so the token and preference are
                // written there.
                ApiServices.INSTANCE.getNetworkServiceInterface().getVid().observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
                    String vid;
                    // The model is read as a HashMap with a "vid" entry. A null model or a missing
                    // entry gives "".
                    if (model != null && model.model != null && ((HashMap) model.model).containsKey("vid")) {
                        vid = (String) ((HashMap) model.model).get("vid");
                    } else {
                        vid = "";
                    }

                    // A blank vid changes nothing, so the next call asks the server again.
                    if (StringUtils.isNotBlank(vid)) {
                        LotteryManApplication.loginToken = vid;
                        PrefUtil.putCaibaba(context, "vid", vid);
                    }

                }, error -> {
                    error.printStackTrace();
                });
            } else {
                if(StringUtils.isBlank(LotteryManApplication.loginToken)){
                    // To reach this line with a blank token, the saved vid must be non-blank, so
                    // the token is restored from preferences.
                    LotteryManApplication.loginToken = PrefUtil.getCaibaba(context, "vid");
                }
            }
        }

        public static void submitPrivacyGrant(final Context context) {
            // The shown flag is written once, while consent is sent to MobSDK on every call.
            if(!"1".equals(PrefUtil.getCaibaba(context, "has_show_privacy"))){
                PrefUtil.putCaibaba(context, "has_show_privacy", "1");
            }
            //提交隐私政策授权结果
            MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
                @Override
                public void onComplete(Void data) {
                    // Only a successful submission stores 1 here. A failure leaves the key unset.
                    PrefsUtil.putInt(context, "grand_mobsdk_privacy", 1);
                }

                @Override
                public void onFailure(Throwable t) {
                    //提交授权结果失败后回调
                }
            });
        }

        public static void loadSensitiveWords() {
            ApiServices.INSTANCE.getReleasePlanService().fetchShieldWords().enqueue(new ResponseCallback<BaseDataModel<Map<String, String>>>() {
                @Override
                protected void onSuccess(Response<BaseDataModel<Map<String, String>>> response) {
                    // The method returns early when the model is missing or the "word" entry is
                    // blank.
                    if (response.body().model == null || !StringUtils.isNotBlank(response.body().model.get("word"))) {
                        return;
                    }

                    // The bar is escaped because split takes a regular expression. For example,
                    // "ab|ac" gives "ab" and "ac".
                    String[] words = response.body().model.get("word").split("\\|");
                    // The map is created only when it is null. Otherwise new words are merged into
                    // the existing tree.
                    if (LotteryManApplication.valueMap == null) {
                        LotteryManApplication.valueMap = new HashMap<>(words.length);
                    }

                    // 按字符逐层建立敏感词树，词尾节点标记 isEnd=1
                    for (String word : words) {
                        // Each word starts again from the root of the tree.
                        Map nowMap = LotteryManApplication.valueMap;

                        for(int i = 0; i < word.length(); ++i) {
                            Character keyChar = Character.valueOf(word.charAt(i));
                            if (nowMap.containsKey(keyChar)) {
                                nowMap = (Map)nowMap.get(keyChar);
                            } else {
                                // Each node maps Character keys to child nodes and also holds the
                                // String key "isEnd".
                                Map<String, String> newWorMap = new HashMap<>();
                                newWorMap.put("isEnd", "0");
                                nowMap.put(keyChar, newWorMap);
                                nowMap = newWorMap;
                            }

                            if (i == word.length() - 1) {
                                // The flag is set even when the node already existed. After
                                // loading "ab" and "ac", node 'a' keeps "0" while 'b' and 'c' hold
                                // "1". An empty word from "a||b" skips the loop and changes
                                // nothing.
                                nowMap.put("isEnd", "1");
                            }
                        }
                    }

                }
            });
        }
    }
