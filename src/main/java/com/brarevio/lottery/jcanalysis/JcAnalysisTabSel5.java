/*
 * Shows one match's event list inside a vertical layout that the host activity embeds. The list is
 * fetched by a POST carrying the schedule id, run through the host activity's async runner, and
 * the JSON is parsed with Gson into a status-wrapped detail model. Each event row comes from
 * DetailEventAdapter and is added straight into a LinearLayout. showMatchStatus sets the pre-match
 * countdown text and the ended flag, and rebuilds the rows when events are already loaded. The
 * context must be a BaseActivity, and setScheduleId must come before loading.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BifenzhiboJzDetailInfoModel;
import com.brarevio.lottery.model.BifenzhiboJzDetailModel;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class JcAnalysisTabSel5 extends LinearLayout implements View.OnClickListener {

    public JcAnalysisTabSel5(Context context) {
		super(context);
		// Java runs field initializers after super() but before the rest of the constructor, so
		// the null initializer on the field does not overwrite this assignment. initView reads the
		// field, so it must come after this line.
		this.context = context;
		initView();
	}

	public JcAnalysisTabSel5(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private Context context = null;
    private LayoutInflater inflater = null;
    private LinearLayout contentList = null;
    private TextView remainTimeView = null;
    private BaseDataModel<BifenzhiboJzDetailModel> response;
    private OnRetryListener refreshListener;
    public ArrayList<BifenzhiboJzDetailInfoModel> infoList;
    private String scheduleId = "";
    private void initView() {
        inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout to it, so convertView is this
        // same view.
        final View convertView = inflater.inflate(R.layout.view_analysis_tab5,this);
        contentList = (LinearLayout)convertView.findViewById(R.id.contentListView);
        remainTimeView = (TextView)convertView.findViewById(R.id.remainTimeTv);

    }

    public void setOnRefreshFinishListener(OnRetryListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    boolean loaded = false;

    // Loads the data only on the first call.
    public void loadOnce() {
        if(!loaded) {
            // The flag is set before the request, so a failed load is not retried here; calling
            // loadData directly fetches again.
            loaded = true;
            loadData();
        }
    }

    public void loadData() {
        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("scheduleId", scheduleId);

        ((BaseActivity)context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {

            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getScheduleDetailUrl(), map);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String res) {
                if(refreshListener!=null) {
                    // The listener fires on every result, including blank or unparseable ones,
                    // before any rows change.
                    refreshListener.onRetry();
                }
                try{
                    if(StringUtils.isBlank(res)) {
                        ToastUtil.showNetworkError(context);
                    }else {
                        try {
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            response = gson.fromJson(res, new TypeToken<BaseDataModel<BifenzhiboJzDetailModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            response = null;
                            e.printStackTrace();
                        }

                        // A null here covers both a JSON syntax error and a Gson parse that yields
                        // null.
                        if (response==null) {
                            ToastUtil.showGetDataError(context);
                        } else {
                            if (response.addition!=null) {
                                AppUtil.saveAdditionInfo(response.addition);
                            }

                            if(response.status==0) {
                                // A null model throws here; the outer catch only logs it. An empty
                                // list leaves the previous rows on screen.
                                if(response.model.list!=null&&response.model.list.size()>0) {

                                    remainTimeView.setVisibility(View.GONE);

                                    infoList = response.model.list;

                                    // The current ended flag is passed at build time, so rows only
                                    // reflect a later status change when showMatchStatus rebuilds
                                    // them.
                                    DetailEventAdapter adapter = new DetailEventAdapter(context,infoList,ended);
                                    // Clearing first keeps a reload from appending duplicate rows;
                                    // getView gets no recycled view and no parent, so each row is
                                    // freshly inflated.
                                    contentList.removeAllViews();
                                    for(int i=0;i<adapter.getCount();i++) {
                                        View addView = adapter.getView(i, null, null);
                                        contentList.addView(addView);
                                    }
                                }
                            }
                            else {
                                ToastUtil.showToast(context,response.msg);
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean ended = false;
    public void showMatchStatus(String status,String scheduleDate) {
        // The status must not be null, or equals throws before any catch.
        if(status.equals("未开场")) {

            remainTimeView.setVisibility(View.VISIBLE);
            remainTimeView.setText(status);
            // 指定一个日期
            Date dDate = null;
            try {
                // The pattern uses the default time zone. A parse failure is caught and leaves the
                // status text shown.
                dDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(scheduleDate);
                // A negative difference gives negative day and hour values. For example,
                // 90,000,000 ms gives day 1; the 3,600,000 ms remainder gives hour 1.
                long millisecond = dDate.getTime() - AppUtil.launchDate.getTime();

                long s=1000;
                long m=s*60;
                long h=m*60;
                long d=h*24;

                // 两个日期相差多少天
                long day = millisecond / d;
                // 除去整天之后剩余的毫秒数
                long hourLeave = millisecond % d;
                long hour = hourLeave / h;
                remainTimeView.setText("距离比赛开始还有：" + day + "天" + hour + "小时");
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else
        if(status.equals("已结束")) {
            ended = true;
        }else if(status.equals("加时")) {
        }else {
            // A status that starts with a number is a running match minute; anything else is shown as text.
            boolean isTime = false;
            try {
                // A status shorter than two characters throws here and is treated as text. For
                // example, "45'" parses "45" and leaves the view unchanged.
                Integer.parseInt(status.substring(0, 2));
                isTime = true;
            }catch(Exception ex) {
            }
            if(!isTime) {
                remainTimeView.setVisibility(View.VISIBLE);
                remainTimeView.setText(status);
            }
        }

        try {
            if (infoList != null) {

                // Once events exist, this hides whatever status text the branches above just set.
                remainTimeView.setVisibility(View.GONE);

                // Rebuilding after ended is updated lets the rows pick up the match-finished
                // state.
                DetailEventAdapter adapter = new DetailEventAdapter(context, infoList, ended);
                contentList.removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    View addView = adapter.getView(i, null, null);
                    contentList.addView(addView);
                }
            }
        }catch (Exception ex) {

        }

    }

}
