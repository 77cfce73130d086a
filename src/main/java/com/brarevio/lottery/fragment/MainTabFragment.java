/*
 * Shows one game's home tab as a pull-to-refresh list. loadData posts the game code, and
 * optionally an issue, to the order-recommend index URL. It parses the JSON reply into a NewsModel
 * and flattens it into typed rows for MainTabAdapter, whose type codes pick one of the nested
 * holders. A HeaderHolder built from the same NewsModel adds the banner, expert grid and news
 * ticker above the rows. EventBus ties the parts together: a HomeRefreshEvent or a pull-to-refresh
 * reloads from scratch, while an IssueInfo posted by SoccerBetGroupHolder's dialog reloads one
 * issue and swaps the rows in the existing adapter.
 */
package com.brarevio.lottery.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.async.AsyncRunner;
import app.event.FlagHolder;
import app.event.FlagPair;
import app.event.GameNameInfo;
import app.event.IssueInfo;
import app.event.HomeRefreshEvent;
import app.event.LoginStateEvent;

import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.BannerTab;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.DiscountPackageModel;
import com.brarevio.lottery.model.FocusMatchModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.model.MainTitleModel;
import com.brarevio.lottery.model.MidRecommendModel;
import com.brarevio.lottery.model.MyDiscountPackageModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.NewsModel;
import com.brarevio.lottery.model.RecycleNewsModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.SoccerBet310DataModel;
import com.brarevio.lottery.model.YuegaoModel;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.DiscountPackageActivity;
import com.brarevio.lotteryman.activities.DiscountPackageDetailActivity;
import com.brarevio.lotteryman.activities.GameListActivity;
import com.brarevio.lotteryman.activities.GetMorePostActivity;
import com.brarevio.lotteryman.binding.NoScrollGridBinding;
import com.brarevio.lotteryman.binding.GridListBinding;
import com.brarevio.lotteryman.binding.BaseDiscountPackageBinding;
import com.brarevio.lotteryman.binding.MoreFooterBindingBase;
import com.brarevio.lotteryman.binding.HotmasterBinding2;
import com.brarevio.lotteryman.binding.HomeBannerBinding;
import com.brarevio.lotteryman.binding.NewsItemBinding;
import com.brarevio.lotteryman.binding.ImageTextBaseBinding;
import com.brarevio.lotteryman.binding.FooterBinding;
import com.brarevio.lotteryman.binding.YuegaoBinding;
import com.brarevio.lotteryman.binding.BannerTabBinding;
import com.brarevio.lotteryman.binding.FocusMatchBase;
import com.brarevio.lotteryman.binding.MainTitleBinding3;
import com.brarevio.lotteryman.binding.AdBannerBinding;
import com.brarevio.lotteryman.binding.UserProfileBinding;
import com.brarevio.lotteryman.binding.DiscountPackageItemBinding2;
import com.brarevio.lotteryman.binding.DiscountPackageBaseBinding;
import com.brarevio.lotteryman.binding.MainTitleBinding5;
import com.brarevio.lotteryman.binding.SoccerBetItemBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;
import com.brarevio.lotteryman.binding.BannerBinding;
import com.brarevio.lotteryman.binding.TwoColumnBinding;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jude.easyrecyclerview.adapter.BindingViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.youth.banner.loader.ImageLoader;

@Deprecated
public class MainTabFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> {
    /**
     * Game taken from the fragment arguments. Its gameCode is sent as the gamename request
     * parameter and decides whether IssueInfo events reload anything. The game is also handed to
     * the adapter and to every holder that opens another screen.
     */
    private GameModel gameModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call comes first. Its returned view is not used; binding.getRoot() is returned
        // at the end instead.
        super.onCreateView(inflater, container, savedInstanceState);

        // The arguments must hold a Parcelable under "game_model". loadData and the IssueInfo
        // handler both read gameModel.gameCode, so a missing entry leaves nothing for them to
        // read.
        gameModel = getArguments().getParcelable("game_model");

        addScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so a new FlagHolder with the current isAtTop()
                // is built each time.
                EventBus.getDefault().post(new FlagHolder(MainTabFragment.this.isAtTop()));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        // Pulling down calls loadData(null), the same full rebuild that a HomeRefreshEvent
        // triggers. No issue parameter is sent, so the reply is for the default issue and a new
        // adapter and header are built.
        easyRecyclerView.getSwipeToRefresh()
                .setEnabled(true);

        easyRecyclerView.getSwipeToRefresh()
                .setOnRefreshListener(() -> loadData(null));

        easyRecyclerView.setFocusable(true);
        easyRecyclerView.setFocusableInTouchMode(true);
        // The spinner is shown at once. The response step of loadData turns it off before it
        // checks whether the reply is usable.
        easyRecyclerView.setRefreshing(true);

