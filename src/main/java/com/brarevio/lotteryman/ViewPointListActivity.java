/*
 * Activity that lists headline viewpoint items with paging, pull-to-refresh and a category filter.
 * AppInit sets the layout and reads the "gamename" extra. ViewInit builds the adapter and the
 * radio group, whose changes set flag and reload. ViewListen wires refresh, load-more and item
 * clicks. refresh and loadNextPage both go through loadPage, which shows a progress dialog and
 * fetches the page in the background. On the result it parses a BaseDataModel, appends the list,
 * records the next page (-1 when none are left) and toggles the empty view. nextPage,
 * scrollPosition and flag are the state these calls share.
 */
package com.brarevio.lotteryman;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import com.brarevio.lottery.adapter.BaseItemAdapter;
import com.brarevio.lottery.adapter.ViewHolder;
import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.OrderModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.NoScrollListView;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lottery.view.TopView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

/**
 * 
 * @Description 头条视点列表
 */
public class ViewPointListActivity extends BaseActivity implements View.OnClickListener {

	private TopView topView;
	private PullToRefreshViewWithinNoData refreshView;
	private NoScrollListView listView;
	private TextView noDataView;
	private Animation fadeInAnimation;
	private BaseItemAdapter<NewsBriefModel> adapter;
	private DisplayImageOptions photoOptions;
	/**
	 * Page to request next: 1 after a refresh, -1 once the server reports that no further pages
	 * exist.
	 */
	private int nextPage = 1;
	private BaseDataModel<OrderModel> response;
	/**
	 * First visible row, saved before a load-more so the result handler can return to it; -1 means
	 * no position is saved.
	 */
	private int scrollPosition = -1;

	/**
	 * Category value sent with every request; the radio group changes it, and it is kept across
	 * pages until changed again.
	 */
	private String flag="1";

	private String gameName = "";
	@Override
	protected void DataInit() {
		refresh();
	}

