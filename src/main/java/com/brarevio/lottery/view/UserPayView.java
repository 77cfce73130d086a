/*
 * Lists order recommendations from the pay-list endpoint page by page, lets the user remove an
 * item from the collection, and opens an item's detail when a toggle callback reports it and its
 * payment rules allow. refresh and loadMore both call loadPage, which posts pn, parses the reply
 * into the adapter and sets nextPage. A progress dialog appears only while page 1 loads. The
 * adapter's more-click parses an id from the clicked view's tag and passes it to removeFavorite,
 * which drops the row when the server replies with status 0. toolView's listener acts only in
 * onToggle.
 */
package com.brarevio.lottery.view;

import android.app.ProgressDialog;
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

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 付费中列表
 *
 */
public class UserPayView extends LinearLayout {
    private Context context = null;
    private LayoutInflater inflater = null;
    private View rootView;
    private PredictionAdapter adapter;
    private HashMap<String, String> params = new HashMap<String, String>();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private BaseDataModel<NewsModel> dataModel = new BaseDataModel<NewsModel>();
    private ListView listView;
    /**
     * Set to -1 after a reply whose model.l is not above zero, and loadMore then stops requesting.
     */
    private int nextPage = 1;
    /**
     * Created in initViews; this class only sets its listener.
     */
    private DarenToolView toolView;
    private TextView noDataView;
    private OnRetryListener refreshListener;
    private OnRetryListener loadMoreListener;