        // greenrobot EventBus rejects a second registration of the same subscriber. The check
        // keeps a repeated onCreateView on this instance from failing; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView; after this, HomeRefreshEvent and IssueInfo
        // no longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A null issue makes loadData build a new adapter and header
     * instead of replacing rows in the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeRefreshEvent event) {
        loadData(null);
    }

    /**
     * The page "pn" is fixed at 1, gamename is the game's code, and issue is added only when it is
     * not blank. A blank issue later leads to a new adapter with a fresh header; a given issue
     * keeps the existing adapter and only swaps its rows.
     */
    private void loadData(String issue) {
        Map<String, String> dic = new HashMap<>();
        dic.put("pn", "1");
        dic.put("gamename", gameModel.gameCode);
        if(StringUtils.isNotBlank(issue)) {
            dic.put("issue", issue);
        }

        // AsyncRunner receives three steps in this order: one before the request that shows the
        // spinner, one that performs the POST and returns the raw JSON string, and one that
        // receives that string and builds the rows.
        AsyncRunner.execute(
                () -> {
                    easyRecyclerView.setRefreshing(true);
                    return;
                },
                () -> {
                    // dic is posted as the request parameters to the index URL. The returned
                    // string goes unchanged to the third step, where a blank value is checked for.
                    String json = HttpHelper.getInstance(getActivity()).post(ApiUrls.getOrderRecommendIndexUrl(), dic);
                    return json;
                },
                (json) -> {
                    easyRecyclerView.setRefreshing(false);

                    // Because && binds tighter than ||, this stops when the fragment has no
                    // activity, or when the reply is blank while the fragment is visible. In
                    // either case the network toast appears only if the fragment is visible.
                    if (StringUtils.isBlank(json) && isVisible() || getActivity() == null) {
                        if(isVisible()) {
                            ToastUtil.showNetworkError(LotteryManApplication.appInstance);
                        }
                        return;
                    }

                    // Stays null when parsing fails. A syntax error is only logged, and Gson also
                    // returns null for empty input, so the null check below turns both cases into
                    // the data-error toast.
                    BaseDataModel<NewsModel> baseDataModel = null;
                    try {
                        baseDataModel = new GsonBuilder().disableHtmlEscaping().create().fromJson(json, new NewsModelTypeToken(this).getType());
                    } catch (JsonSyntaxException e) {
                        Logger.e("HotView json转换错误 e:" + e);
                    }
                    // Everything after parsing sits in one try block. An exception from any
                    // row-building step, such as baseDataModel.model being null, is printed and
                    // the list keeps its old rows with the spinner already off.
                    try {
                        if (baseDataModel == null) {
                            if(isVisible()) {
                                ToastUtil.showGetDataError(LotteryManApplication.appInstance);
                            }
                            return;
                        }

                        // Addition info is saved for every parsed reply, before status is looked
                        // at.
                        AppUtil.saveAdditionInfo(baseDataModel.addition);

                        // Only status 0 posts the three unread flags. Any other status still goes
                        // on to build rows from the model.
                        if (baseDataModel.status == 0) {
                            EventBus.getDefault().post(new FlagPair(baseDataModel.model.ishavemessage, baseDataModel.model.ishavenewfans, baseDataModel.model.ishavetipmessage));
                        }

                        // isUpdating is a static on the application. The sticky LoginStateEvent is
                        // posted only when ismission differs from it, so a repeated value sends
                        // nothing, while subscribers that register later still receive the last
                        // change.
                        if(LotteryManApplication.isUpdating != baseDataModel.model.ismission){
                            LotteryManApplication.isUpdating = baseDataModel.model.ismission;
                            EventBus.getDefault().postSticky(new LoginStateEvent());
                        }

                        // Rows are appended in display order: the soccer issue group, the special
                        // list, the discount packages with their footer, then the hot list. Each
                        // row pairs its data with the type code that OnCreateViewHolder switches
                        // on.
                        List<RecyclerViewBaseModel> recyclerViewBaseModelList = new ArrayList<>();
                        // effectively final copy for the lambdas below
                        BaseDataModel<NewsModel> dataModel = baseDataModel;

                        // Type 2500 carries the whole NewsModel. It is added only when both the
                        // issue list and the match list are non-empty, which SoccerBetGroupHolder
                        // relies on when it reads zucaiissue.get(0).
                        if(dataModel.model.zucaiissue != null && !dataModel.model.zucaiissue.isEmpty() && dataModel.model.zucaitakingon != null && dataModel.model.zucaitakingon.isEmpty() == false) {
                            recyclerViewBaseModelList.add(new RecyclerViewBaseModel(dataModel.model, 2500));
                        }

                        // A 2100 title row goes before the items. fromIterable without a scheduler
                        // emits synchronously, so every item is in the list before subscribe
                        // returns and before the adapter is built below.
                        if (dataModel.model.speciallist != null && !dataModel.model.speciallist.isEmpty()) {
                            recyclerViewBaseModelList.add(new RecyclerViewBaseModel("今日推荐", 2100));
                            Observable.fromIterable(dataModel.model.speciallist)
                                    .subscribe(prediction -> {
                                        // Each prediction copies the first-coupon fields from the
                                        // parent model, so the row can show them without reaching
                                        // back to NewsModel.
                                        prediction.ishavefirstcoupon = dataModel.model.ishavefirstcoupon;
                                        prediction.firstcouponmoney = dataModel.model.firstcouponmoney;
                                        // showDivider is true only for the item found at the last
                                        // index. With three predictions, items 0 and 1 get false
                                        // and item 2 gets true.
                                        prediction.showDivider = dataModel.model.speciallist.indexOf(prediction) == dataModel.model.speciallist.size() - 1;
                                        recyclerViewBaseModelList.add(new RecyclerViewBaseModel(prediction, 300));
                                    }, e -> {
                                        e.printStackTrace();
                                    });
                        }

                        if (dataModel.model.discountpackage != null && !dataModel.model.discountpackage.isEmpty()) {
                            recyclerViewBaseModelList.add(new RecyclerViewBaseModel(getString(R.string.discount_package), 2100));
                            // Background shapes for package rows. Each row stores its chosen shape
                            // through setObject.
                            int[] pic = {
                                    R.drawable.shape_gradient_red_bg_2,
                                    R.drawable.shape_gradient_yellow_bg,
                                    R.drawable.shape_gradient_orange_bg,
                                    R.drawable.shape_gradient_purple_bg
                            };
                            // A one-element array gives the lambda a counter it can change. The
                            // counter is incremented before use, so five packages get pic[1],
                            // pic[2], pic[3], pic[0], pic[1]: the red shape comes fourth, not
                            // first.
                            int tempIndex[] = new int[1];
                            tempIndex[0] = 0;
                            Observable.fromIterable(dataModel.model.discountpackage)
                                    .subscribe(packageModel -> {
                                        RecyclerViewBaseModel<DiscountPackageModel> recyclerViewBaseModel = new RecyclerViewBaseModel<>(packageModel, 1100);
                                        // cycle through the background shapes
                                        tempIndex[0]++;
                                        if (tempIndex[0] >= pic.length) {
                                            tempIndex[0] = 0;
                                        }
                                        recyclerViewBaseModel.setObject(pic[tempIndex[0]]);
                                        recyclerViewBaseModelList.add(recyclerViewBaseModel);
                                    }, e -> {
                                        e.printStackTrace();
                                    });
                            // Type 2400 closes the package section. FooterHolder defines no
                            // setData of its own, so the empty string data is not read there.
                            recyclerViewBaseModelList.add(new RecyclerViewBaseModel("", 2400));
                        }

                        // Hot predictions get the coupon fields like the special list, but no
                        // showDivider value is set for them.
                        if (dataModel.model.hotlist != null && !dataModel.model.hotlist.isEmpty()) {
                            recyclerViewBaseModelList.add(new RecyclerViewBaseModel(getString(R.string.reMenYuCe), 2100));
                            Observable.fromIterable(dataModel.model.hotlist)
                                    .subscribe(prediction -> {
                                        prediction.ishavefirstcoupon = dataModel.model.ishavefirstcoupon;
                                        prediction.firstcouponmoney = dataModel.model.firstcouponmoney;
                                        recyclerViewBaseModelList.add(new RecyclerViewBaseModel(prediction, 300));
                                    }, e -> {
                                        e.printStackTrace();
                                    });
                        }

                        // With a blank issue, a new MainTabAdapter and HeaderHolder replace
                        // whatever was set, and the NewsModel is stored under R.id.modelTag on the
                        // recycler view. With a given issue, only the rows of the current
                        // MainTabAdapter change; if some other adapter is set, the new rows are
                        // dropped.
                        if(StringUtils.isBlank(issue)) {
                            MainTabAdapter mainTabAdapter = new MainTabAdapter(getActivity(), recyclerViewBaseModelList, gameModel);

                            // The header is built from the same NewsModel as the rows and is
                            // created only on this path. Switching issues therefore keeps the
                            // header from the last full load.
                            HeaderHolder headerHolder = new HeaderHolder(dataModel.model);
                            mainTabAdapter.addHeader(headerHolder);
                            ((RecyclerViewBinding) binding).recyclerView.setAdapter(mainTabAdapter);
                            ((RecyclerViewBinding) binding).recyclerView.setTag(R.id.modelTag, dataModel.model);
                        }else if(easyRecyclerView.getAdapter() instanceof MainTabAdapter) {
                            ((MainTabAdapter)easyRecyclerView.getAdapter()).replaceData(recyclerViewBaseModelList);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IssueInfo model) {
        // Only the "ZuCai14" game reloads on an issue change; every other game ignores the event.
        // The issue comes from SoccerBetGroupHolder's dialog.
        switch (gameModel.gameCode) {
            case "ZuCai14":
                loadData(model.getIssue());
                break;
            default:
                break;
        }
    }

    /**
     * Maps each RecyclerViewBaseModel to a holder by its item type. The activity and game are
     * handed on to holders that open other screens.
     */
    public static class MainTabAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel> {
        private GameModel gameModel;
        private Activity activity;

        public MainTabAdapter(Activity activity, List<RecyclerViewBaseModel> data, GameModel model) {
            super(activity, data);
            this.activity = activity;
            this.gameModel = model;
        }

        /**
         * Swaps the rows in place, so the same adapter, with the header it was given, stays set on
         * the view. mObjects is the item list inherited from RecyclerArrayAdapter.
         */
        public void replaceData(List<RecyclerViewBaseModel> list) {
            mObjects.clear();
            mObjects.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getViewType(int position) {
            // The type code stored in each row is used as the view type, so rows with the same
            // code share recycled holders.
            return mObjects.get(position).getItemType();
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Type codes: 300 prediction, 200 focus match, 800 expert grid, 2500 soccer issue
            // group, 100 YuegaoModel row, 2000 news ticker, 400 and 1300 linked section titles,
            // 2100 plain title, 1900 banner, 1000 and 900 image banners, 1100 discount package,
            // 2400 package footer. loadData itself produces only 2500, 2100, 300, 1100 and 2400.
            switch (viewType) {
                case 300: {
                    NewsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_top_predictions, parent, false);
                    return new TopPredictionHolder(binding, gameModel);
                }
                case 200: {
                    FocusMatchBase binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_focus_game, parent, false);
                    return new FocusMatchHolder(binding, gameModel);
                }
                case 800: {
                    NoScrollGridBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_grid_view, parent, false);
                    return new HotMasterHolder(binding, gameModel);
                }
                case 2500: {
                    TwoColumnBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_soccer_bet_310_vs_group, parent, false);
                    return new SoccerBetGroupHolder(binding);
                }
                case 100: {
                    // This case inflates with the application context rather than the adapter's
                    // context, so the layout is inflated under the application's theme.
                    YuegaoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_appoximations, parent, false);
                    return new AppointmentHolder(binding, gameModel);
                }
                case 2000: {
                    GridListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_news_item, parent, false);
                    return new NewsHolder(binding, gameModel);
                }
                case 400: {
                    MainTitleBinding5 binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_title_header, parent, false);
                    return new TitleHolder(binding, activity, gameModel);
                }
                case 1300: {
                    MainTitleBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_title_header_2, parent, false);
                    return new MainTitleHolder(binding, activity, gameModel);
                }
                case 2100: {
                    AdBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_title_header_3, parent, false);
                    return new SingleTitleHolder(binding);
                }
                case 1900: {
                    BannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_banner, parent, false);
                    return new BannerHolder(binding);
                }
                case 1000: {
                    ImageTextBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_tab_ad_banner_pos4, parent, false);
                    return new MidBannerHolder(binding);
                }
                case 900: {
                    FooterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_tab_ad_banner_pos5_6, parent, false);
                    return new AdBannerHolder(binding);
                }
                case 1100: {
                    BaseDiscountPackageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_discount_package, parent, false);
                    return new DiscountPackageHolder(binding, activity, gameModel);
                }
                case 2400: {
                    MoreFooterBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_discount_package_footer, parent, false);
                    return new FooterHolder(binding);
                }
            }
            // A type code not listed above returns null, so every row added to the adapter has to
            // use one of the codes handled here.
            return null;
        }

    }

    /**
     * Shows the mid-page banner. Of the entries in the row data, only those whose position equals
     * "位置4" are used; when several match, the last one's image and click target remain.
     */
    static class MidBannerHolder extends BindingViewHolder<ImageTextBaseBinding, RecyclerViewBaseModel> {
        public MidBannerHolder(ImageTextBaseBinding t) {
            super(t);
        }

        @Override
        public void setData(RecyclerViewBaseModel recyclerViewBaseModel) {
            // The cast needs the row data to be an ArrayList of MidRecommendModel, as HeaderHolder
            // passes with newsModel.indexmidlands.
            Observable.fromIterable((ArrayList<MidRecommendModel>) recyclerViewBaseModel.getData())
                    .filter((value) -> {
                        return "位置4".equals(value.position);
                    })
                    .subscribe((imgBannerDataModel) -> {
                        ((ImageTextBaseBinding)rowBinding).setImageUrl(imgBannerDataModel.pic);
                        // A click turns the entry's url into an Intent through parseSchemeIntent
                        // and starts it with startActivitySafely from the holder's context.
                        AppUtil.debounceClick(((ImageTextBaseBinding)rowBinding).ivImage, (v) -> AppUtil.startActivitySafely(getContext(), AppUtil.parseSchemeIntent(getContext(), new String[]{imgBannerDataModel.url})));
                    }, e -> {
                        e.printStackTrace();
                    });
        }
    }

    /**
     * Fills both images of one row from the same list. Entries at "位置5" go to the first image and
     * entries at "位置6" go to the second; each slot keeps the last matching entry and has its own
     * click target.
     */
    static class AdBannerHolder extends BindingViewHolder<FooterBinding, RecyclerViewBaseModel> {
        public AdBannerHolder(FooterBinding t) {
            super(t);
        }

        @Override
        public void setData(RecyclerViewBaseModel recyclerViewBaseModel) {
            ArrayList<MidRecommendModel> imgBannerDataModelList = (ArrayList<MidRecommendModel>) recyclerViewBaseModel.getData();
            Observable.fromIterable(imgBannerDataModelList)
                    .filter((value) -> {
                        return "位置5".equals(value.position);
                    })
                    .subscribe((imgBannerDataModel) -> {
                        ((FooterBinding)rowBinding).setImageUrl(imgBannerDataModel.pic);
                        AppUtil.debounceClick(((FooterBinding)rowBinding).ivImage, (v) -> AppUtil.startActivitySafely(getContext(), AppUtil.parseSchemeIntent(getContext(), new String[]{imgBannerDataModel.url})));
                    }, e -> {
                        e.printStackTrace();
                    });

            Observable.fromIterable(imgBannerDataModelList)
                    .filter((value) -> {
                        return "位置6".equals(value.position);
                    })
                    .subscribe((imgBannerDataModel) -> {
                        ((FooterBinding)rowBinding).setSecondImageUrl(imgBannerDataModel.pic);
                        AppUtil.debounceClick(((FooterBinding)rowBinding).ivSecondImage, (v) -> AppUtil.startActivitySafely(getContext(), AppUtil.parseSchemeIntent(getContext(), new String[]{imgBannerDataModel.url})));
                    }, e -> {
                        e.printStackTrace();
                    });
        }
    }

    /**
     * Starts an auto-advancing banner that changes image every 4000 ms. BannerImageLoader draws
     * each AdModel and makes it clickable.
     */
    static class BannerHolder extends BindingViewHolder<BannerBinding, RecyclerViewBaseModel<List<AdModel>>> {
        public BannerHolder(BannerBinding t) {
            super(t);
        }

        @Override
        public void setData(RecyclerViewBaseModel<List<AdModel>> recyclerViewBaseModel) {
            ((BannerBinding)rowBinding).bannerView.setImageLoader(new BannerImageLoader());
            ((BannerBinding)rowBinding).bannerView.setImages(recyclerViewBaseModel.getData());
            ((BannerBinding)rowBinding).bannerView.setDelayTime(4000);
            ((BannerBinding)rowBinding).bannerView.start();
        }
    }

    /**
     * Draws one banner image. The cast requires every image handed to the banner to be an AdModel,
     * as BannerHolder's List<AdModel> is.
     */
    static class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            AdModel adModel = (AdModel) path;
            // FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            DataBindingAdapters.loadImageWithPlaceholder(imageView, adModel.img, null);

            AppUtil.debounceClick(imageView, (v) -> {
                // The click opens the ad's url through the main activity held by the application,
                // not through the context the loader was given.
                AppUtil.startActivitySafely(LotteryManApplication.mainActivity, AppUtil.parseSchemeIntent(context, new String[]{adModel.url}));
            });
        }
    }

    /**
     * Binds a discount-package row. Model fields go through data binding, the avatar opens the
     * member's detail page, the whole row opens the package detail screen for a result with
     * request code 900, and the award list becomes the price text.
     */
    public static class DiscountPackageHolder extends BindingViewHolder<BaseDiscountPackageBinding, RecyclerViewBaseModel<DiscountPackageModel>> {
        private GameModel gameModel;
        private Activity activity;

        public DiscountPackageHolder(BaseDiscountPackageBinding t, Activity activity, GameModel gameModel) {
            super(t);
            this.gameModel = gameModel;
            this.activity = activity;
        }

        @Override
        public void setData(RecyclerViewBaseModel<DiscountPackageModel> model) {
            ((BaseDiscountPackageBinding)rowBinding).setDiscountPackage((DiscountPackageModel)model.getData());

            // memberid and gameCode are read once here, so both click lambdas capture fixed values
            // for this binding.
            String memberid = model.getData().getMemberid();
            String gameCode = gameModel.gameCode;
            AppUtil.debounceClick(((BaseDiscountPackageBinding)rowBinding).avatar, (v) -> {
                AppUtil.openDaRenDetail(activity, memberid, gameCode);
            });

            AppUtil.debounceClick(((BaseDiscountPackageBinding)rowBinding).getRoot(), (v) -> {
                Bundle bundle = new Bundle();
                bundle.putString("game_code", gameCode);
                bundle.putString("member_id", memberid);
                AppUtil.openActivityForResult(activity, DiscountPackageDetailActivity.class, bundle, 900);
            });

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Awards are joined into one Spannable, each with two leading spaces: the first on its
            // own line, a line break before the second, and any further awards after it on that
            // second line. For ["a","bb","c"] the text is "  a\n  bb  c".
            Observable.fromIterable(model.getData().getAwardlist())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(String s) {
                            // indexOf finds the award's position by equality, and the break goes
                            // in front of the entry found at index 1.
                            if(model.getData().getAwardlist().indexOf(s) == 1){
                                builder.append("\n");
                            }
                            builder.append("  " + s);
                        }

                        @Override
                        public void onComplete() {
                            // Each award is appended with two leading spaces, so the first award
                            // spans its own length plus 2. For a first award "abc" the span covers
                            // 0..5. This reads getAwardlist().get(0), so the spans are set only
                            // when the list has at least one entry.
                            if (!model.getData().getAwardlist().isEmpty()) {
                                builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, model.getData().getAwardlist().get(0).length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体
                                builder.setSpan(new AbsoluteSizeSpan(15, true), 0, model.getData().getAwardlist().get(0).length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置字体大小 true表示前面的数字单位为sp
                            }
                            ((BaseDiscountPackageBinding)rowBinding).priceText.setText(builder);
                        }
                    });
        }
    }

    /**
     * Package card with a member header. The constructor adds one of two content layouts to
     * mContainerOne, depending on whether a game was given, and setData fills the header, the
     * content, the backgrounds and the clicks from whichever layout was added.
     */
    public static class DiscountPackageContentHolder extends BindingViewHolder<UserProfileBinding, RecyclerViewBaseModel> {
        private Activity activity;
        private GameModel gameModel;
        private View contentView;

        public DiscountPackageContentHolder(UserProfileBinding t, Activity activity, GameModel gameModel) {
            super(t);
            this.activity = activity;
            this.gameModel = gameModel;
            // -1 is MATCH_PARENT for both width and height. The 15dp margin is applied on all four
            // sides.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            int margin = LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_margin_15dp);
            layoutParams.setMargins(margin, margin, margin, margin);
            // with a game the package content is shown, without one the user's own package
            if (gameModel != null) {
                DiscountPackageItemBinding2 contentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_discount_package_content, null, false);
                t.mContainerOne.addView(contentBinding.getRoot(), layoutParams);
                contentView = contentBinding.getRoot();
                // The inflated binding is kept in the tag. setData() tells the two layouts apart by the
                // tag's type, not by gameModel.
                contentView.setTag(contentBinding);
            } else {
                DiscountPackageBaseBinding myContentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_my_discount_package_content, null, false);
                t.mContainerOne.addView(myContentBinding.getRoot(), layoutParams);
                contentView = myContentBinding.getRoot();
                contentView.setTag(myContentBinding);
            }
        }

        @Override
        public void setData(RecyclerViewBaseModel model) {
            // The content layout, not the model, decides how getData() is cast: a
            // DiscountPackageModel for DiscountPackageItemBinding2 and a MyDiscountPackageModel
            // for DiscountPackageBaseBinding. A model of the other type fails the cast.
            boolean isPackageContent = contentView.getTag() instanceof DiscountPackageItemBinding2;
            String nickname = "";
            // Defaults kept when a branch does not set them: an empty nickname and level -1. Only
            // the package-content branch reads a level from the model.
            int level = -1;
            String memberid;
            String pic;
            boolean isbuy;
            String gameCode;
            String forecasttext;
            String packageId;
            if (isPackageContent) {
                DiscountPackageModel data = (DiscountPackageModel) model.getData();
                ((DiscountPackageItemBinding2) contentView.getTag()).setDiscountPackage(data);
                memberid = data.getMemberid();
                nickname = data.getNickname();
                pic = data.getPic();
                isbuy = data.isIsbuy();
                gameCode = gameModel.gameCode;
                String gameName = gameModel.gameName;
                level = data.getLevel();
                forecasttext = data.getForecasttext();
                packageId = "";
            } else {
                if (contentView.getTag() instanceof DiscountPackageBaseBinding) {
                    MyDiscountPackageModel data = (MyDiscountPackageModel) model.getData();
                    ((DiscountPackageBaseBinding) contentView.getTag()).setMyDiscountPackage(data);
                    memberid = data.getMemberid();
                    nickname = data.getName();
                    pic = data.getMemberpic();
                    gameCode = data.getGamecode();
                    data.getGamename();
                    // The numeric id becomes a string for the package_id extra. Package content
                    // sends an empty package_id instead.
                    packageId = "" + data.getId();
                    forecasttext = "";
                } else {
                    forecasttext = "";
                    memberid = "";
                    pic = "";
                    packageId = "";
                    gameCode = "";
                }
                // Own packages and the fallback layout count as not bought, so they never get the
                // gray bought background.
                isbuy = false;
            }
            rowBinding.setNickName(nickname);
            rowBinding.setPhotoUrl(pic);
            rowBinding.setLevel(level);
            // executePendingBindings applies the nickname, photo and level at once instead of at
            // the next frame, so the views are current before the backgrounds below are set.
            rowBinding.executePendingBindings();

            // Inside DiscountPackageActivity the card gets a purple root and a white bordered
            // container, and only package content gets a state background and a badge. Elsewhere a
            // bought card gets the gray box, and the badge text is set in both remaining branches.
            if (activity instanceof DiscountPackageActivity) {
                rowBinding.getRoot().setBackgroundColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_purple_8138ad));
                rowBinding.mContainerOne.setBackgroundResource(R.drawable.shape_white_solid_gray_stroke);
                if (gameModel != null) {
                    contentView.setBackgroundResource(isbuy ? R.drawable.shape_square_box_radius_gray : R.drawable.discount_package_subscribe_bg);
                    rowBinding.setBadge(forecasttext);
                }
            } else if (isbuy) {
                contentView.setBackgroundResource(R.drawable.shape_square_box_radius_gray);
                rowBinding.setBadge(forecasttext);
            } else {
                rowBinding.setBadge(forecasttext);
            }

            // Both clicks use the values chosen above. For the fallback layout, memberid, gameCode
            // and packageId are all empty strings.
            AppUtil.debounceClick(rowBinding.mAvatar, (v) -> AppUtil.openDaRenDetail(activity, memberid, gameCode));
            AppUtil.debounceClick(rowBinding.getRoot(), (v) -> {
                Bundle bundle = new Bundle();
                bundle.putString("game_code", gameCode);
                bundle.putString("member_id", memberid);
                bundle.putString("package_id", packageId);
                AppUtil.openActivityForResult(activity, DiscountPackageDetailActivity.class, bundle, 900);
            });
        }
    }

    /**
     * Prediction row. The member info area opens the member's detail page for the current game,
     * and the brief area opens the prediction itself.
     */
    static class TopPredictionHolder extends BindingViewHolder<NewsItemBinding, RecyclerViewBaseModel> {
        private GameModel gameModel;

        public TopPredictionHolder(NewsItemBinding t, GameModel gameModel) {
            super(t);
            this.gameModel = gameModel;
        }

        @Override
        public void setData(RecyclerViewBaseModel model) {
            NewsBriefModel newsBriefModel = (NewsBriefModel) model.getData();
            rowBinding.setBrief(newsBriefModel);
            rowBinding.executePendingBindings();

            AppUtil.debounceClick(((NewsItemBinding)rowBinding).infoLayout, (v) -> {
                // Uses the clicked view's own context, so the detail screen starts from the
                // context the row was inflated with.
                AppUtil.openDaRenDetail(((NewsItemBinding)rowBinding).infoLayout.getContext(), newsBriefModel.memberid, gameModel.gameCode);
            });

            AppUtil.debounceClick(((NewsItemBinding)rowBinding).badgeBinding.briefLayout, (v) -> {
                AppUtil.openNewsBrief(((NewsItemBinding)rowBinding).badgeBinding.briefLayout.getContext(), newsBriefModel);
            });
        }
    }

    /**
     * Binds a focus match. A click opens its detail page using the match's own gamename and issue.
     */
    static class FocusMatchHolder extends BindingViewHolder<FocusMatchBase, RecyclerViewBaseModel> {
        public FocusMatchHolder(FocusMatchBase t, GameModel gameModel) {
            super(t);
        }

        @Override
        public void setData(RecyclerViewBaseModel focusMatchModel) {
            FocusMatchModel focusMatch = (FocusMatchModel) focusMatchModel.getData();
            rowBinding.setFocusMatch(focusMatch);
            rowBinding.executePendingBindings();

            AppUtil.debounceClick(rowBinding.getRoot(), (v) -> {
                BrowserNav.openMatchDetail(getContext(), focusMatch.gamename, focusMatch.issue);
            });
        }
    }

    /**
     * Expert grid for a row whose data is a whole BaseDataModel<NewsModel>.
     */
    static class HotMasterHolder extends BindingViewHolder<NoScrollGridBinding, RecyclerViewBaseModel> {
        private GameModel gameModel;
        private Scheduler.Worker requestDisposable;

        public HotMasterHolder(NoScrollGridBinding t, GameModel gameModel) {
            super(t);
            this.gameModel = gameModel;
        }

        @Override
        public void setData(RecyclerViewBaseModel model) {
            // Only a bind that finds no adapter fills the grid. Later binds of the same holder
            // leave the existing adapter in place.
            if (((NoScrollGridBinding)rowBinding).gridView.getAdapter() == null) {
                requestDisposable = AndroidSchedulers.mainThread().createWorker();
                // The work is posted to the main thread's queue, so it runs after setData has
                // returned.
                requestDisposable.schedule(() -> {
                    BaseDataModel<NewsModel> baseDataModel = (BaseDataModel<NewsModel>) model.getData();
                    // At most seven experts are taken: 10 experts give 7, 8 give 7, 7 give 7 and 5
                    // give 5. With the extra cell from HotMasterAdapter the grid has at most eight
                    // cells. subList is a view of the original list, not a copy.
                    int calcLen = baseDataModel.model.hotmaster.size() >= 8 ? 7 : baseDataModel.model.hotmaster.size();
                    List<HotmasterModel> hotmasterModels = baseDataModel.model.hotmaster.subList(0, calcLen);

                    ((NoScrollGridBinding)rowBinding).gridView.setAdapter(new HotMasterAdapter(hotmasterModels, gameModel));
                });
            }
        }
    }

    /**
     * Grid adapter for experts plus one trailing cell that leads to more experts. Positions past
     * the list map to that cell.
     */
    static class HotMasterAdapter extends BaseAdapter {
        private List<HotmasterModel> hotmasters = new ArrayList<>();
        private GameModel gameModel;

        public HotMasterAdapter(List<HotmasterModel> hotmasters, GameModel gameModel) {
            this.hotmasters = hotmasters;
            this.gameModel = gameModel;
        }

        @Override
        public int getCount() {
            // one extra cell for the "more" entry
            return hotmasters.size() + 1;
        }

        @Override
        public HotmasterModel getItem(int position) {
            // Positions at or past the list size return null, and getView treats null as the
            // trailing cell. For a list of 7 experts, position 7 is that cell.
            if(hotmasters != null && position < hotmasters.size()) {
                return hotmasters.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new binding is inflated on every call and convertView is not used, so each cell's
            // views and click handlers belong to that call alone.
            LayoutInflater inflater = LayoutInflater.from(LotteryManApplication.appInstance);
            HotmasterBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.layout_hot_master_item, null, false);
            if(getItem(position) == null) {
                // The trailing cell is filled in a task posted to the main thread with no delay.
                // The text and image therefore appear after getView has returned the view.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    binding.nameView.setText("更多专家");
                    binding.avatarView.setImageResource(R.drawable.more_hot_master);

                    AppUtil.debounceClick(binding.getRoot(), (v) -> {
                        // For sporttery games the request is passed on by posting GameNameInfo
                        // with the game's name. For other games GetMorePostActivity starts with
                        // the game and a true "boolean" extra.
                        if (GameListUtil.isSportteryGame(gameModel.gameCode)) {
                            EventBus.getDefault().post(new GameNameInfo(gameModel.gameName));
                        } else {
                            Intent intent = new Intent(LotteryManApplication.mainActivity, GetMorePostActivity.class);
                            intent.putExtra("game_model", gameModel);
                            intent.putExtra("boolean", true);
                            AppUtil.startActivitySafely(LotteryManApplication.mainActivity, intent);
                        }
                    });

                }, 0, TimeUnit.MILLISECONDS);
            }else {
                binding.setHotmaster(getItem(position));
                binding.executePendingBindings();

                AppUtil.debounceClick(binding.getRoot(), (v) -> {
                    // position is captured by the lambda, so the click opens the expert shown in
                    // this cell.
                    AppUtil.openDaRenDetail(LotteryManApplication.mainActivity, hotmasters.get(position).memberid, gameModel.gameCode);
                });
            }

            return binding.getRoot();
        }
    }

    /**
     * Holder for the package footer row; it binds no data of its own.
     */
    public static class FooterHolder extends
            BindingViewHolder<MoreFooterBindingBase, RecyclerViewBaseModel<String>> {
        public FooterHolder(MoreFooterBindingBase t) {
            super(t);
        }
    }

    /**
     * Title row whose text may link elsewhere. A title equal to R.string.reMenYuCe opens the news
     * list for the game, and one equal to R.string.teYueFenXiShi opens the special list; other
     * titles get no click.
     */
    public static class TitleHolder extends BindingViewHolder<MainTitleBinding5, RecyclerViewBaseModel<MainTitleModel>> {
        private GameModel gameModel;
        private Activity activity;
        /**
         * Both titles are resolved once per holder from the application's resources and compared
         * with equals against each bound title.
         */
        private String hotTitle = LotteryManApplication.appInstance.getString(R.string.reMenYuCe);
        private String featureAnalysisTitle = LotteryManApplication.appInstance.getString(R.string.teYueFenXiShi);

        public TitleHolder(MainTitleBinding5 t, Activity activity, GameModel gameModel) {
            super(t);
            String msg4 = LotteryManApplication.appInstance.getString(R.string.reMenDaRen);
            this.activity = activity;
            this.gameModel = gameModel;
        }

        @Override
        public void setData(RecyclerViewBaseModel<MainTitleModel> model) {
            rowBinding.setTitleModel(model.getData());
            rowBinding.executePendingBindings();
            String title = model.getData().getTitle();

            Consumer consumer = null;

            if (title.equals(hotTitle)) {
                consumer = (v2) -> {
                    BrowserNav.openNewsDetail(activity, gameModel.gameCode);
                };
            } else if (title.equals(featureAnalysisTitle)) {
                consumer = (v2) -> BrowserNav.openSpecialList(activity, gameModel.gameCode);
            }

            if (consumer != null) {
                AppUtil.debounceClick(((MainTitleBinding5) rowBinding).mTitleText, consumer);
            }

            // A value of 1 leaves the container's background as inflated. Any other value is used
            // as a drawable resource id.
            if ((model.getData().getBackground()) != 1) {
                ((MainTitleBinding5) rowBinding).mContainer.setBackgroundResource(model.getData().getBackground());
            }

        }
    }

    /**
     * Section title matched against four string resources. R.string.jinRiYueGao and
     * R.string.shiTanTuiJian open openYueGaoList, R.string.jiaoDianSaiShi opens GameListActivity,
     * and R.string.discount_package opens the package page.
     */
    public static class MainTitleHolder extends BindingViewHolder<MainTitleBinding3, RecyclerViewBaseModel<MainTitleModel>> {
        private GameModel gameModel;
        private Activity activity;
        private String yueGaoTitle = LotteryManApplication.appInstance.getString(R.string.jinRiYueGao);
        private String focusTitle = LotteryManApplication.appInstance.getString(R.string.jiaoDianSaiShi);
        private String discountPackageTitle = LotteryManApplication.appInstance.getString(R.string.discount_package);
        private String tryRecommendTitle = LotteryManApplication.appInstance.getString(R.string.shiTanTuiJian);

        public MainTitleHolder(MainTitleBinding3 t, Activity activity, GameModel gameModel) {
            super(t);

            this.activity = activity;
            this.gameModel = gameModel;
        }

        @Override
        public void setData(RecyclerViewBaseModel<MainTitleModel> model) {
            rowBinding.setTitleModel(model.getData());
            rowBinding.executePendingBindings();

            String title = model.getData().getTitle();
            Consumer consumer = null;

            // Padding is reset on every bind because only the R.string.shiTanTuiJian title adds
            // padding. Without the reset, a recycled holder would keep 80dp top and 30dp bottom
            // padding for any later title.
            rowBinding.getRoot().setPadding(0, 0, 0, 0);

            if (title.equals(yueGaoTitle) || title.equals(tryRecommendTitle)) {
                consumer = (v2) -> BrowserNav.openYueGaoList(activity, gameModel.gameCode);
                if (title.equals(tryRecommendTitle)) {
                    rowBinding.getRoot().setPadding(0, LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_height_80dp), 0,
                            LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_height_30dp));
                }
            } else if (title.equals(focusTitle)) {
                consumer = (v2) -> {
                    Bundle bundle = new Bundle();
                    // For "Sporttrey310" the game list opens with "Sporttrey307"; every other game
                    // gets "Sporttrey320".
                    if (gameModel.gameCode.equals("Sporttrey310")) {
                        bundle.putString("gamecode", "Sporttrey307");
                    } else {
                        bundle.putString("gamecode", "Sporttrey320");
                    }
                    AppUtil.openActivity(activity, GameListActivity.class, bundle);
                };
            } else if (title.equals(discountPackageTitle)) {
                consumer = (v2) -> BrowserNav.openDiscountPackage(getContext(), gameModel.gameCode);
            }

            if (consumer != null) {
                AppUtil.debounceClick(((MainTitleBinding3) rowBinding).primaryText, consumer);
            }

            // As in TitleHolder, 1 skips the icon. Any other value is a drawable id placed at the
            // left of secondaryText at its intrinsic size.
            if ((model.getData().getBackground()) != 1) {
                ((MainTitleBinding3) rowBinding).secondaryText.setCompoundDrawablesWithIntrinsicBounds(model.getData().getBackground(), 0, 0, 0);
            }

        }
    }

    /**
     * Plain section title. loadData creates these rows as type 2100 with a string as data.
     */
    public static class SingleTitleHolder extends BindingViewHolder<AdBannerBinding, RecyclerViewBaseModel<String>> {
        public SingleTitleHolder(AdBannerBinding t) {
            super(t);
        }

        @Override
        public void setData(RecyclerViewBaseModel<String> model) {
            rowBinding.setTitle(model.getData());
        }
    }

    /**
     * News ticker row. It shows the first kuaixun title, animates it in, and lets listeners step
     * through the titles; the tab grid below it is built once, with one column per tab.
     */
    static class NewsHolder extends BindingViewHolder<GridListBinding, RecyclerViewBaseModel<NewsModel>> {
        private GameModel gameModel;
        final            Animation                          bottomViewInAnimation;
        final            Animation                          bottomViewOutAnimation;

        public NewsHolder(GridListBinding t, GameModel gameModel) {
            super(t);
            this.gameModel = gameModel;

            // The out animation waits 4000 ms before it starts and keeps its end state, so each
            // title stays on screen for about four seconds before leaving.
            bottomViewInAnimation = AnimationUtils.loadAnimation(LotteryManApplication.appInstance, R.anim.bottom_view_in);
            bottomViewOutAnimation = AnimationUtils.loadAnimation(LotteryManApplication.appInstance, R.anim.bottom_view_out);
            bottomViewOutAnimation.setFillAfter(true);
            bottomViewOutAnimation.setStartOffset(4000L);

        }

        @Override
        public void setData(RecyclerViewBaseModel<NewsModel> recyclerViewBaseModel) {
            // Each bind gets a new worker. The same worker is handed to both animation listeners
            // and to the nested schedule call.
            Scheduler.Worker requestDisposable = AndroidSchedulers.mainThread().createWorker();
            NewsModel newsModel = recyclerViewBaseModel.getData();
            // The body runs on the main thread 100 ms after the bind.
            requestDisposable.schedule(() -> {
                // The title text's tag holds the index of the shown title and starts at 0. The
                // click handler reads it back as the index into kuaixun.
                if (newsModel.kuaixun != null && newsModel.kuaixun.size() > 0) {
                    ((GridListBinding) rowBinding).titleText.setText(newsModel.kuaixun.get(0).title);
                    ((GridListBinding) rowBinding).titleText.setTag(0);

                    // The animations are fields, so these listeners replace any set by an earlier
                    // bind. The out listener also gets the NewsModel.
                    bottomViewInAnimation.setAnimationListener(new TickerStartListener(this, requestDisposable));
                    bottomViewOutAnimation.setAnimationListener(new KuaixunModelCycleListener(this, requestDisposable, newsModel));

                    requestDisposable.schedule(() -> {
                        ((GridListBinding) rowBinding).titleText.startAnimation(bottomViewInAnimation);
                    });

                    AppUtil.debounceClick(((GridListBinding) rowBinding).rightLayout, (v -> {
                        // The tag is cast to int, so it has to hold an Integer; it was set to 0
                        // above, before this handler could run.
                        int index = (int) ((GridListBinding) rowBinding).titleText.getTag();
                        RecycleNewsModel model = newsModel.kuaixun.get(index);
                        // The url goes through toAuthUrl and opens with openUrl, while the header
                        // ticker opens its url as a scheme intent.
                        BrowserNav.openUrl(LotteryManApplication.appInstance, AppUtil.toAuthUrl(model.url));
                    }));
                }

                // The grid is filled only once. The column count equals the tab count, so 4 tabs
                // give one row of 4 cells.
                if (((GridListBinding) rowBinding).gridView.getAdapter() == null) {
                    ((GridListBinding) rowBinding).gridView.setNumColumns(newsModel.tab.size());
                    ((GridListBinding) rowBinding).gridView.setAdapter(new BannerTabAdapter(newsModel.tab, gameModel));
                }
            }, 100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Grid of tab shortcuts. Each cell opens its link as a scheme intent that also carries the
     * game code.
     */
    static class BannerTabAdapter extends BaseAdapter {
        private List<BannerTab> bannerTabs = new ArrayList<>();
        private GameModel gameModel;

        public BannerTabAdapter(List<BannerTab> bannerTabs, GameModel gameModel) {
            this.bannerTabs = bannerTabs;
            this.gameModel = gameModel;
        }

        @Override
        public int getCount() {
            return bannerTabs.size();
        }

        @Override
        public BannerTab getItem(int position) {
            return bannerTabs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(LotteryManApplication.appInstance);
            BannerTabBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_banner_tab_item, null, false);

            binding.setBannerTab(bannerTabs.get(position));
            binding.executePendingBindings();

            AppUtil.debounceClick(binding.getRoot(), (v) -> {
                String url = bannerTabs.get(position).link;
                // parseSchemeIntent gets the link and the game code together, and the returned
                // intent starts through the main activity.
                Intent intent = AppUtil.parseSchemeIntent(LotteryManApplication.mainActivity, new String[]{url, gameModel.gameCode});

                if (intent.getExtras() != null) {
                    String temp = intent.getExtras().getString("url");
                    if (temp != null) {
                        url = temp + "&gcode=" + gameModel.gameCode;
                    }
                }
                AppUtil.startActivitySafely(LotteryManApplication.mainActivity, intent);
            });

            return binding.getRoot();
        }
    }

    /**
     * Row for a YuegaoModel. The member panel opens the author's detail page, and the content area
     * opens the yuegaoinfo brief.
     */
    static class AppointmentHolder extends BindingViewHolder<YuegaoBinding, RecyclerViewBaseModel> {
        private GameModel gameModel;

        public AppointmentHolder(YuegaoBinding t, GameModel baseModel) {
            super(t);
            this.gameModel = baseModel;
        }

        @Override
        public void setData(RecyclerViewBaseModel model) {
            YuegaoModel baseModel = (YuegaoModel) model.getData();
            rowBinding.setModel(baseModel);
            rowBinding.executePendingBindings();

            AppUtil.debounceClick(((YuegaoBinding) rowBinding).masterPanel, (v) -> {
                AppUtil.openDaRenDetail(LotteryManApplication.mainActivity, baseModel.yuegaoinfo.memberid, gameModel.gameCode);
            });

            AppUtil.debounceClick(((YuegaoBinding) rowBinding).contentBinding.contentView, (v) -> {
                AppUtil.openNewsBrief(LotteryManApplication.mainActivity, baseModel.yuegaoinfo);
            });
        }
    }

    /**
     * Soccer issue group. It shows a title with the selected issue and one small vertical view per
     * match. A dialog picks another issue and posts IssueInfo, and the fragment reloads that
     * issue.
     */
    public static class SoccerBetGroupHolder extends BindingViewHolder<TwoColumnBinding, RecyclerViewBaseModel<NewsModel>> {
        /**
         * Kept per holder. The first bind fills it with the first issue and dialog choices replace
         * it, so a holder bound again keeps showing the last chosen issue.
         */
        private String selectedIssue;

        public SoccerBetGroupHolder(TwoColumnBinding t) {
            super(t);
        }

        @Override
        public void setData(RecyclerViewBaseModel<NewsModel> model) {
            // The match list is reversed here and again after the title is set, so it is back in
            // its received order when the match views are built.
            Collections.reverse(model.getData().zucaitakingon);
            if (StringUtils.isBlank(selectedIssue)) {
                selectedIssue = model.getData().zucaiissue.get(0);
            }
            ((TwoColumnBinding) rowBinding).titleText.setText(selectedIssue + "期");
            ((TwoColumnBinding) rowBinding).rightLayout.removeAllViews();
            Collections.reverse(model.getData().zucaitakingon);
            // Old match views were removed just before this, so a new bind does not stack a second
            // set. Each match view is 20dp wide and 210dp tall with 8dp on each side, and shows
            // its seq as its position.
            Observable.fromIterable(model.getData().zucaitakingon)
                    .subscribe(new Consumer<SoccerBet310DataModel>() {
                        @Override
                        public void accept(SoccerBet310DataModel soccerBet310DataModel) {
                            SoccerBetItemBinding soccerBetItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_soccer_bet_310_vs, null, false);
                            soccerBetItemBinding.setDataModel(soccerBet310DataModel);
                            soccerBetItemBinding.setPosition(soccerBet310DataModel.getSeq());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelOffset(R.dimen.view_height_20dp),
                                    getContext().getResources().getDimensionPixelOffset(R.dimen.view_height_210dp));
                            layoutParams.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.view_margin_8dp);
                            layoutParams.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.view_margin_8dp);
                            ((TwoColumnBinding) rowBinding).rightLayout.addView(soccerBetItemBinding.getRoot(), layoutParams);
                        }
                    });

            // The dialog lists every issue in received order and checks the current one. If
            // selectedIssue is not in the list, indexOf gives -1 and no item is checked.
            AppUtil.debounceClick(((TwoColumnBinding) rowBinding).titleText, new Consumer() {
                @Override
                public void accept(Object o) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    List<CharSequence> charSequenceList = new ArrayList<>();
                    builder.setTitle("选择期次");
                    Observable.fromIterable(model.getData().zucaiissue)
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String issue) {
                                    charSequenceList.add(issue);
                                }
                            });

                    CharSequence sequences[] = charSequenceList.toArray(new CharSequence[0]);
                    builder.setSingleChoiceItems(
                            sequences,
                            charSequenceList.indexOf(selectedIssue),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The choice is stored before the event is posted, so if this
                                    // holder is bound again after the reload, the title shows the
                                    // chosen issue. The fragment reloads only for "ZuCai14".
                                    selectedIssue = (String) sequences[which];
                                    EventBus.getDefault().post(new IssueInfo((String) sequences[which]));
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });

        }
    }

    /**
     * Non-static, so it can read the fragment's gameModel and activity. A new one is created on
     * each full load with that load's NewsModel.
     */
    public class HeaderHolder implements RecyclerArrayAdapter.ItemView {
        NewsModel newsModel;
        /**
         * Same ticker animations as NewsHolder. Each header owns its pair, so the listeners set in
         * onBindView affect only this header.
         */
        final Animation bottomViewInAnimation;
        final Animation bottomViewOutAnimation;

        public HeaderHolder(NewsModel newsModel) {
            this.newsModel = newsModel;
            bottomViewInAnimation = AnimationUtils.loadAnimation(LotteryManApplication.appInstance, R.anim.bottom_view_in);
            bottomViewOutAnimation = AnimationUtils.loadAnimation(LotteryManApplication.appInstance, R.anim.bottom_view_out);
            bottomViewOutAnimation.setFillAfter(true);
            bottomViewOutAnimation.setStartOffset(4000L);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(MainTabFragment.this.getActivity());
            HomeBannerBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_main_header, parent, false);
            View view = binding.getRoot();
            // The binding is kept in the tag so that onBindView(View) can reach it without inflating the
            // layout again.
            view.setTag(binding);
            // The header banner shows newsModel.active with the same loader and 4000 ms delay that
            // BannerHolder uses.
            binding.bannerView.setImageLoader(new BannerImageLoader());
            binding.bannerView.setImages(newsModel.active);
            binding.bannerView.setDelayTime(4000);
            binding.bannerView.start();

            // Same cap as HotMasterHolder: at most seven experts plus the trailing "more" cell.
            int calcLen = newsModel.hotmaster.size() >= 8 ? 7 : newsModel.hotmaster.size();
            List<HotmasterModel> hotmasterModels = newsModel.hotmaster.subList(0, calcLen);
            binding.gridView.setAdapter(new HotMasterAdapter(hotmasterModels, MainTabFragment.this.gameModel));

            // The header's extra content is shown only when GameListUtil counts the game as a
            // sporttery game.
            binding.setShowContent(GameListUtil.isSportteryGame(MainTabFragment.this.gameModel.gameCode));

            ArrayList<MidRecommendModel> midBannerList = newsModel.indexmidlands;
            if (midBannerList != null && midBannerList.size() >= 0) {
                RecyclerViewBaseModel midBannerBaseModel = new RecyclerViewBaseModel(newsModel.indexmidlands, 1000);
                // A MidBannerHolder is built around the header's inner binding only to reuse its
                // setData; it is never added to the adapter.
                new MidBannerHolder(binding.headerBinding).setData(midBannerBaseModel);
            }

            // For "ZuCai14" the expert grid and the inner list are hidden.
            if (MainTabFragment.this.gameModel.gameCode.equals("ZuCai14")) {
                binding.gridView.setVisibility(View.GONE);
                binding.listBinding.recyclerView.setVisibility(View.GONE);
            }

            return view;
        }

        @Override
        public void onBindView(View headerView) {
            // Reads the binding that onCreateView stored in the tag, so onBindView works only on a
            // view that came from onCreateView.
            HomeBannerBinding homeBannerBinding = (HomeBannerBinding) headerView.getTag();
            Scheduler.Worker requestDisposable = AndroidSchedulers.mainThread().createWorker();
            // Same flow as NewsHolder.setData, run on the main thread 100 ms later against
            // gridBinding. TickerRestartListener and KuaixunCycleListener also receive the header
            // binding.
            requestDisposable.schedule(() -> {
                if (newsModel.kuaixun != null && newsModel.kuaixun.size() > 0) {
                    homeBannerBinding.gridBinding.titleText.setText(newsModel.kuaixun.get(0).title);
                    homeBannerBinding.gridBinding.titleText.setTag(0);

                    bottomViewInAnimation.setAnimationListener(new TickerRestartListener(this, requestDisposable, homeBannerBinding));
                    bottomViewOutAnimation.setAnimationListener(new KuaixunCycleListener(this, requestDisposable, homeBannerBinding));

                    requestDisposable.schedule(() -> {
                        homeBannerBinding.gridBinding.titleText.startAnimation(bottomViewInAnimation);
                    });

                    AppUtil.debounceClick(homeBannerBinding.gridBinding.rightLayout, (v -> {
                        int index = (int) homeBannerBinding.gridBinding.titleText.getTag();
                        RecycleNewsModel model = newsModel.kuaixun.get(index);
                        Context context = LotteryManApplication.appInstance;
                        // The kuaixun url becomes a scheme intent, started from the application
                        // context.
                        AppUtil.startActivitySafely(context, AppUtil.parseSchemeIntent(context, new String[]{model.url}));
                    }));
                }

                // The tab grid is filled only when it has no adapter, so later binds of the same
                // header view keep the first tab adapter.
                if (homeBannerBinding.gridBinding.gridView.getAdapter() == null) {
                    homeBannerBinding.gridBinding.gridView.setNumColumns(newsModel.tab.size());
                    homeBannerBinding.gridBinding.gridView.setAdapter(new BannerTabAdapter(newsModel.tab, MainTabFragment.this.gameModel));
                }
            }, 100, TimeUnit.MILLISECONDS);
        }
    }
}