	@Override
	protected void ViewInit() {
		photoOptions = AppUtil.createLoadingOptions(R.drawable.default_nophoto);
		fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		fadeInAnimation.setDuration(200);

		AnimationUtils.loadAnimation(context, R.anim.fade_in_anim);

		topView = (TopView) findViewById(R.id.topView);
		topView.setTitle("头条视点");

		refreshView = (PullToRefreshViewWithinNoData) findViewById(R.id.pullToRefreshView);
		listView = (NoScrollListView) findViewById(R.id.listView);
		noDataView = (TextView) findViewById(R.id.noDataTv);

		// Each row binds the item's title, time and name text and loads its pic with the
		// placeholder options built above.
		adapter = new BaseItemAdapter<NewsBriefModel>(context, R.layout.item_view_point2) {
			@Override
			public void bindItemView(ViewHolder holder, NewsBriefModel item) {
				holder.findView(R.id.newsListTopLv);

				TextView titleTv = (TextView) holder.findView(R.id.titleTv);
				TextView orderGameTv = (TextView) holder.findView(R.id.orderGameTv);
				TextView orderTimeTv = (TextView) holder.findView(R.id.orderTimeTv);
				ImageView newsImg = (ImageView) holder.findView(R.id.newImg);

				titleTv.setText(item.title);
				orderGameTv.setText(item.time);

				orderTimeTv.setText(item.name);

				ImageLoader.getInstance().displayImage(item.pic, newsImg, photoOptions);
			}
		};
		listView.setAdapter(adapter);

		RadioGroup rg_sys_message = (RadioGroup) findViewById(R.id.rgs_view_point);
		// Each button maps to a fixed flag value, and any change of the checked button restarts
		// from page 1 through refresh.
		rg_sys_message.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
				case R.id.rb_a:
					flag = "1";
					break;
				case R.id.rb_b:
					flag = "2";
					break;
				case R.id.rb_c:
					flag = "3";
					break;
				case R.id.rb_d:
					flag = "7";
					break;
				case R.id.rb_e:
					flag = "4";
					break;
				case R.id.rb_f:
					flag = "5";
					break;
				case R.id.rb_g:
					flag = "6";
					break;
			}
			refresh();
		});
	}

	@Override
	protected void ViewListen() {
		topView.setBackBtn("");

		refreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});

		refreshView.setOnLoadMoreListener(new OnConfirmListener() {
			@Override
			public void onConfirm() {
				loadNextPage();
			}
		});

		// arg2 is the clicked position, used as an index into the adapter; any exception from the
		// lookup or the navigation is caught and ignored.
		listView.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
			try {
				NewsBriefModel item = adapter.getItem(arg2);
				if (item != null) {
					BrowserNav.openViewpoint(context, item.id);
				}
			} catch (Exception e) {
			}
		});
	}

	@Override
	protected void DataListen() {

	}

	@Override
	public void onClick(View v) {

	}

	public void loadNextPage() {
		// loadPage sets -1 when the last page has arrived; the load-more spinner is still closed
		// so it does not hang.
		if (nextPage == -1) {
			ToastUtil.showToast(context, "没有更多了");
			refreshView.onLoadMoreComplete();
		} else {
			// Saves the current top row so the result handler can reselect it after the new items
			// are appended.
			scrollPosition = listView.getFirstVisiblePosition();
			loadPage(nextPage);
		}
	}

	public void refresh() {
		// Resets the paging and scroll state and empties the list at once, before the first page
		// comes back.
		nextPage = 1;
		scrollPosition = -1;
		adapter.clearItems();
		loadPage(nextPage);

	}

	@Override
	protected void AppInit() {
		setContentView(R.layout.activity_view_point_list);
		gameName = getIntent().getStringExtra("gamename");
	}

	public void loadPage(int page) {
		// The shared params map is reset before this page's values are added.
		params.clear();
		params.put("pn", "" + page);
		params.put("gamename", gameName);
		params.put("flag", flag);

		// Three tasks run here: a pre step that shows the progress dialog, a background call that
		// returns the response text, and a result handler that dismisses the dialog.
		AsyncRunner.execute(new AsyncPreTask<String>() {
			@Override
			public void run() {
                progressDialog = DialogUtil.showProgress(context);
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				// The request URL carries page, game name (percent-encoded: it is Chinese) and flag;
				// a later flag change only affects later requests.
				return HttpHelper.getInstance(context).get(ApiUrls.getMoreViewPointUrl() + "&pn=" + page + "&gamename=" + android.net.Uri.encode(gameName) + "&flag=" + flag);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String result) {
                // Every result, including a failure, closes the dialog and both spinners, so
                // neither refresh nor load-more stays pending.
                DialogUtil.dismissProgress(progressDialog);
				refreshView.onRefreshComplete();
				refreshView.onLoadMoreComplete();

				try {
					// Page 1 replaces the list instead of appending to it.
					if (page == 1) {
						adapter.clearItems();
					}

					// An empty response string is treated as a failed request and shows the data
					// error toast.
					if (result.equals("")) {
						ToastUtil.showGetDataError(context);
					} else {
						try {
							TypeToken<BaseDataModel<OrderModel>> typeToken = new com.google.gson.reflect.TypeToken<BaseDataModel<OrderModel>>() {
                            };

							// A JSON syntax error is logged and turned into a null response, which
							// then shows the same error toast.
							response = gson.fromJson(result, typeToken.getType());
						} catch (JsonSyntaxException e) {
							Log.e("iws", "ViewPointListView json转换错误 e:" + e);
							response = null;
						}

						if (response == null) {
							ToastUtil.showGetDataError(context);
							return;
						}

						// addition is saved before the status is checked, so it is kept even for
						// error responses.
						AppUtil.saveAdditionInfo(response.addition);
						// Status 0 is the success case; any other status shows the server's msg.
						if (response.status == 0) {
							// Example: pn 2 with pages 5 sets nextPage to 3, while pn 5 with pages
							// 5 sets -1, so the next load-more only shows the "no more" toast.
							if (response.model.pages > response.model.pn) {
								nextPage = response.model.pn + 1;
							} else {
								nextPage = -1;
							}

							// A missing or empty list adds nothing, but nextPage has already been
							// updated.
							if (response.model.list != null && response.model.list.size() > 0) {
								adapter.appendItems(response.model.list);
							}

						} else {
							ToastUtil.showToast(context, response.msg);
						}
					}
					// Runs after success, error and empty results alike, so the empty view always
					// matches what the adapter holds.
					if (adapter.getCount() <= 0) {
						noDataView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {
						noDataView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
					try {
						// Selects the saved position; after a refresh -1 selects row 0.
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

}
