/*
 * A two-tab standings panel that fetches a team order list for a schedule and league and shows it
 * grouped and sorted. The host must call setSclassInfo before loading, because loadData sends a
 * request only when that id is 1 or 2. Otherwise it just notifies the refresh listener. A
 * successful response is cached in orders, and refreshList splits that cache into groups and fills
 * contentListLayout with one adapter row view per team. Switching tabs clears the rows and fetches
 * again. Switching the sort box only re-sorts and redraws the cached list.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.LanQiuTeamOrderListModel;
import com.brarevio.lottery.model.LanQiuTeamOrderMldel;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Handles its own clicks, so the two tabs and the three sort boxes all route through onClick and
 * share the tabIndex and checkBoxIndex selection state.
 */
public class JlAnalysisTabSel5 extends LinearLayout implements View.OnClickListener {
	private Context context = null;
	private LayoutInflater inflater = null;
	private LinearLayout contentLayout = null;
	private LinearLayout contentListLayout = null;
	private TextView noDataText = null;
	private OnRetryListener refreshFinishListener;

	/**
	 * Holds the last parsed response, and is set to null when JSON parsing fails.
	 */
	private BaseDataModel<LanQiuTeamOrderListModel> orderListData;
	/**
	 * Cache of the last non-empty team list. It stays null until the first successful load, and
	 * refreshList returns early while it is null.
	 */
	public ArrayList<LanQiuTeamOrderMldel> orders;

	private TextView sclassText = null;

	private LinearLayout[]checkBoxes = new LinearLayout[3];
	private ImageView[]checkImages = new ImageView[3];

	/**
	 * Defaults to 0, which loadData treats as unsupported, so nothing is requested until
	 * setSclassInfo stores 1 or 2.
	 */
	private int sclassId;

	private TextView[]tabs = new TextView[2];
	private String scheduleId = "";

	private int tabIndex = 0;
	private int checkBoxIndex = 0;

	public JlAnalysisTabSel5(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public JlAnalysisTabSel5(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Set by loadDataOnce before the request starts, so a later call does not request again even
	 * if the first load failed.
	 */
	boolean dataRequested = false;


	/**
	 * Tab clicks need a new server request, while sort-box clicks only re-sort the cached orders.
	 * Each branch is skipped when its item is already selected.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tab1:
			if(tabIndex != 0){
				setTabSel(0);
				contentListLayout.removeAllViews();
				loadData();
			}
			
			break;
			case R.id.tab2:
				if(tabIndex != 1) {
					setTabSel(1);
					contentListLayout.removeAllViews();
					loadData();
				}
				break;
			case R.id.checkBox0:
				if(checkBoxIndex != 0){
					checkBoxIndex = 0;
					setCheckBox(checkBoxIndex);
					refreshList();
				}
				break;
			case R.id.checkBox1:
				if(checkBoxIndex != 1){
					checkBoxIndex = 1;
					setCheckBox(checkBoxIndex);
					refreshList();
				}
				break;

			case R.id.checkBox2:
				if(checkBoxIndex != 2){
					checkBoxIndex = 2;
					setCheckBox(checkBoxIndex);
					refreshList();
				}
				break;
		default:
			break;
		}
	}

	/**
	 * Stores the index and shows the selected image on that box and the plain image on the others.
	 * An index outside 0 to 2 leaves every box unselected.
	 */
	public void setCheckBox(int index){
		checkBoxIndex = index;
		for (int i = 0; i < checkBoxes.length; i++) {
			if(i == checkBoxIndex){
				checkImages[i].setImageResource(R.drawable.kuan_hover);
			}else{
				checkImages[i].setImageResource(R.drawable.kuan);
			}
		}
	}

	public void setOnRefreshFinishListener(OnRetryListener listener){
		refreshFinishListener = listener;
	}

    public void setScheduleId(String id){
    	scheduleId = id;
	}

	/**
	 * Only the selected tab gets the highlighted background and white text. tabIndex also chooses
	 * between the two groupings in refreshList.
	 */
	public void setTabSel(int index){
		tabIndex = index;
		for (int i = 0; i < tabs.length; i++) {
			if(i == tabIndex ){
				tabs[i].setBackgroundResource(R.drawable.square_hover);
				tabs[i].setTextColor(0xFFFFFFFF);
			}else{
				tabs[i].setBackgroundResource(R.drawable.square);
				tabs[i].setTextColor(0xFF404141);
			}
		}
	}


	/**
	 * Inflates the layout into this view, so lookups on either view or this find the same
	 * children. It then wires every tab and box to onClick and starts on tab 0 with the first
	 * sort.
	 */
	private void initViews() {
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_analysis_jl_tab5, this);
		contentLayout = (LinearLayout) view.findViewById(R.id.contentView);
		contentListLayout = (LinearLayout) view.findViewById(R.id.contentListView);
		tabs[0] = (TextView) findViewById(R.id.tab1);
		tabs[1] = (TextView) findViewById(R.id.tab2);
		noDataText = (TextView) view.findViewById(R.id.noDataTv);

		sclassText = (TextView) view.findViewById(R.id.sclassTV);
		checkBoxes[0] = (LinearLayout) view.findViewById(R.id.checkBox0);
		checkBoxes[1] = (LinearLayout) view.findViewById(R.id.checkBox1);
		checkBoxes[2] = (LinearLayout) view.findViewById(R.id.checkBox2);
		checkImages[0] = (ImageView) view.findViewById(R.id.checkImg0);
		checkImages[1] = (ImageView) view.findViewById(R.id.checkImg1);
		checkImages[2] = (ImageView) view.findViewById(R.id.checkImg2);


		
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(this);
		}

		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setOnClickListener(this);
		}

