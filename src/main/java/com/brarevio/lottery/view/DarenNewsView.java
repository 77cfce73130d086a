/*
 * Shows a paged list of expert recommendations for one game and loads it from the server. lazyLoad
 * runs refresh once, and both refresh and loadMore go through loadPage. loadPage posts the page,
 * game code and member id in the background, parses the reply as a BaseDataModel<Order2Model>,
 * replaces the rows on page 1 or appends them otherwise, and records the next page. For four game
 * codes, each first-page result either shows or removes a NewsSsqTopView header. Row clicks go to
 * a DarenToolView, whose callbacks refresh the matching row through NewsListUtil. A scroll
 * listener reports when the list passes three view heights.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import app.event.FlagPair;

import com.brarevio.lottery.adapter.PredictionAdapter;
import com.brarevio.lottery.listen.ObjectCallback;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.OnSwitchListener;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.model.Payentity;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.NewsListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class DarenNewsView extends LinearLayout {

	private View rootView;
	private ListView listView;
	private PredictionAdapter adapter;
	private Context context = null;
	private LayoutInflater inflater = null;
	private HashMap<String, String> requestParams = new HashMap<String, String>();
	private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private BaseDataModel<Order2Model> dataModel = new BaseDataModel<Order2Model>();
	/**
	 * lastPage holds the page number of the last successful result. nextPage is the page loadMore
	 * asks for next, and it becomes -1 once the server reports no more rows.
	 */
	private int lastPage;
	private int nextPage = 1;
	private TextView noDataTv;
	private OnRetryListener refreshFinishListener;
	private OnRetryListener loadMoreFinishListener;
	/**
	 * Row to reselect after a load: -1 after refresh, or the first visible row plus one before
	 * loadMore.
	 */
	private int scrollPosition = -1;
	public OnSwitchListener overTwoViewListener;

	private TextView changeLotteryTv;
	private DarenToolView darenToolView;
	private NewsSsqTopView ssqTopView;
	/**
	 * Set to false when refresh or loadMore start and to true as soon as loadPage sends a request.
	 * getIsloaded therefore reports that a request was issued, not that it finished.
	 */
	private boolean loaded = false;
	/**
	 * Records which side of the three-heights threshold the list was on, so onSwitch fires only
	 * when the list crosses it.
	 */
	private boolean overThreeScreens = false;
	/**
	 * Guard for lazyLoad. Because it is public, setting it back to false makes the next lazyLoad
	 * refresh again.
	 */
	public boolean initialized = false;
	private GameModel gameModel;
	private boolean hasMore;
	private String memberId;
	public boolean getIsloaded() {
		return loaded;
	}

	/**
	 * gameModel and memberId are stored before initView, because initView reads gameModel.gameCode
	 * to decide whether to build the header.
	 */
	public DarenNewsView(Context context, GameModel gameModel, String memberId) {
		super(context);
		this.context = context;
		this.gameModel = gameModel;
		this.memberId = memberId;
		initView();
	}

	public DarenNewsView(Context context, AttributeSet as) {
		super(context, as);

		this.context = context;
		initView();

	}

	private ObjectCallback dataBackListener;
	public void setOnDataBackListener(ObjectCallback listener) {
		dataBackListener = listener;
	}

	public void setOnLoadMoreFinishListener(OnRetryListener listener) {
		loadMoreFinishListener = listener;
	}

	public void setOnOverTwoViewListener(OnSwitchListener listener) {
		overTwoViewListener = listener;
	}

	public void setOnRefreshFinishListener(OnRetryListener listener) {
		refreshFinishListener = listener;
	}

	public void setOnScrollChangedListener(com.brarevio.lottery.listen.OnScrollChangeListener listener) {
	}

	private void bindListeners() {
		adapter.setOnMoreClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both click handlers expect the row view's tag to hold the news id as decimal
				// text; any other text makes Integer.valueOf throw NumberFormatException.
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
			public void onToggle(int newsId, boolean collected) {
				// After a purchase the row is marked first, and then the item with that id is
				// opened if it may be read now.
				NewsListUtil.markPurchased(adapter, listView, newsId);
				List<NewsBriefModel> list = adapter.getItems();
				for (NewsBriefModel model : list) {
					if (newsId != model.id)
						continue;
					String gameName = StringUtils.isBlank(model.gamename) ? "" : model.gamename.trim();
					Payentity pe = model.payentity;
					// An item is readable when the user is its author, has bought a game without a
					// special code, or has bought a special-code game with forecastseconds at most
					// 3600. A bought special-code item with 3601 seconds left is marked but not
					// opened.
					if (pe.IsAuthor || (pe.IsBuy && !AppUtil.isSpecialCode(gameName))
							|| (model.payentity.IsBuy && AppUtil.isSpecialCode(gameName)
							&& model.forecastseconds <= 3600)) {
						AppUtil.openNewsBrief(context, model);
					}
					// Only the first item with a matching id is considered.
					break;
				}
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onSelect(int newsId) {
				NewsListUtil.updateCollectionState(adapter, listView, newsId);
			}

			@Override
			public void onResult(Boolean isGood, int id, int amount) {
				NewsListUtil.updateGoodState(adapter, listView, id);
			}

			@Override
			public void onError(String message) {
			}

			@Override
			public void onReview(int id, ReviewModel review) {
			}
		});

		changeLotteryTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	private void initView() {
		int secondThemeColor = context.getResources().getColor(R.color.second_theme_color);
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.view_news, this);
		listView = (ListView) rootView.findViewById(R.id.listView);
		noDataTv = (TextView) rootView.findViewById(R.id.noDataTv1);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The scroll offset is estimated as the rows above the top times the first visible
				// row's height, then compared with three times this view's height. With a 1000 px
				// view and 200 px rows, row 16 gives 3200 > 3000 and fires onSwitch(true). Going
				// back to row 15 gives 3000, which is not greater, and fires onSwitch(false).
				int screenHeight = getHeight() * 3;
				// With no child views, such as before layout or with an empty list, the state is
				// left as it was.
				if (listView.getChildAt(0) != null) {
					int height = firstVisibleItem * listView.getChildAt(0).getHeight();
					if (height > screenHeight) {
						if (!overThreeScreens) {
							overThreeScreens = true;
							OnSwitchListener listener = overTwoViewListener;
							if (listener != null) {
								listener.onSwitch(true);
							}
						}
					} else {
						if (overThreeScreens) {
							overThreeScreens = false;
							OnSwitchListener listener = overTwoViewListener;
							if (listener != null) {
								listener.onSwitch(false);
							}
						}
					}
				}
			}
		});

		changeLotteryTv = (TextView) rootView.findViewById(R.id.changeLotteryTv);

		darenToolView = new DarenToolView(context);

		// The header is created only for these four game codes, and loadPage checks the same four
		// before touching ssqTopView, which stays null for any other game. It starts hidden until
		// a first-page result has a true ismasterdic entry for this game code.
		if (gameModel.gameCode.equals("ssq") || gameModel.gameCode.equals("ChaoJiDaLeTou")
				|| gameModel.gameCode.equals("3d") || gameModel.gameCode.equals("PaiLieSan")) {
			ssqTopView = new NewsSsqTopView(context);
			listView.addHeaderView(ssqTopView);
			ssqTopView.setVisibility(GONE);
		}

		adapter = new PredictionAdapter(context, 2);
		listView.setAdapter(adapter);

		bindListeners();
	}
	
	public boolean isOverThreeScreens() {
		return overThreeScreens;
	}

	public void loadMore() {
		// nextPage is -1 after the server reports no further rows. The finish listener is still
		// called, so whoever waits on load-more is told it ended.
		if (nextPage <= -1) {
			ToastUtil.showToast(context, "没有更多了");
			if (loadMoreFinishListener != null) {
				loadMoreFinishListener.onRetry();
			}
		} else {
			loaded = false;
			// Remembers one past the first visible row, so the list can be repositioned after the
			// new rows are appended.
			scrollPosition = listView.getFirstVisiblePosition() + 1;
			loadPage(nextPage);
		}
	}
	
	public void refresh() {
		scrollPosition = -1;
		nextPage = 1;
		loaded = false;
		loadPage(1);
	}
	
	public void scrollToTop() {
		listView.setSelection(0);
	}

	/**
	 * 懒加载，首次调用时refresh()数据并将标志值置为true
	 */
	public void lazyLoad(){
		if (!initialized) {
			initialized = true;
			refresh();
		}
	}

	public void loadPage(final int page) {
		// One map is cleared and refilled on each call, and the background task reads a copy of
		// it. A null memberId is sent as the text "null".
		requestParams.clear();
		requestParams.put("pn", "" + page);
		requestParams.put("gamename", gameModel.gameCode);
		requestParams.put("memberId", "" + memberId);
		final HashMap<String, String> params = new HashMap<String, String>(requestParams);
		loaded = true;
		AsyncRunner.execute(new AsyncPreTask<String>() {
			@Override
			public void run() {
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendMasterInfoUrl(), params);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String response) {
				// Both finish listeners fire for every result, whichever of refresh or loadMore
				// started the request, and before the response is checked.
				if (refreshFinishListener != null) {
					refreshFinishListener.onRetry();
				}
				if (loadMoreFinishListener != null) {
					loadMoreFinishListener.onRetry();
				}

				// An empty response leaves the rows and nextPage untouched. The network toast is
				// shown only while this view is on screen.
				if (StringUtils.isBlank(response)) {
					if (DarenNewsView.this.isShown()) {
						ToastUtil.showNetworkError(context);
					}
					return;
				}

				try {
					// If parsing fails, dataModel is cleared.
					dataModel = gson.fromJson(response, new TypeToken<BaseDataModel<Order2Model>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					Log.e("iws", "HotView json转换错误 e:" + e);
					dataModel = null;
				}

				try {
					if (dataModel == null) {
						ToastUtil.showGetDataError(context);
						return;
					}
					// Old rows are cleared only after the parse succeeds, so a failed parse keeps
					// the previous list. A non-zero status on page 1 still clears them.
					if (page == 1) {
						adapter.clear();
					}

					AppUtil.saveAdditionInfo(dataModel.addition);
					if (dataModel.status == 0) {
						EventBus.getDefault().post(
								new FlagPair(dataModel.model.ishavemessage, dataModel.model.ishavenewfans,
										dataModel.model.ishavetipmessage));
						lastPage = dataModel.model.pn;
						// A positive l means more rows exist. For example, pn 3 with l 5 sets
						// nextPage to 4, while l 0 sets it to -1, so the next loadMore only shows
						// the toast.
						if (dataModel.model.l > 0) {
							nextPage = dataModel.model.pn + 1;
							hasMore = true;
						} else {
							nextPage = -1;
							hasMore = false;
						}

						adapter.addItems(dataModel.model.list);

						if (page == 1) {
							if (gameModel.gameCode.equals("ssq") || gameModel.gameCode.equals("ChaoJiDaLeTou")
									|| gameModel.gameCode.equals("3d") || gameModel.gameCode.equals("PaiLieSan")) {
								if (dataModel.model.ismasterdic != null
										&& dataModel.model.ismasterdic
										.containsKey(gameModel.gameCode)
										&& dataModel.model.ismasterdic.get(gameModel.gameCode)) {
									// ssqTopView is treated as the only header, so a count of zero
									// means an earlier first-page result removed it, and it is
									// added back here.
									if (listView.getHeaderViewsCount()==0){
										listView.addHeaderView(ssqTopView);
									}
									ssqTopView.bindData(dataModel.model, gameModel.gameCode,memberId);
									ssqTopView.setVisibility(View.VISIBLE);
								} else {
									// The header is removed rather than only hidden, so its space
									// is dropped; the next matching first-page result adds it
									// again.
									listView.removeHeaderView(ssqTopView);
									ssqTopView.setVisibility(View.GONE);
								}
							}
						}
						// The listener receives the whole Order2Model, and only for status 0.
						if (dataBackListener != null) {
							dataBackListener.onResult(dataModel.model);
						}
					} else {
						// A non-zero status shows the server message and leaves nextPage as it
						// was.
						ToastUtil.showToast(context, dataModel.msg);
					}

					// adapter is the raw PredictionAdapter, so its count excludes the header. An
					// empty list swaps the ListView for the no-data text and the change-lottery
					// prompt.
					if (adapter.getCount() <= 0) {
						noDataTv.setVisibility(View.VISIBLE);
						changeLotteryTv.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {
						noDataTv.setVisibility(View.GONE);
						changeLotteryTv.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}

					// After loadMore from first visible row 10, scrollPosition is 11, and the list
					// jumps there when the adapter holds more than 12 rows.
					if (scrollPosition + 1 < adapter.getCount()) {
						listView.setSelection(scrollPosition);
					}

				} catch (Exception e) {
					Log.e("iws", "HemaiListView e:" + e);
				}
			}
		});
	}

	public void notifyDataChanged() {
		// Recomputes the countdown shown on paid items in the list through NewsListUtil.
		NewsListUtil.refreshPaidCountdown(adapter, listView);
	}

}
