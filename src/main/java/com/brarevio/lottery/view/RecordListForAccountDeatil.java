/*
 * Shows one kind of account record list, chosen by a type string, and pages through it from the
 * server. The constructor maps the type to a URL, and initViews wires up a pull-to-refresh list
 * and a load-more footer. loadRecords posts a page request through AsyncRunner: it shows a
 * progress dialog first, runs the HTTP post in the background, and then the result handler parses
 * the JSON with Gson, appends the rows and sets the next page. pageNumber, recordItems and the
 * footer are shared by refresh, load-more and result handling.
 */
package com.brarevio.lottery.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;

import com.brarevio.lottery.adapter.AccountRecordAdapter;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.AccountRecordItemModel;
import com.brarevio.lottery.model.AccountRecordListModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 账户记录列表
 * */
public class RecordListForAccountDeatil extends LinearLayout {
	private Context context = null;
	private LayoutInflater inflater = null;
	private MyListView listView;
	private TextView emptyView;// 当没有记录时显示
	private LoadMoreView loadMoreView;// 加载更多按钮
	private String recordType = "record_zijin";// 当前模块，如是资金还是充值
	private AccountRecordAdapter adapter;
	private String url;// 网络地址
	private int pageNumber = 1;// 分页号
	private ArrayList<AccountRecordItemModel> recordItems = new ArrayList<AccountRecordItemModel>();// 数据列表
	private BaseDataModel<AccountRecordListModel> responseData = new BaseDataModel<AccountRecordListModel>();// 网络对象
	private HashMap<String, String> requestParams = new HashMap<String, String>();// 请求参数
	private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private ProgressDialog progressDialog;
	/**
	 * Set by the first loadRecords call, so a caller can load the list only once, when it is first
	 * shown.
	 */
	private boolean loaded=false;//是否已经加载过后台数据
	
	public boolean getIsLoaded(){
		return loaded;
	}

	public RecordListForAccountDeatil(Context context, String type) {
		super(context);
		this.context = context;
		this.recordType = type;

		// 获取不同的url
		if (recordType.equals("record_zijin")) {
			url = ApiUrls.getMoneyListUrl();
		} else if (recordType.equals("record_chonzhi")) {
			url = ApiUrls.getMoneyListUrl();
		} else if (recordType.equals("record_tikuan")) {
			url = ApiUrls.getWithdrawListUrl();
		}

		initViews();
	}

	/**
	 * Keeps the default record type but sets no url.
	 */
	public RecordListForAccountDeatil(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	private void initViews() {
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_recordlist, this);

		listView = (MyListView) findViewById(R.id.listView);
		emptyView = (TextView) findViewById(R.id.emptyNotice);
		adapter = new AccountRecordAdapter(context, recordItems, recordType);
		listView.setAdapter(adapter);

		loadMoreView = new LoadMoreView(context);
		loadMoreView.setVisible(false);

		// 设置充值或资金列表特有属性 ，分割线
		if ("record_chonzhi".equals(recordType) || "record_zijin".equals(recordType)) {
			listView.setDivider(context.getResources().getDrawable(R.color.divline_gray_e6e6e6));
			listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.line_height_1px));
		}

		loadMoreView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 显示加载更多状态
				loadMoreView.setBtnState(true);
				// Requests pageNumber, which the last successful response set to the page after
				// the one it returned.
				loadRecords(pageNumber);
			}
		});

		listView.setonRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {

				// Refresh restarts from page 1 and drops the accumulated rows. The adapter is
				// told at once.
				pageNumber = 1;// 分页号
				recordItems.clear();
				adapter.notifyDataSetChanged();
				// The footer is removed here because only a first-page response adds it back, so
				// it is never attached twice.
				listView.removeFooterView(loadMoreView);
				loadRecords(pageNumber);
			}
		});
	}

	public void loadRecords(final int pn) {
		loaded=true;
		requestParams.clear();
		// 资金记录和充值记录都是使用了similar请求，区别是参数不同
		if (recordType.equals("record_zijin")) {
			// Withdraw records send no type, only the page number.
			requestParams.put("type", "0");
		} else if (recordType.equals("record_chonzhi")) {
			requestParams.put("type", "1");
		}
		requestParams.put("pn", pn + "");
		// Copies the parameters so the background call does not read requestParams while a later
		// loadRecords call clears and refills it.
		final HashMap<String, String> params = new HashMap<String, String>(requestParams);
		// The one-slot array lets the callbacks share this request's dialog; the result handler
		// dismisses that dialog even if progressDialog has since been replaced by a newer request.
		final ProgressDialog[] requestDialog = new ProgressDialog[1];

		AsyncRunner.execute(new AsyncPreTask<String>() {
			@Override
			public void run() {
				progressDialog = requestDialog[0] = DialogUtil.showProgress(context);
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(url, params);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String resultString) {
				// The loading indicators are reset first, so they stop on every path, including
				// errors.
				loadMoreView.setBtnState(false);
				DialogUtil.dismissProgress(requestDialog[0]);
				listView.finishRefresh();

				AppUtil.logDebug(resultString);
				try {
					// 处理返回数据
					if (resultString.equals("")) {
						ToastUtil.showNetworkError(context);
					} else {
						// 将数据转化成对象
						try {
							// If parsing throws, responseData is cleared, so the null check below
							// catches both a parse error and gson returning null.
							responseData = gson.fromJson(resultString,
									new TypeToken<BaseDataModel<AccountRecordListModel>>() {
									}.getType());
						} catch (JsonSyntaxException jex) {
							Log.e("iws", "AccountDeatil json转换错误 e:" + jex);
							responseData = null;
						}

						// 是否存在异常
						if (responseData == null) {
							ToastUtil.showToast(context, "获取账户记录异常");
							// This return skips the empty-notice update below, so the notice keeps
							// its previous state.
							return;
						} else {
							// 刷新余额显示
							if (responseData.addition != null) {
								// Any addition block is saved and announced with an
								// update_userinfo broadcast, whether or not the status reports
								// success.
								AppUtil.saveAdditionInfo(responseData.addition);
								AppUtil.sendActionBroadcast(context, "update_userinfo");
							}
						}

						// 状态码
						if (responseData.status == 0) {
							// 更新分页数据
							if (responseData.model.l > 0) {
								// For example, a response with model.pn 2 makes the next load-more
								// request ask for page 3.
								pageNumber = responseData.model.pn + 1;// 下一页
								loadMoreView.setVisible(true);

								// 下面在判断一下第一页，如果是第一页，增加加载更多按钮
								if (pn == 1) {
									listView.addFooterView(loadMoreView);
								}
							} else {
								// When model.l is not positive, the footer is hidden.
								loadMoreView.setVisible(false);
							}

							// 记录列表
							if (responseData.model.list != null) {
								// Rows are appended, never replaced; only a refresh clears the
								// list.
								recordItems.addAll(responseData.model.list);
								adapter.notifyDataSetChanged();
							}
						} else {
							ToastUtil.showToast(context, responseData.msg);
						}
					}

					// The notice shows only when no rows have built up, for example when the first
					// page failed or returned no rows.
					if (recordItems.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					}else {
						emptyView.setVisibility(View.GONE);
					}
				} catch (Exception ex) {
					// Any exception during handling is only logged; UI changes made before it stay
					// in place.
					Log.e("iws", "AccountDeatil e:" + ex);
				}
			}
		});
	}
	
}
