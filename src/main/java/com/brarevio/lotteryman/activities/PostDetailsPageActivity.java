/*
 * Shows one recommendation post, whose id comes from the "id" intent extra. loadData posts that
 * id, binds the returned ArticleInfoModel and builds the follow, bottom bar and forecast views
 * from it. A single one-second Timer lowers two shared counters, remainingSeconds and
 * finishSeconds. It then sends numbered messages to the main-thread handler, which refreshes the
 * countdown texts, polls for newer forecasts and expires the "new" flag on the newest forecast.
 * When GameListUtil.isGaopin accepts the game, forecastList holds every forecast record.
 * refreshForecastList copies its first N entries into the adapter's list for paging. EventBus
 * IntPair events carrying this post's id open the pay, like, feedback and reward actions.
 */
package com.brarevio.lotteryman.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import app.async.AsyncRunner;
import app.event.IntPair;
import app.event.UnusedMarkerK;

import com.brarevio.lottery.adapter.ForecastAdapter;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.ForecastInfoModel;
import com.brarevio.lottery.model.OrderRecommendForecastHighInfoModel;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.model.SingleObjectModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.DateUtil2;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DarenToolView;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.FeedbackActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.UserPayActivity;
import com.brarevio.lotteryman.binding.ArticleInfoBindingBase;
import com.brarevio.lotteryman.binding.ForecastExpandBase;
import com.brarevio.lotteryman.binding.ForecastMaxBinding;
import com.brarevio.lotteryman.binding.LayoutTextBinding;
import com.brarevio.lotteryman.binding.PostDetailBindingBase;
import com.brarevio.lotteryman.binding.ThreeTextBinding;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers on EventBus in onCreate and unregisters in onDestroy, so both onMessageEvent
 * subscribers only fire while the activity is alive.
 */
public class PostDetailsPageActivity extends BaseActivity {
    private PostDetailBindingBase binding;
    private DarenToolView darenToolView;
    /**
     * Seconds until the forecast time. loadData seeds it from forecastseconds and each timer tick
     * subtracts one, on the timer thread, while the handler reads it on the main thread.
     */
    private long remainingSeconds;
    /**
     * Seconds until the post finishes, seeded from forecastfinishseconds. When it reaches exactly
     * 0 on a post that still needs payment, the timer reloads the page, which seeds it again from
     * the server.
     */
    private long finishSeconds;
    /**
     * Id of the newest forecast in forecastList, sent as "forecastId" by pollNewForecast. loadData
     * resets it to 0 before the list is rebuilt.
     */
    private int latestForecastId = 0;
    /**
     * Wall-clock time in ms of the last poll request. It starts at 0, so the first tick that is
     * allowed to poll does so at once.
     */
    private long lastPollTime = 0L;
    /**
     * Milliseconds the head of forecastList has carried tmpNewRecord. The timer adds 1000 per tick
     * while the flag is set, and a newly polled record resets it to 0.
     */
    private long newRecordElapsed = 0L;
    private ForecastAdapter forecastAdapter;
    /**
     * Created only by startCountdown and cancelled and nulled in both finish and onDestroy, so at
     * most one countdown thread runs.
     */
    Timer timer;

    /**
     * All forecast records, with index 0 being the most recently inserted one. Polled records are
     * always inserted at the head.
     */
    private ArrayList<OrderRecommendForecastHighInfoModel> forecastList = new ArrayList<>();
    /**
     * The list handed to forecastAdapter. It is refilled from visibleList on every refresh, and
     * its size is reused as the row count to keep when a new record arrives.
     */
    private ArrayList<OrderRecommendForecastHighInfoModel> displayList = new ArrayList<>();
    /**
     * Scratch list holding the first limit entries of forecastList while refreshForecastList
     * builds them.
     */
    private ArrayList<OrderRecommendForecastHighInfoModel> visibleList = new ArrayList<>();
    /**
     * Number of pageSize chunks shown when the list is expanded. loadData resets it to 1, and each
     * "more" click adds one: page 3 with pageSize 10 shows up to 30 rows.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Set to true by a forced load when any forecast's GameName is "RQSPFu". updateBottomBar uses
     * it to also show rqspfView.
     */
    private boolean hasRqspfGame = false;

