/*
 * Shows how one company's odds changed for a match and lets the user switch company from a side
 * menu. AppInit reads the match id, company, mode flag and company list from the launching intent.
 * ViewInit binds the views and builds the menu adapter for the mode, so it relies on AppInit
 * having run; DataInit uses views from ViewInit to set the title and starts the first load. Flag 2
 * selects the European-odds mode with StandardInfo companies, and any other value selects the
 * handicap mode with LetgoalInfo companies. Picking a company or pulling to refresh calls
 * loadData, which posts scheduleId, companyId and infoFlag and fills the list from the JSON reply.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.LetgoalModel;
import com.brarevio.lottery.model.OddsChangeModel;
import com.brarevio.lottery.model.StandardModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lottery.view.TopView;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

public class OddsChangeActivity extends BaseActivity implements
		View.OnClickListener {
	
	private TopView topView;
	private ListView listView;
	private String scheduleId = "";
	private int companyId;
	/**
	 * Mode from the intent: 2 means the European-odds list and anything else the handicap list. It
	 * is also passed to OddsChangeAdapter.
	 */
	private int flag;
	/**
	 * Flag of the selected company, sent as the request's flag parameter. It stays 0 if no entry
	 * in the list matches companyId.
	 */
	private int infoFlag;
	private String companyName = "";
	private TextView companyNameTv;
	private TextView topTagTv;
	private ArrayList<StandardModel.StandardInfo> standardInfos;
	private ArrayList<LetgoalModel.LetgoalInfo> letgoalInfos;
	private PullToRefreshViewWithinNoData pullToRefreshView;
	private BaseDataModel<ArrayList<OddsChangeModel>> responseModel = new BaseDataModel<ArrayList<OddsChangeModel>>();
	private TextView noRecordTv;
	private CompanyAdapter standardAdapter;
	
	private LetgoalCompanyAdapter letgoalAdapter;
	private String title = "";
	private View changeCompanyView;
	private View menuView;
	private View contentView;
	private ListView menuListView;
	private TranslateAnimation contentSlideOut;
	private TranslateAnimation contentSlideIn;
	private TranslateAnimation menuSlideOut;
	private TranslateAnimation menuSlideIn;
	/**
	 * Slide distance of the menu, 120 dp in pixels. It is set in DataInit and read when hideMenu
	 * or showMenu first build their animations.
	 */
	private float menuWidth;
	@Override
	protected void AppInit() {
		setContentView(R.layout.activity_oddschange);
		Intent i = getIntent();
		if (i != null) {
			Bundle b = i.getExtras();
			if (b != null) {
				scheduleId = b.getString("scheduleId");				
				companyId = b.getInt("companyId");
				flag = b.getInt("flag");
				companyName = b.getString("Name");
				if (flag == 2) {
					title = "欧赔变化";	
					ArrayList<StandardModel.StandardInfo> temp = (ArrayList<StandardModel.StandardInfo>)b.getSerializable("infos");
					standardInfos = new ArrayList<StandardModel.StandardInfo>();
					standardInfos.addAll(temp);
					// The first entry of the passed list is dropped before the menu is built, so
					// the list must hold at least one entry or remove(0) throws.
					standardInfos.remove(0);
					// Every entry whose CompanyId equals the requested one is marked selected; if
					// ids repeat, the last match sets infoFlag.
					for (StandardModel.StandardInfo info : standardInfos) {
						if (companyId == info.CompanyId) {
							info.isSel = true;
							infoFlag = info.Flag;
						}
						else{
							info.isSel = false;
						}
					}
				}
				else {
					title = "亚盘变化";
					// Unlike the European branch, no entry is removed from this list.
					letgoalInfos = (ArrayList<LetgoalModel.LetgoalInfo>)b.getSerializable("infos");
					for (LetgoalModel.LetgoalInfo info : letgoalInfos) {
						if (companyId == info.CompanyId) {
							info.isSel = true;
							infoFlag = info.Flag;
						}
						else{
							info.isSel = false;
						}
					}
				}
			}
		}
	}

	@Override
	protected void DataInit() {
		topView.setTitle(title);
		topView.init();
		topView.setBackBtn("");
		companyNameTv.setText(companyName);	
		loadData();	
		menuWidth = AppUtil.getScreenDensity(this) * 120f;
	}

	@Override
	protected void DataListen() {

	}

	@Override
	protected void ViewInit() {
		topView = (TopView)findViewById(R.id.topView);		
		companyNameTv = (TextView)findViewById(R.id.companyName);
		topTagTv = (TextView)findViewById(R.id.topTagtv2);
		noRecordTv = (TextView)findViewById(R.id.noRecordTV);
		changeCompanyView = findViewById(R.id.changeCompany);
		menuView = findViewById(R.id.menuLv);
		menuListView = (ListView) findViewById(R.id.menuListView);
		contentView = findViewById(R.id.contentLv);
		pullToRefreshView = (PullToRefreshViewWithinNoData)findViewById(R.id.pullToRefreshView);
		listView = (ListView)findViewById(R.id.listView);
		
		// flag and both company lists come from AppInit, so this must run after it.
		if (flag == 2) {
			topTagTv.setText("平");
			standardAdapter = new CompanyAdapter(this, standardInfos);
			menuListView.setAdapter(standardAdapter);	
			menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Switching company updates the id, name and infoFlag, moves the selection
					// mark in the menu, hides the menu and reloads with the new company's
					// parameters.
					StandardModel.StandardInfo info = standardInfos.get(position);
					companyId = info.CompanyId;
					companyName = info.Name;
					infoFlag = info.Flag;
					companyNameTv.setText(companyName);		
					for (StandardModel.StandardInfo tmp : standardInfos) {
						if (companyId == tmp.CompanyId) {
							tmp.isSel = true;
						} else {
							tmp.isSel = false;
						}
					}
					standardAdapter.notifyDataSetChanged();
					hideMenu();
					loadData();					
				}				
			});
		}
		else {
			topTagTv.setText("盘口");
			letgoalAdapter = new LetgoalCompanyAdapter(this, letgoalInfos);
			menuListView.setAdapter(letgoalAdapter);		
			menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					LetgoalModel.LetgoalInfo info = letgoalInfos.get(position);
					companyId = info.CompanyId;
					companyName = info.Name;
					infoFlag = info.Flag;
					companyNameTv.setText(companyName);	
					for (LetgoalModel.LetgoalInfo tmp : letgoalInfos) {
						if (companyId == tmp.CompanyId) {
							tmp.isSel = true;
						} else {
							tmp.isSel = false;
						}
					}
					letgoalAdapter.notifyDataSetChanged();
					hideMenu();
					loadData();
				}				
			});
		}
		// Pull-to-refresh reloads for the current company. loadData calls onRefreshComplete when
		// the reply arrives, whatever the outcome.
		pullToRefreshView.setOnRefreshListener(new OnRefreshListener(){
			@Override
			public void onRefresh() {
				loadData();			
			}
		});		
	}

	@Override
	protected void ViewListen() {
		changeCompanyView.setOnClickListener(this);
		menuView.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		// A tap on the menu area and a tap on the change-company control both toggle the menu.
		switch (v.getId()) {
		case R.id.menuLv:
			toggleMenu();
			break;	
		case R.id.changeCompany:
			toggleMenu();
			break;			
		}
	}
	
	public void hideMenu() {
		// Both hide animations are built together on the first call, so checking one of them is
		// enough. contentSlideIn brings the content back from -menuWidth, and its end handler
		// resets the content's scroll to 0,0.
		if (contentSlideIn == null) {
			contentSlideIn = new TranslateAnimation(-menuWidth, 0, 0, 0);
			contentSlideIn.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					contentView.scrollTo(0, 0);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			contentSlideIn.setDuration(300);			
			
			// menuSlideOut pushes the menu right by menuWidth and sets it to GONE only when it
			// ends, so the menu stays visible while it slides.
			menuSlideOut = new TranslateAnimation(0,menuWidth, 0, 0);	
			menuSlideOut.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					menuView.setVisibility(View.GONE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			menuSlideOut.setDuration(300);
		}		
        contentView.startAnimation(contentSlideIn);
        menuView.startAnimation(menuSlideOut);
	}
	public void toggleMenu() {		
		// Visibility becomes GONE only when the slide-out ends. A tap during those 300 ms still
		// sees VISIBLE and runs hideMenu again.
		if (menuView.getVisibility() == View.VISIBLE) {
			hideMenu();
		}
		else {
			showMenu();	
		}
	}
	
	public void showMenu() {
		// Built once on the first call, like the hide animations. setFillAfter keeps the content
		// shifted left by menuWidth after the slide, until hideMenu's slide-in replaces it.
		if (contentSlideOut == null) {
			contentSlideOut = new TranslateAnimation( 0, -menuWidth, 0, 0);
			contentSlideOut.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			contentSlideOut.setDuration(300); 
			contentSlideOut.setFillAfter(true);
			
			menuSlideIn = new TranslateAnimation(menuWidth, 0, 0, 0);
			menuSlideIn.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			menuSlideIn.setDuration(300);
		}
		// The menu container is made visible before the animation starts. The slide-in is applied
		// to menuListView, while hideMenu animates menuView.
		menuView.setVisibility(View.VISIBLE);
        contentView.startAnimation(contentSlideOut); 
        menuListView.startAnimation(menuSlideIn);
	}
	private void loadData() {
		// Hides the empty-state text left from an earlier load. params is cleared so that no key
		// from an earlier request is sent again.
		noRecordTv.setVisibility(View.GONE);
		params.clear();
		params.put("scheduleId", scheduleId);
		params.put("companyId", "" + companyId);
		// The request carries infoFlag, the selected company's flag, not the mode flag.
		params.put("flag", "" + infoFlag);
		runAsyncTask(new AsyncPreTask<String>() {
			@Override
			public void run() {
				progressDialog = DialogUtil.showProgress(context);
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getZuQiuOddsChangeUrl(), params);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String result) {
				// The pull indicator and the progress dialog are closed before any early return,
				// so neither stays on screen after an error.
				pullToRefreshView.onRefreshComplete();
				DialogUtil.dismissProgress(progressDialog);
				try {
					if (StringUtils.isBlank(result)) {
						ToastUtil.showNetworkError(context);
						return;
					}
					// On a JsonSyntaxException, responseModel is set to null and the list is
					// cleared.
					try {
						responseModel = gson.fromJson(result,
								new TypeToken<BaseDataModel<ArrayList<OddsChangeModel>>>() {
								}.getType());
					} catch (JsonSyntaxException e) {
						Log.e("iws", "HuodongActivity json转换错误 e: " + e);
						responseModel = null;
						listView.setAdapter(null);
					}
					if (null == responseModel) {
						ToastUtil.showGetDataError(context);
						return;
					} else {
						if (responseModel.addition != null) {
							AppUtil.saveAdditionInfo(responseModel.addition);
						}
						// Status 0 means success. A non-empty model gets a new adapter built with
						// the mode flag, while an empty or missing model clears the list and shows
						// the no-record text. Any other status shows the server's msg as a toast.
						if (responseModel.status == 0) {
							if (responseModel.model != null && responseModel.model.size() > 0) {
								OddsChangeAdapter adapter = new OddsChangeAdapter(OddsChangeActivity.this, flag, responseModel.model);
								listView.setAdapter(adapter);
							} else {
								listView.setAdapter(null);
								noRecordTv.setVisibility(View.VISIBLE);
							}
						} else {
							ToastUtil.showToast(context, responseModel.msg);
						}
					}
				} catch (Exception e) {
					Log.e("iws", "HuodongActivity loadData e:" + e);
				}
			}
		});
	}

}
