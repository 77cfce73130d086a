/*
 * Shows one article, picked by the launching intent's "id" extra, with its author header, paywall,
 * forecast sections, tips, related news and a paged review list. A once-per-second timer keeps the
 * countdowns and polls for newer high-frequency forecasts. AppInit must run before ViewInit,
 * because it sets the content view that ViewInit's findViewById calls search. ViewInit builds the
 * adapters and darenTool that ViewListen then wires, and DataInit starts the timer and issues the
 * first loadArticle and loadReviews. loadArticle fills the shared article field and recomputes
 * needPay, forecastSeconds and finishSeconds; the timer, message handler and many listeners read
 * these fields and skip their work while article is still null. The timer thread only changes
 * counters and flags and posts message codes to messageHandler, which does the UI work on the
 * activity's thread.
 */
package com.brarevio.lotteryman;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.brarevio.lottery.adapter.MenuAdapter;
import com.brarevio.lottery.adapter.ForecastAdapter;
import com.brarevio.lottery.adapter.PredictionAdapter;
import com.brarevio.lottery.adapter.ReviewListAdapter;
import com.brarevio.lottery.adapter.TipAdapter;
import com.brarevio.lottery.adapter.ViewHolder;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.ForecastInfoModel;
import com.brarevio.lottery.model.LateRecordModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.OrderRecommendForecastHighInfoModel;
import com.brarevio.lottery.model.ReviewListModel2;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.model.ReviewModel2;
import com.brarevio.lottery.model.SingleObjectModel;
import com.brarevio.lottery.model.TipInfoModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.NewsListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DarenToolView;
import com.brarevio.lottery.view.JcbetForecaseView;
import com.brarevio.lottery.view.LoadMoreView;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.ExpandGridView;
import com.brarevio.lottery.view.NoScrollListView;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lottery.view.SsqBetForcaseView;
import com.brarevio.lottery.view.TopView;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.async.AsyncRunner;
import app.async.AsyncBackgroundTask;

//此类已废弃
@Deprecated
public class ArticleDetailActivity extends BaseActivity implements OnClickListener
{
    /**
     * Server id of the article, read in AppInit and 0 when the extra is missing. It is sent as
     * "id" in article and forecast requests, as "outId" in review requests, and passed to every
     * darenTool action.
     */
    private int articleId;
    private PullToRefreshViewWithinNoData refreshView;
    private ScrollView mainScroll;
    private View headPanel;
    private RelativeLayout headPartPanel;
    private ImageView userImage;
    private TextView userNameText;
    private TextView timeText;
    private Button followButton;
    private LinearLayout recordPanel;
    private View recordLine;
    private View titlePanel;
    private View titleLine;
    private TextView titleText;
    private TextView salePointText;
    private View paidPanel;
    private View paidButtonPanel;
    private TextView paidButton;
    private TextView paidReturnText;
    private TextView contentText;

    private View tipPanel;
    private Button tipButton;
    private View tipPanel2;
    private LinearLayout goodLayout;

    private TextView reportText;
    private ExpandGridView tipGrid;
    private View paidWeekLayout;
    private TextView goodText;
    private ImageView goodImage;
    private TextView goodText2;
    private ImageView goodImage2;
    private NoScrollListView reviewListView;
    
    private View bottomBuyPanel;
    private TextView bottomMoneyText;
    private TextView bottomPayText;
    private TextView bottomLotteryText;
    
    
    private MenuAdapter menuAdapter;
    private TopView topView;
    private DisplayImageOptions headImageOptions;
    private DisplayImageOptions imageOptions;
    private Drawable downDrawable = null;
    private Drawable upDrawable = null;
    private Drawable goodDrawable = null;
    private Drawable ungoodDrawable = null;
    /**
     * Author level icons, indexed directly by article.master.level. AppInit bounds each one to
     * 15dp, and loadArticle re-bounds the chosen icon to 16dp before showing it.
     */
    private Drawable[] levelDrawables;
    /**
     * 5dp converted to pixels; used as the top padding of the second text line in each record cell
     * and of the number-game caption.
     */
    private int marginSmall = 0;
    private DarenToolView darenTool;
    private SsqBetForcaseView ssqBetForecastView;

    /**
     * True when GameListUtil.isGaopin accepts the article's game. It makes isPurchaseClosed also
     * close purchasing once the start countdown runs out, and it limits needPay to a positive
     * finish countdown.
     */
    private boolean isTimedGame = false;
    /**
     * Review filter toggled by floorButton and sent as the "isfloor" request parameter, as the
     * text "true" or "false".
     */
    private boolean floorChecked = false;
    /**
     * Page that the review load-more footer asks for next. It is set to the returned pn + 1 only
     * when the reply reports more (l > 0).
     */
    private int nextPage = 1;
    private ReviewListAdapter reviewAdapter;

    /**
     * Gate for the review load-more footer: true only while the last review reply had l > 0.
     */
    private boolean hasMore = false;
    private ImageView uploadImage;
    private View floorButton;
    private ImageView floorImage;
    private View commentPanel;
    private ImageView shareImage;
    private View forecastTitlePanel;
    private TextView forecastTitleText;
    private LinearLayout forecastBetPanel;
    private ImageView refreshButton;
    private LinearLayout forecastPanel;
    private NoScrollListView forecastListView;
    private LinearLayout forecastExpandPanel;
    private TextView forecastExpandText;
    private ImageView forecastExpandImage;
    private TextView totalProfitText;
    private LinearLayout forecastButton;
    private TextView noDataText;
    private TextView tipDetailText;
    private TextView infoText;
    private RelativeLayout chargeCommentPanel;
    private TextView chargeCommentText;
    private TextView totalTipText;
    private LoadMoreView forecastLoadMore;
    private LoadMoreView reviewLoadMore;
    private NoScrollListView newsListView;
    private PredictionAdapter newsAdapter;
    private View classifyPanel;
    private ImageView classifyImage;
    private TextView classifyText;
    
    private TipAdapter tipAdapter;
    /**
     * Forecast history paging. The expanded list shows pageSize * pageIndex records, so page 1
     * shows 10 and page 2 up to 20. loadArticle resets pageIndex to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Id of the newest forecast record shown. Each poll sends it as "forecastId", a newer record
     * replaces it, and loadArticle resets it to 0 before reading it again from the reply.
     */
    private int forecastId = 0;
    /**
     * Follow state of the author: 0 for none, 1 for followed, 2 for special follow, matching the
     * button labels and toasts. newFollowStatus holds the state picked in the menu until darenTool
     * reports onComplete, and only then is it copied here.
     */
    public int followStatus = 0;
    public int newFollowStatus = 0;
    /**
     * Review total shown in infoText. It is taken from the server's record count and raised by one
     * when the viewer posts a review.
     */
    private int reviewCount = 0;

    /**
     * Page number from the last review reply; only stored here.
     */
    private int pageNo = 1;
    /**
     * -1 means no saved position. The refresh button stores the current scroll offset so that the
     * page-1 review reload does not jump to the top; pull-to-refresh sets it back to -1 so that it
     * does.
     */
    private int savedScrollY = -1;

    /**
     * Wall-clock time in milliseconds of the last poll request. The timer posts a new poll only
     * after more than 10 000 ms have passed.
     */
    private long lastRefreshTime = 0;
    /**
     * How long in milliseconds the newest forecast has kept its "new" highlight. It grows by 1000
     * per tick and the highlight is cleared once it exceeds 20 000.
     */
    private long newRecordElapsed = 0;
    
    private String gameName = "";
    private ArticleInfoModel article = null;

    public ArrayList<NewsBriefModel> newsList = new ArrayList<NewsBriefModel>();
    /**
     * All high-frequency forecast records, newest first. loadArticle rebuilds the list and each
     * new poll result is inserted at index 0.
     */
    private ArrayList<OrderRecommendForecastHighInfoModel> forecastList = new ArrayList<OrderRecommendForecastHighInfoModel>();
    /**
     * The records handed to forecastAdapter. Message 3 and new poll results reuse its size so that
     * the number shown stays the same after a refresh.
     */
    private ArrayList<OrderRecommendForecastHighInfoModel> displayedForecast = new ArrayList<OrderRecommendForecastHighInfoModel>();
    /**
     * Scratch list that holds the first displayCount records while refreshForecastList builds a
     * new display.
     */
    private ArrayList<OrderRecommendForecastHighInfoModel> visibleForecast = new ArrayList<OrderRecommendForecastHighInfoModel>();
    private HashMap<String, String> articleParams = new HashMap<String, String>();
    /**
     * Last parsed article reply. Besides model.info, loadArticle also reads
     * model.ishavefirstcoupon and addition from it.
     */
    private BaseDataModel<SingleObjectModel<ArticleInfoModel>> articleResponse = new BaseDataModel<SingleObjectModel<ArticleInfoModel>>();

    /**
     * Request body for the forecast poll, cleared and refilled on each call.
     */
    private HashMap<String, String> forecastParams = new HashMap<String, String>();

    /**
     * Half-turn spin for refreshButton. A click makes it repeat forever, and every review reply
     * caps it at one more repeat so it stops soon after the data arrives.
     */
    private RotateAnimation refreshAnimation;

    //倒计时变量
    Timer countdownTimer;
    private long forecastSeconds = 0;//倒计时的剩余秒数
    private long finishSeconds = 0;//距离获取结果

