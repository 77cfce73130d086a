/*
 * Fetches one match's rows and shows them in a ListView under a three-tab header. initView
 * inflates the layout into this view and attaches a StandardAdapter, lazyLoad starts loadData at
 * most once, and loadData posts the schedule id in the background and hands the parsed list to
 * that adapter. The tabs fetch nothing: onClick stores the chosen index through setTabSel and
 * passes it to the adapter as its highlight index, so all three tabs show one shared list.
 * setScheduleId only works after construction, because it forwards the id to the adapter built in
 * initView, and it must come before loadData, which reads the id when the request is built.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.graphics.Color;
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
import com.brarevio.lottery.model.JcBetBriefingDataModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.model.StandardModel;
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

public class JcAnalysisTabSel2 extends LinearLayout implements View.OnClickListener {
    private Context context = null;
    private LayoutInflater inflater = null;
    private ListView listView = null;
    private StandardAdapter adapter;
    private View topTapView = null, topTapLineView = null, addTagView = null;
    /**
     * Holds the last parsed reply; it is replaced on every non-blank reply and is null after a
     * JSON syntax error.
     */
    private BaseDataModel<StandardModel> standardData;
    private OnRetryListener refreshFinishListener;
    private TextView[] tabViews = new TextView[3];
    private View oupei1View = null, oupei2View = null;
    /**
     * Index into tabViews of the highlighted tab, from 0 to 2; initView never calls setTabSel, so
     * the tabs keep the layout's own styling until the first click.
     */
    private int selectedTab = 0;
    /**
     * Stays empty until setScheduleId runs; loadData sends whatever value is held when it is
     * called.
     */
    private String scheduleId = "";
    /**
     * lazyLoad sets this before the request starts, so a later lazyLoad never retries, even after
     * a failed first load; loadData itself ignores the flag.
     */
    boolean loaded = false;

    public JcAnalysisTabSel2(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public JcAnalysisTabSel2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    @Override
    public void onClick(View v) {
        // Each branch acts only when the clicked tab differs from the current one, so repeat
        // clicks do nothing; the adapter gets the index after setTabSel has stored it, e.g.
        // clicking tab3 passes 2.
        switch (v.getId()) {
            case R.id.tab1:
                if (selectedTab != 0) {
                    setTabSel(0);
                    oupei1View.setVisibility(VISIBLE);
                    oupei2View.setVisibility(VISIBLE);
                    listView.setVisibility(VISIBLE);
                    if(adapter != null){
                        adapter.setHighlightIndex(selectedTab);
                    }
                }
                break;
            case R.id.tab2:
                if (selectedTab != 1) {
                    setTabSel(1);
                    oupei1View.setVisibility(VISIBLE);
                    oupei2View.setVisibility(VISIBLE);
                    listView.setVisibility(VISIBLE);
                    if(adapter != null){
                        adapter.setHighlightIndex(selectedTab);
                    }
                }
                break;
            case R.id.tab3:
                if (selectedTab != 2) {
                    setTabSel(2);
                    oupei1View.setVisibility(VISIBLE);
                    oupei2View.setVisibility(VISIBLE);
                    listView.setVisibility(VISIBLE);
                    if(adapter != null){
                        adapter.setHighlightIndex(selectedTab);
                    }
                }
                break;
        }
    }

    ;
    public void setOnRefreshFinishListener(OnRetryListener listener) {
        refreshFinishListener = listener;
    }
    public void setGameModel(JcListItemNewModel gameModel) {
    }
    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
        adapter.setScheduleId(scheduleId);
    }
    /**
     * Restyles all three tab views, not just the changed pair: the chosen one gets the hover
     * drawable and white text, and the rest return to the plain drawable and the fixed text
     * colour.
     */
    public void setTabSel(int index) {
        selectedTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            if (i == selectedTab) {
                tabViews[i].setBackgroundResource(R.drawable.square_hover);
                tabViews[i].setTextColor(Color.WHITE);
            } else {
                tabViews[i].setBackgroundResource(R.drawable.square);
                tabViews[i].setTextColor(0xff404141);
            }
        }
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        View view = inflater.inflate(R.layout.view_analysis_tab2, this);

        listView = (ListView) view.findViewById(R.id.tab2Cantainer);

        // The adapter starts with the empty scheduleId, because initView runs from the
        // constructors before any setter; setScheduleId updates it later.
        adapter = new StandardAdapter(context, scheduleId);
        listView.setAdapter(adapter);


        topTapLineView = view.findViewById(R.id.tab2TopTapLine);
        addTagView = view.findViewById(R.id.tab2AddTagTv1);

        topTapLineView.setVisibility(VISIBLE);
        addTagView.setVisibility(VISIBLE);

        topTapView = view.findViewById(R.id.tab2TopTap);
        topTapView.setVisibility(VISIBLE);

        tabViews[0] = (TextView) view.findViewById(R.id.tab1);
        tabViews[1] = (TextView) view.findViewById(R.id.tab2);
        tabViews[2] = (TextView) view.findViewById(R.id.tab3);

        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(this);
        }

        oupei1View = view.findViewById(R.id.oupei1);
        oupei2View = view.findViewById(R.id.oupei2);

        listView.setVisibility(VISIBLE);
    }

    public void setData(BaseDataModel<JcBetBriefingDataModel> brifingDataModel) {
    }

    public void loadData() {
        final HashMap<String, String> params = new HashMap<String, String>();
        // The id is copied into the map now, on the calling thread, so a later setScheduleId does
        // not change a request that has already started.
        params.put("scheduleId", scheduleId);
        ((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getStandardUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // The listener is told first, before any check, so the caller is notified for
                // every reply, blank and unparseable ones included.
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
                        standardData = gson.fromJson(result, new TypeToken<BaseDataModel<StandardModel>>() {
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

                    // Only status 0 updates the list, and only with a non-empty list; an empty or
                    // missing list leaves the previous rows in place, and any other status shows
                    // the server's msg text.
                    if (standardData.status == 0) {
                        if (standardData.model.List != null && standardData.model.List.size() > 0) {
                            // Setting the same adapter again makes the ListView rebuild its rows
                            // from the new list.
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
