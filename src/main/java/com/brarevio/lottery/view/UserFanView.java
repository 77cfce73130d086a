/*
 * Shows a paged fans list from the server in a pull-to-refresh ListView, with a text view that
 * replaces the list when nothing is loaded. Pull-to-refresh and reload start again at page 1,
 * while load-more asks for currentPage. Each successful response sets currentPage to the next
 * page, or to -1 once the last page is reached. Each request posts the page number from a
 * background task. The result handler parses the JSON, replaces or appends rows, restores the
 * scroll row and calls whichever finish listeners are set. Construction ends by requesting page 1.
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

public class UserFanView extends LinearLayout {
    private Context context = null;
    private LayoutInflater inflater = null;
    private View rootView;
    private ListView listView;
    private FansAdapter adapter;
    private PullToRefreshViewForFeedBack refreshView;
    /**
     * Rebuilt on each loadPage call; only the page number is sent.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Last parsed response; replaced on every parse and set to null when parsing fails.
     */
    private BaseDataModel<FavModel> model = new BaseDataModel<FavModel>();
    /**
     * Page that load-more will request next, or -1 once a response reports no page after the one
     * received.
     */
    private int currentPage = 1;
    private OnRetryListener refreshFinishListener;
    private OnRetryListener loadMoreFinishListener;
    private TextView noDataView;
    /**
     * List position saved when load-more starts, so the view can scroll back to it after items are
     * appended. It is -1 after a refresh, so the later setSelection selects row 0.
     */
    private int nextPage = -1;
    /**
     * Passed to FansAdapter; the attribute-set constructor leaves it at 1.
     */
    private int type = 1;

    public UserFanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UserFanView(Context context, int type) {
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
        this.rootView = inflater.inflate(R.layout.view_myfan, this);
        refreshView = (PullToRefreshViewForFeedBack) findViewById(R.id.pullToRefreshView);
        listView = (ListView) rootView.findViewById(R.id.listView);
        noDataView = (TextView) rootView.findViewById(R.id.noDataTv1);
        adapter = new FansAdapter(context, 0, type, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // No header views are added in this class, so pos indexes the adapter items
                // directly.
                AppUtil.openDaRenDetail(context, adapter.getItem(pos).memberid, null);
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied right away, and the page-1 result clears it again before
                // appending.
                currentPage = 1;
                nextPage = -1;
                adapter.clearItems();
                loadPage(1);
            }
        });

        refreshView.setOnLoadMoreListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // -1 means the last response had no further page, so the load-more spinner is
                // stopped with a toast and no request is made.
                if (currentPage == -1) {
                    refreshView.onLoadMoreComplete();
                    ToastUtil.showToast(context, "没有更多了");
                } else {
                    // Remembered so the result handler can scroll back to this row after new items
                    // are appended, instead of jumping to the top.
                    nextPage = listView.getFirstVisiblePosition();
                    loadPage(currentPage);
                }
            }
        });
        // Listeners are read when the result arrives, not when the request starts, so listeners
        // set right after construction still receive this first result.
        reload();
        this.setFitsSystemWindows(true);
    }

    /**
     * Holds the dialog of the latest request; each request dismisses its own dialog through
     * requestDialog, not through this field.
     */
    protected ProgressDialog progressDialog;

    /**
     * Same reset as pull-to-refresh: page 1, scroll target cleared, items removed, then page 1
     * requested.
     */
    public void reload() {
        currentPage = 1;
        nextPage = -1;
        adapter.clearItems();
        loadPage(1);
    }

    /**
     * 加载粉丝列表
     */
    public void loadPage(final int page) {
        // params is a shared field, so the background task reads a copy taken when loadPage is
        // called.
        params.clear();
        params.put("pn", "" + page);
        final HashMap<String, String> requestParams = new HashMap<String, String>(params);
        // A one-slot array lets the pre-task hand its dialog to the result handler, so each
        // request closes the dialog it opened even if a later request has replaced progressDialog.
        final ProgressDialog[] requestDialog = new ProgressDialog[1];
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {
                progressDialog = requestDialog[0] = DialogUtil.showProgress(getContext());
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendMasterFansListUrl(), requestParams);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                DialogUtil.dismissProgress(requestDialog[0]);
                // Both listeners are called for any finished request, whether it came from a
                // refresh or a load-more, and also when it failed.
                if (refreshFinishListener != null)
                    refreshFinishListener.onRetry();
                if (loadMoreFinishListener != null)
                    loadMoreFinishListener.onRetry();
                // Both spinners are stopped because the handler doesn't know which gesture started
                // the request.
                refreshView.onRefreshComplete();
                refreshView.onLoadMoreComplete();

                try {
                    // Page-1 results replace the list; later pages append.
                    if (page == 1) adapter.clearItems();
                    // An empty response is treated as a network failure; the list keeps its
                    // current items (none for page 1), and only the empty-view check below runs.
                    if (result.equals("")) {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.netwrong_str));
                    } else {
                        try {
                            model = gson.fromJson(result, new TypeToken<BaseDataModel<FavModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            model = null;
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                        }
                        if (model == null) {
                            ToastUtil.showGetDataError(context);
                            // Returning here skips the empty-view update below, so visibility
                            // stays as it was before this response.
                            return;
                        }

                        // Addition info is saved for any parsed response, whether its status is
                        // success or not.
                        AppUtil.saveAdditionInfo(model.addition);
                        if (model.status == 0) {
                            EventBus.getDefault().post(new FlagPair(model.model.ishavemessage, model.model.ishavenewfans, model.model.ishavetipmessage));
                            // Example: pn 2 of pages 5 sets currentPage to 3; pn 5 of pages 5 sets
                            // it to -1, so load-more stops requesting.
                            if (model.model.pages > model.model.pn) {
                                currentPage = model.model.pn + 1;
                            } else {
                                currentPage = -1;
                            }

                            if (model.model.list != null) {
                                adapter.addItems(model.model.list);
                            }
                            adapter.setFansCount(model.model.fanscount);


                            try {
                                // After a refresh nextPage is -1 and the list jumps to row 0;
                                // after load-more it returns to the first row that was visible
                                // when the gesture began.
                                listView.setSelection(Math.max(nextPage, 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtil.showToast(context, model.msg);
                        }
                    }
                    // When there are no items the whole pull-to-refresh container is hidden, so
                    // only the no-data text is visible.
                    if (adapter.getCount() <= 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Any exception while applying the result is logged and swallowed; the
                    // spinners and listeners have already been handled above.
                    Log.e("iws", "HemaiListView e:" + e);
                }
            }
        });
    }
}
