/*
 * Fetches one match's rows from the letgoal endpoint and shows them in a ListView. initView
 * inflates the layout into this view, attaches a LetgoalAdapter and sets the header label text,
 * and lazyLoad starts loadData at most once. loadData posts the schedule id in the background and
 * gives the parsed list to the adapter. setScheduleId only works after construction, because it
 * forwards the id to the adapter built in initView, and it must come before loadData, which reads
 * the id when the request is built.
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

/**
 * 让球
 *
 */
public class JcAnalysisTabSel3 extends LinearLayout implements View.OnClickListener {

    private Context context = null;
    private LayoutInflater inflater = null;
    private ListView listView = null;
    /**
     * Created once in initView and reused; each successful load replaces its rows through
     * setInfos.
     */
    LetgoalAdapter adapter;
    /**
     * Holds the last parsed reply; it is null after a JSON syntax error.
     */
    private BaseDataModel<LetgoalModel> standardData;
    private OnRetryListener refreshFinishListener;
    private String scheduleId = "";
    /**
     * Only lazyLoad checks this flag; it is set before the request runs, so lazyLoad never retries
     * a failed first load.
     */
    boolean loaded = false;
    private TextView tagView = null;

    public JcAnalysisTabSel3(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public JcAnalysisTabSel3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    ;
    public void setOnRefreshFinishListener(OnRetryListener listener) {
        refreshFinishListener = listener;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
        adapter.setScheduleId(scheduleId);
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        // Inflating with this as root adds the layout's children to this view itself.
        View view = inflater.inflate(R.layout.view_analysis_tab3, this);

        listView = (ListView) view.findViewById(R.id.tab2Cantainer);

        adapter = new LetgoalAdapter(context);
        listView.setAdapter(adapter);

        tagView = (TextView) view.findViewById(R.id.tab2TagTv3);
        // The header text is set in code and replaces whatever text the layout gives this
        // TextView.
        tagView.setText("盘口");
    }


    public void loadData() {
        final HashMap<String, String> params = new HashMap<String, String>();
        // The id is read at this point, so setScheduleId has to run before this call to affect the
        // request.
        params.put("scheduleId", scheduleId);
        ((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getLetgoalUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // The listener fires before any check, so callers hear back on blank replies,
                // unparseable replies and error statuses alike.
                if (refreshFinishListener != null) {
                    refreshFinishListener.onRetry();
                }
                try {
                    if (StringUtils.isBlank(result)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        standardData = gson.fromJson(result, new TypeToken<BaseDataModel<LetgoalModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        standardData = null;
                        Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                    }
                    if (standardData == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }
                    if (standardData.addition != null) {
                        AppUtil.saveAdditionInfo(standardData.addition);
                    }

                    // Only status 0 with a non-empty list updates the rows; otherwise the previous
                    // rows stay, and a non-zero status shows the server's msg.
                    if (standardData.status == 0) {
                        if (standardData.model.List != null && standardData.model.List.size() > 0) {
                            adapter.setInfos(standardData.model.List);
                            listView.setAdapter(adapter);
                        }

                    } else {
                        ToastUtil.showToast(context, standardData.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "HuodongActivity loadData e:" + e);
                }
            }
        });
    }

    public void lazyLoad() {
        if (!loaded) {
            loaded = true;

            loadData();
        }
    }
}