		setTabSel(0);
		setCheckBox(0);
	}


	/**
	 * context must be a BaseActivity, because the request runs through its runAsyncTask. The POST
	 * carries scheduleId and sclassId, and sclassId is sent as its decimal string.
	 */
	public void loadData() {
		if (sclassId == 1 || sclassId == 2) {
			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("scheduleId", scheduleId);
			params.put("sclassId", sclassId + "");
			((BaseActivity) context).runAsyncTask(
					new AsyncPreTask<String>() {
						@Override
						public void run() {

						}
					},
					new AsyncBackgroundTask<String>() {
						@Override
						public String call() {

							return HttpHelper.getInstance(context).post(ApiUrls.getLanQiuTeamOrderListUrl(),
									params);
						}
					},
					new AsyncResultHandler<String>() {
						@Override
						public void onResult(String result) {
							// The listener fires before the result is checked, so it is told even
							// when the result is blank or cannot be parsed.
							if(refreshFinishListener != null){
								refreshFinishListener.onRetry();
							}
							try {
								if (StringUtils.isBlank(result)) {
									return;
								}

								try {
									Gson gson = new GsonBuilder().disableHtmlEscaping().create();
									Type type = new TypeToken<BaseDataModel<LanQiuTeamOrderListModel>>() {
									}.getType();
									orderListData = gson.fromJson(result, type);
								} catch (JsonSyntaxException e) {
									orderListData = null;
									Log.e("iws", "HuodongActivity json转换错误 e: " + e);
								}
								if (orderListData == null) {
									ToastUtil.showGetDataError(context);
									return;
								}
								if (orderListData.addition != null) {
									AppUtil.saveAdditionInfo(orderListData.addition);
								}
								if (orderListData.status == 0) {
									// An empty or null list only shows the no-data text and keeps
									// any earlier orders, so a later sort click can still redraw
									// them.
									if(orderListData.model.list != null && orderListData.model.list.size() > 0){
										orders = orderListData.model.list;
										noDataText.setVisibility(View.GONE);
										refreshList();
									}else{
										noDataText.setVisibility(View.VISIBLE);
									}


								} else {
									ToastUtil.showToast(context, orderListData.msg);
								}
							} catch (Exception e) {
								Log.e("iws", "HuodongActivity loadData e:" + e);
							}
						}
					});


		}else{
			if(refreshFinishListener != null){
				refreshFinishListener.onRetry();
			}
		}

	}

	/**
	 * Builds fresh group lists on every call and removes all earlier rows before adding the new
	 * ones. Each row is made by adapter.getView with no view to reuse.
	 */
	public void refreshList(){
		if(orders == null) {
			return;
		}
		if(tabIndex == 0) {
			ArrayList< ArrayList<LanQiuTeamOrderMldel>> partitions = new ArrayList<ArrayList<LanQiuTeamOrderMldel>>();
			partitions.add(new ArrayList<LanQiuTeamOrderMldel>());
			partitions.add(new ArrayList<LanQiuTeamOrderMldel>());

			//分区

			for (int i = 0; i < orders.size(); i++) {
				LanQiuTeamOrderMldel tmpModel = orders.get(i);
				// Only location 1 goes to the first group, and every other value, including 0,
				// falls into the second.
				if(tmpModel.location == 1){
					partitions.get(0).add(tmpModel);
				}else{
					partitions.get(1).add(tmpModel);
				}
			}


			//排序
			int columnType = 0;
			if(checkBoxIndex == 0){
				columnType = 0;
				for (ArrayList<LanQiuTeamOrderMldel> list : partitions ) {
					Collections.sort(list,new WinScaleComparator());
				}
			}else if(checkBoxIndex == 1){
				columnType = 1;
				for (ArrayList<LanQiuTeamOrderMldel> list : partitions ) {
					Collections.sort(list,new HomeWinScaleComparator());
				}
			}else if(checkBoxIndex == 2){
				columnType = 2;
				for (ArrayList<LanQiuTeamOrderMldel> list : partitions ) {
					Collections.sort(list,new GuestWinScaleComparator());
				}
			}

			contentListLayout.removeAllViews();
			// Index 0 gets the first group label and every later index the second.
			for (int i = 0; i < partitions.size(); i++) {
				String partitionName = "";
				if(i == 0){
					partitionName = "东部联盟";
				}else{
					partitionName = "西部联盟";
				}

				TeamOrderAdapter adapter = new TeamOrderAdapter(context,partitionName,columnType, partitions.get(i));
				for (int j = 0; j < adapter.getCount(); j++) {
					View v = adapter.getView(j, null, null);
					contentListLayout.addView(v);
				}
			}
		}else{
			//六个赛区
			ArrayList< ArrayList<LanQiuTeamOrderMldel>> partitions = new ArrayList<ArrayList<LanQiuTeamOrderMldel>>();
			partitions.add(new ArrayList<LanQiuTeamOrderMldel>());
			partitions.add(new ArrayList<LanQiuTeamOrderMldel>());
			partitions.add(new ArrayList<LanQiuTeamOrderMldel>());
			partitions.add(new ArrayList<LanQiuTeamOrderMldel>());
			partitions.add(new ArrayList<LanQiuTeamOrderMldel>());
			partitions.add(new ArrayList<LanQiuTeamOrderMldel>());

			//分区

			for (int i = 0; i < orders.size(); i++) {
				LanQiuTeamOrderMldel tmpModel = orders.get(i);
				// Only matchaddrid values 1 to 6 are placed, and a team with any other value is
				// left out of this tab.
				if(tmpModel.matchaddrid == 1){
					partitions.get(0).add(tmpModel);//大西洋
				}else if(tmpModel.matchaddrid == 2){
					partitions.get(1).add(tmpModel);//中央
				}else if(tmpModel.matchaddrid == 3){
					partitions.get(2).add(tmpModel);//东南
				}else if(tmpModel.matchaddrid == 4){
					partitions.get(3).add(tmpModel);//太平洋
				}else if(tmpModel.matchaddrid == 5){
					partitions.get(4).add(tmpModel);//西北
				}else if(tmpModel.matchaddrid == 6){
					partitions.get(5).add(tmpModel);//西南
				}
			}


			//排序
			int columnType = 0;
			if(checkBoxIndex == 0){
				columnType = 0;
				for (ArrayList<LanQiuTeamOrderMldel> list : partitions ) {
					Collections.sort(list,new WinScaleComparator());
				}
			}else if(checkBoxIndex == 1){
				columnType = 1;
				for (ArrayList<LanQiuTeamOrderMldel> list : partitions ) {
					Collections.sort(list,new HomeWinScaleComparator());
				}
			}else if(checkBoxIndex == 2){
				columnType = 2;
				for (ArrayList<LanQiuTeamOrderMldel> list : partitions ) {
					Collections.sort(list,new GuestWinScaleComparator());
				}
			}

			contentListLayout.removeAllViews();
			// The label order must match the matchaddrid order used above, since labels are chosen
			// by list index.
			for (int i = 0; i < partitions.size(); i++) {
				String partitionName = "";
				if(i == 0){
					partitionName = "大西洋赛区";
				}else if(i == 1){
					partitionName = "中央赛区";
				}else if(i == 2){
					partitionName = "东南赛区";
				}else if(i == 3){
					partitionName = "太平洋赛区";
				}else if(i == 4){
					partitionName = "西北赛区";
				}else if(i == 5){
					partitionName = "西南赛区";
				}

				TeamOrderAdapter adapter = new TeamOrderAdapter(context,partitionName,columnType, partitions.get(i));
				for (int j = 0; j < adapter.getCount(); j++) {
					View v = adapter.getView(j, null, null);
					contentListLayout.addView(v);
				}
			}
		}
	}

	/**
	 * Both arguments are ignored, and the list is redrawn from the cache only if a load has
	 * already succeeded.
	 */
	public void refreshIfLoaded(int action,int whichTabIndex)
	{
		if(orders != null){
			refreshList();
		}
	}

	public void setTeamIds(int homeTeamId, int awayTeamId) {
	}

	/**
	 * Id 1 shows both tabs and id 2 hides the second tab. Any other id hides the content and shows
	 * the no-data text, matching loadData, which fetches nothing for such ids.
	 */
	public void setSclassInfo(String name,int id){
		sclassId = id;
		sclassText.setText(name + "积分榜");

		if(sclassId == 1){
			tabs[1].setVisibility(VISIBLE);
		}else if(sclassId == 2){
			tabs[1].setVisibility(GONE);
		}else{
			contentLayout.setVisibility(GONE);
			noDataText.setVisibility(VISIBLE);
		}
	}

	// Requests the data only on the first call
	public void loadDataOnce(){
		if(!dataRequested){
			dataRequested = true;
			loadData();
		}
	}

	/**
	 * Sorts descending by guestwinscale. The difference is scaled by 1000 and truncated to int, so
	 * for 0.75 and 0.6 it gives 150 and the higher value comes first. A gap under 0.001 gives 0,
	 * and Collections.sort, which is stable, then keeps the received order.
	 */
	class GuestWinScaleComparator  implements Comparator {


		@Override
		public int compare(Object o1, Object o2) {
			LanQiuTeamOrderMldel p1 = (LanQiuTeamOrderMldel) o1;
			LanQiuTeamOrderMldel p2 = (LanQiuTeamOrderMldel) o2;

			return (int) ((p2.guestwinscale - p1.guestwinscale) * 1000);
		}
	}

	/**
	 * Same descending scheme as GuestWinScaleComparator, applied to homewinscale when the second
	 * sort box is chosen.
	 */
	class HomeWinScaleComparator  implements Comparator {


		@Override
		public int compare(Object o1, Object o2) {
			LanQiuTeamOrderMldel p1 = (LanQiuTeamOrderMldel) o1;
			LanQiuTeamOrderMldel p2 = (LanQiuTeamOrderMldel) o2;

			return (int) ((p2.homewinscale - p1.homewinscale) * 1000);
		}
	}

	/**
	 * Same descending scheme applied to winscale, used for the first sort box, which is also the
	 * default.
	 */
	class WinScaleComparator  implements Comparator {

		
		public int compare(Object o1, Object o2) {
			LanQiuTeamOrderMldel p1 = (LanQiuTeamOrderMldel) o1;
			LanQiuTeamOrderMldel p2 = (LanQiuTeamOrderMldel) o2;

			return (int) ((p2.winscale - p1.winscale) * 1000);
		}
	}
}
