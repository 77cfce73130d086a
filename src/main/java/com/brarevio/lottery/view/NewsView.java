/*
 * Builds a game's prediction news screen around one ListView. It holds a header with a hot-master
 * grid, a purchase-record ticker and match panels; a PredictionAdapter body; and a footer whose
 * content depends on sportType. The constructor inflates everything in initViews and then wires
 * listeners in bindListeners, which needs the list, grid, adapter, toggle, more button and
 * DarenToolView already created. Button clicks on list rows go to DarenToolView, whose
 * ReviewCallback updates the adapter rows and the yuegao items through NewsListUtil. Scroll
 * position is reported to an optional OnSwitchListener, and toggleMasterList switches the
 * hot-master grid between its first eight entries and the full list.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.adapter.BaseItemAdapter;
import com.brarevio.lottery.adapter.HotmasterListAdapter;
import com.brarevio.lottery.adapter.PredictionAdapter;
import com.brarevio.lottery.adapter.ViewHolder;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.OnSwitchListener;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.model.YuegaoModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.NewsListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.ArticleSummaryActivity;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.ViewPointListActivity;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsView extends LinearLayout {

	private Context context = null;
	private LayoutInflater inflater = null;
	private GameModel gameModel;
	private View rootView, headerView, footerView;
	private GridView gridView;
	private View expandLayout;
	private ImageView expandImg;
	private TextView expandTv;
	private ListView listView;
	/**
	 * Full hot-master list that toggleMasterList draws from. The grid shows either all of it or
	 * its first eight entries.
	 */
	public ArrayList<HotmasterModel> hotmasters = new ArrayList<HotmasterModel>();
	private HotmasterListAdapter masterAdapter;
	private PredictionAdapter adapter;
	/**
	 * Called once each time the list crosses the scroll threshold in bindListeners: with true
	 * going past it and false coming back.
	 */
	public OnSwitchListener overTwoListener;
	private DarenToolView darenToolView;
	private boolean loaded = false;
	private TextView moreMatchTv;
	private LinearLayout yuegaoLayout;
	/**
	 * Kept parallel to yuegaoViews: onToggle uses the index it finds in this list to reach the
	 * matching view, so both must hold items in the same order.
	 */
	private ArrayList<YuegaoModel> yuegaoList = new ArrayList<YuegaoModel>();
	private ArrayList<YuegaoView> yuegaoViews = new ArrayList<YuegaoView>();

	/**
	 * Any other value, including the default -1, gives the footer its three featured-master panels
	 * instead.
	 */
	private int sportType = -1; // 1：竞彩类玩法，底部显示观点列表

	private VerticalRollView payRecordView;

	private FeatureDarenView yinliDaren, lianhongDaren, renqiDaren;
	private NoScrollListView viewPointListView;
	private BaseItemAdapter<NewsBriefModel> viewPointAdapter;
	private DisplayImageOptions imageOptions;
	/**
	 * Remembers which side of the scroll threshold the list was last on, so the listener fires
	 * only on a crossing and not on every scroll event.
	 */
	private boolean pastThreshold = false;
	public boolean getIsloaded() {
		return loaded;
	}

	private ArrayList<AdModel> adModels = new ArrayList<AdModel>();

	public ArrayList<AdModel> getHdList() {
		return adModels;
	}

	public NewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		new HashMap<>();
		new GsonBuilder().disableHtmlEscaping().create();
		new BaseDataModel<>();
		new ArrayList<>();
		new ArrayList<>();
		this.context = context;
		initViews();
		bindListeners();
	}

	/**
	 * Must run after initViews, since every view and adapter it attaches to is created there.
	 */
	private void bindListeners() {

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// The scroll offset is estimated as firstVisibleItem times the height of the first
				// visible child, treating all rows as equally tall, and compared with three view
				// heights. Example: in a 1000px view with 400px rows, firstVisibleItem 8 gives
				// 3200 > 3000, so onSwitch(true) fires once.
				int TOLERANCE_POSITION = NewsView.this.getHeight() * 3;
				int line1Top = 0;
				// With no child to measure, the threshold state is left unchanged.
				if (listView.getChildAt(0) != null) {
					line1Top = firstVisibleItem * listView.getChildAt(0).getHeight();
					if (line1Top > TOLERANCE_POSITION) {
						if (!pastThreshold) {
							pastThreshold = true;
							if (overTwoListener != null) {
								overTwoListener.onSwitch(true);
							}
						}
					} else {
						if (pastThreshold) {
							pastThreshold = false;
							if (overTwoListener != null) {
								overTwoListener.onSwitch(false);
							}
						}
					}

				}
			}
		});

		expandLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleMasterList();
			}
		});

		// Opens the detail page of the tapped master with the current game code. A null item is
		// ignored, but gameModel must be set by the time of the click.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                HotmasterModel model = masterAdapter.getItem(position);
                                                if (model != null) {
                                                    AppUtil.openDaRenDetail(context, model.memberid,gameModel.gameCode);
                                                }
                                            }
                                        }
		);

		// The more and buy buttons carry the order id as their view tag. Integer.valueOf parses
		// it, so a tag that is not numeric throws NumberFormatException.
		adapter.setOnMoreClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				darenToolView.doCollectionRecommend(Integer.valueOf(v.getTag().toString()));
			}
		});

		adapter.setOnBuyClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				darenToolView.doAddGood(true, Integer.valueOf(v.getTag().toString()), 0);
			}
		});

		darenToolView.setDarenToolListener(new ReviewCallback() {
			@Override
			public void onError(String errorMessage) {

			}

			@Override
			public void onResult(Boolean isAdd, int id, int state) {
				// After the add-good request completes, NewsListUtil refreshes the row with that
				// id.
				NewsListUtil.updateGoodState(adapter, listView, id);
			}

			@Override
			public void onReview(int order_id, ReviewModel action) {
			}

			// Handles the toggle result for an order id. The yuegao header items are checked
			// first: a match marks the item bought, raises its tip count, redraws its view and
			// opens it. The main list is touched only when no yuegao item matches.
			@Override
			public void onToggle(int order_id, boolean isCollect) {
				//compare yuegaoList
				boolean isFind = false;
				if (yuegaoLayout != null && yuegaoList.size() > 0) {
					for (int i = 0; i < yuegaoList.size(); i++) {
						YuegaoModel model = yuegaoList.get(i);
						if (model != null && model.yuegaoinfo != null) {
							if (model.yuegaoinfo.id == order_id) {
								isFind = true;
								model.yuegaoinfo.payentity.IsBuy = true;
								model.yuegaoinfo.tipcount++;
								yuegaoViews.get(i).setData(model);
								AppUtil.openNewsBrief(context, model.yuegaoinfo);
								break;
							}
						}
					}
				}

				// markPurchased updates the list row. Then the first item with the same id opens
				// only if it is viewable: the user is its author, has bought a game without a
				// special code, or has bought a special-code game whose forecastseconds is at most
				// 3600. Example: a bought special-code item at 7200 seconds stays closed, while at
				// 3600 it opens. The loop stops at the first match either way.
				if (!isFind) {
					NewsListUtil.markPurchased(adapter, listView, order_id);
					//已经购买，直接查看详情
					for (NewsBriefModel model : adapter.getItems()) {

						if (order_id == model.id) {
							//查看详情
							String schemegamename = StringUtils.isBlank(model.gamename) ? "" : model.gamename.trim();
							if (model.payentity.IsAuthor || (model.payentity.IsBuy && !AppUtil.isSpecialCode(schemegamename)) || (model.payentity.IsBuy && AppUtil.isSpecialCode(schemegamename) && model.forecastseconds <= 3600)) {
								AppUtil.openNewsBrief(context, model);
							}
							break;
						}
					}
				}
			}

			@Override
			public void onSelect(int order_id) {
				// Refreshes the collection marker of the row with this id.
				NewsListUtil.updateCollectionState(adapter, listView, order_id);
			}

			@Override
			public void onComplete() {

			}
		});

		moreMatchTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle data = new Bundle();
				// Only "Sporttrey310" is passed through as-is. Any other game code opens the
				// summary with "Sporttrey305".
				if (gameModel.gameCode.equals("Sporttrey310")) {
					data.putString("gamecode", "Sporttrey310");
				} else {
					data.putString("gamecode", "Sporttrey305");
				}
				AppUtil.openActivity(context, ArticleSummaryActivity.class, data);
			}
		});
	}

	public void setOnOverTwoViewListener(OnSwitchListener overTwoViewListener) {
		this.overTwoListener = overTwoViewListener;
	}

	public void setOnLoadMoreFinishListener(OnRetryListener retryListener) {
	}

	public void setOnRefreshFinishListener(OnRetryListener retryListener) {
	}

	public void setOnScrollChangedListener(com.brarevio.lottery.listen.OnScrollChangeListener scrollChangeListener) {
	}

	/**
	 * Creates the views in the order bindListeners relies on. The header comes first, so its grid,
	 * ticker and toggle exist; then the footer chosen by sportType; then the prediction adapter.
	 * sportType is decided before any inflation because it selects which footer widgets are looked
	 * up.
	 */
	private void initViews() {

		imageOptions = AppUtil.createLoadingOptions(R.drawable.default_nophoto);
		AppUtil.createLoadingOptions(R.drawable.default_zq);
		AppUtil.createLoadingOptions(R.drawable.default_lq);

		// The four listed game names select sportType 1. A null gameModel leaves it at -1.
		if (gameModel != null && ("竞彩足球".equals(gameModel.gameName) || "亚盘".equals(gameModel.gameName) || "大小球".equals(gameModel.gameName)
				|| "竞彩篮球".equals(gameModel.gameName))) {
			sportType = 1;
		}

		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.view_news, this);
		listView = (ListView) rootView.findViewById(R.id.listView);
		TextView tvNoData = (TextView) rootView.findViewById(R.id.noDataTv1);

		{
			headerView = View.inflate(context, R.layout.view_hotmaster, null);
			View gridViewTop = headerView.findViewById(R.id.gridViewTop);
			View specialTopImg = headerView.findViewById(R.id.specialTopImg);
			gridView = (GridView) headerView.findViewById(R.id.gridView);
			View gridViewBottom = headerView.findViewById(R.id.gridViewBottom);
			payRecordView = (VerticalRollView) headerView.findViewById(R.id.newPayRecordLv);

			expandLayout = headerView.findViewById(R.id.zhankaiMasterLv);
			expandTv = (TextView) headerView.findViewById(R.id.zhankaiMasterTv);
			expandImg = (ImageView) headerView.findViewById(R.id.zhankaiMasterImg);

			masterAdapter = new HotmasterListAdapter(context);
			gridView.setAdapter(masterAdapter);
			payRecordView.setGmaModel(gameModel);
			listView.addHeaderView(headerView);
		}

		footerView = View.inflate(context, R.layout.view_newsview_bottom, null);
		// Each footer mode looks up only its own widgets, so the fields of the other mode stay
		// null.
		if (sportType != 1) {
			yinliDaren = (FeatureDarenView) footerView.findViewById(R.id.yinliFeatureDaren);
			lianhongDaren = (FeatureDarenView) footerView.findViewById(R.id.lianhongFeatureDaren);
			renqiDaren = (FeatureDarenView) footerView.findViewById(R.id.renqiFeatureDaren);

			yinliDaren.setTitleAndDescription("盈利达人", "盈利牛人 返利率高");
			lianhongDaren.setTitleAndDescription("连红达人", "连续红单 状态正佳");
			renqiDaren.setTitleAndDescription("人气达人", "人气爆棚 一呼百应");
		}
		if (sportType == 1) {
			viewPointListView = (NoScrollListView) footerView.findViewById(R.id.viewPointListView);

			viewPointAdapter = new BaseItemAdapter<NewsBriefModel>(context, R.layout.item_view_point2) {
				@Override
				public void bindItemView(ViewHolder holder, NewsBriefModel item) {
					// bind ui here
					View layoutNewsListTop = (View) holder.findView(R.id.newsListTopLv);
					TextView titleTv = (TextView) holder.findView(R.id.titleTv);
					TextView orderGameTv = (TextView) holder.findView(R.id.orderGameTv);
					TextView orderTimeTv = (TextView) holder.findView(R.id.orderTimeTv);
					ImageView newPic = (ImageView) holder.findView(R.id.newImg);

					// Only the first row shows the top bar with the button to the full viewpoint
					// list. The bar is hidden again at other positions because row views are
					// recycled.
					if (holder.getPosition() == 0) {
						TextView newsListTopGoBtn = (TextView) holder.findView(R.id.newsListTopGoBtn);
						newsListTopGoBtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(context, ViewPointListActivity.class);
								// Reads gameModel when the button is tapped, so it must be
								// non-null by then.
								intent.putExtra("gamename", gameModel.gameName);
								AppUtil.startActivitySafely(context, intent);

							}
						});

						layoutNewsListTop.setVisibility(View.VISIBLE);
					} else {
						layoutNewsListTop.setVisibility(View.GONE);
					}

					titleTv.setText(item.title);
					orderGameTv.setText(item.time);
					orderTimeTv.setText(item.name);

					ImageLoader.getInstance().displayImage(item.pic, newPic, imageOptions);
				}
			};
			viewPointListView.setAdapter(viewPointAdapter);
			// Opens the tapped viewpoint by id. Any exception during lookup or navigation is
			// caught, and the click then does nothing.
			viewPointListView.setOnItemClickListener((parent, view, position, id) -> {
				try {
					NewsBriefModel nbm = viewPointAdapter.getItem(position);
					if (nbm != null) {
						BrowserNav.openViewpoint(context, nbm.id);
					}
				} catch (Exception err) {
				}
			});
		}

		listView.addFooterView(footerView);

		// Created without being added to the layout. Its actions are called from the adapter's
		// buttons, and its results come back through the callback set in bindListeners.
		darenToolView = new DarenToolView(context);

		adapter = new PredictionAdapter(context);
		adapter.setGame(gameModel);

		// Header and footer are both added above, before setAdapter, which older ListView versions
		// require.
		listView.setAdapter(adapter);

		LinearLayout foucsMatchPnl = (LinearLayout) headerView.findViewById(R.id.foucsMatchPnl);
		LinearLayout matchLayout = (LinearLayout) headerView.findViewById(R.id.matchLayout);
		moreMatchTv = (TextView) headerView.findViewById(R.id.moreMatchBtn);
		ImageView hostIcon = (ImageView) headerView.findViewById(R.id.hostIcon);
		TextView hostName = (TextView) headerView.findViewById(R.id.hostName);
		TextView matchTime = (TextView) headerView.findViewById(R.id.matchTimeTv);
		TextView matchRecommendCount = (TextView) headerView.findViewById(R.id.matchRecommendCount);
		TextView matchLeagueName = (TextView) headerView.findViewById(R.id.matchLeagueTv);
		ImageView guesIcon = (ImageView) headerView.findViewById(R.id.guestIcon);
		TextView guestName = (TextView) headerView.findViewById(R.id.guestName);

		yuegaoLayout = (LinearLayout) headerView.findViewById(R.id.yuegaoLayout);
		LinearLayout yuegaoItemLayout = (LinearLayout) headerView.findViewById(R.id.yuegaoItemLayout);
		TextView yuegaoMoreBtn = (TextView) headerView.findViewById(R.id.yuegaoMoreBtn);

		LinearLayout midRecommendPnl = (LinearLayout) headerView.findViewById(R.id.midRecommendPnl);
		MidRecommendView midRecommend = (MidRecommendView) headerView.findViewById(R.id.midRecommend);

	}

	/**
	 * Clears the grid and refills it on each call. With eight or fewer masters, the toggle is
	 * hidden and all are shown. With more, the expanded flag picks the branch. When set, the full
	 * list is shown with the up arrow and collapse text, and the flag is cleared. When clear, the
	 * first eight are shown with the down arrow and expand text, and the flag is set. Example:
	 * with ten masters and the flag false, one call shows eight and the next shows ten.
	 */
	public void toggleMasterList() {
		masterAdapter.clearMasters();
		if (hotmasters.size() > 8) {
			expandLayout.setVisibility(View.VISIBLE);
			boolean desExpanded = expanded;
			if (desExpanded) {
				expanded = !expanded;

				expandImg.setImageResource(R.drawable.up);
				masterAdapter.addMasters(hotmasters);

				expandTv.setText("收起部分");
			} else { // 展开全部
				expanded = !expanded;

				ArrayList<HotmasterModel> models = new ArrayList<HotmasterModel>();
				// Takes exactly eight entries. This branch runs only when there are more than
				// eight, so get(i) stays in range.
				for (int i = 0; i < 8; i++) {
					models.add(hotmasters.get(i));
				}

				expandImg.setImageResource(R.drawable.down);
				masterAdapter.addMasters(models);

				expandTv.setText("展开全部");
			}
		} else {
			expandLayout.setVisibility(View.GONE);
			masterAdapter.addMasters(hotmasters);
		}
	}

	/**
	 * Starts false, so the first call with more than eight masters shows the eight-entry grid.
	 */
	boolean expanded = false;

}
