/*
 * Lists order recommendations for one game in a paged list, lets the user delete a row or submit a
 * draft for audit, and reports each load through listeners. refresh and loadMore both go through
 * loadPage, which posts the page number and game code, parses the reply into the adapter, and
 * updates nextPage and the scroll position. A delete is confirmed in a dialog and sent by
 * deleteNews, while the row slides off screen through deleteAnimation. The end handler of that
 * slide removes whatever id pendingDeleteId holds at that moment. gameModel must be set before
 * loadPage runs, because the request reads its gameCode.
 */
package com.brarevio.lottery.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import app.event.FlagPair;

import com.brarevio.lottery.adapter.PredictionAdapter;
import com.brarevio.lottery.listen.ObjectCallback;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.OrderModel;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserNewsView extends LinearLayout {
    private Context context = null;
    private LayoutInflater inflater = null;
    private View rootView;
    private PredictionAdapter adapter;
    private HashMap<String, String> params = new HashMap<String, String>();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Replaced by each parsed reply in loadPage, and set to null when a reply fails to parse.
     */
    private BaseDataModel<OrderModel> dataModel = new BaseDataModel<OrderModel>();
    private ListView listView;
    /**
     * Page that loadMore requests next. loadPage sets it from the reply's pages and pn, and -1
     * marks that the last page has been reached.
     */
    private int nextPage = 1;
    private TextView noDataView;
    /**
     * This is the scroll target after a page loads. -1 means the top, because loadPage selects
     * row 0 for it.
     */
    private int lastPosition = -1;
    private OnRetryListener refreshListener;
    private OnRetryListener loadMoreListener;
    private ObjectCallback dataBackListener;
    /**
     * Id of the row chosen for deletion. The confirm dialog, deleteNews's failure path and the
     * animation end handler all read this one field, so each click on a delete button overwrites
     * it.
     */
    public int pendingDeleteId = 0;
    /**
     * Set by loadIfNeeded so the first refresh runs only once; setLoadData(false) makes the next
     * loadIfNeeded load again.
     */
    public boolean loadData = false;
    /**
     * Only the two-argument constructor sets this. loadPage dereferences it for gameCode.
     */
    public GameModel gameModel;

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    /**
     * 设置数据返回事件监听器
     *
     * @param listener
     */
    public void setOnDataBackListener(ObjectCallback listener) {
        this.dataBackListener = listener;
    }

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

    /**
     * Wires two adapter callbacks. Each one reads the NewsBriefModel stored as the clicked view's
     * tag.
     */
    private void initListeners() {
        adapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final NewsBriefModel news = (NewsBriefModel) (v.getTag());
                // Kept in the field rather than only captured, because deleteNews's failure path
                // and the animation end handler read it later.
                pendingDeleteId = news.id;
                // deleteNews is sent before the slide starts, so the request and the animation run
                // at the same time and neither waits for the other.
                ConfirmDialog.showTwoButtonDialog(context, "", "确定要删除吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        deleteNews(pendingDeleteId);
                        // Searches only the child views currently on screen for the one whose
                        // itemPnl tag, read as an Integer, equals the news id. The first match
                        // starts the slide and ends the loop.
                        for (int i = 0; i < listView.getChildCount(); i++) {
                            View convertView = listView.getChildAt(i);
                            Object tag = convertView.getTag(R.id.itemPnl);
                            if (tag != null && (Integer) tag == news.id) {
                                convertView.startAnimation(deleteAnimation);
                                break;
                            }
                        }
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();
            }
        });
        adapter.setOnShareClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final NewsBriefModel news = (NewsBriefModel) (v.getTag());
                int status = news.status;
                // Status 3 shows the stored reason when it is non-empty, and status 5 asks before
                // calling submitAudit. Any other status does nothing.
                if (status == 3) {
                    if (news.reason != null && news.reason.length() > 0)
                        ToastUtil.showToast(context, news.reason);
                }else if(status == 5){
                    ConfirmDialog.showTwoButtonDialog(context, "", "确定提交审核？", "提交审核", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            submitAudit(news);
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Must run before initListeners, which uses adapter, and before any load, which uses listView
     * and noDataView.
     */
    private void initViews() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_mynews, this);
        listView = (ListView) rootView.findViewById(R.id.listView);
        noDataView = (TextView) rootView.findViewById(R.id.noDataTv1);
        adapter = new PredictionAdapter(context, 1);
        listView.setAdapter(adapter);

        //执行删除动画
        deleteAnimation = new TranslateAnimation(0f, AppUtil.getScreenWidth(context), 0f, 0f);
        deleteAnimation.setDuration(200);
        deleteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The row leaves the adapter only when the slide ends, using pendingDeleteId as it
                // is at that moment. The empty label is then shown or hidden, but listView's own
                // visibility is left as it was.
                adapter.removeById(pendingDeleteId);
                adapter.notifyDataSetChanged();
                if(adapter.getCount() > 0)
                    noDataView.setVisibility(View.GONE);
                else
                    noDataView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private TranslateAnimation deleteAnimation;
    /**
     * Requests one page with pn as the page number and gamename from gameModel, then handles the
     * reply in the result callback. Page 1 replaces the adapter's rows, and any other page appends
     * to them.
     */
    public void loadPage(final int page) {
        // A new local map for each call; the field of the same name is not used here.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("pn", "" + page);
        params.put("gamename", this.gameModel.gameCode);

        AsyncRunner.execute(
            new AsyncPreTask<String>() {
                @Override
                public void run() {

                }
            },
            new AsyncBackgroundTask<String>() {
                @Override
                public String call() {
                    return HttpHelper.getInstance(context).post(ApiUrls.getMyOrderRecommendUrl(), params);
                }
            },
            new AsyncResultHandler<String>() {
                public void onResult(String response) {
                    // Both finish listeners are notified on every reply, whichever of refresh or
                    // loadMore started the load.
                    if (refreshListener != null)
                        refreshListener.onRetry();
                    if (loadMoreListener != null)
                        loadMoreListener.onRetry();
                    try {

                        // Rows are cleared before the reply is checked, so a network error on page
                        // 1 leaves the list empty and the empty label shown.
                        if (page == 1)
                            adapter.clear();
                        if (response.equals(""))
                            ToastUtil.showNetworkError(context);
                        else {
                            try {
                                Type t = new TypeToken<BaseDataModel<OrderModel>>() {
                                }.getType();
                                dataModel = gson.fromJson(response, t);
                            } catch (JsonSyntaxException e) {
                                dataModel = null;
                                Log.e("iws", "HemaiListView json转换错误 e:" + e);
                            }

                            // An unparseable reply returns here, before the visibility and scroll
                            // steps run.
                            if (dataModel == null) {
                                ToastUtil.showGetDataError(context);
                                return;
                            }
                            // Addition info is saved for every parsed reply, whatever its status.
                            AppUtil.saveAdditionInfo(dataModel.addition);

                            // Status 0 is success. Its model supplies the message flags posted on
                            // the event bus, the object passed to dataBackListener, and the paging
                            // numbers.
                            if (dataModel.status == 0) {
                                //更新提醒框
                                EventBus.getDefault().post(new FlagPair(dataModel.model.ishavemessage, dataModel.model.ishavenewfans, dataModel.model.ishavetipmessage));
                                if (dataBackListener != null)
                                    dataBackListener.onResult(dataModel.model);

                                // Example: pages 3 and pn 2 set nextPage to 3, while pages 3 and
                                // pn 3 set it to -1, so the next loadMore sends no request.
                                if (dataModel.model.pages > dataModel.model.pn)
                                    nextPage = dataModel.model.pn + 1;
                                else
                                    nextPage = -1;

                                if (dataModel.model.list != null)
                                    adapter.addItems(dataModel.model.list);
                            } else {
                                ToastUtil.showToast(context, dataModel.msg);
                            }
                        }
                        // Shows either the empty label or the list, never both, depending on the
                        // adapter's count after this reply.
                        if (adapter.getCount() <= 0) {
                            noDataView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                        try {
                            // After loadMore, lastPosition is the first visible position.
                            // For example, first visible 10 makes lastPosition 10, and this
                            // selects 10. After refresh it is -1, so this selects 0, the top.
                            listView.setSelection(Math.max(lastPosition, 0));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Any exception thrown while handling the reply is logged here, and the
                        // steps after it are skipped.
                        Log.e("iws", "HemaiListView e:" + e);
                    }
                }
            }
        );
    }

    public void loadMore() {
        // At the end of the data it shows a toast and still notifies loadMoreListener, so the
        // caller's load-more state finishes without a request.
        if (nextPage == -1) {
            ToastUtil.showToast(this.context, "没有更多了");
            if (loadMoreListener != null)
                loadMoreListener.onRetry();
            return;
        }
        // Saved before the request so that loadPage can select this row again after the new rows
        // are appended.
        lastPosition = listView.getFirstVisiblePosition();
        loadPage(nextPage);
    }

    public void refresh() {
        // Resets paging and the scroll target and clears the rows at once, so the list is empty
        // until page 1 arrives.
        nextPage = 1;
        lastPosition = -1;
        adapter.clear();
        this.loadPage(1);
    }

    /**
     * No success message is shown; removing the row from the list is handled by the delete
     * animation. A refused delete shows the server's message, clears pendingDeleteId so a slide
     * still running removes nothing, and reloads the list, which brings back a row already removed.
     */
    public void deleteNews(final int id) {
        final HashMap<String, String> params = new HashMap<String, String>();
        // Only the id is sent. The row is removed locally by the animation whatever this request
        // returns.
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
                    return HttpHelper.getInstance(context).post(ApiUrls.getDeleteOrderRecommendUrl(), params);
                }
            },
            new AsyncResultHandler<String>() {
                public void onResult(String response) {
                    try {
                        // An empty reply shows a network error, and the slide started by the click
                        // still removes the row.
                        if (response.equals(""))
                            ToastUtil.showNetworkError(context);
                        else {
                            BaseDataModel dataModel = null;
                            try {
                                Type t = new TypeToken<BaseDataModel<Object>>() {
                                }.getType();
                                dataModel = gson.fromJson(response, t);
                            } catch (JsonSyntaxException e) {
                                Log.e("iws", "HemaiListView json转换错误 e:" + e);
                            }

                            if (dataModel == null) {
                                ToastUtil.showGetDataError(context);
                                return;
                            }
                            AppUtil.saveAdditionInfo(dataModel.addition);
                            if (dataModel.status != 0) {
                                ToastUtil.showToast(context, dataModel.msg);
                                pendingDeleteId = 0;
                                refresh();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        );
    }
    //判断是够已经加载过了
    public void loadIfNeeded() {
        // Loads only on the first call while loadData is false; later calls do nothing until
        // setLoadData(false) is called.
        if(!this.loadData){
            this.loadData = true;
            this.refresh();
        }
    }

    //提交审核
    public void submitAudit(NewsBriefModel newsBriefModel){
        // Sends the article's title, content, id and game name, with isSave "false" and an empty
        // orderType, through postOrder to the update endpoint.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", newsBriefModel.title);
        params.put("content", newsBriefModel.content);
        params.put("id", newsBriefModel.id + "");
        params.put("gameName", newsBriefModel.gamename);
        params.put("isSave", "false");
        params.put("orderType", "");
        this.postOrder(params);
    }

    /**
     * loadPage reads gameModel.gameCode, so a view built with the XML constructor below needs
     * gameModel assigned before any load.
     */
    public UserNewsView(Context context, GameModel gameModel) {
        super(context);
        this.context = context;
        this.gameModel = gameModel;
        initViews();
        initListeners();
    }

    public UserNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListeners();
    }

    /**
     * Set in postOrder's pre-step and dismissed in its result step.
     */
    public ProgressDialog progressDialog;
    private void postOrder(final HashMap<String, String> params) {
        AsyncRunner.execute(
                new AsyncPreTask<String>() {
                    @Override
                    public void run() {
                        // Shown before the request starts and dismissed first thing in the result
                        // handler, ahead of every early return.
                        progressDialog = DialogUtil.showProgress(context, false);
                    }
                },
                new AsyncBackgroundTask<String>() {
                    @Override
                    public String call() {
                        return HttpHelper.getInstance(context).post(ApiUrls.getUpdateOrderRecommendUrl(), params);
                    }
                },
                new AsyncResultHandler<String>() {
                    public void onResult(String result) {
                        DialogUtil.dismissProgress(progressDialog);

                        BaseDataModel<Map<String, Object>> dataModel = null;

                        // A blank reply counts as a network error and returns after the dialog is
                        // already dismissed.
                        if (StringUtils.isBlank(result)) {
                            ToastUtil.showNetworkError(context);
                            return;
                        }
                        try {
                            dataModel = gson.fromJson(result, new TypeToken<BaseDataModel<Map<String, Object>>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "EditArticleActivity doPostOrderRecommend json转换错误 e:" + e);
                        }

                        try {
                            if (dataModel == null) {
                                ToastUtil.showToast(context, "提交方案异常");
                                return;
                            }

                            // On success two action broadcasts are sent, update_userinfo and
                            // into_usercenter. This list is not reloaded here.
                            if (dataModel.status == 0) {
                                ToastUtil.showToast(context, "提交方案成功,我们尽快为您审核，审核时间 09:00-21:00");
                                AppUtil.sendActionBroadcast(context, "update_userinfo");
                                AppUtil.sendActionBroadcast(context, "into_usercenter");
                            } else {
                                ToastUtil.showToast(context, dataModel.msg);
                            }
                        } catch (Exception e) {
                            Log.e("iws", "EditArticleActivity doPostOrderRecommend:" + e);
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