    /**
     * Whether the viewer still has to pay to see the content. loadArticle recomputes it, and it
     * drives the paid panels, the visible content, pictures, tips, the report link and the bet
     * button.
     */
    private boolean needPay = true;

    /**
     * The follow menu popup that is currently open, if any. It is replaced each time the menu
     * opens.
     */
    private FollowMenuPopup followPopup;

    /**
     * Cancels the countdown timer before finishing so that its thread stops posting to
     * messageHandler. Any exception during this cleanup is swallowed so that super.finish still
     * runs.
     */
    @Override
    public void finish()
    {
        try
        {
            if (countdownTimer != null)
            {
                countdownTimer.cancel();
                countdownTimer = null;
            }

            System.gc();
        }
        catch (Exception e)
        {
        }
        super.finish();
    }

    /**
     * Request code 1 causes a quiet reload (no progress dialog, header kept) whatever the result
     * code is. Other codes only reach super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1)
        {
            loadArticle(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity.
     * startCountdown posts the codes from its Timer thread, and this handler runs the matching UI
     * work on the activity's thread.
     */
    Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 2://轮询获取最新推荐
                    loadOrderRecommend();
                    break;
                case 3://更新推荐列表UI
                    // Keeps the current count, for example 10 after expanding; it uses 1 when
                    // nothing is shown yet.
                    refreshForecastList(displayedForecast.size() > 0 ? displayedForecast.size() : 1);
                    break;
                case 4://更新倒计时UI
                    refreshCountdownText();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        v.getId();
    }

    /**
     * Schedules a TimerTask with a 1 s delay and a 1 s period on a Timer background thread. Each
     * tick lowers both counters by one. For a paid, unfinished high-frequency article with
     * finishSeconds still at or above 0, it posts message 4. For someone else's unfinished
     * high-frequency article that is free, or paid with its start already passed, it posts poll
     * message 2 at most every 10 s and ages the new-record highlight.
     */
    private void startCountdown()
    {
        //每秒递减更新时间进度
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // Ticks before the first article reply do nothing, so the counters only start
                // moving after loadArticle has set them from the server values.
                if (article != null)
                {
                    forecastSeconds--;
                    finishSeconds--;
                    //更新倒计时UI
                    if (article.ispay && !article.isfinish &&  finishSeconds >= 0
                            && GameListUtil.isGaopin(article.getForecastgame()))
                    {
                        messageHandler.sendEmptyMessage(4);
                    }

                    //上新一期
                    if (!article.ismy && !article.isfinish && (!article.ispay || (article.ispay && article.forecastseconds <= 0)) &&
                            GameListUtil.isGaopin(article.getForecastgame()))
                    {
                        //轮询获取最新的推荐
                        if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000)
                        {
                            messageHandler.sendEmptyMessage(2);
                            lastRefreshTime = System.currentTimeMillis();
                        }

                        // The check comes before the increment. After a new record arrives the
                        // value reaches 21 000 on the 21st tick, so the 22nd tick clears the flag
                        // and posts message 3 to redraw without the highlight.
                        if (forecastList.size() > 0)
                        {
                            //消除最新记录的高亮
                            if (newRecordElapsed > 20 * 1000)
                            {
                                newRecordElapsed = 0;
                                forecastList.get(0).tmpNewRecord = false;
                                messageHandler.sendEmptyMessage(3);
                            }

                            if (forecastList.get(0).tmpNewRecord)
                            {
                                newRecordElapsed += 1000;
                            }
                        }

                    }
                }
            }
        }, 1000, 1000);
    }

    private void scrollToTop()
    {
        mainScroll.smoothScrollTo(0, 0);
    }

    /**
     * Like state is drawn in one of two places. Paid articles use the coin image and count in
     * goodLayout. Free articles use tipPanel2, whose background, icon and text colour all switch
     * with isgood. The method is called after a full load and after a successful article like.
     */
    private void refreshGoodState()
    {
        if (article == null)
        {
            return;
        }

        if (article.ispay)
        {
            goodImage.setImageResource(article.isgood ? R.drawable.coin_good : R.drawable.coin_ungood);
            goodText.setText(article.Good + "");
        }
        else
        {
            //刷新UI
            tipPanel2.setBackgroundResource(article.isgood ? R.drawable.ballred_dark : R.drawable.ball);
            goodImage2.setImageResource(article.isgood ? R.drawable.coin_good2 : R.drawable.coin_ungood2);
            goodText2.setText(article.Good + "");
            goodText2.setTextColor(context.getResources().getColor(article.isgood ? R.color.second_theme_color : R.color.color_gray_898989));
        }
    }

    /**
     * Chooses the countdown line by forecastSeconds. Above 3600 it shows a fixed entry notice
     * built from forecasttime, and leaves it in place once any text is set. At or below 0 it shows
     * the remaining finish time, or blank once finishSeconds is negative. Otherwise it shows the
     * remaining start time, with " 延时" added for the viewer's own delayed articles. For example,
     * 125 seconds gives "距开场还有 " plus formatDuration(125).
     */
    private void refreshCountdownText()
    {
        if (article == null)
        {
            return;
        }
        String text = "";
        if (forecastSeconds > 3600)//距离3600秒不用倒计时，用一个固定的显示
        {
            if (StringUtils.isNotBlank(chargeCommentText.getText().toString()))
            {
                return;
            }
            text = StringUtils.buildEntryNotice(article.forecasttime);
        }
        else if (forecastSeconds <= 0 && !(article.forecastseconds > 0 && forecastSeconds == 0))
        {
            if (this.finishSeconds < 0)
            {
                text = "";
            }
            else
            {
                text = "距结束还有 " + StringUtils.formatDuration(this.finishSeconds);
            }
        }
        else
        {
            text = "距开场还有 " + StringUtils.formatDuration(this.forecastSeconds) + ((article.forecasttimedelaytime != 0 && article.ismy) ? " 延时" : "");
        }

        // The panel is shown only while the finish countdown is positive and the article is
        // unfinished, whatever text was chosen above.
        if ((this.finishSeconds > 0 && !article.isfinish))
        {
            chargeCommentPanel.setVisibility(View.VISIBLE);
        }
        else
        {
            chargeCommentPanel.setVisibility(View.GONE);
        }

        // A blank result leaves the previous text in place instead of clearing it.
        if (StringUtils.isNotBlank(text))
        {
            chargeCommentText.setText(Html.fromHtml(text));
        }

        // Reloads quietly on the tick when a counter that started positive reaches exactly 0. For
        // example, if the server sent a start of 5 seconds, the reload happens on the fifth tick.
        // The reload then resets both counters from fresh server values.
        if (!article.isfinish && ((article.forecastseconds > 0 && this.forecastSeconds == 0) || (article.forecastfinishseconds > 0 && this.finishSeconds == 0)))
        {
            loadArticle(true);
        }
    }

    /**
     * Wires every listener. It calls methods on reviewAdapter, darenTool, tipAdapter and
     * refreshAnimation directly, so ViewInit must have created them first.
     */
    @Override
    protected void ViewListen()
    {
        refreshView.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh clears the saved offset so that the page-1 review reply scrolls
                // to the top, then reruns DataInit, which starts a countdown timer and does a full
                // load with the progress dialog.
                savedScrollY = -1;
                DataInit();
            }
        });

        // Receives the results of darenTool's actions (posting, toggling, following, liking) and
        // applies them to this screen's state without a full reload where possible.
        darenTool.setDarenToolListener(new ReviewCallback()
        {
            @Override
            public void onError(String message)
            {

            }

            @Override
            public void onSelect(int status)
            {

            }

            // Puts the new review at the top of the list locally instead of refetching. It raises
            // the shown count, reveals the list even if it was empty before, and scrolls up so
            // that the new entry is visible.
            @Override
            public void onReview(int id, ReviewModel model)
            {
                reviewCount++;
                reviewAdapter.addReviewFirst(new ReviewModel2(model));

                ToastUtil.showToast(context, "公告成功");
                infoText.setText("公告 " + reviewCount);
                noDataText.setVisibility(View.GONE);
                reviewListView.setVisibility(View.VISIBLE);

                scrollToTop();
            }

            @Override
            public void onToggle(int id, boolean toggle)
            {
                // A toggle may change what the article shows, so it is reloaded quietly.
                loadArticle(true);
            }

            // The follow request has finished: it adopts the state picked in the menu and redraws
            // the button. A value other than 0, 1 or 2 still updates the button but shows no
            // toast.
            @Override
            public void onComplete()
            {
                followStatus = newFollowStatus;
                updateFollowButton(followStatus);

                if (followStatus == 0)
                {
                    ToastUtil.showToast(context, "已取消关注");
                }
                else if (followStatus == 1)
                {
                    ToastUtil.showToast(context, "已关注");
                }
                else if (followStatus == 2)
                {
                    ToastUtil.showToast(context, "已特别关注");
                }
            }

            // When isGood is true, the article itself was liked; it is counted locally only if not
            // already liked, so a repeated callback cannot count twice. Otherwise secondId names a
            // review: its model is marked and counted, and each laid-out row is patched in place
            // through its ViewHolder, so the list is not rebuilt.
            @Override
            public void onResult(Boolean isGood, int id, int secondId)
            {
                if (isGood)
                {
                    if (article != null && !article.isgood)
                    {
                        article.Good++;
                        article.isgood = true;
                        refreshGoodState();
                    }
                }
                else
                {
                    for (ReviewModel2 review : reviewAdapter.getReviews())
                    {
                        if (secondId == review.id)
                        {
                            review.isgood = true;
                            review.good++;
                        }
                    }

                    // getChildAt returns null for positions that are not laid out, and any child
                    // without a ViewHolder tag fails the instanceof check. Either way such rows
                    // are skipped, and they pick up the new state from the model when they are
                    // bound again.
                    for (int i = 0; i < reviewListView.getCount(); i++)
                    {
                        View v = reviewListView.getChildAt(i);
                        if (v != null)
                        {
                            Object obj = v.getTag();
                            if (obj instanceof ViewHolder)
                            {
                                ViewHolder vh = ((ViewHolder) obj);
                                ReviewModel2 review = (ReviewModel2) (vh.getTag());
                                TextView goodTextView = (TextView) vh.findView(R.id.goodTv);
                                goodTextView.setText(review.good + "");
                                goodTextView.setCompoundDrawablePadding(3);
                                // The coin icons were given explicit bounds in ViewInit, which
                                // setCompoundDrawables needs in order to draw them.
                                goodTextView.setCompoundDrawables(review.isgood ? goodDrawable : ungoodDrawable, null, null, null);
                            }

                        }
                    }

                }
            }
        });

        followButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (article != null)
                {
                    // The menu that opens depends on the current followStatus; see showFollowMenu.
                    showFollowMenu(article.memberId, v);
                }
            }
        });

        goodLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (article == null)
                {
                    return;
                }
                // Sends an article like (first argument true, review id 0); the result comes back
                // through onResult above. tipPanel2 sends the same request for free articles.
                darenTool.doAddGood(true, articleId, 0);
            }
        });

        tipPanel2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (article == null)
                {
                    return;
                }
                darenTool.doAddGood(true, articleId, 0);
            }
        });

        paidWeekLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (article == null)
                {
                    return;
                }
                BrowserNav.openNumberDiscountDetail(context, gameName, article.memberId);
            }
        });

        // This and bottomPayText share the same rule: if isPurchaseClosed is true they only show a
        // toast, otherwise they open darenTool's pay dialog with the article's paymoney.
        paidButtonPanel.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (article == null)
                {
                    return;
                }
                if (isPurchaseClosed())
                {
                    ToastUtil.showToast(context, "已截止购买");
                }
                else
                {
                    darenTool.showPaidDialog(articleId, article.paymoney);
                }
            }
        });

        bottomPayText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (article == null)
                {
                    return;
                }
                if (isPurchaseClosed())
                {
                    ToastUtil.showToast(context, "已截止购买");
                }
                else
                {
                    darenTool.showPaidDialog(articleId, article.paymoney);
                }
            }
        });

        // Opens the app-wide selected bet button's URL as a scheme intent. It does nothing when no
        // button or URL is set, which is also when loadArticle hides this view.
        bottomLotteryText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (LotteryManApplication.selectedBetButton != null && StringUtils.isNotBlank(LotteryManApplication.selectedBetButton.url))
                {
                    AppUtil.startActivitySafely(context, AppUtil.parseSchemeIntent(context, LotteryManApplication.selectedBetButton.url));
                }
            }
        });

        tipButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (article == null)
                {
                    return;
                }
                // The reward dialog receives the article id, the author's nickname and avatar; it
                // reads article.master, so it needs a loaded article.
                darenTool.showRewardDialog(article.id, article.nickname, article.master.memberpic);
            }
        });

        reportText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(context, FeedbackActivity.class);
                AppUtil.startActivitySafely(context, intent);
            }
        });

        // The visibility of totalTipText serves as the expanded state. Expanding shows the total,
        // flips the arrow up and makes tipAdapter show each amount; collapsing reverses all three.
        tipDetailText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (totalTipText.getVisibility() == View.GONE)
                {
                    totalTipText.setVisibility(View.VISIBLE);
                    tipDetailText.setCompoundDrawables(null, null, upDrawable, null);
                    tipAdapter.setShowMoney(true);
                }
                else
                {
                    totalTipText.setVisibility(View.GONE);
                    tipDetailText.setCompoundDrawables(null, null, downDrawable, null);
                    tipAdapter.setShowMoney(false);
                }
            }
        });

        // Requests nextPage only while the last reply reported more pages. setBtnState(true) is
        // cleared again in loadReviews's result handler.
        reviewLoadMore.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                if (hasMore)
                {
                    reviewLoadMore.setBtnState(true);
                    loadReviews(nextPage);
                }
            }

        });

        // Each row's tag holds its ReviewModel2. A review already liked only gets a toast;
        // otherwise a review like is sent with isGood false and the review id as the third
        // argument, which onResult matches as secondId.
        reviewAdapter.setGoodClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ReviewModel2 model = (ReviewModel2) v.getTag();
                if (model.isgood)
                {
                    ToastUtil.showToast(context, "亲 你已点过赞了");
                }
                else
                {
                    darenTool.doAddGood(false, articleId, model.id);
                }
            }
        });
        // The tag holds the review id as text; it is parsed to an Integer and used as the reply
        // target, whereas the article-level comment uses 0.
        reviewAdapter.setReplyClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 点击评论事件
                darenTool.showCommentDialog(articleId,
                        Integer.valueOf(v.getTag().toString()));
            }
        });

        headPartPanel.setOnClickListener((v) ->
        {
            if (article != null)
            {
                AppUtil.openDaRenDetail(context, article.memberId, article.gamename);
            }

        });

        // The tag set in loadArticle holds the first picture URL, which is passed as the "data"
        // extra to the full-screen image activity.
        uploadImage.setOnClickListener((v) ->
        {
            if (StringUtils.isNotEmptyArray(article.piclist))
            {
                String url = (String) (v.getTag());
                Intent i = new Intent();
                i.setClass(context, TouchImageViewActivity.class);
                i.putExtra("data", url);
                AppUtil.startActivitySafely(context, i);
            }

        });

        // Flips the floor filter, updates its checkbox icon and reloads reviews from page 1 so
        // that the new isfloor value applies to the whole list.
        floorButton.setOnClickListener((v) ->
        {
            floorChecked = !floorChecked;
            floorImage.setImageResource(floorChecked ? R.drawable.btn_check : R.drawable.btn_uncheck);
            loadReviews(1);
        });

        // Only the author's own article opens the comment dialog, with target 0 for a top-level
        // post; loadArticle also hides this panel for other articles.
        commentPanel.setOnClickListener((v) ->
        {
            if (article != null)
            {
                if (article.ismy)
                {
                    darenTool.showCommentDialog(articleId, 0);
                }
            }
        });

        shareImage.setOnClickListener((v) ->
        {
            if (article != null)
            {
                // Builds the share link from the base URL, "detail_", the article id and ".html".
                // For example, id 42 gives base + "detail_42.html".
                String detailUrl = ApiUrls.getDarenBaseUrl() + "detail_" + article.id + ".html";
                AppUtil.shareContent(this, getResources().getString(R.string.app_name), article.title, ApiUrls.darenLogoUrl, detailUrl, null);
            }

        });

        // Saves the scroll offset so that the reload does not jump to the top, then spins the icon
        // and reloads reviews from page 1 plus the article quietly.
        refreshButton.setOnClickListener((v) ->
        {
            //记录刷新前的位置
            savedScrollY = mainScroll.getScrollY();

            refreshAnimation.setRepeatCount(Animation.INFINITE);
            refreshButton.startAnimation(refreshAnimation);

            loadReviews(1);
            loadArticle(true);
        });

        forecastButton.setOnClickListener((v) ->
        {
            BrowserNav.openShiyiBet(this, gameName, articleId, 1);
        });

        // The label text doubles as the state, and "往期预测" means collapsed. Expanding shows
        // pageSize * pageIndex records (10 at first). Collapsing shows only the newest record and
        // scrolls back to the bottom of the content. Nothing happens with one record or fewer.
        forecastExpandPanel.setOnClickListener((v) ->
        {
            if (forecastList.size() > 1)
            {
                if ("往期预测".equals(forecastExpandText.getText()))
                {
                    forecastExpandText.setText("收起往期");
                    forecastExpandImage.setImageResource(R.drawable.up);
                    refreshForecastList(pageSize * pageIndex);
                }
                else
                {
                    forecastExpandText.setText("往期预测");
                    forecastExpandImage.setImageResource(R.drawable.down);
                    refreshForecastList(1);
                    mainScroll.smoothScrollTo(0, contentText.getBottom());
                }

            }

        });

        // Each tap adds a page: pageIndex 1 to 2 shows up to 20 records. refreshForecastList caps
        // the count at the list size and hides this button once all records are shown.
        forecastLoadMore.setOnClickListener((v) ->
        {
            pageIndex++;

            refreshForecastList(pageSize * pageIndex);
        });
    }

    /**
     * Falls back to BackupTitle when title is blank, and returns an empty string before any
     * article has loaded.
     */
    private String getArticleTitle()
    {
        if (article == null)
        {
            return "";
        }
        else
        {
            if (StringUtils.isBlank(article.title))
            {
                return article.BackupTitle;
            }
            else
            {
                return article.title;
            }
        }
    }

    /*
     * 是否购彩状态关闭
     */
    private boolean isPurchaseClosed()
    {
        return needPay && ((!isTimedGame && article.payentity.IsStopPay)
                || (isTimedGame && (article.payentity.IsStopPay || forecastSeconds <= 0)));
    }

    /**
     * Binds views from the layout set in AppInit. It attaches the review footer, creates the
     * adapters and darenTool, gives bounds to the drawables used with setCompoundDrawables, and
     * builds the refresh animation and the follow menu adapter.
     */
    @Override
    protected void ViewInit()
    {
        topView = (TopView) findViewById(R.id.topView);
        topView.setBackBtn("");

        headPanel = findViewById(R.id.headPnl);
        headPartPanel = (RelativeLayout) findViewById(R.id.headPartPnl);
        userImage = (ImageView) findViewById(R.id.userImg);
        userNameText = (TextView) findViewById(R.id.userNameTv);
        timeText = (TextView) findViewById(R.id.timeTv);
        followButton = (Button) findViewById(R.id.followBtn);
        recordPanel = (LinearLayout) findViewById(R.id.zhanjiPnl);
        recordLine = findViewById(R.id.zhanjiLine);
        titlePanel = findViewById(R.id.titlePnl);
        titleText = (TextView) findViewById(R.id.titleTv);
        titleLine = findViewById(R.id.titleLine);
        salePointText = (TextView) findViewById(R.id.salePointTextTv);
        paidPanel = findViewById(R.id.paidLv);
        paidButtonPanel = findViewById(R.id.paidBtnLv);
        paidButton = (TextView) findViewById(R.id.paidBtn);
        paidReturnText = (TextView) findViewById(R.id.paidReturnTv);
        paidWeekLayout = findViewById(R.id.paidWeekLv);
        contentText = (TextView) findViewById(R.id.contentTv);

        tipPanel = findViewById(R.id.tipPnl);
        tipButton = (Button) findViewById(R.id.tipBtn);

        goodLayout = (LinearLayout) findViewById(R.id.goodLv);
        goodImage = (ImageView) findViewById(R.id.goodImg);
        goodText = (TextView) findViewById(R.id.goodTv);

        tipPanel2 = findViewById(R.id.tipPnl2);
        goodImage2 = (ImageView) findViewById(R.id.goodImg2);
        goodText2 = (TextView) findViewById(R.id.goodTv2);

        totalTipText = (TextView) findViewById(R.id.totalTipTv);
        reportText = (TextView) findViewById(R.id.reportTv);
        tipDetailText = (TextView) findViewById(R.id.tipDetailTv);
        infoText = (TextView) findViewById(R.id.infoTv1);
        tipGrid = (ExpandGridView) findViewById(R.id.tipListGv);
        reviewListView = (NoScrollListView) findViewById(R.id.listView);
        noDataText = (TextView) findViewById(R.id.noDataTv);

        bottomBuyPanel = findViewById(R.id.bottomBuyPnl);
        bottomMoneyText = (TextView) findViewById(R.id.bottomMoneyTv);
        bottomPayText = (TextView) findViewById(R.id.bottomPayTv);
        bottomLotteryText = (TextView) findViewById(R.id.bottomLotteryTv);

        refreshView = (PullToRefreshViewWithinNoData) findViewById(R.id.pullToRefreshView);
        mainScroll = (ScrollView) findViewById(R.id.cMainSv);

        uploadImage = (ImageView) findViewById(R.id.uploadIv);

        floorButton = findViewById(R.id.floorBtn);
        floorImage = (ImageView) findViewById(R.id.floorImg);

        commentPanel = findViewById(R.id.commentLv);
        shareImage = (ImageView) findViewById(R.id.shareImg);

        forecastTitlePanel = findViewById(R.id.forecaseTitlePnl);
        forecastTitleText = (TextView) findViewById(R.id.forecaseTitleTv);
        forecastBetPanel = (LinearLayout) findViewById(R.id.forecaseBetPnl);
        refreshButton = (ImageView) findViewById(R.id.refreshBtn);
        forecastPanel = (LinearLayout) findViewById(R.id.gpForecasePnl);
        forecastListView = (NoScrollListView) findViewById(R.id.gpForecaseListView);
        forecastExpandPanel = (LinearLayout) findViewById(R.id.gpForecaseExpandPnl);
        forecastExpandText = (TextView) findViewById(R.id.gpForecaseTv);
        forecastExpandImage = (ImageView) findViewById(R.id.gpForecaseIv);
        totalProfitText = (TextView) findViewById(R.id.gpTotalProfitTv);

        forecastButton = (LinearLayout) findViewById(R.id.gpForecaseBtn);
        TextView distanceText = (TextView) findViewById(R.id.forecaseMaxTv);
        forecastLoadMore = (LoadMoreView) findViewById(R.id.gpLoadMoreView);
        forecastLoadMore.setPanelBackground(R.drawable.shape_square_box);

        chargeCommentPanel = (RelativeLayout) findViewById(R.id.chargeCommentPnl);
        chargeCommentText = (TextView) findViewById(R.id.chargeCommentTv);

        newsListView = (NoScrollListView) findViewById(R.id.newsListView);

        darenTool = new DarenToolView(context);

        // The footer is added before setAdapter, which older Android ListView versions require. It
        // starts hidden until a review reply reports more pages.
        reviewLoadMore = new LoadMoreView(context);
        reviewLoadMore.setVisible(false);
        reviewLoadMore.setPanelBackground(R.drawable.shape_square_box);
        reviewListView.addFooterView(reviewLoadMore);

        reviewAdapter = new ReviewListAdapter(context);
        reviewListView.setAdapter(reviewAdapter);

        tipAdapter = new TipAdapter(context, 0, null);
        tipGrid.setAdapter(tipAdapter);

        newsAdapter = new PredictionAdapter(context);
        newsListView.setAdapter(newsAdapter);

        headImageOptions = AppUtil.getDefaultAvatarOptions();
        imageOptions = AppUtil.createCheckedOptions();

        // setCompoundDrawables draws each drawable with its own bounds, so every icon used that
        // way gets explicit bounds here: the arrows 16 by 10 pixels, the coins 18dp (54 pixels at
        // density 3).
        float density = AppUtil.getScreenDensity(context);

        downDrawable = context.getResources().getDrawable(R.drawable.down);
        downDrawable.setBounds(0, 0, 16, 10);

        upDrawable = context.getResources().getDrawable(R.drawable.up);
        upDrawable.setBounds(0, 0, 16, 10);

        marginSmall = context.getResources().getDimensionPixelOffset(R.dimen.view_margin_5dp);

        int iconSize = (int) (density * 18);
        goodDrawable = context.getResources().getDrawable(R.drawable.coin_good);
        goodDrawable.setBounds(0, 0, iconSize, iconSize);

        ungoodDrawable = context.getResources().getDrawable(R.drawable.coin_ungood);
        ungoodDrawable.setBounds(0, 0, iconSize, iconSize);

        tipDetailText.setCompoundDrawablePadding((int) (density * 3));

        // Rotates from 0 to 179 degrees around the centre in 300 ms with linear timing, restarting
        // on each repeat so that the icon looks like it keeps spinning. fillAfter keeps the final
        // angle when it stops.
        refreshAnimation = new RotateAnimation(0f, 179.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(300);
        refreshAnimation.setRepeatMode(Animation.RESTART);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setFillAfter(true);
        refreshAnimation.setRepeatCount(Animation.INFINITE);

        // 初始化点击弹出菜单
        String[] menuItems = new String[]{
                "关注", "特别关注"
        };
        // Starts with the options shown when not yet following; showFollowMenu replaces the items
        // to match the current followStatus before each popup.
        menuAdapter = new MenuAdapter(context, menuItems);

        TextView yuegaoClassifyText = (TextView) findViewById(R.id.yuegaoClassify);

        classifyImage = (ImageView) findViewById(R.id.classifyNameIv);
        classifyText = (TextView) findViewById(R.id.classifyNameTv);
        classifyPanel = findViewById(R.id.classifyNamePnl);

    }

    /**
     * Falls back to BackupContent when content is blank, and returns an empty string before any
     * article has loaded.
     */
    private String getArticleContent()
    {
        if (article == null)
        {
            return "";
        }
        else
        {
            if (StringUtils.isBlank(article.content))
            {
                return article.BackupContent;
            }
            else
            {
                return article.content;
            }

        }
    }

    /**
     * Same timer cleanup as finish, so the Timer thread no longer posts to messageHandler once
     * resources are released.
     */
    @Override
    protected void releaseResources()
    {
        try
        {
            if (countdownTimer != null)
            {
                countdownTimer.cancel();
                countdownTimer = null;
            }

            System.gc();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    protected void AppInit()
    {
        setContentView(R.layout.activity_articledetail);

        // Defaults to 0 when the extra is absent; every request then sends id 0.
        articleId = getIntent().getIntExtra("id", 0);

        LayoutInflater.from(context);
        //获取图标
        levelDrawables = DrawableUtil.getMasterIcons(context);
        float density = AppUtil.getScreenDensity(context);
        int level_img_size = (int) (15 * density);
        // Each level icon is bounded to 15dp, for example 45 pixels at density 3. This is needed
        // because they are shown with setCompoundDrawables.
        for (Drawable drawable : levelDrawables)
        {
            drawable.setBounds(0, 0, level_img_size, level_img_size);
        }

        // Shared LayoutParams that showLateRecords reuses for every cell it builds.
        // fullWidthParams is changed there, so each use sets its width and height first.
        fullWidthParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        centerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.gravity = Gravity.CENTER;

    }

    private void updateFollowButton(int status)
    {
        // 0 and any unknown value show "+关注". 1 and 2 show their own labels. Only 0 gets the
        // orange background with white text; every other value, including unknown ones, gets the
        // grey outline and grey text.
        followButton.setText(status == 0 ? "+关注" : (status == 1 ? "已关注" : (status == 2 ? "特别关注" : "+关注")));

        followButton.setBackgroundResource(status == 0 ?
                R.drawable.btn_round_orange_unsel : R.drawable.shape_rectangular_box_898989);

        followButton.setTextColor(context.getResources().getColor(status == 0 ? R.color.color_white_ffffff : R.color.color_gray_898989));
    }

    /**
     * Posts id and forecastId to the forecast-high endpoint. A reply counts as a new record only
     * with status 0 and an info whose Id is nonzero and whose list is not empty. That record goes
     * to the front of forecastList, takes the highlight from the old front, becomes forecastId,
     * and the list is redrawn with the same displayed count. Blank, unparsable or non-matching
     * replies are ignored without a message.
     */
    private void loadOrderRecommend()
    {
        forecastParams.clear();
        forecastParams.put("id", articleId + "");
        forecastParams.put("forecastId", forecastId + "");

        AsyncRunner.execute(new AsyncPreTask<String>()
        {
            @Override
            public void run()
            {
            }
        }, new AsyncBackgroundTask<String>()
        {
            @Override
            public String call()
            {
                String res = HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendForecastHighUrl(), forecastParams);
                return res;
            }
        }, new AsyncResultHandler<String>()
        {
            @Override
            public void onResult(String result)
            {
                if (StringUtils.isBlank(result))
                {
                    return;
                }

                BaseDataModel<SingleObjectModel<OrderRecommendForecastHighInfoModel>> forecastResponse = null;
                try
                {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // the nested models rather than generic maps.
                    forecastResponse = gson.fromJson(result, new TypeToken<BaseDataModel<SingleObjectModel<OrderRecommendForecastHighInfoModel>>>()
                    {
                    }.getType());
                }
                catch (Exception e)
                {
                    Log.e("iws", "ArticleDetailActivity getOrderRecommendForecastHigh json转换错误 e:" + e);
                }

                if (forecastResponse == null)
                {
                    return;
                }

                try
                {
                    if (forecastResponse.status == 0)
                    {
                        if (forecastResponse.model != null &&
                                forecastResponse.model.info != null &&
                                forecastResponse.model.info.Id != 0 &&
                                forecastResponse.model.info.list != null &&
                                forecastResponse.model.info.list.size() > 0)
                        {
                            // Restarts the highlight clock so that the new front record stays
                            // highlighted for the full time counted by the timer.
                            newRecordElapsed = 0;

                            if (forecastList.size() > 0)
                            {
                                forecastList.get(0).tmpNewRecord = false;//取消之前的new标记
                            }

                            //第一次位置新增
                            forecastList.add(0, forecastResponse.model.info);
                            forecastList.get(0).tmpNewRecord = true;
                            forecastId = forecastList.get(0).Id;
                            refreshForecastList(displayedForecast.size() > 0 ? displayedForecast.size() : 1);

                            ToastUtil.showToast(context, "有新的推荐号哦↑");
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e("iws", "ArticleDetailActivity getOrderRecommendForecastHigh e:" + e);
                }
            }
        });
    }

    /**
     * Starts the countdown timer, then does a full article load with the progress dialog and
     * fetches review page 1. Pull-to-refresh calls this again.
     */
    @Override
    protected void DataInit()
    {
        // 启动轮询
        startCountdown();
        loadArticle(false);

        loadReviews(1);
    }

    /**
     * Shows the first displayCount records of forecastList, capped at its size. For example, with
     * 15 records a count of 10 shows ten with load-more visible, and a count of 20 is capped to 15
     * with load-more hidden. The expand controls need more than one record, but the panel also
     * stays for a single record that has a profit message. It reads forecastAdapter and article,
     * which loadArticle sets before its first call.
     */
    private void refreshForecastList(int displayCount)
    {
        if (displayCount > forecastList.size())
        {
            displayCount = forecastList.size();
        }

        visibleForecast.clear();

        for (int i = 0; i < displayCount; i++)
        {
            visibleForecast.add(forecastList.get(i));
        }

        // A count of 1 is the collapsed view, so load-more is hidden even when older records
        // exist.
        if (displayCount <= 1 || displayCount == forecastList.size())
        {
            forecastLoadMore.setVisibility(View.GONE);
        }
        else
        {
            if (forecastList.size() > displayCount)
            {
                forecastLoadMore.setVisibility(View.VISIBLE);
            }
        }

        // The list object is refilled rather than replaced, so its size stays the count that
        // message 3 and new poll results pass back in.
        displayedForecast.clear();
        displayedForecast.addAll(visibleForecast);
        forecastAdapter.setItems(displayedForecast);

        if (forecastList.size() > 1)
        {
            forecastExpandText.setVisibility(View.VISIBLE);
            forecastExpandImage.setVisibility(View.VISIBLE);
        }
        else
        {
            forecastExpandText.setVisibility(View.GONE);
            forecastExpandImage.setVisibility(View.GONE);
        }

        totalProfitText.setVisibility(StringUtils.isBlank(article.profitmessage) ? View.GONE : View.VISIBLE);
        totalProfitText.setText(Html.fromHtml(StringUtils.highlightScoreTags(article.profitmessage)));

        // With a single record, the panel stays only to show the profit message; the expand text
        // and arrow are already hidden above.
        forecastExpandPanel.setVisibility((forecastList.size() > 1 ||
                (forecastList.size() == 1 && StringUtils.isNotBlank(article.profitmessage))) ? View.VISIBLE : View.GONE);
    }

    private ForecastAdapter forecastAdapter;
    private LinearLayout.LayoutParams fullWidthParams, weightParams, centerParams;

    /**
     * Rebuilds the recent-record strip from master.laterecord. Match games, chosen by gamename,
     * get one column per record with Item1 large and Item2 below. The four number games, chosen by
     * gameName, get a caption and one icon per record whose Item1 is a known result. Other games
     * get only the two divider lines. The strip and its line are hidden when nothing was added.
     */
    private void showLateRecords(ArticleInfoModel model)
    {
        recordPanel.removeAllViews();

        if (model.master.laterecord != null && model.master.laterecord.size() > 0)
        {
            recordPanel.addView(NewsListUtil.createDividerLine(context, 0));

            if ("竞彩足球".equals(model.gamename) || "竞彩篮球".equals(model.gamename))
            {
                LinearLayout goodList = new LinearLayout(context);
                // Changes the shared fullWidthParams; each branch sets width and height before
                // using it, so the value left by another branch never leaks in.
                fullWidthParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                fullWidthParams.height = context.getResources().getDimensionPixelOffset(R.dimen.view_height_62dp);
                goodList.setLayoutParams(fullWidthParams);
                goodList.setGravity(Gravity.CENTER);
                goodList.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < model.master.laterecord.size(); i++)
                {
                    LateRecordModel record = model.master.laterecord.get(i);
                    if (record != null)
                    {
                        LinearLayout cLayout = new LinearLayout(context);
                        cLayout.setLayoutParams(weightParams);
                        cLayout.setGravity(Gravity.CENTER);
                        cLayout.setOrientation(LinearLayout.VERTICAL);

                        TextView cTextView = new TextView(context);
                        cTextView.setLayoutParams(centerParams);
                        cTextView.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                        cTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        cTextView.setGravity(Gravity.CENTER);
                        cTextView.setText(record.Item1);

                        TextView cTextView2 = new TextView(context);
                        cTextView2.setLayoutParams(centerParams);
                        cTextView2.setTextColor(context.getResources().getColor(R.color.color_gray_898989));
                        cTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        cTextView2.setGravity(Gravity.CENTER);
                        cTextView2.setText(record.Item2);
                        cTextView2.setPadding(0, marginSmall, 0, 0);

                        cLayout.addView(cTextView);
                        cLayout.addView(cTextView2);

                        goodList.addView(cLayout);

                        // A divider follows every cell, including the last one.
                        goodList.addView(NewsListUtil.createDividerLine(context, 1));
                    }
                }

                recordPanel.addView(goodList);
            }
            else if ("ChaoJiDaLeTou".equals(gameName) || "ssq".equals(gameName) || "3d".equals(gameName) || "PaiLieSan".equals(gameName))//超级大乐透、双色球、3D、排列三
            {
                TextView cTextView = new TextView(context);
                cTextView.setLayoutParams(centerParams);
                cTextView.setTextColor(context.getResources().getColor(R.color.color_gray_898989));
                cTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cTextView.setGravity(Gravity.CENTER);
                cTextView.setPadding(0, marginSmall, 0, 0);
                cTextView.setText("近期战绩");

                LinearLayout goodList = new LinearLayout(context);
                fullWidthParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                fullWidthParams.height = context.getResources().getDimensionPixelOffset(R.dimen.view_height_46dp);
                goodList.setLayoutParams(fullWidthParams);
                goodList.setGravity(Gravity.CENTER);
                goodList.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < model.master.laterecord.size(); i++)
                {
                    LateRecordModel record = model.master.laterecord.get(i);
                    if (record != null)
                    {
                        // -1 marks an Item1 value that has no icon; such records add nothing. For
                        // the first prize, PaiLieSan and 3d use forecase_zzx instead of
                        // forecase_ydj.
                        int picId = -1;
                        if ("0".equals(record.Item1))
                        {
                            picId = R.drawable.forecase_hl;
                        }
                        else if ("1".equals(record.Item1))
                        {
                            picId = R.drawable.forecase_xl;
                        }
                        else if ("一等奖".equals(record.Item1))//一等奖
                        {
                            picId = (("PaiLieSan".equals(gameName) || "3d".equals(gameName)) ? R.drawable.forecase_zzx : R.drawable.forecase_ydj);
                        }
                        else if ("二等奖".equals(record.Item1))//二等奖
                        {
                            picId = R.drawable.forecase_edj;
                        }
                        else if ("三等奖".equals(record.Item1))//三等奖
                        {
                            picId = R.drawable.forecase_sdj;
                        }

                        if (picId != -1)
                        {
                            ImageView imageView = new ImageView(context);
                            imageView.setLayoutParams(weightParams);
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                            imageView.setImageResource(picId);

                            goodList.addView(imageView);
                        }
                    }
                }

                recordPanel.addView(cTextView);
                recordPanel.addView(goodList);
            }

            recordPanel.addView(NewsListUtil.createDividerLine(context, 0));
        }

        recordLine.setVisibility(recordPanel.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        recordPanel.setVisibility(recordPanel.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * isRepeat false is the full load: progress dialog, refresh completion, header, title,
     * records, like state, price and refund labels, and a scroll to the top. isRepeat true is the
     * quiet reload used by the timer, the buttons and the activity result, and it skips those
     * parts. Both kinds reset forecast paging and forecastId, then redraw the pay state, content,
     * tips, forecast sections and related news.
     */
    private void loadArticle(final boolean isRepeat)
    {
        articleParams.clear();
        articleParams.put("id", articleId + "");

        pageIndex = 1;
        forecastId = 0;
        AsyncRunner.execute(new AsyncPreTask<String>()
        {
            @Override
            public void run()
            {
                if (!isRepeat)
                {
                    progressDialog = DialogUtil.showProgress(context);
                }
            }
        }, new AsyncBackgroundTask<String>()
        {
            @Override
            public String call()
            {
                String res = HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendUrl(), articleParams);

                return res;
            }
        }, new AsyncResultHandler<String>()
        {
            @Override
            public void onResult(String result)
            {
                // Only the full load opened the dialog, so only it closes it and ends the
                // pull-to-refresh indicator, even when the reply is blank.
                if (!isRepeat)
                {
                    refreshView.onRefreshComplete();
                    DialogUtil.dismissProgress(progressDialog);
                }

                if (StringUtils.isBlank(result))
                {
                    ToastUtil.showNetworkError(context);
                    return;
                }

                try
                {
                    // If parsing fails, articleResponse is set to null, so the check below
                    // shows the data error.
                    articleResponse = gson.fromJson(result, new TypeToken<BaseDataModel<SingleObjectModel<ArticleInfoModel>>>()
                    {
                    }.getType());
                }
                catch (JsonSyntaxException e)
                {
                    Log.e("iws", "ArticleDetailActivity json转换错误 e:" + e);
                    articleResponse = null;
                }

                try
                {
                    if (articleResponse == null)
                    {
                        ToastUtil.showGetDataError(context);
                        return;
                    }
                    // Addition info is saved before the status check, so it is kept even when the
                    // reply reports an error status.
                    AppUtil.saveAdditionInfo(articleResponse.addition);
                    if (articleResponse.status == 0)
                    {
                        article = articleResponse.model.info;

                        ForecastInfoModel forecastInfoModel = article.getFirstForecastInfoModel();
                        gameName = forecastInfoModel.GameName;

                        followStatus = article.master.followstatus;
                        forecastSeconds = article.forecastseconds;
                        finishSeconds = article.forecastfinishseconds;
                        isTimedGame = GameListUtil.isGaopin(gameName);

                        // Payment is needed only for a paid, unfinished article that is not the
                        // viewer's own, when payentity is absent or shows neither author nor
                        // buyer. For timed games it is also needed only while the finish countdown
                        // is positive. For example, a paid high-frequency article whose
                        // forecastfinishseconds is 0 needs no payment.
                        needPay = article.ispay && (!article.isfinish) && (!article.ismy) && ((article.payentity == null) || (!article.payentity.IsAuthor && !article.payentity.IsBuy))
                                && (!isTimedGame || (isTimedGame && article.forecastfinishseconds > 0));//竞彩已经开奖不需要付费

                        int tipCount = article.tiplist != null ? article.tiplist.size() : 0;

                        if (!isRepeat)
                        {
                            //刷新界面
                            topView.setTitle(article.nickname.length() > 6 ? article.nickname.substring(0, 6) + "..." : article.nickname);
                            ImageLoader.getInstance().displayImage(article.master.memberpic, userImage, headImageOptions);
                            userNameText.setText(article.nickname);

                            if (article.master.isspecial)//特约分析师不显示等级
                            {
                                userNameText.setCompoundDrawables(null, null, null, null);//无图标
                            }
                            else if (article.master.level > 0)
                            {
                                // The level value is used directly as an array index and the icon
                                // is re-bounded to 16dp for this one view.
                                Drawable levelDrawable = levelDrawables[article.master.level];
                                levelDrawable.setBounds(0, 0, (int) (AppUtil.getScreenDensity(context) * 16), (int) (AppUtil.getScreenDensity(context) * 16));
                                userNameText.setCompoundDrawables(null, null, levelDrawable, null);
                            }
                            else
                            {
                                userNameText.setCompoundDrawables(null, null, null, null);//无图标
                            }
                            timeText.setText(StringUtils.isNotBlank(article.master.masterremark) ?
                                    article.master.masterremark : "这家伙很低调，暂时未写签名。");

                            if (article.master.isspecial)
                            {
                                timeText.setTextColor(context.getResources().getColor(R.color.color_brown_743313));
                            }

                            titleText.setText(getArticleTitle());

                            showLateRecords(article);

                            refreshGoodState();

                            commentPanel.setVisibility(article.ismy ? View.VISIBLE : View.GONE);
                        }

                        updateFollowButton(followStatus);

                        // Content shows only once payment is not needed. Newlines are turned into
                        // <br/>, because Html.fromHtml treats plain newlines as spaces.
                        if (StringUtils.isNotBlank(getArticleContent()) && !needPay)
                        {
                            contentText.setText(Html.fromHtml(getArticleContent().replace("\n", "<br/>")));
                            contentText.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            contentText.setVisibility(View.GONE);
                        }
                        // The tip grid and total appear only for the author's own article with at
                        // least one tip. The total text combines the tip count with sumTips, for
                        // example 3 tips of 5, 10 and 20 give "收到3打赏总35" plus the currency name.
                        if (article.ismy && tipCount > 0)
                        {
                            tipAdapter.clearTips();
                            totalTipText.setText(Html.fromHtml("收到" + "<font color=\"#e03e3f\">"
                                    + tipCount + "</font>" + "打赏总" + "<font color=\"#e03e3f\">" + sumTips(article.tiplist) + "</font>"
                                    + context.getString(R.string.currency_name)));

                            tipDetailText.setVisibility(View.VISIBLE);
                            tipGrid.setVisibility(View.VISIBLE);
                            tipAdapter.addTips(article.tiplist);
                        }
                        else
                        {
                            tipDetailText.setVisibility(View.GONE);
                            tipGrid.setVisibility(View.GONE);
                        }

                        // Greys out both purchase buttons when purchasing is closed; their click
                        // handlers check the same rule again on each tap.
                        if (isPurchaseClosed())
                        {
                            paidButtonPanel.setBackgroundResource(R.drawable.btn_round_gray_sel);
                            bottomPayText.setBackgroundResource(R.color.color_gray_a0a0a0);
                        }

                        if (!isRepeat)
                        {
                            String refundText = "";
                            if (article.isrefund)
                            {
                                refundText = "不中退款"; //只要开启了不中退款，就要加标签
                            }

                            // With a first-order coupon, the full price is struck through and
                            // followed by " 首单一折". For example, paymoney 30 crosses out "30" plus
                            // the currency name, because the span covers exactly moneySign's
                            // length.
                            if (articleResponse.model.ishavefirstcoupon)
                            {
                                String moneySign = article.paymoney + context.getString(R.string.currency_name);
                                SpannableString paidButtonText = new SpannableString(moneySign + " 首单一折");
                                paidButtonText.setSpan(new StrikethroughSpan(), 0, moneySign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                paidButton.setText(paidButtonText);

                                SpannableString bottomText = new SpannableString(moneySign + " 首单一折" + (StringUtils.isBlank(refundText) ? "" : ("(" + refundText + ")")));
                                bottomText.setSpan(new StrikethroughSpan(), 0, moneySign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                bottomMoneyText.setText(bottomText);
                            }
                            else
                            {
                                paidButton.setText(article.paymoney + context.getString(R.string.currency_name) + "查看预测");

                                bottomMoneyText.setText("查看预测: " + article.paymoney +
                                        context.getString(R.string.currency_name) + (StringUtils.isBlank(refundText) ? "" : ("(" + refundText + ")")));
                            }

                            paidReturnText.setVisibility(View.VISIBLE);
                            paidReturnText.setText(refundText);
                        }
                        // The paid panel, week link and bottom buy bar all follow needPay; the
                        // week link also requires ChaoJiDaLeTou or ssq.
                        paidPanel.setVisibility(needPay ? View.VISIBLE : View.GONE);
                        paidWeekLayout.setVisibility(needPay && ("ChaoJiDaLeTou".equals(gameName) || "ssq".equals(gameName))
                                ? View.VISIBLE : View.GONE);

                        bottomBuyPanel.setVisibility(needPay ? View.VISIBLE : View.GONE);

                        if (LotteryManApplication.selectedBetButton == null || StringUtils.isBlank(LotteryManApplication.selectedBetButton.url))
                        {
                            bottomLotteryText.setVisibility(View.GONE);
                        }
                        else
                        {
                            bottomLotteryText.setText(StringUtils.isNotBlank(LotteryManApplication.selectedBetButton.text)
                                    ? LotteryManApplication.selectedBetButton.text : "我要投注");
                            // The bet button and the buy bar exclude each other: the bet button
                            // shows only after payment is no longer needed.
                            bottomLotteryText.setVisibility(needPay ? View.GONE : View.VISIBLE);
                        }

                        // tipPanel is for paid articles the viewer can already see, while
                        // tipPanel2 is the like control for free articles, matching the two
                        // branches in refreshGoodState.
                        tipPanel.setVisibility((article.ispay && !needPay) ? View.VISIBLE : View.GONE);
                        tipPanel2.setVisibility(article.ispay ? View.GONE : View.VISIBLE);
                        reportText.setVisibility(needPay ? View.GONE : View.VISIBLE);

                        uploadImage.setVisibility(View.GONE);

                        // The picture is hidden first and shown only for unlocked articles. Its
                        // tag keeps the first URL for the full-screen click handler.
                        if (StringUtils.isNotEmptyArray(article.piclist) && !needPay)
                        {
                            uploadImage.setTag(article.piclist[0]);
                            ImageLoader.getInstance().displayImage(article.piclist[0], uploadImage, imageOptions);
                            uploadImage.setVisibility(View.VISIBLE);
                        }

                        salePointText.setText("\"" + article.salepointtext + "\"");
                        salePointText.setVisibility(StringUtils.isNotBlank(article.salepointtext) && needPay ? View.VISIBLE : View.GONE);

                        if (forecastInfoModel == null || !StringUtils.isNotBlank(forecastInfoModel.GameName))
                        {
                        }
                        else if ("Sporttrey320".equals(gameName) || "Sporttrey301".equals(gameName) ||
                                "FootballAsian".equals(gameName) || "FootballOverdown".equals(gameName) ||
                                "Sporttrey307".equals(gameName) || "Sporttrey306".equals(gameName) ||
                                "Sporttrey309".equals(gameName))
                        {
                            forecastBetPanel.removeAllViews();

                            // One JcbetForecaseView per forecast. Observable.fromIterable with no
                            // scheduler emits during subscribe on this thread, so the views are
                            // added in list order before the panel is shown.
                            Observable.fromIterable(article.orderrecommendforecastlist).subscribe(m -> {
                                JcbetForecaseView view = new JcbetForecaseView(context);
                                forecastBetPanel.addView(view);

                                view.setForecast(article, !needPay, true, m);
                            }, Throwable::printStackTrace);

                            forecastBetPanel.setVisibility(View.VISIBLE);
                        }
                        else if ("Sporttrey305".equals(gameName))
                        {
                            forecastBetPanel.removeAllViews();

                            // With more than two forecasts, up to two from the first forecast's
                            // issue fill the first view and up to two from other issues fill the
                            // second. Otherwise each forecast gets its own view, and hideTitle is
                            // true only for the first (indexOf below 1).
                            if (article.orderrecommendforecastlist.size() > 2)
                            {
                                JcbetForecaseView firstView = new JcbetForecaseView(context);
                                forecastBetPanel.addView(firstView);

                                ForecastInfoModel firstInfo = article.orderrecommendforecastlist.get(0);
                                // One-element-style array holders let the lambdas fill the slots,
                                // since a lambda may only capture effectively final variables;
                                // extra matches beyond two are dropped.
                                ForecastInfoModel[] firstChilds = new ForecastInfoModel[]{null, null};

                                Observable.fromIterable(article.orderrecommendforecastlist)
                                        .filter(f -> firstInfo.Issue.equals(f.Issue))
                                        .subscribe(m ->
                                        {
                                            if (firstChilds[0] == null)
                                            {
                                                firstChilds[0] = m;
                                            }
                                            else if (firstChilds[1] == null)
                                            {
                                                firstChilds[1] = m;
                                            }
                                        });

                                firstView.setForecast(article, !needPay, false, firstChilds);

                                ForecastInfoModel[] secondChilds = new ForecastInfoModel[]{null, null};

                                Observable.fromIterable(article.orderrecommendforecastlist)
                                        .filter(f -> !firstInfo.Issue.equals(f.Issue))
                                        .subscribe(m ->
                                        {
                                            if (secondChilds[0] == null)
                                            {
                                                secondChilds[0] = m;
                                            }
                                            else if (secondChilds[1] == null)
                                            {
                                                secondChilds[1] = m;
                                            }
                                        });

                                JcbetForecaseView secondView = new JcbetForecaseView(context);
                                forecastBetPanel.addView(secondView);
                                secondView.setForecast(article, !needPay, true, secondChilds);

                            }
                            else
                            {
                                Observable.fromIterable(article.orderrecommendforecastlist).subscribe(m ->
                                {
                                    JcbetForecaseView view = new JcbetForecaseView(context);
                                    forecastBetPanel.addView(view);

                                    boolean hideTitle = article.orderrecommendforecastlist.indexOf(m) < 1;
                                    view.setForecast(article, !needPay, hideTitle, m);
                                }, Throwable::printStackTrace);
                            }

                            forecastBetPanel.setVisibility(View.VISIBLE);

                        }
                        else if ("ChaoJiDaLeTou".equals(gameName) ||
                                "ssq".equals(gameName) ||
                                "3d".equals(gameName) ||
                                "PaiLieSan".equals(gameName))
                        {
                            if (!needPay)
                            {
                                // The number-game view is created once and reused; later reloads
                                // only call setData on it.
                                if (ssqBetForecastView == null)
                                {
                                    ssqBetForecastView = new SsqBetForcaseView(context);
                                    forecastBetPanel.removeAllViews();
                                    forecastBetPanel.addView(ssqBetForecastView);
                                }

                                ssqBetForecastView.setData(article);

                                forecastBetPanel.setVisibility(View.VISIBLE);

                                forecastTitlePanel.setVisibility(View.GONE);
                            }
                            else
                            {
                                // While payment is needed, only the title panel shows and the
                                // content stays hidden.
                                forecastTitleText.setText(getArticleTitle());
                                forecastTitlePanel.setVisibility(View.VISIBLE);

                                contentText.setVisibility(View.GONE);
                            }
                        }

                        if (GameListUtil.isGaopin(forecastInfoModel.GameName))
                        {
                            // Clearing the text first matters because refreshCountdownText keeps
                            // any existing text in its over-an-hour branch; without this, the
                            // fixed notice would never be rebuilt after a reload.
                            chargeCommentText.setText("");

                            refreshCountdownText();

                            forecastTitleText.setText(getArticleTitle());
                            forecastTitlePanel.setVisibility(View.VISIBLE);

                            // The forecast button appears only on the viewer's own unfinished
                            // article once its start time has passed.
                            forecastButton.setVisibility((!article.isfinish && article.ismy && article.forecastseconds <= 0) ? View.VISIBLE : View.GONE);

                            if (!needPay)
                            {
                                forecastPanel.setVisibility(View.VISIBLE);

                                // Rebuilt from the reply on each load, skipping records whose list
                                // is null or empty, so every shown record has rows for the
                                // adapter.
                                forecastList.clear();
                                if (article.OrderRecommendForecastHighInfos != null && article.OrderRecommendForecastHighInfos.size() > 0)
                                {
                                    for (OrderRecommendForecastHighInfoModel item : article.OrderRecommendForecastHighInfos)
                                    {
                                        if (item.list != null && item.list.size() > 0) {
                                            forecastList.add(item);
                                        }
                                    }
                                }

                                if (forecastAdapter == null)
                                {
                                    forecastAdapter = new ForecastAdapter(context);
                                    forecastListView.setAdapter(forecastAdapter);
                                }

                                // Starts collapsed with only the newest record shown, which
                                // matches pageIndex having been reset to 1.
                                refreshForecastList(1);

                                // The newest record's id becomes the baseline that the next poll
                                // sends.
                                forecastId = forecastList.size() > 0 ? forecastList.get(0).Id : 0;
                            }
                            else
                            {
                                contentText.setVisibility(View.GONE);
                            }
                        }

                        if (article.master.isspecial)//特约分析师
                        {
                            headPanel.setBackgroundResource(R.drawable.yuegaobg);

                            classifyImage.setImageResource(R.drawable.drsp_title);
                            classifyText.setText("特约分析师");
                            classifyPanel.setVisibility(View.VISIBLE);
                        }

                        if ((forecastInfoModel == null || !StringUtils.isNotBlank(forecastInfoModel.GameName)) && !GameListUtil.isGaopin(forecastInfoModel.GameName))
                        {
                            titlePanel.setVisibility(View.VISIBLE);
                            titleLine.setVisibility(View.VISIBLE);
                            titleText.setGravity(Gravity.LEFT);
                        }

                        // Cleared on each load. The adapter gets new items only when morelist is
                        // not empty, and in the empty case the list is hidden instead.
                        newsList.clear();

                        if (article.morelist != null && article.morelist.size() > 0)
                        {
                            newsList.addAll(article.morelist);
                            newsAdapter.setItems(newsList);
                        }

                        newsListView.setVisibility(newsList.size() > 0 ? View.VISIBLE : View.GONE);

                        // Only the full load jumps to the top; quiet reloads keep the reader's
                        // place.
                        if (!isRepeat)
                        {
                            scrollToTop();
                        }
                    }
                    else
                    {
                        ToastUtil.showToast(context, articleResponse.msg);
                    }
                }
                catch (Exception e)
                {
                    Log.e("iws", "ArticleDetailArtivity loadData:" + e);
                }
            }
        });
    }

    /**
     * Posts outId, type "1", the page number and the floor flag using the params map. Page 1
     * clears the adapter and count before appending, while later pages append. An l value above 0
     * in the reply means more pages exist, and it sets nextPage and shows the footer.
     */
    private void loadReviews(final int pn)
    {
        params.clear();
        params.put("outId", articleId + "");
        params.put("type", "1");
        params.put("pn", pn + "");
        params.put("isfloor", floorChecked + "");

        AsyncRunner.execute(new AsyncPreTask<String>()
        {
            @Override
            public void run()
            {
            }
        }, new AsyncBackgroundTask<String>()
        {
            @Override
            public String call()
            {
                String res = HttpHelper.getInstance(context).post(ApiUrls.getGetPostUrl(), params);
                return res;
            }
        }, new AsyncResultHandler<String>()
        {
            @Override
            public void onResult(String result)
            {
                // Any reply, even a failed one, caps the refresh spin at one more repeat so that
                // it stops.
                refreshAnimation.setRepeatCount(1);
                if (StringUtils.isBlank(result))
                {
                    ToastUtil.showNetworkError(context);
                    return;
                }

                BaseDataModel<ReviewListModel2> listData = null;
                try
                {
                    listData = gson.fromJson(result, new TypeToken<BaseDataModel<ReviewListModel2>>()
                    {
                    }.getType());

                }
                catch (Exception e)
                {
                    Log.e("iws", "ArticleDetailActivity loadReviewData json转换错误 e:" + e);
                }

                try
                {
                    // Resets the footer's loading state before any early return, so a failed page
                    // does not leave it stuck.
                    reviewLoadMore.setBtnState(false);

                    if (listData == null)
                    {
                        ToastUtil.showToast(context, "获取公告列表失败");
                        return;
                    }

                    // Clearing happens only after a reply parsed, so a failed page-1 request keeps
                    // the reviews already shown.
                    if (pn == 1)
                    {
                        reviewAdapter.clearReviews();
                        reviewCount = 0;
                    }

                    AppUtil.saveAdditionInfo(listData.addition);

                    if (listData.status == 0)
                    {
                        ReviewListModel2 reviewList = listData.model;

                        // The total comes from the server's record count, replacing any count
                        // raised locally by new posts.
                        reviewCount = reviewList.record;
                        pageNo = reviewList.pn;

                        if (reviewList.l > 0)
                        {
                            nextPage = reviewList.pn + 1;
                            reviewLoadMore.setVisible(true);
                            hasMore = true;
                        }
                        else
                        {
                            reviewLoadMore.setVisible(false);
                            hasMore = false;
                        }

                        // The message is passed along with whether more pages exist.
                        reviewLoadMore.showMessage("没有更多了", reviewList.l > 0);

                        if (reviewList.list != null)
                        {
                            reviewAdapter.addReviews(reviewList.list);
                        }

                        infoText.setText("公告 " + reviewList.record);
                    }
                    else
                    {
                        ToastUtil.showToast(context, listData.msg);
                    }

                    // 内容为空添加提示性文本
                    if (reviewAdapter.getCount() <= 0)
                    {
                        noDataText.setVisibility(View.VISIBLE);
                        reviewListView.setVisibility(View.GONE);
                    }
                    else
                    {
                        noDataText.setVisibility(View.GONE);
                        reviewListView.setVisibility(View.VISIBLE);
                    }

                    // Skipped when the refresh button saved a scroll offset, so a manual refresh
                    // keeps the reader in place.
                    if (pn == 1 && savedScrollY == -1)
                    {
                        scrollToTop();
                    }

                }
                catch (Exception e)
                {
                    Log.e("iws", "ArticleDetailActivity loadReviewData e:" + e);
                }
            }
        });
    }

    /**
     * Adds up each tip's money into a long, and returns 0 for a null or empty list. For example,
     * tips of 5, 10 and 20 give 35.
     */
    private long sumTips(ArrayList<TipInfoModel> tiplist)
    {
        long total = 0;

        if (tiplist != null && tiplist.size() > 0)
        {
            for (TipInfoModel item : tiplist)
            {
                total += item.money;
            }
        }

        return total;
    }

    /**
     * Status 0 opens a confirmation dialog whose two buttons set newFollowStatus to 2 or 1 and
     * send that request. Status 1 or 2 fills menuAdapter with the two actions available from that
     * state and drops a new FollowMenuPopup below the button. The request always uses
     * article.memberId, and followStatus changes only when onComplete arrives.
     */
    public void showFollowMenu(String masterId, View view)
    {
        if (followStatus == 0)//未关注
        {
            ConfirmDialog.showLinkedCancelableDialog(context, "关注达人", "特别关注的达人 发帖将收到提醒",
                    "特别关注", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            newFollowStatus = 2;
                            darenTool.doFollow(article.memberId, newFollowStatus + "");
                        }
                    },
                    "关注", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            newFollowStatus = 1;
                            darenTool.doFollow(article.memberId, newFollowStatus + "");
                        }
                    },
                    "关注达人", false, false, true).show();
        }
        else if (followStatus == 1)//已关注
        {
            String[] menuItems = new String[]{
                    "取消关注", "移至特别关注"
            };

            menuAdapter.setItems(menuItems);

            // Any earlier popup is closed and replaced, so only one menu is open at a time. A
            // newly built popup is not showing, so the check below always leads to showAsDropDown.
            if (followPopup != null)
            {
                followPopup.dismiss();
                followPopup = null;
            }

            followPopup = new FollowMenuPopup(context);
            if (!followPopup.isShowing())
            {
                followPopup.showAsDropDown(view);
            }
        }
        else if (followStatus == 2)//特别关注
        {
            String[] menuItems = new String[]{
                    "取消关注", "移至关注"
            };

            menuAdapter.setItems(menuItems);

            if (followPopup != null)
            {
                followPopup.dismiss();
                followPopup = null;
            }

            followPopup = new FollowMenuPopup(context);
            if (!followPopup.isShowing())
            {
                followPopup.showAsDropDown(view);
            }
        }
    }

    // 浮在上面的界面弹出类
    class FollowMenuPopup extends PopupWindow
    {
        private View menuContainer;
        private ListView menuList;

        /**
         * Inflates the menu layout and binds the shared menuAdapter, so it shows whatever items
         * showFollowMenu set last. Each pick is turned back into a follow status and sent through
         * darenTool. Tapping the container outside the list closes the popup.
         */
        public FollowMenuPopup(Context context)
        {
            super(context);

            // A non-null background, here fully transparent, is set because older Android versions
            // need one for PopupWindow to close on outside touches.
            setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            setAnimationStyle(R.style.popwin_anim_style);
            View contentView = View.inflate(ArticleDetailActivity.this.context, R.layout.popwin_usercenter_menu_layout, null);
            menuContainer = contentView.findViewById(R.id.mListCantainer);
            menuList = (ListView) contentView.findViewById(R.id.mListView);
            menuList.setAdapter(menuAdapter);

            menuList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Matches on the visible label, so these strings must stay identical to the
                    // ones showFollowMenu puts into menuAdapter; any other label only closes the
                    // popup.
                    String action = menuAdapter.getItem(position);
                    if (action.equals("取消关注"))
                    {
                        // 操作 取消关注
                        newFollowStatus = 0;
                        darenTool.doFollow(article.memberId, newFollowStatus + "");
                    }
                    else if (action.equals("移至特别关注"))
                    {
                        newFollowStatus = 2;
                        darenTool.doFollow(article.memberId, newFollowStatus + "");
                    }
                    else if (action.equals("移至关注"))
                    {
                        newFollowStatus = 1;
                        darenTool.doFollow(article.memberId, newFollowStatus + "");
                    }

                    FollowMenuPopup.this.dismiss();
                }
            });
            menuContainer.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 点击了透明区域
                    FollowMenuPopup.this.dismiss();
                }
            });

            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setContentView(contentView);
            // Being focusable lets the popup take key and touch focus, so the back key and outside
            // taps reach it instead of the activity.
            this.setFocusable(true);
            contentView.setFocusableInTouchMode(true);

        }

        @Override
        public void dismiss()
        {
            super.dismiss();
        }

    }
}