    private void setupViewButton() {
        // The refund note starts on its own line. When isrefund is false the suffix is empty and
        // the span below covers nothing.
        String title = (binding.getInfo().isrefund) ? "\n(不中退款)" : "";
        SpannableString content = new SpannableString("立即查看" + title);
        // Index 4 is the length of the four-character prefix, so only the refund note is drawn at
        // 12sp.
        content.setSpan(new AbsoluteSizeSpan(LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.textsize_12sp)), 4, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.actionButton.setText(content);

        // While the forecast time is still ahead, a click posts IntPair(2004, post id), which
        // onMessageEvent turns into showPaidDialog. Otherwise the button is only greyed and no
        // listener is attached here.
        if (binding.getInfo().forecastseconds > 0) {
            AppUtil.debounceClick(binding.actionButton, arg -> EventBus.getDefault().post(new IntPair(2004, binding.getInfo().id)));
        } else {
            binding.actionButton.setBackgroundColor(getResources().getColor(R.color.color_gray_7b7b7b));
        }
    }

    /**
     * Writes remainingSeconds as two-digit hours, minutes and seconds into the ThreeTextBinding
     * tagged on the article layout. It returns silently when either tagged binding is not there
     * yet.
     */
    private void updateCountdown() {
        try {
            // The nested bindings are found through view tags: contentLayout holds the
            // ArticleInfoBindingBase, whose layoutRemainTime holds the ThreeTextBinding.
            ArticleInfoBindingBase infoBinding = (ArticleInfoBindingBase) binding.contentLayout.getTag();
            if (infoBinding == null) return;

            ThreeTextBinding treeBinding = (ThreeTextBinding) infoBinding.layoutRemainTime.getTag();
            if (treeBinding == null) return;

            // For example, 3725 seconds gives 1, 2 and 5, shown as "01", "02" and "05". Hours are
            // not wrapped at 24, so 90000 seconds shows "25".
            long hours = remainingSeconds / 3600;
            long minutes = (remainingSeconds % 3600) / 60;
            long seconds = (remainingSeconds % 3600) % 60;

            treeBinding.hourText.setText(hours < 10 ? "0" + hours : String.valueOf(hours));
            treeBinding.minuteText.setText(minutes < 10 ? "0" + minutes : String.valueOf(minutes));
            treeBinding.secondText.setText(seconds < 10 ? "0" + seconds : String.valueOf(seconds));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the countdown thread and drops queued what=5 countdown updates before the activity
     * closes, so no further ticks reach the views.
     */
    @Override
    public void finish() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (handler != null) {
                handler.removeMessages(5);
            }
            System.gc();
        } catch (Exception e) {
            Logger.e(e, "PostDetailsPageActivity");
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after the data or the activity is gone are ignored, and super is
        // then not called either.
        if (isActivityInvalid()) return;

        switch (requestCode) {
            // Request 1 always reloads. Requests 1200 and 900 reload only when the called screen
            // reports RESULT_OK.
            case 1:
                loadData(true);
                break;
            case 1200:
            case 900:
                if (resultCode == RESULT_OK) {
                    loadData(true);
                }
                break;
            // On success the user money and user center are told to refresh through broadcasts.
            // This page then closes and UserPayActivity opens with type 1 and count 0. On any
            // other result the page reloads.
            case 1300:
                if (resultCode == RESULT_OK) {
                    AppUtil.sendActionBroadcast(this, "update_usermoney");
                    AppUtil.sendActionBroadcast(this, "into_usercenter");
                    this.finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("count", 0);
                    AppUtil.openActivity(this, UserPayActivity.class, bundle);
                } else {
                    loadData(true);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If inflating the layout throws, the user sees a data error toast and the activity is
            // finished.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_post_details_page);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据错误");
            finish();
        }

        setActionBarTitle("方案详情");
        // loadData runs its work through AsyncRunner, and the DarenToolView listener and EventBus
        // registration below are set up in the same call.
        loadData(true);

        darenToolView = new DarenToolView(this);
        EventBus.getDefault().register(this);
        darenToolView.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onSelect(int position) {
            }

            @Override
            public void onResult(Boolean isSuccess, int position, int countType) {
                if (isActivityInvalid()) {
                    return;
                }

                // The isgood check keeps a repeated success from adding a second like. The count
                // and the red style are updated locally, without reloading.
                if (isSuccess) {
                    if (binding.getInfo() != null && !binding.getInfo().isgood) {
                        binding.getInfo().Good++;
                        binding.getInfo().isgood = true;
                        ArticleInfoBindingBase infoBinding = (ArticleInfoBindingBase) binding.contentLayout.getTag();
                        infoBinding.tvGood.setText("赞 " + binding.getInfo().Good);
                        infoBinding.tvGood.setBackgroundDrawable(LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.shape_square_box_radius_red_180));
                        infoBinding.tvGood.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color));
                    }
                }
            }

