/*
 * Shows the user's collected items in a ListView under a header line, and lets each row remove its
 * collection entry or open its brief. The host drives paging through refresh and loadMore.
 * loadPage posts the page number, parses the JSON reply, replaces (page 1) or appends the rows,
 * and sets nextPage to the next page or -1. cancelFavorite sends an item id and drops that row on
 * success. A DarenToolView's toggle callback marks the matching row as purchased and, if the
 * payment rules allow, opens its brief.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import app.event.FlagPair;

import com.brarevio.lottery.adapter.PredictionAdapter;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.NewsModel;
import com.brarevio.lottery.model.Payentity;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.NewsListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class UserFavView extends LinearLayout {
    private Context context = null;
    private LayoutInflater inflater = null;
    private View rootView;
    private ListView listView;
    private HashMap<String, String> params = new HashMap<String, String>();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Last parsed list response; loadPage resets it to null before each parse.
     */
    private BaseDataModel<NewsModel> model = new BaseDataModel<NewsModel>();
    private int currentPage;
    private TextView noDataView;
    /**
     * Page that loadMore will request; -1 once a response arrives whose l is not positive.
     */
    private int nextPage = 1;
    private PredictionAdapter adapter;
    /**
     * Its toggle callback, bound in bindListeners, is what marks rows and opens briefs here.
     */
    private DarenToolView toolView;
    /**
     * Shown in the header text rather than sent to the server.
     */
    private int type = 1;
    private OnRetryListener loadMoreFinishListener;
    private OnRetryListener refreshFinishListener;

    public UserFavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        bindListeners();
    }

    public UserFavView(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        initViews();
        bindListeners();
    }

    public void setOnLoadMoreFinishListener(OnRetryListener onRefreshListener) {
        loadMoreFinishListener = onRefreshListener;
    }

    public void setOnRefreshFinishListener(OnRetryListener onRefreshListener) {
        refreshFinishListener = onRefreshListener;
    }

    private void bindListeners() {
        // Each row's button carries the item id as its tag; a tag that isn't a decimal integer
        // throws NumberFormatException here.
        adapter.setOnMoreClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = Integer.valueOf(v.getTag().toString());
                cancelFavorite(id);
            }
        });
        toolView.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onToggle(int newsId, boolean isFavorite) {
                // The purchased mark is applied before the lookup below, so the row updates even
                // when no brief is opened.
                NewsListUtil.markPurchased(adapter, listView, newsId);
                for (NewsBriefModel x : adapter.getItems()) {
                    // Only the first item with a matching id is acted on; the loop breaks after
                    // it.
                    if (newsId != x.id) continue;

                    // A blank or null name becomes an empty string and other names are trimmed
                    // before the special-code check.
                    String gamename = StringUtils.isBlank(x.gamename) ? "" : x.gamename.trim();
                    Payentity payentity = x.payentity;
                    // The brief opens for the author, for a buyer of a non-special code, or for a
                    // buyer of a special code whose forecastseconds is at most 3600; e.g. a bought
                    // special code at 3000 opens, at 3601 it does not.
                    if (payentity.IsAuthor || (payentity.IsBuy && !AppUtil.isSpecialCode(gamename))
                            || (x.payentity.IsBuy && AppUtil.isSpecialCode(gamename) && (x.forecastseconds <= 3600L))) {
                        AppUtil.openNewsBrief(context, x);
                    }
                    break;
                }
            }

            @Override
            public void onSelect(int selected) {

            }

            @Override
            public void onReview(int selected, ReviewModel model) {

            }

            @Override
            public void onResult(Boolean success, int code, int hit) {

            }

            @Override
            public void onError(String err) {

            }
        });
    }

    /**
     * 初始化
     */
    private void initViews() {
        inflater = LayoutInflater.from(this.context);
        this.rootView = inflater.inflate(R.layout.view_myfav, this);
        listView = (ListView) rootView.findViewById(R.id.listView);
        noDataView = (TextView) rootView.findViewById(R.id.noDataTv1);
        toolView = new DarenToolView(context);
        View topView = View.inflate(context, R.layout.view_fav_top, null);
        TextView countTv = (TextView) topView.findViewById(R.id.countTv);
        // The header text is built from type, which the attribute-set constructor leaves at 1.
        countTv.setText("共收藏" + type + "帖");
        // The header is added before setAdapter, which older Android versions require;
        // adapter.getCount in loadPage counts only items, so the header doesn't keep the empty
        // view from showing.
        listView.addHeaderView(topView);
        adapter = new PredictionAdapter(context, 3);
        listView.setAdapter(adapter);
    }

    public void refresh() {
        // nextPage returns to 1 until page 1's reply sets it to 2 or -1.
        nextPage = 1;
        loadPage(1);
    }

    public void loadMore() {
        // At -1 no request is made, so the load-more finish listener is called here directly,
        // since no result handler will run.
        if (nextPage == -1) {
            ToastUtil.showToast(context, "没有更多了");
            if (loadMoreFinishListener != null) {
                loadMoreFinishListener.onRetry();
            }
        } else {
            loadPage(nextPage);
        }
    }

    public void cancelFavorite(final int id) {
        // A local map keeps this request's id apart from the paging requests.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + id);
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {

            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getToggleCollectionOrderRecommendUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                BaseDataModel model = null;
                try {
                    // Gson returns null for an empty reply and invalid JSON is caught, so in both
                    // cases model stays null and the method returns without a toast.
                    model = gson.fromJson(result, new TypeToken<BaseDataModel<Object>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    Log.e("iws", "DarenToolView doAddGood json转换错误 e:" + e);
                }
                if (model == null) {
                    return;
                }

                AppUtil.saveAdditionInfo(model.addition);
                if (model.status == 0) {
                    ToastUtil.showToast(context, "取消收藏");
                    // Only the local row is removed; paging state and the empty view are left
                    // unchanged.
                    adapter.removeById(id);
                } else {
                    ToastUtil.showToast(context, model.msg);
                }
            }
        });
    }

    public void refreshAdapter() {
        // Lets the host refresh the paid-item countdowns on demand through NewsListUtil.
        NewsListUtil.refreshPaidCountdown(adapter, listView);
    }

    /**
     * 加载收藏列表
     */
    public void loadPage(final int page) {
        // Each call builds its own parameter map, so overlapping loads don't share request state.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("pn", "" + page);
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {

            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendCollectionListUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // Both finish listeners run for every reply, including failures, because this
                // handler can't tell a refresh from a load-more.
                if (refreshFinishListener != null)
                    refreshFinishListener.onRetry();
                if (loadMoreFinishListener != null)
                    loadMoreFinishListener.onRetry();

                try {
                    // The list is cleared only when the page-1 reply arrives, so the old rows stay
                    // visible while a refresh is in flight.
                    if (page == 1) adapter.clear();
                    if (result.equals("")) {
                        ToastUtil.showNetworkError(context);
                    } else {
                        // Cleared first so a failed parse can't leave the previous response in
                        // place.
                        model = null;
                        try {
                            model = gson.fromJson(result, new TypeToken<BaseDataModel<NewsModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                        }
                        if (model == null) {
                            ToastUtil.showGetDataError(context);
                            return;
                        }

                        AppUtil.saveAdditionInfo(model.addition);
                        if (model.status == 0) {
                            EventBus.getDefault().post(new FlagPair(model.model.ishavemessage, model.model.ishavenewfans, model.model.ishavetipmessage));
                            currentPage = model.model.pn;
                            // A positive l means more pages: pn 3 with l 10 sets nextPage to 4,
                            // and l 0 sets it to -1 so loadMore stops.
                            if (model.model.l > 0) {
                                nextPage = model.model.pn + 1;
                            } else {
                                nextPage = -1;
                            }

                            if (model.model.list != null) {
                                adapter.addItems(model.model.list);
                            }


                        } else {
                            ToastUtil.showToast(context, model.msg);
                        }
                    }
                    // With no items the ListView, header included, is hidden and only the no-data
                    // text is shown.
                    if (adapter.getCount() <= 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);

                    } else {
                        noDataView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    Log.e("iws", "HemaiListView e:" + e);
                }
            }
        });
    }
}
