/*
 * Tab view that loads LetgoalModel rows for one schedule id from the total-score URL and shows
 * them through one reused LetgoalJlAdapter. The constructors inflate the shared layout, bind the
 * adapter and set three header labels. Once a schedule id is set, lazyLoad calls loadData a single
 * time. loadData runs the POST on the hosting BaseActivity's background task. Its result handler
 * notifies the listener, parses with Gson, saves addition info, and either refreshes the adapter
 * or shows the server's message.
 */
package com.brarevio.lottery.jcanalysis;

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
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.LetgoalModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class JlAnalysisTabSel4 extends LinearLayout implements View.OnClickListener {
    private Context context = null;
    private LayoutInflater inflater = null;
    private ListView listView = null;
    private TextView tagTv2 = null;
    private TextView tagTv3 = null;
    private TextView tagTv4 = null;
    /**
     * Holds the last parsed response; only the result callback writes it.
     */
    private BaseDataModel<LetgoalModel> result;
    /**
     * Notified first on each result callback, regardless of outcome.
     */
    private OnRetryListener refreshFinishListener;
    /**
     * Single adapter made in initView; each successful load refreshes it through updateData.
     */
    private LetgoalJlAdapter adapter;
    /**
     * Value posted as scheduleId. It is empty until setScheduleId runs, so call that before
     * loading.
     */
    private String scheduleId = "";

    public JlAnalysisTabSel4(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public JlAnalysisTabSel4(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    @Override
    public void onClick(View view) {
        // click ids are not handled
        view.getId();
    }

    public void setOnRefreshFinishListener(OnRetryListener refreshFinishListener) {
        this.refreshFinishListener = refreshFinishListener;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        // Uses the same layout and ids as the let-goal tab; the labels and request URL set this
        // tab apart.
        View view = inflater.inflate(R.layout.view_analysis_tab3, this);
        listView = (ListView) view.findViewById(R.id.tab2Cantainer);
        adapter = new LetgoalJlAdapter(context);
        // Attached at once, so the list shows the new adapter's content until the first load
        // updates it.
        listView.setAdapter(adapter);
        tagTv2 = (TextView) view.findViewById(R.id.tab2TagTv2);
        tagTv3 = (TextView) view.findViewById(R.id.tab2TagTv3);
        tagTv4 = (TextView) view.findViewById(R.id.tab2TagTv4);
        // Label order here differs from the other tabs; the middle label stays visible.
        tagTv2.setText("大分");
        tagTv3.setText("总分");
        tagTv4.setText("小分");
    }


    /**
     * Flipped as soon as the request starts, so a failed first load is not repeated by lazyLoad;
     * loadData refetches when called directly.
     */
    boolean loaded = false;
    public void loadData() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("scheduleId", scheduleId);
        // The context must be a BaseActivity for the cast below; other contexts throw
        // ClassCastException.
        params.put("gameName", "Sporttrey307");

        ((BaseActivity) context)
                .runAsyncTask(new AsyncPreTask<String>() {
                    @Override
                    public void run() {

                    }
                }, new AsyncBackgroundTask<String>() {
                    @Override
                    public String call() {
                        // Runs on the background task; its returned body is what onResult
                        // receives.
                        return HttpHelper.getInstance(context).post(ApiUrls.getLanQiuTotalScoreUrl(), params);
                    }
                }, new AsyncResultHandler<String>() {
                    @Override
                    public void onResult(String json) {
                        if (refreshFinishListener != null) {
                            // Fires before any outcome check, so it runs for success, blank body
                            // and parse failure alike.
                            refreshFinishListener.onRetry();
                        }
                        try {
                            // A blank body is shown as a network error and is not parsed.
                            if (StringUtils.isBlank(json)) {
                                ToastUtil.showNetworkError(context);
                            } else {
                                try {
                                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                    result = gson.fromJson(
                                            json,
                                            new TypeToken<BaseDataModel<LetgoalModel>>() {
                                            }.getType());

                                } catch (JsonSyntaxException e) {
                                    // Reset here so the null check below catches the failed parse
                                    // instead of reusing the previous result.
                                    result = null;
                                    Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                                }
                                if (result == null) {
                                    ToastUtil.showGetDataError(context);
                                    return;
                                }
                                // Addition info is stored before the status is checked, so error
                                // responses still save it.
                                if (result.addition != null) {
                                    AppUtil.saveAdditionInfo(result.addition);
                                }
                                if(result.status==0) {
                                    if(result.model.List != null && result.model.List.size() > 0){
                                        // Passes 3 as the first argument, where the let-goal tab
                                        // passes 2 to the same adapter type. Without a non-empty
                                        // list, the previous rows remain.
                                        adapter.updateData(3, scheduleId, result.model.List);
                                    }

                                }else{
                                    ToastUtil.showToast(context, result.msg);
                                }
                            }
                        } catch (Exception e) {
                            // Any other exception during handling is logged and not rethrown.
                            Log.e("iws", "HuodongActivity loadData e:" + e);
                        }
                    }
                });
    }

    /**
     * Safe to call repeatedly; only the first call fetches.
     */
    public void lazyLoad(){
        if(!loaded){
            loaded = true;
            loadData();
        }
    }
}
