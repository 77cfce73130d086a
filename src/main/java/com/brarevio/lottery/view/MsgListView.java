/*
 * Shows a paged list of messages fetched from the server, with a placeholder view shown whenever
 * the adapter is empty. refresh resets paging and requests page 1, and loadMore requests the page
 * held in page until the server reports no further pages, which sets page to -1. Each request goes
 * through AsyncRunner in three steps: a progress dialog for page 1, a POST in the background, then
 * Gson parsing, appending to PurchasedListAdapter, broadcasting read flags and restoring the
 * scroll position. Row clicks open post details, a sender profile or DarenToolView's comment
 * dialog. setType and setCount forward to the adapter, so they rely on initViews having run, which
 * both constructors do.
 */
package com.brarevio.lottery.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;

import com.brarevio.lottery.adapter.PurchasedListAdapter;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.MyMsgListModel;
import com.brarevio.lottery.model.MyMsgModel;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.PostDetailsPageActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MsgListView extends LinearLayout {
    private Context context = null;
    private LayoutInflater inflater = null;
    private PurchasedListAdapter adapter;
    private ListView listView;
    private HashMap<String, String> params = new HashMap<>();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();//避免特殊符号转义
    /**
     * Replaced by each parsed response and set to null when the JSON cannot be parsed.
     */
    private BaseDataModel<MyMsgModel> dataModel = new BaseDataModel<>();
    /**
     * Next page number to request, starting at 1. The value -1 means the server reported no
     * further pages, and loadMore then sends no request.
     */
    private int page = 1;
    /**
     * First visible row captured before a load-more request, or -1 after refresh. It is restored
     * with setSelection once results arrive.
     */
    private int lastPosition = -1;
    private View noDataView;
    /**
     * Sent as the "type" request parameter and passed to the adapter as its mode.
     */
    public int type = 0;
    private OnRetryListener refreshFinishListener;
    private OnRetryListener loadMoreFinishListener;
    private DarenToolView darenToolView;

    public MsgListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Passes the server's record total to the adapter. It is called after each successful page.
     */
    public void setCount(int count) {
        adapter.setShareCount(count);
    }

    public void setOnLoadMoreFinishListener(OnRetryListener finishListener) {
        loadMoreFinishListener = finishListener;
    }

    public void setOnRefreshFinishListener(OnRetryListener finishListener) {
        refreshFinishListener = finishListener;
    }

    public void setType(int type) {
        this.type = type;
        adapter.setMode(type);
    }

    /**
     * Inflating with this view as the root makes listView and noDataView children of it. Each
     * click listener reads a MyMsgListModel from the clicked view's tag, so the adapter must set
     * that tag on the views it wires.
     */
    private void initViews() {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_msg_list, MsgListView.this);
        listView = (ListView) findViewById(R.id.listView);
        noDataView = findViewById(R.id.noDataTv1);
        adapter = new PurchasedListAdapter(context);
        adapter.setContentClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MyMsgListModel model = (MyMsgListModel) v.getTag();
                Intent intent = new Intent();
                intent.setClass(context, PostDetailsPageActivity.class);
                intent.putExtra("id", model.OrderRecommendId);
                AppUtil.startActivitySafely(context, intent);
            }
        });
        adapter.setFollowClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MyMsgListModel model = (MyMsgListModel) v.getTag();
                // darenToolView is assigned later in initViews, but before any click can arrive,
                // because initViews finishes inside the constructor.
                darenToolView.showCommentDialog(model.OrderRecommendId, model.PostListId);
            }
        });
        adapter.setAvatarClickListener(v ->{
            MyMsgListModel model = (MyMsgListModel)v.getTag();
            AppUtil.openDaRenDetail(context, model.SendMemberId, null);
        });
        listView.setAdapter(adapter);
        darenToolView = new DarenToolView(context);
        // Only onReview acts, by showing a toast. The other callbacks are ignored.
        darenToolView.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onReview(int position, ReviewModel data) {
                ToastUtil.showToast(context, "评论成功");
            }

            @Override
            public void onSelect(int which) {

            }

            @Override
            public void onToggle(int position, boolean add) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(Boolean ret, int requestCode, int resultCode) {

            }

            @Override
            public void onError(String errStr) {

            }
        });
    }


    /**
     * Clearing the adapter here removes stale rows at once. The result handler clears again for
     * page 1, so a direct loadPage(1) also replaces the rows.
     */
    public void refresh() {
        page = 1;
        lastPosition = -1;
        adapter.clear();
        loadPage(1);
    }

    public void loadMore() {
        // No request is sent at the end of the list, but the finish listener is still called so
        // the caller can end its loading state.
        if (page == -1) {
            ToastUtil.showToast(context, "没有更多了");
            loadMoreFinishListener.onRetry();
        } else {
            // Example: if the first visible row is 4, this stores 4, and the selection after
            // loading returns to row 4.
            lastPosition = listView.getFirstVisiblePosition();
            loadPage(page);
        }
    }

    /**
     * params is a shared field. It is cleared and refilled for each request; the background task
     * reads a copy taken here.
     */
    public void loadPage(final int pageNumber) {
        params.clear();

        // Values are stored as strings because the map is String to String; for example, type 2
        // and page 3 give "2" and "3".
        params.put("type", "" + type);
        params.put("pn", "" + pageNumber);
        final HashMap<String, String> requestParams = new HashMap<>(params);

        // A one-element array lets the pre-task store the dialog where the result handler can
        // reach it. For pages after the first it stays null.
        final ProgressDialog[] pd = new ProgressDialog[1];
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {
                if (pageNumber == 1)
                    pd[0] = DialogUtil.showProgress(context, false);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getMessageUrl(), requestParams);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String res) {
                DialogUtil.dismissProgress(pd[0]);

                // Both listeners are called on every result, whether refresh or loadMore started
                // the request, and before parsing, so a bad response still ends the caller's
                // loading state.
                if (refreshFinishListener != null) {
                    refreshFinishListener.onRetry();
                }

                if (loadMoreFinishListener != null) {
                    loadMoreFinishListener.onRetry();
                }

                try {
                    if (pageNumber == 1) {
                        adapter.clear();
                    }

                    // An empty response counts as a network failure. The visibility update below
                    // still runs.
                    if (res.equals("")) {
                        ToastUtil.showNetworkError(context);
                    } else {
                        try {
                            dataModel = gson.fromJson(res, new TypeToken<BaseDataModel<MyMsgModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                            dataModel = null;
                        }

                        if (dataModel == null) {
                            ToastUtil.showGetDataError(context);
                            // This return skips the visibility update at the end of the try block.
                            return;
                        }

                        AppUtil.saveAdditionInfo(dataModel.addition);

                        if (dataModel.status == 0) {
                            // model.page is compared with the page just requested. For example,
                            // with 3 reported pages: page 1 makes page 2, page 2 makes page 3, and
                            // the page-3 response gives 3 > 3 false, so page becomes -1.
                            if(dataModel.model.page > page) {
                                page++;
                            }else{
                                page = -1;
                            }

                            if(dataModel.model.list != null) {
                                adapter.addMessages(dataModel.model.list);
                            }

                            setCount(dataModel.model.record);

                            // Every read flag in the response is copied into a Bundle and
                            // broadcast as "update_msg". Keys pass through unchanged.
                            HashMap<String, Boolean> map = dataModel.model.isread;
                            Bundle b = new Bundle();
                            for (String k : map.keySet()) {
                                b.putBoolean(k, map.get(k));
                            }
                            AppUtil.sendBroadcastWithExtras(context, "update_msg", b);

                            try {
                                // Math.max turns the -1 set by refresh into row 0, so a refreshed
                                // list starts at the top.
                                listView.setSelection(Math.max(lastPosition, 0));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast(context, dataModel.msg);
                        }
                    }

                    // The visibility follows the adapter's row count after every handled response,
                    // so rows from earlier pages stay visible when a later page fails.
                    if (adapter.getCount() > 0) {
                        listView.setVisibility(VISIBLE);
                        noDataView.setVisibility(GONE);
                    } else {
                        listView.setVisibility(GONE);
                        noDataView.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the result is caught and only logged, so
                    // the UI keeps whatever state it had reached.
                    Log.e("iws", "HemaiListView e:" + e);
                }
            }
        });
    }
}
