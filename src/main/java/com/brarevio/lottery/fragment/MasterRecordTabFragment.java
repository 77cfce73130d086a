/*
 * Shows one game's tab of order records. loadPage posts the page number, game code and the host
 * intent's memberid from a background task, choosing the endpoint by whether the host is
 * MyMasterRecordActivity, and then parses the JSON into an Order2Model. Page 1 goes through
 * onDataLoaded, which passes the model to the host, stores it in order2Model and lets showList
 * build a fresh RecordAdapter; later pages are appended to the existing adapter. nextPage holds
 * the page to request when the load-more footer appears. buildItems and getItemType2 turn each
 * NewsBriefModel into a typed row, and every row type maps to ApproximationHolder, whose delete
 * button leads to showDeleteDialog and then deleteItem.
 */
package com.brarevio.lottery.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import app.event.FlagPair;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.ForecastModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.rank.RankItemModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.MasterRecordAbstractActivity;
import com.brarevio.lotteryman.activities.MasterRecordActivity;
import com.brarevio.lotteryman.activities.MyMasterRecordActivity;
import com.brarevio.lotteryman.activities.rank.LotteryRankActivity;
import com.brarevio.lotteryman.binding.BaseNewsBriefBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;
import com.brarevio.lotteryman.binding.TextValueBinding;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.BindingViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterRecordTabFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> {

    private GameModel gameModel;
    /**
     * Null until the first page has loaded, and isPendingLoad and updateHeaderVisibility read null
     * as no data yet.
     */
    private Order2Model order2Model;
    /**
     * The next page to fetch, or -1 once a response reports l of zero or less. Each successful
     * response sets it before the list is built or extended.
     */
    private int nextPage;

    /**
     * Header row for the ranking entry. onCreateView stores the binding as the root's tag so that
     * onBindView can recover it without inflating again.
     */
    class RankItemHolder implements RecyclerArrayAdapter.ItemView {
        private RankItemModel rankItem;

        public RankItemHolder(RankItemModel rankItem) {
            this.rankItem = rankItem;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            TextValueBinding header = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_master_record_rank_item, parent, false);
            header.getRoot().setTag(header);
            return header.getRoot();
        }

        @Override
        public void onBindView(View view) {
            TextValueBinding header = (TextValueBinding) (view.getTag());
            header.setText(rankItem.getText());
            AppUtil.debounceClick(header.getRoot(), t -> {
                // Opens LotteryRankActivity with extras that AppUtil.parseQueryBundle builds from
                // the rank item's URL.
                startActivity(new Intent(getContext(), LotteryRankActivity.class).putExtras(AppUtil.parseQueryBundle(rankItem.getUrl(), 2)));

            });
        }
    }

    class ApproximationHolder extends BindingViewHolder<BaseNewsBriefBinding, RecyclerViewBaseModel<NewsBriefModel>> {

        public ApproximationHolder(BaseNewsBriefBinding itemView) {
            super(itemView);
        }

        @Override
        public void setData(RecyclerViewBaseModel<NewsBriefModel> itemData) {
            final NewsBriefModel data = itemData.getData();
            // The shared header include gets a white background and 10dp top padding on every
            // bind, because holders are reused across rows.
            rowBinding.header.headerInclude.getRoot().setBackgroundColor(getResources().getColor(R.color.color_white_ffffff));
            rowBinding.header.headerInclude.getRoot().setPadding(0, getResources().getDimensionPixelOffset(R.dimen.view_margin_10dp), 0, 0);
            rowBinding.setNewsBrief(data);
            rowBinding.executePendingBindings();
            AppUtil.debounceClick(rowBinding.getRoot(), v -> AppUtil.openNewsBrief(getActivity(), data));
            // Delete always asks for confirmation first, and only the positive button in
            // showDeleteDialog calls deleteItem.
            AppUtil.debounceClick(rowBinding.footer.btnDelete, v -> showDeleteDialog(itemData));
        }
    }

    class RecordAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel<NewsBriefModel>> {

        public RecordAdapter(Context context, List<RecyclerViewBaseModel<NewsBriefModel>> objects) {
            super(context, objects);
        }

        @Override
        public int getViewType(int position) {
            // The view type is the type that buildItems stored in each RecyclerViewBaseModel.
            return mObjects.get(position).getItemType();
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // All three types that getItemType2 can return share one layout and holder, and any
            // other type yields null.
            switch (viewType) {
                case 100:
                case 500:
                case 600:
                    return new ApproximationHolder((BaseNewsBriefBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_master_record_appoximations_item, parent, false));
            }
            return null;
        }
    }

    /**
     * Must only run in a MasterRecordActivity because of the cast. showList skips it for
     * MyMasterRecordActivity and MasterRecordOldActivity. With no data yet the tip is GONE and frees its space. Other cases
     * use INVISIBLE, which keeps the layout height.
     */
    public void updateHeaderVisibility() {
        final MasterRecordActivity activity = (MasterRecordActivity) getActivity();

         if (order2Model == null) {
             if (activity.getTipView() != null)
                 activity.getTipView().setVisibility(View.GONE);
            return;
         }


        // A missing gameModel leaves an empty code, which falls to the default case and hides the
        // tip.
        String gameCode;

        if (gameModel != null) {
            gameCode = gameModel.gameCode;
        } else {
            gameCode = "";
        }

        switch (gameCode) {
            case "ssq":
            case "ChaoJiDaLeTou":
            case "3d":
            case "PaiLieSan":
                // The tip shows only when ismasterdic holds true for this game code. containsKey
                // is checked first so that a missing key is never unboxed from a null Boolean.
                if (order2Model.ismasterdic != null && order2Model.ismasterdic.containsKey(gameCode) && order2Model.ismasterdic.get(gameCode)) {
                    activity.getTipView().setVisibility(View.VISIBLE);

                    // The link text combines the host's discount text for this game, the game
                    // code, the host intent's memberid (the string "null" when the extra is
                    // absent, because of the + "") and this game's week-champion entry.
                    DataBindingAdapters.setLevelLinkText(activity.getTipView(), activity.getDiscountText(gameModel.gameName), gameCode, getActivity().getIntent().getStringExtra("memberid")
                            + "", order2Model.gamenameweekchampion.get(gameCode), null);
                } else {
                    activity.getTipView().setVisibility(View.INVISIBLE);
                }

                break;
            default:
                activity.getTipView().setVisibility(View.INVISIBLE);
                break;
        }
    }

    public Order2Model getOrder2Model() {
        return order2Model;
    }

    /** True until the first page of this tab has loaded. */
    public boolean isPendingLoad() {
        return order2Model == null;
    }

    public GameModel getGameModel() {
        return gameModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the game model comes from the arguments; order2Model and nextPage are filled later
        // by loadPage.
        gameModel = getArguments().getParcelable("game_model");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is inherited and is read right after this call, so the superclass call has to
        // come first.
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    private void showDeleteDialog(final RecyclerViewBaseModel<NewsBriefModel> item) {
        // The title is empty and the cancel listener has no body; only confirming leads to
        // deleteItem.
        ConfirmDialog.showTwoButtonDialog(getActivity(), "", "确定要删除吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteItem(item);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Returns an empty list for null input. Otherwise it returns one row per list entry, in order,
     * after copying the page-level coupon flag and amount into each entry. Both branches give the
     * same rows, because getItemType2 reads only gamename and forecasts, not the coupon fields.
     */
    private List<RecyclerViewBaseModel<NewsBriefModel>> buildItems(Order2Model baseDataModel) {

        List<RecyclerViewBaseModel<NewsBriefModel>> items = new ArrayList<>();

        if (baseDataModel == null)
            return items;
        if (baseDataModel.isspecial) {

            // fromIterable with no scheduler emits synchronously inside forEach, so items is
            // complete by the time it is returned.
            Observable.fromIterable(baseDataModel.list).forEach(x -> {
                int type = getItemType2(x);
                x.ishavefirstcoupon = baseDataModel.ishavefirstcoupon;
                x.firstcouponmoney = baseDataModel.firstcouponmoney;
                items.add(new RecyclerViewBaseModel<>(x, type));
            });

        } else {
            Observable.fromIterable(baseDataModel.list).forEach(x -> {
                x.ishavefirstcoupon = baseDataModel.ishavefirstcoupon;
                x.firstcouponmoney = baseDataModel.firstcouponmoney;
                int type = getItemType2(x);
                items.add(new RecyclerViewBaseModel<>(x, type));
            });
        }

        return items;
    }

    private int getItemType2(NewsBriefModel bigInfoItemModel) {
        // 数字彩为 500，其余为 600；其余中没有主队的为 100
        int type = 0;
        // Names are trimmed before matching, so padded names still match. All nine listed names
        // give 500.
        switch (bigInfoItemModel.gamename.trim()) {
            case "双色球":
                type = 500;
                break;
            case "大乐透":
                type = 500;
                break;
            case "福彩3D":
                type = 500;
                break;
            case "排列三":
                type = 500;
                break;
            case "11选5":
                type = 500;
                break;
            case "上海11选5":
                type = 500;
                break;
            case "广东11选5":
                type = 500;
                break;
            case "江西11选5":
                type = 500;
                break;
            case "新疆11选5":
                type = 500;
                break;
            default:
                type = 600;
        }

        // The first forecast is read for every entry, so each entry needs a non-empty forecasts
        // list even when its type is 500 and the value goes unused.
        ForecastModel fooballItemModel = bigInfoItemModel.forecasts.get(0);

        if (type == 600) {
            // For example, a type-600 entry whose first forecast has a hometeam of only spaces
            // trims to empty and becomes 100.
            if (fooballItemModel.hometeam == null || "".equals(fooballItemModel.hometeam.trim())) {
                type = 100;
            }
        }

        return type;
    }

    /**
     * Only the game model is stored, under the key that onCreate reads back.
     */
    public static MasterRecordTabFragment newInstance(GameModel gameModel) {

        MasterRecordTabFragment fragment = new MasterRecordTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("game_model", gameModel);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 加载第 pn 页的数据
     */
    public void loadPage(final int pn) {
        // Sends pn as a decimal string and gamename set to the game's code, not its display name.
        final Map<String, String> params = new HashMap<>();
        params.put("pn", pn + "");
        params.put("gamename", gameModel.gameCode);

        // Without a host activity or its intent, no request is sent and the page is never loaded.
        if (getActivity() != null && getActivity().getIntent() != null) {
            params.put("memberId", "" + getActivity().getIntent().getStringExtra("memberid"));

            AsyncRunner.execute(new AsyncPreTask<String>() {
                @Override
                public void run() {
                }
            }, new AsyncBackgroundTask<String>() {
                @Override
                public String call() {
                    String result = "";
                    // A MyMasterRecordActivity host uses getMyOrderRecommendUrl, and any other
                    // host uses getOrderRecommendMasterInfoUrl.
                    if (getActivity() instanceof MyMasterRecordActivity) {
                        result = HttpHelper.getInstance(LotteryManApplication.appInstance).post(ApiUrls.getMyOrderRecommendUrl(), params);
                    } else {
                        result = HttpHelper.getInstance(LotteryManApplication.appInstance).post(ApiUrls.getOrderRecommendMasterInfoUrl(), params);
                    }
                    return result;
                }
            }, new AsyncResultHandler<String>() {
                @Override
                public void onResult(String result) {
                    // The host is re-read after the request because the fragment may have been
                    // detached in the meantime, and a null host ends handling. The cast requires
                    // every host to be a MasterRecordAbstractActivity.
                    MasterRecordAbstractActivity hostActivity = (MasterRecordAbstractActivity) getActivity();
                    Logger.e(System.currentTimeMillis() + "");
                    if (hostActivity == null)
                        return;

                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    BaseDataModel<Order2Model> model = new BaseDataModel<>();

                    // On a blank response, a toast appears only while the fragment is visible,
                    // then the host is refreshed and finished; order2Model stays null.
                    if (StringUtils.isBlank(result)) {
                        if (isVisible())
                            ToastUtil.showNetworkError(LotteryManApplication.appInstance);
                        hostActivity.refresh();
                        RecordAdapter adapter = (RecordAdapter) easyRecyclerView.getAdapter();
                        if (getActivity() != null)
                            getActivity().finish();
                        return;
                    }

                    try {
                        model = gson.fromJson(result.toString(), new TypeToken<BaseDataModel<Order2Model>>() {
                        }.getType());
                        // Addition info is saved before the status is checked, so it is kept even
                        // for error statuses.
                        AppUtil.saveAdditionInfo(model.addition);

                        if (model.status == 0) {

                            // On success, the three notification flags go out on EventBus before
                            // any list work.
                            EventBus.getDefault().post(new FlagPair(((Order2Model) model.model).ishavemessage, ((Order2Model) model.model).ishavenewfans, ((Order2Model) model.model).ishavetipmessage));

                            // For example, a response with pn 2 and l 5 sets nextPage to 3, while
                            // l 0 sets -1, so showList adds no footer and onMoreShow stops loading
                            // more.
                            nextPage = ((Order2Model) model.model).l > 0 ? ((Order2Model) model.model).pn + 1 : -1;

                            // Later pages stop the footer's loading state and are appended to the
                            // adapter already attached. Page 1 rebuilds the whole list through
                            // onDataLoaded.
                            if (((Order2Model) model.model).pn != 1) {
                                RecordAdapter adapter = (RecordAdapter) easyRecyclerView.getAdapter();
                                adapter.stopMore();
                                adapter.addAll(buildItems(model.model));
                            } else {
                                onDataLoaded(hostActivity, model);
                            }
                        } else {
                            ToastUtil.showToast(LotteryManApplication.appInstance, model.msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isVisible())
                            ToastUtil.showGetDataError(LotteryManApplication.appInstance);
                        RecordAdapter adapter = (RecordAdapter) easyRecyclerView.getAdapter();
                        if (getActivity() != null)
                            getActivity().finish();
                    } finally {
                        // Runs after every parsed or failed response. The blank-response path
                        // calls refresh itself because it returns before the try.
                        hostActivity.refresh();
                    }
                }
            });
        }
    }

    /**
     * The host gets the model first. order2Model is set before showList so that
     * updateHeaderVisibility, called inside it, sees data. Special records are not listed unless
     * the host is MyMasterRecordActivity.
     */
    private void onDataLoaded(MasterRecordAbstractActivity hostActivity, BaseDataModel<Order2Model> model) {
        hostActivity.showOrder(model.model);
        order2Model = model.model;
        if (model.model.isspecial && !(getActivity() instanceof MyMasterRecordActivity)) {
            return;
        }
        showList(model.model);
    }

    public void showList(Order2Model model) {
        // Each call builds a new adapter. An empty result only shows the empty view and does not
        // attach that adapter.
        List<RecyclerViewBaseModel<NewsBriefModel>> items = buildItems(model);
        RecordAdapter adapter = new RecordAdapter(LotteryManApplication.appInstance, items);

        if (items.size() <= 0) {
            easyRecyclerView.setEmptyView(R.layout.layout_empty_view);
            easyRecyclerView.showEmpty();
        } else {
            // 排名模块
            RankItemModel title = model.raking;
            if (title != null) {
                // The ranking header is added only when the model carries a raking entry.
                adapter.addHeader(new RankItemHolder(title));
            }

            // 还有下一页时添加加载更多的底部视图
            if (nextPage > 0) {
                ViewGroup footer = (ViewGroup) LayoutInflater.from(LotteryManApplication.appInstance).inflate(R.layout.view_normal_refresh_footer, null, false);
                ImageView iv_normal_refresh_footer_chrysanthemum = footer.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
                final AnimationDrawable chrysanthemum = (AnimationDrawable) iv_normal_refresh_footer_chrysanthemum.getDrawable();
                // The listener reads the nextPage field each time the footer shows, not the value
                // it had when the footer was added.
                adapter.setMore(footer, new RecyclerArrayAdapter.OnMoreListener() {
                    @Override
                    public void onMoreShow() {
                        // For example, after page 1 with more data nextPage is 2, so the spinner
                        // starts and page 2 loads. Once a reply sets -1, this branch stops the
                        // footer instead.
                        if (nextPage > 1) {
                            chrysanthemum.start();
                            loadPage(nextPage);
                        } else {
                            adapter.stopMore();
                        }
                    }

                    @Override
                    public void onMoreClick() {

                    }
                });
            }

            // the tip view is MasterRecordActivity's; MasterRecordOldActivity hosts these tabs too
            if (getActivity() instanceof MasterRecordActivity && !(getActivity() instanceof MyMasterRecordActivity)) {
                updateHeaderVisibility();
            }
            // The adapter is attached only after its header and footer have been added.
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Posts the row's id to the delete endpoint. On status 0 the row is removed from the current
     * adapter, and any other status shows the server's message.
     */
    public void deleteItem(final RecyclerViewBaseModel<NewsBriefModel> data) {

        Map<String, String> map = new HashMap<String, String>();
        map.clear();
        map.put("id", data.getData().id + "");

        // A one-element array lets the pre-task assign the dialog that the result handler later
        // dismisses, because anonymous classes can only capture effectively final locals.
        final ProgressDialog[] progressDialog = new ProgressDialog[1];
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {
                progressDialog[0] = DialogUtil.createProgress(getActivity(), false, "");
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                String result = HttpHelper.getInstance(LotteryManApplication.appInstance).post(ApiUrls.getDeleteOrderRecommendUrl(), map);
                return result;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // The dialog is dismissed before any branch, so every outcome below closes it.
                DialogUtil.dismissProgress(progressDialog[0]);
                try {
                    // An empty string means the request produced no response, which shows the
                    // network-error toast.
                    if (result.equals("")) {
                        ToastUtil.showNetworkError(LotteryManApplication.appInstance);
                    } else {
                        BaseDataModel<Object> model = null;
                        // A JSON error is only logged and leaves model null, which the next check
                        // turns into a data-error toast.
                        try {

                            model = LotteryManApplication.gson.fromJson(result.toString(), new TypeToken<BaseDataModel<Object>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                        }

                        if (model == null) {
                            ToastUtil.showGetDataError(LotteryManApplication.appInstance);
                            return;
                        }

                        AppUtil.saveAdditionInfo(model.addition);

                        if (model.status == 0) {
                            RecordAdapter adapter = (RecordAdapter) easyRecyclerView.getAdapter();
                            // Removes the same item object that the delete button was bound to, so
                            // the current adapter must still hold it.
                            adapter.remove(data);
                        } else {
                            ToastUtil.showToast(LotteryManApplication.appInstance, model.msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