            @Override
            public void onComplete() {
                if (isActivityInvalid()) {
                    return;
                }

                // Expects DarenToolView to have stored the new follow status as a numeric String
                // under R.id.status_tag. Any other value throws here.
                binding.getInfo().master.followstatus = Integer.parseInt((String) darenToolView.getTag(R.id.status_tag));
                binding.setFollowStatus(binding.getInfo().master.followstatus);
            }

            @Override
            public void onReview(int position, ReviewModel reviewModel) {
                if (isActivityInvalid()) return;
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onToggle(int type, boolean isOpen) {
                if (isActivityInvalid()) return;

                // When the toggle opens, this page finishes and the payment screen opens with the
                // same bundle as request 1300. When it closes, the page reloads.
                if (isOpen) {
                    AppUtil.sendActionBroadcast(PostDetailsPageActivity.this.getApplicationContext(), "into_usercenter");
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("count", 0);
                    AppUtil.openActivity(PostDetailsPageActivity.this, UserPayActivity.class, bundle);
                } else {
                    loadData(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus from delivering to this instance while the rest of
        // the teardown runs.
        EventBus.getDefault().unregister(this);
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            System.gc();
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * IntPair events can come from any sender, so only those whose second value equals this post's
     * id are handled. The first value selects the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntPair intPair) {
        if (darenToolView == null || binding.getInfo() == null) {
            return;
        }

        if (intPair.getSecond() != binding.getInfo().id) {
            return;
        }

        switch (intPair.getFirst()) {
            // 2004 is the code posted by the view button in setupViewButton. It opens the paid
            // dialog with the post's price.
            case 2004:
                darenToolView.showPaidDialog(getPostId(), binding.getInfo().paymoney);
                break;
            case 2002:
                darenToolView.doAddGood(true, getPostId(), 0);
                break;
            case 2003:
                Intent intent = new Intent();
                intent.setClass(this, FeedbackActivity.class);
                AppUtil.startActivitySafely(this, intent);
                break;
            case 2001:
                darenToolView.showRewardDialog(binding.getInfo().id, binding.getInfo().nickname, binding.getInfo().master.memberpic);
                break;
        }
    }

    /**
     * Asks the server for a forecast newer than latestForecastId. An accepted record is inserted
     * at the head of forecastList and flagged as new for the timer to expire later.
     */
    private void pollNewForecast() {
        final Map<String, String> params = new HashMap<>();
        params.clear();
        params.put("id", "" + getPostId());
        params.put("forecastId", "" + latestForecastId);

        // The three lambdas follow the same order as in loadData: a first step (empty here), the
        // HTTP post, and the response handler.
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(LotteryManApplication.appInstance).post(ApiUrls.getOrderRecommendForecastHighUrl(), params), (s) -> {
            // Blank or unparsable responses and non-zero statuses are dropped silently, because
            // polling repeats every ten seconds.
            if (StringUtils.isBlank(s)) return;

            BaseDataModel<SingleObjectModel<OrderRecommendForecastHighInfoModel>> responseModel = null;
            try {
                responseModel = LotteryManApplication.gson.fromJson(s, new ForecastHighInfoTypeToken(this).getType());
            } catch (Exception e) {
                Logger.e(e, "PostDetailsPageActivity");
            }
            if (responseModel == null) return;

            try {
                if (responseModel.status == 0) {
                    // A record is accepted only with a non-zero Id and a non-empty list, and the
                    // same checks are used when loadData builds forecastList.
                    if (responseModel.model == null || responseModel.model.info == null || responseModel.model.info.Id == 0) return;
                    if (responseModel.model.info.list == null ||
                            responseModel.model.info.list.size() <= 0) return;

                    newRecordElapsed = 0L;

                    // Only one record carries tmpNewRecord at a time: the old head loses it before
                    // the new one is inserted.
                    if (forecastList.size() > 0) {
                        forecastList.get(0).tmpNewRecord = false;
                    }
                    forecastList.add(0, responseModel.model.info);
                    forecastList.get(0).tmpNewRecord = true;
                    latestForecastId = forecastList.get(0).Id;
                    // Keeps the current row count, with at least 1. Because the list grew at the
                    // head, the previously last visible row drops out: with 3 rows shown and 4
                    // records, the first 3 are shown.
                    refreshForecastList(displayList.size() > 0 ? displayList.size() : 1, (ForecastExpandBase) binding.contentLayout.getTag(R.id.gaoPinBinding));

                    ToastUtil.showToast(LotteryManApplication.appInstance, "有新的推荐号哦↑");
                }
            } catch (Exception e) {
                Logger.e(e, "PostDetailsPageActivity");
            }
        });
    }

    private int getPostId() {
        // Returns 0 when there is no intent or no "id" extra, and that 0 is then sent to the
        // server as the post id.
        if (getIntent() == null) return 0;
        return getIntent().getIntExtra("id", 0);
    }

    private void updateBottomBar() {
        if (binding.getInfo() == null) return;

        // The bar is hidden first and each branch below shows it again only when it has content. A
        // failing date parse or a missing bet button leaves it hidden.
        binding.bottomBar.setVisibility(View.GONE);

        // Posts that need payment show a price made from paymoney and "钻石". For example, paymoney
        // 8 gives "8钻石".
        if (binding.getInfo().needPaid()) {
            String paymoney = binding.getInfo().paymoney + "钻石";
            StringBuilder priceStrBuilder = new StringBuilder(paymoney);

            boolean isShouDanYiZhe = false;
            // When the user has a first-order coupon that covers the price, the price is struck
            // through and " 首单一折" is appended. Otherwise "查看预测: " is put in front, so the
            // strikethrough range starting at 0 only applies when no prefix was inserted.
            if (binding.getModel().firstcouponmoney >= binding.getInfo().paymoney && binding.getModel().ishavefirstcoupon) {
                isShouDanYiZhe = true;
            }

            if (isShouDanYiZhe) {
                priceStrBuilder.append(" 首单一折");
            } else {
                priceStrBuilder.insert(0, "查看预测: ");
            }

            boolean betEnabled = false;
            // A follow-bet hint is added only when the post has a sprotterytime and the app-wide
            // selected bet button exists with bet set.
            if (StringUtils.isNotBlank(binding.getInfo().sprotterytime) && LotteryManApplication.selectedBetButton != null && LotteryManApplication.selectedBetButton.bet) {
                betEnabled = true;
            }

            if (betEnabled) {
                priceStrBuilder.append("\n查看后可跟单");
            }

            SpannableString sstr = new SpannableString(priceStrBuilder);

            if (isShouDanYiZhe) {
                sstr.setSpan(new StrikethroughSpan(), 0, paymoney.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (betEnabled) {
                // The last 6 characters are exactly "查看后可跟单", so the colour skips the newline
                // before them.
                sstr.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color)), priceStrBuilder.length() - 6,
                        priceStrBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            binding.priceText.setText(sstr);
            setupViewButton();
            binding.bottomBar.setVisibility(View.VISIBLE);
            if (hasRqspfGame) {
                binding.rqspfView.setVisibility(View.VISIBLE);
            }
        } else {
            // needPaid() is already false in this branch, so the test reduces to: no
            // sprotterytime, or no enabled bet button. With no enabled bet button the method
            // returns and the bar stays hidden.
            if (binding.getInfo().needPaid() || !StringUtils.isNotBlank(binding.getInfo().sprotterytime) || LotteryManApplication.selectedBetButton == null
                    || !LotteryManApplication.selectedBetButton.bet) {
                if (LotteryManApplication.selectedBetButton == null || !LotteryManApplication.selectedBetButton.bet) return;

                // No sprotterytime but an enabled bet button: the button uses its own text, or
                // "我要投注" when that is blank, and opens its scheme url. The price text is hidden.
                binding.actionButton.setText(StringUtils.isNotBlank(LotteryManApplication.selectedBetButton.text) ? LotteryManApplication.selectedBetButton.text : "我要投注");
                AppUtil.debounceClick(binding.actionButton, arg -> {
                    Intent linkIntent = AppUtil.parseSchemeIntent(PostDetailsPageActivity.this, new String[]{LotteryManApplication.selectedBetButton.url});
                    AppUtil.startActivitySafely(PostDetailsPageActivity.this, linkIntent);
                });

                binding.priceText.setVisibility(View.GONE);

                binding.bottomBar.setVisibility(View.VISIBLE);
                if (hasRqspfGame) {
                    binding.rqspfView.setVisibility(View.VISIBLE);
                }

            } else {
                binding.priceText.setBackgroundResource(R.color.color_black_434343);
                binding.priceText.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_white_ffffff));
                try {
                    // The deadline is read as "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd HH:mm". A
                    // ParseException skips the rest, so the bar stays hidden.
                    Date sprotterytimeDate = DateUtil2.parseDate("yyyy-MM-dd HH:mm:ss", binding.getInfo().sprotterytime);
                    String sprotterytimeStr = DateUtil2.formatDate(sprotterytimeDate, "MM-dd HH:mm");
                    binding.priceText.setText("跟单截止时间: " + sprotterytimeStr);
                    binding.actionButton.setText("跟单中奖");

                    bindViewClick(binding.actionButton, binding.getInfo().id + "", binding.getInfo().ismy, binding.getInfo().memberId);

                    binding.bottomBar.setVisibility(View.VISIBLE);
                    if (hasRqspfGame) {
                        binding.rqspfView.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateFollowButton() {
        AppUtil.debounceClick(binding.followButton, arg -> {
            if (binding.getInfo() == null) return;

            // Follow statuses 1 and 2 send "0" to doFollow, and status 0 sends "1". Any other
            // status does nothing.
            switch (binding.getInfo().master.followstatus) {
                case 2:
                case 1:
                    darenToolView.doFollow(binding.getInfo().memberId, "0");
                    break;
                case 0:
                    darenToolView.doFollow(binding.getInfo().memberId, "1");
                    break;
            }
        });
    }

    private boolean isActivityInvalid() {
        // True when there is no binding or no loaded info. On API 17 and later a destroyed
        // activity also counts, since isDestroyed exists only from that level.
        if (binding == null || binding.getInfo() == null) return true;
        return Build.VERSION.SDK_INT >= 17 ? isDestroyed() : false;
    }

    private void startCountdown() {
        // Repeated loads reuse the running timer. The counters it lowers are simply reseeded by
        // loadData.
        if (timer != null) return;

        timer = new Timer();
        // Runs on the timer thread every 1000 ms after a 1000 ms delay. It only changes counters
        // and list flags and leaves all view work to handler messages.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (binding.getInfo() == null) return;

                remainingSeconds--;
                finishSeconds--;

                // Posts that need payment get a countdown update each tick. A post whose
                // finishSeconds reaches exactly 0 reloads once.
                if (binding.getInfo().needPaid()) {
                    handler.sendEmptyMessage(5);
                    if (finishSeconds == 0) loadData(true);
                }

                if (!GameListUtil.isGaopin(binding.getInfo().getForecastgame())) return;

                // For paid, unfinished posts, message 4 redraws the remaining-time text while
                // finishSeconds is not negative.
                if (binding.getInfo().ispay && !binding.getInfo().isfinish) {
                    if (finishSeconds >= 0) {
                        handler.sendEmptyMessage(4);
                    }
                }

                // Own posts, finished posts and paid posts still before their forecast time
                // neither poll nor expire the new flag.
                if (binding.getInfo().ismy || binding.getInfo().isfinish || (binding.getInfo().ispay && binding.getInfo().forecastseconds > 0)) return;

                // Poll for new forecasts at most every 10 seconds
                if (System.currentTimeMillis() - lastPollTime > 10000) {
                    handler.sendEmptyMessage(2);
                    lastPollTime = System.currentTimeMillis();
                }

                if (forecastList.size() > 0) {
                    // The check runs before the increment, so the flag lasts 22 ticks. The counter
                    // reaches 21000 after 21 ticks, and the 22nd tick clears the flag and asks for
                    // a list redraw.
                    if (newRecordElapsed > 20000) {
                        newRecordElapsed = 0;
                        forecastList.get(0).tmpNewRecord = false;
                        handler.sendEmptyMessage(3);
                    }
                    if (forecastList.get(0).tmpNewRecord) {
                        newRecordElapsed += 1000;
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Built when the activity is constructed, on the main thread, so every message code runs
     * there. 2 polls, 3 redraws the list, 4 refreshes the remaining-time text, and 5 updates the
     * countdown digits.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2:
                    pollNewForecast();
                    break;
                case 3:
                    // Keeps the number of shown rows, with at least 1, so expiring the new flag
                    // does not collapse an expanded list.
                    refreshForecastList(displayList.size() > 0 ? displayList.size() : 1, (ForecastExpandBase) binding.contentLayout.getTag(R.id.gaoPinBinding));
                    break;
                case 4:
                    refreshTimeText((LayoutTextBinding) binding.contentLayout.getTag(R.id.remainBinding));
                    break;
                case 5:
                    updateCountdown();
                    break;
            }
        }
    };

    /**
     * Fetches the post and rebuilds all derived state. Paging and latestForecastId are reset
     * first, so polling restarts from the rebuilt list.
     */
    private void loadData(final boolean forceRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + getPostId());
        currentPage = 1;
        latestForecastId = 0;

        // A one-element array lets the first lambda store the dialog so the finally block can
        // dismiss it.
        final ProgressDialog dialog[] = new ProgressDialog[1];

        AsyncRunner.execute(
                () -> dialog[0] = DialogUtil.showProgress(PostDetailsPageActivity.this),
                () -> HttpHelper.getInstance(getApplicationContext()).post(ApiUrls.getOrderRecommendUrl(), params),
                (s) -> {
                    if (StringUtils.isBlank(s)) {
                        ToastUtil.showNetworkError(getApplicationContext());
                        return;
                    }

                    BaseDataModel<SingleObjectModel<ArticleInfoModel>> responseModel = null;
                    try {
                        // A JsonSyntaxException leaves responseModel null. The first dereference
                        // below then throws into the outer catch, which shows the network error
                        // and finishes the activity.
                        responseModel = LotteryManApplication.gson.fromJson(s, new ArticleInfoTypeToken(PostDetailsPageActivity.this).getType());
                    } catch (JsonSyntaxException e) {
                        Logger.e(e, "PostDetailsPageActivity");
                    }
                    try {
                        try {
                            binding.setInfo(responseModel.model.info);
                            binding.setModel(responseModel.model);
                            binding.setFollowStatus(responseModel.model.info.master.followstatus);
                            binding.setActivity(PostDetailsPageActivity.this);

                            // Both counters are reseeded from the server values on every load,
                            // including the reload made when finishSeconds hits 0.
                            remainingSeconds = binding.getInfo().forecastseconds;
                            finishSeconds = binding.getInfo().forecastfinishseconds;

                            // Only forced loads scan for an "RQSPFu" game, and the scan stops at
                            // the first match.
                            if (forceRefresh && responseModel.model.info.orderrecommendforecastlist != null) {
                                for (ForecastInfoModel model : responseModel.model.info.orderrecommendforecastlist) {
                                    if ("RQSPFu".equals(model.GameName)) {
                                        hasRqspfGame = true;
                                        break;
                                    }
                                }
                            }

                            AppUtil.debounceClick(binding.masterView, argument -> AppUtil.openDaRenDetail(PostDetailsPageActivity.this, binding.getInfo().memberId, binding.getInfo().gamename));
                            updateFollowButton();
                            onPageLoaded(1, forceRefresh);
                            if (forceRefresh) updateBottomBar();
                            // Starts the timer only once. Later loads keep using the running timer
                            // with the reseeded counters.
                            startCountdown();

                            // Only games accepted by GameListUtil.isGaopin continue to the
                            // forecast list, and the finally block still dismisses the progress
                            // dialog when they return here.
                            if (!GameListUtil.isGaopin(binding.getInfo().getForecastgame())) return;

                            // Queued on mMainWorker. Validity is checked again because the
                            // activity may have been closed before the block runs.
                            mMainWorker.post(() -> {
                                if (isActivityInvalid()) return;

                                try {
                                    refreshTimeText((LayoutTextBinding) binding.contentLayout.getTag(R.id.remainBinding));

                                    if (!binding.getInfo().needPaid()) {
                                        ForecastMaxBinding btnBinding = (ForecastMaxBinding) binding.contentLayout.getTag(R.id.btnBinding);
                                        // The forecast button shows only on the viewer's own
                                        // unfinished post once its forecast time has passed.
                                        btnBinding.forecastButton.setVisibility(!binding.getInfo().isfinish
                                                && binding.getInfo().ismy
                                                && binding.getInfo().forecastseconds <= 0 ? View.VISIBLE : View.GONE);

                                        ForecastExpandBase forecastExpandBase = (ForecastExpandBase) binding.contentLayout.getTag(R.id.gaoPinBinding);
                                        forecastExpandBase.gaoPinLayout.setVisibility(View.VISIBLE);

                                        // The list is rebuilt from the server data, keeping only
                                        // records with a non-empty list. That matches the checks
                                        // pollNewForecast applies to new records.
                                        forecastList.clear();
                                        if (binding.getInfo().OrderRecommendForecastHighInfos != null && binding.getInfo().OrderRecommendForecastHighInfos.size() > 0) {
                                            for (OrderRecommendForecastHighInfoModel model : binding.getInfo().OrderRecommendForecastHighInfos) {
                                                if (model.list != null && model.list.size() > 0) {
                                                    forecastList.add(model);
                                                }
                                            }
                                        }

                                        // A new adapter is made on each load, before the first
                                        // refreshForecastList call that uses it.
                                        forecastAdapter = new ForecastAdapter(PostDetailsPageActivity.this);
                                        forecastExpandBase.forecastListView.setAdapter(forecastAdapter);
                                        refreshForecastList(1, forecastExpandBase);
                                        // The first kept record becomes the baseline for polling,
                                        // or 0 when none was kept.
                                        latestForecastId = forecastList.size() > 0 ? forecastList.get(0).Id : 0;

                                        AppUtil.debounceClick(btnBinding.forecastButton, argument -> BrowserNav.openShiyiBet(PostDetailsPageActivity.this, binding.getInfo().getForecastgame(), getPostId(), 1));

                                        AppUtil.debounceClick(forecastExpandBase.expandLayout, argument -> {
                                            if (forecastList.size() <= 1) return;

                                            // The label text records the state. Collapsed ("往期预测")
                                            // expands to pageSize * currentPage rows, and expanded
                                            // collapses back to one row. Nothing happens with one
                                            // record or fewer.
                                            if ("往期预测".equals(forecastExpandBase.expandText.getText())) {
                                                forecastExpandBase.expandText.setText("收起往期");
                                                forecastExpandBase.arrowImage.setImageResource(R.drawable.up);
                                                refreshForecastList(pageSize * currentPage, forecastExpandBase);
                                            } else {
                                                forecastExpandBase.expandText.setText("往期预测");
                                                forecastExpandBase.arrowImage.setImageResource(R.drawable.down);
                                                refreshForecastList(1, forecastExpandBase);
                                            }
                                        });

                                        AppUtil.debounceClick(forecastExpandBase.moreButton, arg -> {
                                            // Each click shows one more page of pageSize rows.
                                            // refreshForecastList clamps the count to the list
                                            // size.
                                            currentPage++;
                                            refreshForecastList(pageSize * currentPage, forecastExpandBase);
                                        });
                                    }
                                } catch (Exception e) {
                                    Logger.e(e, "PostDetailsPageActivity");
                                    ToastUtil.showNetworkError(getApplicationContext());
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            Logger.e(e, "PostDetailsPageActivity");
                            ToastUtil.showNetworkError(getApplicationContext());
                            finish();
                        }
                    } finally {
                        DialogUtil.dismissProgress(dialog[0]);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UnusedMarkerK k) {
        loadData(true);
    }

    public static void bindViewClick(final TextView textView, final String postId, final boolean isSelf, final String memberId) {
        // On the viewer's own post an empty string is passed instead of memberId.
        AppUtil.debounceClick(textView, arg -> BrowserNav.openFootballConfirm(textView.getContext(), postId, isSelf ? "" : memberId));
    }

    private void refreshTimeText(LayoutTextBinding remainBinding) {
        if (binding.getInfo() == null || remainBinding == null) return;

        try {
            // The text is cleared first and is set again at the end only when a non-blank text was
            // built.
            remainBinding.remainText.setText("");

            String remainText = "";
            // More than an hour before the forecast, the entry notice from forecasttime is shown.
            // For example, 7200 seconds shows that notice.
            if (remainingSeconds > 3600) {
                if (StringUtils.isNotBlank(remainBinding.remainText.getText().toString())) return;
                remainText = StringUtils.buildEntryNotice(binding.getInfo().forecasttime);
            } else if (remainingSeconds <= 0 && !(binding.getInfo().forecastseconds > 0 && remainingSeconds == 0)) {
                if (finishSeconds >= 0) {
                    remainText = "距结束还有 " + StringUtils.formatDuration(finishSeconds);
                }
            } else {
                // Between 1 and 3600 seconds, the start countdown is shown. For example, 1800
                // seconds shows "距开场还有" with formatDuration(1800), plus " 延时" on the viewer's own
                // post when forecasttimedelaytime is non-zero.
                remainText = "距开场还有 " + StringUtils.formatDuration(remainingSeconds) + (binding.getInfo().forecasttimedelaytime != 0 && binding.getInfo().ismy ? " 延时" : "");
            }

            // The block stays visible only while finishSeconds is positive and the post is not
            // finished.
            remainBinding.remainView.setVisibility(finishSeconds > 0 && !binding.getInfo().isfinish ? View.VISIBLE : View.GONE);

            if (StringUtils.isNotBlank(remainText)) {
                remainBinding.remainText.setText(Html.fromHtml(remainText));
            }
        } catch (Exception e) {
            Logger.e(e, "PostDetailsPageActivity");
        }
    }

    /**
     * Shows the first limit records of forecastList through forecastAdapter. It requires that
     * loadData has already created the adapter, and it does nothing when the tagged binding is
     * missing.
     */
    private void refreshForecastList(int limit, ForecastExpandBase gaoPinBinding) {
        if (gaoPinBinding == null) return;

        // The limit is clamped to the list size. With 25 records, a limit of 30 becomes 25 and an
        // empty list becomes 0.
        if (limit > forecastList.size()) limit = forecastList.size();

        visibleList.clear();
        for (int i = 0; i < limit; i++) {
            visibleList.add(forecastList.get(i));
        }

        // "More" shows only when more than one row is shown and records remain. With 25 records
        // and limit 20 it shows. With limit 1, or limit equal to the size, it is hidden.
        if (limit > 1 && limit != forecastList.size()) {
            if (forecastList.size() > limit) {
                gaoPinBinding.moreButton.setVisibility(View.VISIBLE);
            }
        } else {
            gaoPinBinding.moreButton.setVisibility(View.GONE);
        }

        // The adapter is handed displayList each time, rebuilt from visibleList.
        displayList.clear();
        displayList.addAll(visibleList);
        forecastAdapter.setItems(displayList);

        // The expand label and arrow are useful only when there is more than one record to fold.
        if (forecastList.size() > 1) {
            gaoPinBinding.expandText.setVisibility(View.VISIBLE);
            gaoPinBinding.arrowImage.setVisibility(View.VISIBLE);
        } else {
            gaoPinBinding.expandText.setVisibility(View.GONE);
            gaoPinBinding.arrowImage.setVisibility(View.GONE);
        }

        gaoPinBinding.profitText.setVisibility(StringUtils.isBlank(binding.getInfo().profitmessage) ? View.GONE : View.VISIBLE);
        gaoPinBinding.profitText.setText(Html.fromHtml(StringUtils.highlightScoreTags(binding.getInfo().profitmessage)));

        // The expand area also stays visible for a single record when there is a profit message to
        // show.
        gaoPinBinding.expandLayout.setVisibility(forecastList.size() > 1
                || (forecastList.size() == 1 && StringUtils.isNotBlank(binding.getInfo().profitmessage)) ? View.VISIBLE : View.GONE);
    }

    private void onPageLoaded(final int stage, final boolean firstLoad) {
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.main_theme_color;
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }
}
