/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more. loadCoupons posts
 * the page number, parses the reply and drops rows whose count text is "0张". It appends the rest
 * and records the next page, with -1 meaning no more pages. nextPage and scrollPosition are shared
 * between the refresh, load-more and reload paths; each of these paths resets or sets them before
 * it calls loadCoupons. After every reply both finish listeners are called, both pull states end,
 * and the empty-state views are toggled.
 */
package com.brarevio.lottery.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;

import com.brarevio.lottery.adapter.BaseItemAdapter;
import com.brarevio.lottery.adapter.ViewHolder;
import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.CouponModel;
import com.brarevio.lottery.model.CouponlistModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCouponView extends LinearLayout {
	private Context context = null;
	private LayoutInflater inflater = null;
	private View rootView;
	private PullToRefreshViewForFeedBack pullToRefreshView;
	private ListView listView;
	private BaseItemAdapter couponAdapter;
	private HashMap<String, String> params = new HashMap<String, String>();
	private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	/**
	 * Replaced by each parsed reply, and set to null when parsing fails.
	 */
	private BaseDataModel<CouponModel> couponData = new BaseDataModel<CouponModel>();
	/**
	 * Both listeners are called after every reply, whichever action started the request.
	 */
	private OnRetryListener onRefreshFinishListener, onLoadMoreFinishListener;
	private View noDataView, toChargeView;

	/**
	 * Page to ask for next; -1 means the last page is already loaded, so load-more only ends with
	 * a toast.
	 */
	private int nextPage = 1;
	/**
	 * -1 means no position was saved; the result handler clamps it to 0 with Math.max.
	 */
	private int scrollPosition = -1;
	private TextView noCouponTv;
	protected ProgressDialog progressDialog;

	public void setOnLoadMoreFinishListener(OnRetryListener onLoadMoreFinishListener) {
		this.onLoadMoreFinishListener = onLoadMoreFinishListener;
	}

	public void setOnRefreshFinishListener(OnRetryListener onRefreshFinishListener) {
		this.onRefreshFinishListener = onRefreshFinishListener;
	}

	public UserCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.view_mycoupon, this);
		pullToRefreshView = (PullToRefreshViewForFeedBack) findViewById(R.id.pullToRefreshView);
		listView = (ListView) rootView.findViewById(R.id.listView);
		noDataView = rootView.findViewById(R.id.noDataTv1);
		noCouponTv = (TextView) rootView.findViewById(R.id.tv_no_coupon);
		toChargeView = (View) rootView.findViewById(R.id.toChargeLv);
		toChargeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BrowserNav.openKnackReadme(context);
			}
		});

		couponAdapter = new BaseItemAdapter<CouponlistModel>(context, R.layout.item_coupon) {
			@Override
			public void bindItemView(ViewHolder holder, final CouponlistModel item) {
				final View cLayout = holder.findView(R.id.cLv);
				View zLayout = holder.findView(R.id.zLv);
				TextView zText = (TextView) holder.findView(R.id.zTv);
				TextView zdwText = (TextView) holder.findView(R.id.zdwTv);
				TextView cText = (TextView) holder.findView(R.id.cTv);
				TextView dText = (TextView) holder.findView(R.id.dTv);
				TextView tText = (TextView) holder.findView(R.id.tTv);
				zText.setText(item.t0);
				zdwText.setText(item.t4);
				cText.setText(item.t1);
				dText.setText(item.t2);
				tText.setText(item.t3);
				// Saves the original text colors once per view, keyed by the view's own id, so a
				// row first drawn as expired can get them back later.
				if (cText.getTag(R.id.cTv) == null) {
					cText.setTag(R.id.cTv, cText.getTextColors());
				}
				// Valid coupons use the first background and the saved colors; expired ones use
				// the second background and gray text.
				if (!item.overdue) {
					zLayout.setBackgroundResource(R.drawable.coupon_bg_1);
					cText.setTextColor((ColorStateList) cText.getTag(R.id.cTv));
				} else {
					zLayout.setBackgroundResource(R.drawable.coupon_bg_2);
					cText.setTextColor(context.getResources().getColor(R.color.color_gray_898989));
				}

				cLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
		};

		listView.setAdapter(couponAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

			}
		});
		pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh starts paging over: it clears the list and forgets the scroll position
				// before asking for page 1.
				nextPage = 1;
				scrollPosition = -1;
				couponAdapter.clearItems();
				loadCoupons(1);
			}
		});
		pullToRefreshView.setOnLoadMoreListener(new OnConfirmListener() {

			@Override
			public void onConfirm() {
				// Once the last page is loaded, load-more ends the pull state itself, because no
				// request will do it.
				if (nextPage == -1) {
					pullToRefreshView.onLoadMoreComplete();
					ToastUtil.showToast(context, "没有更多了");
				} else {
					// Saves where the user is, and after loading the list is set back to
					// scrollPosition. For example, first visible row 10 stores 10 and then calls
					// setSelection(10).
					scrollPosition = listView.getFirstVisiblePosition();
					loadCoupons(nextPage);
				}
			}
		});

		// The first page is requested as soon as the view is built.
		reload();

		setFitsSystemWindows(true);
	}

	/**
	 * Public way to start over from page 1; it does the same resets as a pull-to-refresh.
	 */
	public void reload() {
		nextPage = 1;
		scrollPosition = -1;
		couponAdapter.clearItems();
		loadCoupons(1);
	}

	public void loadCoupons(final int page) {
		// params is a shared field, so it is cleared and only the current page number is sent;
		// the background task reads a copy taken here.
		params.clear();
		params.put("pn", page + "");
		final HashMap<String, String> requestParams = new HashMap<String, String>(params);
		// A one-slot array lets the pre-task store this request's dialog, so the result dismisses
		// that same dialog even if a later request has replaced progressDialog.
		final ProgressDialog[] requestDialog = new ProgressDialog[1];

		AsyncRunner.execute(new AsyncPreTask<String>() {
			@Override
			public void run() {
				progressDialog = requestDialog[0] = DialogUtil.showProgress(getContext());
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendCouponListUrl(), requestParams);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String response) {
				DialogUtil.dismissProgress(requestDialog[0]);
				AppUtil.logDebug(response);

				// Called on every reply, success or failure, so the caller can end its own refresh
				// or load-more state.
				if (onRefreshFinishListener != null) {
					onRefreshFinishListener.onRetry();
				}

				if (onLoadMoreFinishListener != null) {
					onLoadMoreFinishListener.onRetry();
				}

				// Both pull states end because the handler does not track which gesture started
				// the request.
				pullToRefreshView.onRefreshComplete();
				pullToRefreshView.onLoadMoreComplete();

				try {
					// A page-1 reply replaces the list instead of appending to it.
					if (page == 1) {
						couponAdapter.clearItems();
					}

					// An empty body shows the network-error string and skips parsing.
					if (response.equals("")) {
						ToastUtil.showToast(context, context.getResources().getString(R.string.netwrong_str));
					} else {

						try {
							couponData = gson.fromJson(response, new TypeToken<BaseDataModel<CouponModel>>() {
							}.getType());
						} catch (JsonSyntaxException e) {
							Log.e("iws", "HemaiListView json转换错误 e:" + e);
							couponData = null;
						}
						
						if (couponData == null) {
							ToastUtil.showToast(context, "获取数据异常");
							// Returning here skips the empty-state update below, leaving the
							// visibilities as they were.
							return;
						}
						
						AppUtil.saveAdditionInfo(couponData.addition);

						if (couponData.status == 0) {
							// Example: pages 3 and pn 2 give nextPage 3; pages 3 and pn 3 give -1,
							// which ends load-more.
							if (couponData.model.pages > couponData.model.pn) {
								nextPage = couponData.model.pn + 1;
							} else {
								nextPage = -1;
							}
							if (couponData.model.list != null) {
								ArrayList<CouponlistModel> bonusArrayList = new ArrayList<CouponlistModel>();
								for (int i = 0; i < couponData.model.list.size(); i++) {
									// Rows whose t1 text is exactly "0张" are left out, so a page
									// can add fewer rows than the server sent.
									if (!couponData.model.list.get(i).t1.equals("0张")) {
										bonusArrayList.add(couponData.model.list.get(i));
									}
								}
								couponAdapter.appendItems(bonusArrayList);
							}

							try {
								// Returns to the row saved before load-more; after a refresh or
								// reload the saved value is -1, which clamps to the top.
								listView.setSelection(Math.max(scrollPosition, 0));
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						} else {
							ToastUtil.showToast(context, couponData.msg);
						}
					}
					// The no-data views and the list swap visibility depending on whether any row
					// survived the filter.
					if (couponAdapter.getCount() <= 0) {
						noDataView.setVisibility(View.VISIBLE);
						noCouponTv.setVisibility(View.VISIBLE);
						 listView.setVisibility(View.GONE);
					} else {
						noDataView.setVisibility(View.GONE);
						noCouponTv.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					Log.e("iws", "HemaiListView e:" + e);
				}
			}
		});
	}

	/**
	 * Code-only constructor; it builds the same views and also starts loading page 1.
	 */
	public UserCouponView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

}