    /**
     * 设置加载更多完成事件监听器
     *
     * @param listener
     */
    public void setOnLoadMoreFinishListener(OnRetryListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 设置刷新完成事件监听器
     *
     * @param listener
     */
    public void setOnRefreshFinishListener(OnRetryListener listener) {
        this.refreshListener = listener;
    }

    private void initListeners() {
        adapter.setOnMoreClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag's string form is parsed as an int, so the tag must hold a number;
                // anything else throws NumberFormatException.
                int tag = Integer.valueOf(v.getTag().toString()).intValue();
                removeFavorite(tag);
            }
        });

        toolView.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResult(Boolean success, int star, int raytype) {
            }

            @Override
            public void onToggle(int id, boolean bIsGood) {
                // Marks the item purchased in the list first, then looks it up among the adapter's
                // items to decide whether to open it.
                NewsListUtil.markPurchased(adapter, listView, id);

                for (NewsBriefModel item : adapter.getItems()) {
                    if (id == item.id) {
                        // A null or blank gamename becomes the empty string, and others are
                        // trimmed before the special-code check.
                        String gamename = StringUtils.isBlank(item.gamename) ? "" : item.gamename.trim();
                        // 自己的文章或者已付款的文章，可以进入详情
                        if (item.payentity.IsAuthor || (item.payentity.IsBuy && !AppUtil.isSpecialCode(gamename)) || (item.payentity.IsBuy && AppUtil.isSpecialCode(gamename) && item.forecastseconds <= 3600)) {
                            AppUtil.openNewsBrief(context, item);
                        }
                        // Stops after the first item with a matching id.
                        break;
                    }
                }
            }

            @Override
            public void onReview(int newsId, ReviewModel review) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSelect(int newsId) {
            }
        });
    }

    /**
     * Uses the view_myfav layout and adapter argument 4. Must run before initListeners, which uses
     * adapter and toolView.
     */
    private void initViews() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_myfav, this);
        listView = (ListView) rootView.findViewById(R.id.listView);
        noDataView = (TextView) rootView.findViewById(R.id.noDataTv1);

        toolView = new DarenToolView(context);

        adapter = new PredictionAdapter(context, 4);
        listView.setAdapter(adapter);
    }

    public void loadPage(final int page) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("pn", "" + page);

        // A one-element array lets the pre-step lambda store the dialog where the result lambda
        // can dismiss it.
        final ProgressDialog[] progressDialog = new ProgressDialog[1];

        AsyncRunner.execute(
                () -> {
                    if (page == 1)
                        progressDialog[0] = DialogUtil.showProgress(context, false);
                },
                () -> HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendPayListUrl(), params),
                (response) -> {
                    // For pages after 1 no dialog was shown, so the slot still holds null here.
                    DialogUtil.dismissProgress(progressDialog[0]);
                    if (refreshListener != null)
                        refreshListener.onRetry();
                    if (loadMoreListener != null)
                        loadMoreListener.onRetry();

                    try {
                        // Page 1 replaces the rows and later pages append, so a refresh keeps the
                        // old rows on screen until its reply arrives.
                        if (page == 1)
                            adapter.clear();
                        if (response.equals("")) {
                            ToastUtil.showNetworkError(context);
                        } else {
                            try {
                                Type t = new TypeToken<BaseDataModel<NewsModel>>() {
                                }.getType();
                                dataModel = gson.fromJson(response, t);
                            } catch (JsonSyntaxException e) {
                                Log.e("iws", "HemaiListView json转换错误 e:" + e);
                                dataModel = null;
                            }

                            // A parse failure shows a toast and returns before the empty-label
                            // update.
                            if (dataModel == null) {
                                ToastUtil.showToast(context, "获取合买列表异常");
                                return;
                            }
                            AppUtil.saveAdditionInfo(dataModel.addition);

                            if (dataModel.status == 0) {
                                //更新提醒框
                                EventBus.getDefault().post(new FlagPair(dataModel.model.ishavemessage, dataModel.model.ishavenewfans, dataModel.model.ishavetipmessage));
                                int currentPage = dataModel.model.pn;
                                // The next page comes from the reply's pn, not from the page
                                // requested. Example: pn 2 with a positive l gives nextPage 3, and
                                // l of 0 gives -1.
                                if (dataModel.model.l > 0)
                                    nextPage = dataModel.model.pn + 1;
                                else
                                    nextPage = -1;
                                // The added rows come from getPayOrderList, and a null list skips
                                // the add.
                                if (dataModel.model.list != null) {
                                    adapter.addItems(dataModel.model.getPayOrderList());
                                }
                            } else {
                                ToastUtil.showToast(context, dataModel.msg);
                            }
                        }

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
                });
    }

    public void loadMore() {
        // At the end it shows a toast and still notifies loadMoreListener, so the caller's
        // load-more state finishes without a request.
        if (nextPage == -1) {
            ToastUtil.showToast(context, "没有更多了");
            if (loadMoreListener != null)
                loadMoreListener.onRetry();
            return;
        }
        this.loadPage(nextPage);
    }

    public void refresh() {
        // Resets paging without clearing rows; loadPage clears them when page 1's reply arrives.
        nextPage = 1;
        this.loadPage(1);
    }

    public UserPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
        initListeners();
    }

    public UserPayView(Context context, int hasPermanentSale) {
        super(context);
        this.context = context;

        initViews();
        initListeners();
    }

    public void removeFavorite(final int id) {
        // Posts the id to the toggle-collection endpoint. On status 0 it shows a toast and drops
        // the row from the adapter; otherwise it shows the server's message.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + id);

        AsyncRunner.execute(
                new AsyncPreTask<String>() {
                    @Override
                    public void run() {
                    }
                },
                new AsyncBackgroundTask<String>() {
                    @Override
                    public String call() {
                        return HttpHelper.getInstance(context).post(ApiUrls.getToggleCollectionOrderRecommendUrl(), params);
                    }
                },
                new AsyncResultHandler<String>() {
                    public void onResult(String response) {
                        BaseDataModel dataModel = null;
                        try {
                            Type t = new TypeToken<BaseDataModel<Object>>() {
                            }.getType();
                            dataModel = gson.fromJson(response, t);
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "DarenToolView doAddGood json转换错误 e:" + e);
                        }

                        // A null parse result returns without any message.
                        if (dataModel == null) {
                            return;
                        }

                        // Addition info is saved for every parsed reply, whatever its status.
                        AppUtil.saveAdditionInfo(dataModel.addition);

                        if (dataModel.status == 0) {
                            ToastUtil.showToast(context, "取消收藏");
                            // Only the adapter is updated; no page is reloaded.
                            adapter.removeById(id);
                        } else {
                            ToastUtil.showToast(context, dataModel.msg);
                        }
                    }
                });
    }

    /**
     * 刷新倒计时
     */
    public void refreshAdapter() {
        // Delegates to NewsListUtil, passing this view's adapter and list.
        NewsListUtil.refreshPaidCountdown(this.adapter, this.listView);
    }
}
