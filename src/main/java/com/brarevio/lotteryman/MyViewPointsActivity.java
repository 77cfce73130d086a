/*
 * Shows the user's own viewpoint posts in a pull-to-refresh list loaded page by page from the
 * server, and lets the user delete a post or send one for review again. Both refresh and loadMore
 * go through loadPage. Its result handler replaces or appends adapter rows, moves nextPage forward
 * or sets it to -1 after the last page, and restores the scroll row. A delete records selectedId,
 * sends the request and slides the matching row off screen, and the row leaves the adapter only
 * when the slide ends. A resubmission fills the shared params map in submitArticle and posts it
 * through postRecommend.
 */
package com.brarevio.lotteryman;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import app.event.FlagPair;

import com.brarevio.lottery.adapter.NewsBriefAdapter;
import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.OrderModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.NoScrollListView;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lottery.view.TopView;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MyViewPointsActivity extends BaseActivity implements View.OnClickListener {
    private TopView topView;
    private PullToRefreshViewWithinNoData refreshView;
    private NoScrollListView listView;
    private TextView emptyView;

    private NewsBriefAdapter adapter;
    /**
     * Page to request on the next load-more. loadPage sets it from the server's pn and pages
     * fields, so loadMore shows a toast and requests nothing once it is -1.
     */
    private int nextPage = 1;
    /**
     * It is -1 after a refresh. After a load-more it is the first visible row, and the result
     * handler selects that row again.
     */
    private int scrollPosition = -1;

    /**
     * Holds the last parsed page response. It is set to null when the JSON cannot be parsed.
     */
    private BaseDataModel<OrderModel> responseModel = new BaseDataModel<OrderModel>();
    private TranslateAnimation deleteAnimation;
    /**
     * Id of the row picked for deletion. The animation end callback reads it again, so it must
     * still hold that id when the slide finishes. A refused delete sets it back to -1.
     */
    private int selectedId = -1;

    @Override
    protected void ViewInit() {
        topView = findViewById(R.id.topView);
        topView.setBackBtn("");
        topView.setTitle("我的视点");
        refreshView = findViewById(R.id.pullToRefreshView);
        listView = findViewById(R.id.listView);
        emptyView = findViewById(R.id.noDataTv);

        // Moves the view from x 0 to one full screen width to the right with no vertical movement,
        // so the row leaves the screen before it is removed. One animation object is shared by
        // every row.
        deleteAnimation = new TranslateAnimation(
                0.0f, AppUtil.getScreenWidth(context),
                0.0f,
                0.0f);
        deleteAnimation.setDuration(200);//设置动画持续时间
        deleteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads selectedId when the slide ends, not when it starts, so a refused delete
                // that reset it in the meantime changes which id is passed here.
                adapter.removeById(selectedId);
                adapter.notifyDataSetChanged();

                // Only the empty text is toggled here. The list view's own visibility is left as
                // it is, unlike in loadPage.
                if (adapter.getCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        adapter = new NewsBriefAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void DataListen() {

    }

    @Override
    protected void ViewListen() {
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refreshView.setOnLoadMoreListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                loadMore();
            }
        });
        adapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's tag must hold the row's NewsBriefModel, or this cast throws.
                final NewsBriefModel model = (NewsBriefModel) v.getTag();
                // Set before the dialog opens, so if the user cancels, selectedId keeps this id
                // until the next pick.
                selectedId = model.id;
                ConfirmDialog.showTwoButtonDialog(context, "", "确定要删除吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent before the slide starts, so the row disappears
                        // whether or not the server agrees. A refusal is handled in deleteItem by
                        // reloading the list.
                        deleteItem(selectedId);

                        // Only rows on screen are children, and each is matched through the
                        // Integer id stored under the R.id.itemPnl tag key. If the row is not on
                        // screen, no animation starts, so the end callback never removes it.
                        for (int i = 0; i < listView.getChildCount(); i++) {
                            View v = listView.getChildAt(i);
                            Object id = v.getTag(R.id.itemPnl);
                            if (id != null) {
                                int idInt = (Integer) id;
                                if (idInt == model.id) {
                                    v.startAnimation(deleteAnimation);
                                    break;
                                }
                            }
                        }
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });

        adapter.setResultListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NewsBriefModel model = (NewsBriefModel) v.getTag();
                // Status 3 shows the rejection reason, if there is one, as a toast. Status 5
                // offers to send the post for review. Any other status does nothing.
                switch (model.status) {
                    case 3:
                        if (model.reason != null && model.reason.length() > 0) {
                            ToastUtil.showToast(context, model.reason);
                        }
                        break;
                    case 5:
                        ConfirmDialog.showTwoButtonDialog(context, "", "确定提交审核？", "提交审核", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitArticle(model);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void loadMore() {
        // -1 means the last page is already loaded. The load-more spinner must still be stopped,
        // or it keeps showing.
        if (nextPage == -1) {
            ToastUtil.showToast(context, "没有更多了");
            refreshView.onLoadMoreComplete();
            return;
        }

        // Recorded before the request so the result handler can select this row again once the new
        // rows are appended.
        scrollPosition = listView.getFirstVisiblePosition();
        loadPage(nextPage);
    }

    public void refresh() {
        nextPage = 1;
        scrollPosition = -1;
        // Empties the list at once, while page 1 is loading. The handler clears it again when page
        // 1 arrives.
        adapter.clearItems();
        loadPage(1);
    }

    @Override
    protected void DataInit() {
        refresh();
    }

    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_my_view_points);
    }

    public void loadPage(final int page) {
        // A map of its own is used, so the shared params of the other requests in this class stay
        // untouched, and only "pn" is sent.
        final HashMap<String, String> pageParams = new HashMap<String, String>();
        pageParams.put("pn", page + "");
        AsyncRunner.execute(new AsyncPreTask<String>() {

            @Override
            public void run() {

            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                String result = HttpHelper.getInstance(context).post(ApiUrls.getMyViewPointUrl(), pageParams);
                return result;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // Both spinners are stopped, since this handler does not track whether a refresh
                // or a load-more started the request.
                refreshView.onRefreshComplete();
                refreshView.onLoadMoreComplete();
                try {
                    // Page 1 replaces the list. Any later page is appended.
                    if (page == 1) {
                        adapter.clearItems();
                    }

                    // An empty string counts as a network failure. A null result would throw here,
                    // and the outer catch would only log it.
                    if (result.equals("")) {
                        ToastUtil.showNetworkError(context);
                    } else {
                        try {
                            responseModel = gson.fromJson(result, new TypeToken<BaseDataModel<OrderModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "ViewPointListView json转换错误 e:" + e);
                            responseModel = null;
                        }
                        if (responseModel == null) {
                            ToastUtil.showGetDataError(context);
                            // Returning here skips the empty-view update and the scroll restore.
                            return;
                        }
                        AppUtil.saveAdditionInfo(responseModel.addition);

                        if (responseModel.status == 0) {
                            // Each successful page forwards three flags from the page model to
                            // other subscribers through EventBus.
                            EventBus.getDefault().post(new FlagPair(responseModel.model.ishavemessage, responseModel.model.ishavenewfans, responseModel.model.ishavetipmessage));

                            // Example: pages 5 and pn 2 set nextPage to 3, while pages 3 and pn 3
                            // set it to -1.
                            if (responseModel.model.pages > responseModel.model.pn) {
                                nextPage = responseModel.model.pn + 1;
                            } else {
                                nextPage = -1;
                            }
                            if (responseModel.model.list != null && responseModel.model.list.size() > 0) {
                                adapter.addItems(responseModel.model.list);
                            }
                        } else {
                            ToastUtil.showToast(context, responseModel.msg);
                        }
                    }
                    // This also runs after a network error, so a list that is still empty shows
                    // the empty text instead.
                    if (adapter.getCount() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    try {
                        // After a refresh this is setSelection(0). After a load-more started with
                        // row 4 first visible it is setSelection(4).
                        listView.setSelection(Math.max(scrollPosition, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Log.e("iws", "HemaiListView e:" + e);
                }
            }
        });
    }

    /**
     * 删除指定 id 的条目
     */
    public void deleteItem(int id) {
        // Clears the shared map first so keys left by an earlier request, such as a submission,
        // are not sent with the delete.
        params.clear();
        params.put("id", id + "");

        AsyncRunner.execute(new AsyncPreTask<String>() {

            @Override
            public void run() {

            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                String result = HttpHelper.getInstance(context).post(ApiUrls.getDeleteOrderRecommendUrl(), params);
                return result;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                try {
                    if (result.equals("")) {
                        ToastUtil.showNetworkError(context);
                    } else {
                        BaseDataModel<Object> tempResponse = null;
                        try {
                            tempResponse = gson.fromJson(result, new TypeToken<BaseDataModel<Object>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                        }
                        if (tempResponse == null) {
                            ToastUtil.showGetDataError(context);
                            return;
                        }
                        // The row's removal runs in the animation callback. A refused delete shows
                        // the server's message, clears selectedId so a slide still running removes
                        // nothing, and reloads the list, which brings back a row already removed.
                        AppUtil.saveAdditionInfo(tempResponse.addition);
                        // Success needs nothing more here, because the animation callback already
                        // removes the row.
                        if (tempResponse.status != 0) {
                            ToastUtil.showToast(context, tempResponse.msg);
                            selectedId = -1;
                            refresh();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交文章审核
     */
    public void submitArticle(NewsBriefModel model) {
        // Replaces any earlier keys in the shared map with the post's title, content, id and game
        // name.
        params.clear();
        params.put("title", model.title);
        params.put("content", model.content);
        params.put("id", model.id + "");
        params.put("gameName", model.gamename);
        postRecommend(params);
    }

    private void postRecommend(final HashMap<String, String> params) {
        AsyncRunner.execute(new AsyncPreTask<String>() {

            @Override
            public void run() {
                // The dialog is kept in progressDialog, and the result handler dismisses it before
                // checking any outcome.
                progressDialog = DialogUtil.showProgress(context, false);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                String result = HttpHelper.getInstance(context).post(ApiUrls.getUpdateViewPointUrl(), params);
                return result;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                DialogUtil.dismissProgress(progressDialog);
                // A blank response counts as a network failure, and no parse is attempted.
                if (StringUtils.isBlank(result)) {
                    ToastUtil.showNetworkError(context);
                    return;
                }
                BaseDataModel<Map<String, Object>> tempResponse = null;
                try {
                    tempResponse = gson.fromJson(result, new TypeToken<BaseDataModel<Map<String, Object>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    Log.e("iws", "MyViewPointActivity doPostOrderRecommend json转换错误 e:" + e);
                }
                try {
                    if (tempResponse == null) {
                        ToastUtil.showToast(context, "发布帖子异常");
                        return;
                    }
                    // On success, two action broadcasts let other screens refresh user data. This
                    // list itself is not reloaded.
                    if (tempResponse.status == 0) {
                        ToastUtil.showToast(context, "发布帖子成功,我们尽快为您审核，审核时间 09:00-21:00");
                        AppUtil.sendActionBroadcast(context, "update_userinfo");
                        AppUtil.sendActionBroadcast(context, "into_usercenter");
                    } else {
                        ToastUtil.showToast(context, tempResponse.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "EditArticleActivity doPostOrderRecommend:" + e);
                }
            }
        });
    }
}
