/*
 * Shows the draw-results list with pull-to-refresh and a network-error view that has a retry
 * button. Each load posts one request built by buildRequestBody to the proxy URL in the background
 * and parses the reply with Gson. It drops entries without a known game, without a code, or of
 * game type 2, and hands the rest to the adapter. The error view is shown whenever the list ends
 * up empty. Pull, retry and refreshIfExpired all call loadData, and the constructor's call to
 * refreshIfExpired always loads, because lastRefreshTime starts at 0.
 */
package com.brarevio.lottery.view;

import android.content.Context;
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

import com.brarevio.lottery.adapter.LotteryOpenListAdapter;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.LotteryOpenAllModel;
import com.brarevio.lottery.model.LotteryOpenModel;
import com.brarevio.lottery.model.LotteryOpenNowModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryOpenView extends LinearLayout {
	
    private Context context = null;
	private LayoutInflater inflater = null;
	
	private TopView topView;
	private PullToRefreshViewWithinNoData pullToRefreshView;
	private ListView listView;
	public LotteryOpenListAdapter adapter;
	/**
	 * Replaced by each successfully parsed response, and public, so callers read the last response
	 * from here.
	 */
	public BaseDataModel<LotteryOpenAllModel> openData = new  BaseDataModel<LotteryOpenAllModel>();
	private NetworkWrongView networkWrongView;
	private ArrayList<LotteryOpenModel> prizeList = new ArrayList<LotteryOpenModel>();
	private ArrayList<LotteryOpenNowModel> lottedRators;
	private long lastRefreshTime = 0;//上一次刷新的时间
	/**
	 * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
	 */
	private int refreshInterval = 10 * 60 * 1000; //刷新时间间隔
	
    public LotteryOpenView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    
    public LotteryOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
	private void initViews() {
		inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.view_lotteryopen, this);
		//顶部
		topView = (TopView) layout.findViewById(R.id.topView);
		topView.setTitle("开奖大厅");
		topView.setBackBtn("返回");
		
		pullToRefreshView = (PullToRefreshViewWithinNoData) layout.findViewById(R.id.pullToRefreshView);
		
		listView = (ListView) layout.findViewById(R.id.listView);
		
		networkWrongView = (NetworkWrongView) findViewById(R.id.networkWrongView);
        adapter = new LotteryOpenListAdapter(context);
        listView.setAdapter(adapter);
		
		networkWrongView.setRetryClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				networkWrongView.setVisibility(GONE);
				loadData();
			}
		});
		
		pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				loadData();
			}
		});
		
		refreshIfExpired();
	}

	/**
	 * The pre-task does nothing. All view updates happen in the result handler, which first stops
	 * the refresh indicator so that every return path ends it.
	 */
	private void loadData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("actions", buildRequestBody());
		AsyncRunner.execute(new AsyncPreTask<String>() {

			@Override
			public void run() {
				
			}
		}, new AsyncBackgroundTask<String>() {

			@Override
			public String call() {
				
				String result = HttpHelper.getInstance(context).post(ApiUrls.getProxyUrl(), params);
				return result;
			}
		}, new AsyncResultHandler<String>() {

			@Override
			public void onResult(String result) {
				pullToRefreshView.onRefreshComplete();
				// An empty string is treated as a network failure. Rows already loaded stay
				// visible with a toast, and the error view appears only when the list is empty.
				if(result.equals("")){
					if(listView.getCount() == 0){
						networkWrongView.setVisibility(VISIBLE);
					}else{
						networkWrongView.setVisibility(GONE);
					}
					ToastUtil.showNetworkError(context);
					return;
				}

				try {
					//转换成对象
					Gson gson = new GsonBuilder().disableHtmlEscaping().create();
					// On a JsonSyntaxException openData keeps the previous response and an
					// error is shown instead of running the checks below.
					openData = gson.fromJson(result, new TypeToken<BaseDataModel<LotteryOpenAllModel>>(){}.getType());
				} catch (JsonSyntaxException e) {
					Log.e("iws", "LotteryOpen json转换错误 e:" + e);
					ToastUtil.showToast(context,"获取开奖信息异常");
					return;
				}
				if (openData == null){
					ToastUtil.showToast(context,"获取开奖信息异常");
					return;
				}
				
				// Status 0 means success. A null model leaves the list untouched but still counts
				// as a refresh.
				if(openData.status == 0){
					if (openData.model != null) {
						prizeList = openData.model.prizecenter;
						// prizeList is the same list object as openData.model.prizecenter, so the
						// filter changes the model too. Decrementing i after a removal re-checks
						// the element that shifted into slot i: for [A, B] with A removed, i goes
						// to -1, then 0, and B is checked.
						for(int i=0;i<prizeList.size();i++){
							LotteryOpenModel forecast = prizeList.get(i);
							GameModel gameModel = LotteryManApplication.gameModelMap.get(forecast.n);
							if(gameModel==null||forecast.code.equals("")){
								prizeList.remove(forecast);
								i--;
							}else{
								if(GameListUtil.getGameType(gameModel.gameCode)==2){
									prizeList.remove(forecast);
									i--;
								}
							}
						}
						adapter.setOpenModels(prizeList);
						lottedRators = openData.model.LottedRator;
					}
					// Only a status-0 response updates the timestamp, so after a failed or
					// rejected load the next refreshIfExpired call tries again.
					lastRefreshTime = System.currentTimeMillis();
				}else{	
					ToastUtil.showToast(context, openData.msg);
				}
				
				// Recomputed from the adapter after both success and server-error replies.
				if(listView.getCount() == 0){
					networkWrongView.setVisibility(VISIBLE);
				}else{
					networkWrongView.setVisibility(GONE);
				}	
			}
		});
		
	}
	
	/**
	 * Produces
	 * {"LottedRator":{"action":"LottedRator","c":4},"prizecenter":{"action":"prizecenter","withjc":1}},
	 * which is sent as the "actions" form parameter.
	 */
	private String buildRequestBody() {
		
		JsonObject actions = new JsonObject();
		
		JsonObject a10 = new JsonObject();
		a10.addProperty("action", "LottedRator");
		a10.addProperty("c", 4);
		actions.add("LottedRator", a10);

        JsonObject a12 = new JsonObject();
        a12.addProperty("action", "prizecenter");
        a12.addProperty("withjc", 1);
        actions.add("prizecenter", a12);
		
		return actions.toString();
	}
	
	public void refreshIfExpired() {
		// For example, a refresh five minutes ago (300000 ms, below 600000) returns without
		// loading.
		if (System.currentTimeMillis() - lastRefreshTime < refreshInterval){
			return;
		}
		
		loadData();
	}

}
