/*
 * Shows a paged list of followed members in a pull-to-refresh ListView, switching to a no-data
 * text when it is empty. currentPage holds the next page to request, or -1 once the last page has
 * been seen. nextPage holds the row to scroll back to after a load-more. Construction requests
 * page 1 and then opens a progress dialog, which the result handler dismisses through the shared
 * field. Later loads dismiss that field again without opening a new dialog. getAdapter exposes the
 * FansAdapter to a containing view.
 */
package com.brarevio.lottery.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import app.event.FlagPair;

import com.brarevio.lottery.adapter.FansAdapter;
import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.FavModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class UserFollowListView extends LinearLayout {
    private Context context = null;
    private LayoutInflater inflater = null;
    private View rootView;
    private ListView listView;
    private FansAdapter adapter;
    private PullToRefreshViewForFeedBack refreshView;
    private HashMap<String, String> params = new HashMap<String, String>();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private BaseDataModel<FavModel> model = new BaseDataModel<FavModel>();
    /**
     * Next page for load-more; -1 after the server's last page.
     */
    private int currentPage = 1;
    private OnRetryListener refreshFinishListener;
    private OnRetryListener loadMoreFinishListener;
    private TextView noDataView;
    /**
     * Row saved when load-more starts, or -1 after a reset so the list returns to row 0.
     */
    private int nextPage = -1;
    private int type = 1;

    /**
     * Returns the live adapter, so callers work on the same rows this view shows.
     */
    public FansAdapter getAdapter() {
        return adapter;
    }

    public UserFollowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UserFollowListView(Context context, int type, int index) {
        super(context);
        this.context = context;
        this.type = type;
        init();
    }

    public void setOnLoadMoreFinishListener(OnRetryListener onRefreshListener) {
        loadMoreFinishListener = onRefreshListener;
    }

    public void setOnRefreshFinishListener(OnRetryListener onRefreshListener) {
        refreshFinishListener = onRefreshListener;
    }

    /**
     * 初始化
     */
    private void init() {
        inflater = LayoutInflater.from(this.context);
        this.rootView = inflater.inflate(R.layout.view_myfollow_list, this);
        refreshView = (PullToRefreshViewForFeedBack) findViewById(R.id.pullToRefreshView);
        listView = (ListView) rootView.findViewById(R.id.listView);
        noDataView = (TextView) rootView.findViewById(R.id.noDataTv1);
        adapter = new FansAdapter(context, 1, type, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Opens the member detail for the tapped row; positions match adapter items
                // because no headers are added.
                AppUtil.openDaRenDetail(context, adapter.getItem(pos).memberid, null);
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                nextPage = -1;
                adapter.clearItems();
                loadPage(1);
            }
        });

        refreshView.setOnLoadMoreListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // No request is made once the last page has been seen; the spinner is stopped and
                // a toast shown.
                if (currentPage == -1) {
                    refreshView.onLoadMoreComplete();
                    ToastUtil.showToast(context, "没有更多了");
                } else {
                    // The first visible row is kept so the list scrolls back to it after the new
                    // rows are appended.
                    nextPage = listView.getFirstVisiblePosition();
                    loadPage(currentPage);
                }
            }
        });
        // Starts the first load before the dialog below exists; the dialog is dismissed only when
        // a result arrives.
        reload();

        // Shown once at construction; loadPage's pre-task opens no dialog.
        progressDialog = DialogUtil.showProgress(getContext());
    }

    protected ProgressDialog progressDialog;

    public void reload() {
        currentPage = 1;
        nextPage = -1;
        adapter.clearItems();
        loadPage(1);
    }

    /**
     * 加载关注列表
     */
    public void loadPage(final int page) {
        // params is shared, so the background task reads a copy taken here.
        params.clear();
        params.put("pn", "" + page);
        final HashMap<String, String> requestParams = new HashMap<String, String>(params);
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendMasterFollowListUrl(), requestParams);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // Dismisses whatever dialog progressDialog holds when the reply arrives, including
                // on later loads that opened none.
                DialogUtil.dismissProgress(progressDialog);
                if (refreshFinishListener != null)
                    refreshFinishListener.onRetry();
                if (loadMoreFinishListener != null)
                    loadMoreFinishListener.onRetry();
                // Both spinners are stopped because the handler doesn't track which gesture
                // started the load.
                refreshView.onRefreshComplete();
                refreshView.onLoadMoreComplete();

                try {
                    // Page 1 replaces the rows; other pages append.
                    if (page == 1) adapter.clearItems();
                    if (result.equals("")) {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.netwrong_str));
                    } else {
                        try {
                            model = gson.fromJson(result, new TypeToken<BaseDataModel<FavModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                            model = null;
                        }
                        if (model == null) {
                            ToastUtil.showGetDataError(context);
                            return;
                        }

                        AppUtil.saveAdditionInfo(model.addition);
                        if (model.status == 0) {
                            EventBus.getDefault().post(new FlagPair(model.model.ishavemessage, model.model.ishavenewfans, model.model.ishavetipmessage));
                            // Example: pn 1 of pages 3 sets currentPage to 2; pn 3 of pages 3 sets
                            // it to -1.
                            if (model.model.pages > model.model.pn) {
                                currentPage = model.model.pn + 1;
                            } else {
                                currentPage = -1;
                            }

                            if (model.model.list != null) {
                                adapter.addItems(model.model.list);
                            }

                            try {
                                // Returns to the saved row after a load-more, or to row 0 when
                                // nextPage is -1.
                                listView.setSelection(Math.max(nextPage, 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtil.showToast(context, model.msg);
                        }
                    }
                    // An empty list hides the whole refresh container so that only the no-data
                    // text is shown.
                    if (adapter.getCount() <= 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Exceptions while applying the reply are only logged; the spinners and
                    // listeners were already handled above.
                    Log.e("iws", "HemaiListView e:" + e);
                }
            }
        });
    }
}
