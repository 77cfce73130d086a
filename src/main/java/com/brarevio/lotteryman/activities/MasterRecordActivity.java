/*
 * Shows a member's record profile, chosen by the "memberid" and "gamename" intent extras. The
 * layout has a collapsing header with the nickname and fan count, a header pager of summary
 * fragments, a tab pager of per-game record fragments, a follow button and pull-down refresh.
 * onCreate builds the game list and the content adapter, then schedules setupTabs. setupTabs
 * starts a refresh, which asks the current tab fragment for page 1. showOrder later fills the
 * header from the loaded model. isDigitMode is shared state that picks the lottery or sports slice
 * of games, and it flips when the header pager changes page.
 */
package com.brarevio.lotteryman.activities;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarevio.lottery.adapter.CacheFragmentStatePagerAdapterImpl;
import com.brarevio.lottery.fragment.MasterRecordHeaderFragment;
import com.brarevio.lottery.fragment.MasterRecordTabFragment;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DarenToolView;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.MasterDetailBaseBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MasterRecordActivity extends MasterRecordAbstractActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Follow state as the code reads it: 0 means not followed, and 1 or 2 both mean followed. It
     * is set from the model in showOrder and from pendingFollowStatus in onComplete.
     */
    public int followStatus = 0;
    /**
     * Value sent with doFollow. It is copied into followStatus only in onComplete, so a request
     * that never completes leaves followStatus unchanged.
     */
    public int pendingFollowStatus = 0;
    protected MasterDetailBaseBinding binding;
    private String memberId;
    private String gameName;
    protected ArrayList<GameModel> games;
    /**
     * Selects which slice of games the content tabs show: the lottery slice when true, the sports
     * slice when false.
     */
    private boolean isDigitMode;
    /**
     * Its length (3) is also the split index used by getTabGames, so games must list the sports
     * games first.
     */
    private final String[] sportsTabNames = new String[]{"竞 足", "胜负彩", "竞 篮"};
    private final String[] lotteryTabNames = new String[]{"双色球", "大乐透", "福彩3D", "排列三", "七星彩"};
    /**
     * Indexed from 0 to 8 in showOrder. Index 0 is used for special members and the rest by level.
     */
    private Drawable[] levelIcons;
    /**
     * Kept so setupTabs can remove the previous listener before adding a new one, which stops
     * listeners from piling up on repeated calls.
     */
    private ViewPager.OnPageChangeListener contentPageListener;

    /**
     * Returns "" when there is no tab fragment or the fragment has no game model.
     */
    private String getCurrentGameName(){
        GameModel gameModel = getCurrentTabFragment() == null ? null : getCurrentTabFragment().getGameModel();
        return gameModel == null ? "" : gameModel.gameName;
    }

    @Override
    public void refresh() {
        // Only stops the refresh indicator.
        binding.refreshLayout.endRefreshing();
    }
    private DarenToolView toolView;
    /**
     * Any followStatus other than 0, 1 or 2 makes this do nothing. The new status is sent as the
     * string "1" or "0".
     */
    public void toggleFollow() {
        if (followStatus == 0) {//当前未关注
            pendingFollowStatus = 1;
            toolView.doFollow(memberId, pendingFollowStatus+"");
        } else if (followStatus == 1 || followStatus == 2) {//当前已关注
            pendingFollowStatus = 0;
            toolView.doFollow(memberId, pendingFollowStatus+"");
        }
    }

    /**
     * Falls back to the fragment at index 0 when the adapter has nothing cached for the current
     * page. Returns null when there is no adapter or it has no pages.
     */
    protected MasterRecordTabFragment getCurrentTabFragment(){
        GameTabPagerAdapter tabsAdapter = (GameTabPagerAdapter)binding.contentPager.getAdapter();

        MasterRecordTabFragment fragment = null;
        if(tabsAdapter != null && tabsAdapter.getCount() > 0) {
            fragment = (MasterRecordTabFragment) tabsAdapter.getItemAt(binding.contentPager.getCurrentItem());
            if (fragment == null) {
                fragment = (MasterRecordTabFragment) tabsAdapter.getItemAt(0);
            }
        }
        return fragment;
    }
    public TextView getTipView(){
        return binding.tipView;
    }
    @Override
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    /**
     * Hook read by showOrder; when true, the tip view is hidden in the special layout.
     */
    protected boolean isVipOnly(){
        return false;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If inflating fails, a toast is shown and the activity is asked to finish.
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_master_record, null, false);
            setContentView(binding.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据错误");
            finish();
        }
        memberId = getIntent().getStringExtra("memberid");
        gameName = getIntent().getStringExtra("gamename");
        // Decides the initial slice of tabs from the game name passed in.
        isDigitMode = GameListUtil.isDigitGame(gameName);

        levelIcons = DrawableUtil.getMasterIcons(this);

        // Built with the application context. Its listener only reacts to onComplete.
        toolView = new DarenToolView(LotteryManApplication.appInstance);
        toolView.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onReview(int type, ReviewModel reviewModel) {
                
            }

            @Override
            public void onToggle(int counterType, boolean selected) {

            }


            @Override
            public void onResult(Boolean isPraise, int type, int resultCode) {

            }

            // Commits the pending status and then updates the button text and toast to match.
            @Override
            public void onComplete() {
                followStatus = pendingFollowStatus;
                if (followStatus == 0) {
                    binding.followButton.setText("+ 关注");
                    ToastUtil.showToast(LotteryManApplication.appInstance, "已取消关注");
                } else if (followStatus == 1 || followStatus == 2) {
                    binding.followButton.setText("已关注");
                    ToastUtil.showToast(LotteryManApplication.appInstance, "已关注");
                }
            }

            @Override
            public void onSelect(int type) {

            }

            @Override
            public void onError(String msg) {

            }
        });

        games = new ArrayList<>();

        // getTabGames later slices this list at index 3 into the sports and lottery parts.
        games.addAll(GameListUtil.getGames(gameName));

        binding.contentPager.setAdapter(createTabAdapter(isDigitMode));
        binding.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        // A limit of 10 exceeds every tab count used here (3, 5 or 1), so all tab fragments stay
        // alive. This keeps getItemAt able to return them.
        binding.contentPager.setOffscreenPageLimit(10);
        binding.refreshLayout.setRefreshViewHolder(bgaRefreshViewHolder);
        // Pull-down refresh is enabled only while the app bar is fully expanded and
        // canPullDownRefresh allows it. This keeps the pull gesture from fighting the collapse
        // scroll.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0 && canPullDownRefresh()) {//全展开
                    binding.refreshLayout.setPullDownRefreshEnable(true);
                } else {
                    binding.refreshLayout.setPullDownRefreshEnable(false);
                }
            }
        });


        // A blank serverUrl is treated as not logged in: the login screen opens and the follow
        // request is skipped.
        AppUtil.debounceClick(binding.followButton, o -> {
            if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
                AppUtil.openActivity(this, LoginActivity.class, null);
                ToastUtil.showNotLoggedInError(LotteryManApplication.appInstance);
                return;
            }
            toggleFollow();
        });
        // The starting tab is the first entry in the current slice whose name or code equals
        // gameName, ignoring case. It is 0 when nothing matches.
        int selectTab = 0;
        List<GameModel> array = getTabGames(isDigitMode);
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).gameName.equalsIgnoreCase(gameName) || array.get(i).gameCode.equalsIgnoreCase(gameName)) {
                selectTab = i;
                break;
            }
        }
        // The 300 ms delay runs tab setup after the pager and tab views exist.
        this.setupTabs(isDigitMode, selectTab, 300);

        binding.toolbar.setNavigationIcon(R.drawable.top_back_left_icon);
        setSupportActionBar(binding.toolbar);

        /****************渐隐渐现********************/
        final Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        final Animation hideAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
        // showAnim keeps its end state and hideAnim applies its start state before running.
        // showAnim runs on collapse and ends with titleLayout INVISIBLE; hideAnim runs on expand
        // and makes it VISIBLE at the start.
        showAnim.setFillEnabled(true);
        showAnim.setFillAfter(true);
        hideAnim.setFillEnabled(true);
        hideAnim.setFillBefore(true);

        //动画进行中为true
        final boolean[] title_text_layout_anim_state = {false};
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                title_text_layout_anim_state[0] = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                title_text_layout_anim_state[0] = false;
                binding.titleLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                title_text_layout_anim_state[0] = true;
                binding.titleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                title_text_layout_anim_state[0] = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The model is set only in showOrder, so until data arrives there is no nickname
                // to show.
                if (binding.getModel() == null)
                    return;

                //完全展开时，verticalOffset = 0
                //当offset超过给定距离时触发动画
                if (verticalOffset < -appBarLayout.getTotalScrollRange() / 12) {
                    //折叠时隐藏标题布局
                    if (title_text_layout_anim_state[0] == false && binding.titleLayout.getVisibility() == View.VISIBLE) {
                        binding.titleLayout.startAnimation(showAnim);
                        binding.collapsingToolbar.setTitle(binding.getModel().nickname);
                    }
                } else if (verticalOffset >= -appBarLayout.getTotalScrollRange() / 12) {
                    //展开时显示标题布局
                    if (title_text_layout_anim_state[0] == false && binding.titleLayout.getVisibility() == View.INVISIBLE) {
                        binding.titleLayout.startAnimation(hideAnim);

                        SpannableString span = new SpannableString(binding.getModel().nickname + "  粉丝  " + binding.getModel().fanscount);
                        // count is the length of the text before "粉". The 12dp size runs from
                        // there to the end, so "粉丝" and the count are drawn smaller than the
                        // nickname. For example, "Tom  粉丝  12" gives count 5.
                        int count = span.toString().split("粉")[0].length();
                        span.setSpan(new AbsoluteSizeSpan(12, true), count, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        binding.collapsingToolbar.setTitle(span);
                    }
                }
            }
        });
        // Before Lollipop the expanded title gets an 85dp top margin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            binding.collapsingToolbar.setExpandedTitleMarginTop(getResources().getDimensionPixelOffset(R.dimen.view_height_85dp));
        }
    }

    /**
     * Hides the record layout when the list is empty or the current game is 胜负彩. Champion counts
     * are looked up by game name first, then by game code, and default to "0". Any exception is
     * printed and swallowed, leaving the views partly updated.
     */
    protected void updateChampionStats(final Order2Model model){
        if(model == null)
            return;

        try{
            if(model.list != null && !model.list.isEmpty() && !"胜负彩".equals(getCurrentGameName())) {
                binding.recordLayout.setVisibility(View.VISIBLE);
            }else{
                binding.recordLayout.setVisibility(View.GONE);
            }
            final GameModel gameModel = getCurrentTabFragment().getGameModel();
            binding.levelTv.setText("我的" + gameModel.gameName + "等级");
            binding.championView.setText(StringUtils.isNotBlank(textOf(model.gamenameweekchampion.get(gameModel.gameName))) ? model.gamenameweekchampion.get(gameModel.gameName) + "" :
                    StringUtils.isNotBlank(textOf(model.gamenameweekchampion.get(gameModel.gameCode))) ? model.gamenameweekchampion.get(gameModel.gameCode) + "" : "0");
            binding.littleChampionView.setText(StringUtils.isNotBlank(textOf(model.gamenamelittleweekchampion.get(gameModel.gameName))) ? model.gamenamelittleweekchampion.get(gameModel.gameName) + "" :
                    StringUtils.isNotBlank(textOf(model.gamenamelittleweekchampion.get(gameModel.gameCode))) ? model.gamenamelittleweekchampion.get(gameModel.gameCode) + "" : "0");

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Turns a map value into text so isNotBlank can test it, treating null as empty.
     */
    private static String textOf(Object value){
        return value == null ? "" : "" + value;
    }
    /**
     * 福彩3D and 排列三 get the percent_off_50 string. Every other name gets percent_off_80.
     */
    public String getDiscountText(final String gameName){
        return getString(("福彩3D".equalsIgnoreCase(gameName) || "排列三".equalsIgnoreCase(gameName)) ? R.string.percent_off_50 : R.string.percent_off_80);
    }

    /**
     * Runs on the main thread after delayTime ms. Child 0 of the TabLayout is the strip holding
     * the tab views, so the margins and backgrounds are set on its children. Only the tab at
     * selectTab gets the red background here. beginRefreshing calls back into
     * onBGARefreshLayoutBeginRefreshing, which loads page 1 of the selected tab.
     */
    private void setupTabs(boolean isDigitMode, final int selectTab, int delayTime){
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            binding.tipView.setVisibility(View.INVISIBLE);
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            binding.tabLayout.setupWithViewPager(binding.contentPager);
            int space = (int) (LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_margin_2dp));
            Observable.range(0, ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildCount()).subscribe(index -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(index).getLayoutParams();
                params.leftMargin = params.rightMargin = space;
            }, error -> error.printStackTrace());
            binding.contentPager.setCurrentItem(selectTab);

            //选中的tab标红，其余标灰
            Observable.range(0, ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildCount())
                    .subscribe(index -> {
                        View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(index);
                        if (index == selectTab) {
                            tab.setBackgroundResource(R.drawable.shape_square_box_radius_red);
                        } else {
                            tab.setBackgroundResource(R.drawable.shape_square_box_radius_gray);
                        }
                    }, error -> error.printStackTrace());
            binding.refreshLayout.beginRefreshing();
            //当翻页
            if (contentPageListener != null) {
                binding.contentPager.removeOnPageChangeListener(contentPageListener);
            }
            contentPageListener = new MasterRecordPageListener(this);
            binding.contentPager.addOnPageChangeListener(contentPageListener);
        }, delayTime, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Always reloads from page 1 of the currently shown game tab.
        if (getCurrentTabFragment() != null) {
            getCurrentTabFragment().loadPage(1);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means this layout never starts a load-more.
        return false;
    }

    /**
     * The page count comes from titles rather than items, so the list must have at least as many
     * entries as there are titles.
     */
    class GameTabPagerAdapter extends CacheFragmentStatePagerAdapterImpl<GameModel> {
        //每一页的标题内容
        private String[] titles;

        GameTabPagerAdapter(FragmentManager fm, List<GameModel> list, String[] titles) {
            super(fm, list);
            this.titles = titles;
        }

        @Override
        protected Fragment createItem(int position) {
            return MasterRecordTabFragment.newInstance(items.get(position));
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Every page is built from items.get(0).data, with the game name current at creation time.
     * Each page therefore shows the same model.
     */
    class OrderHeaderPagerAdapter extends CacheFragmentStatePagerAdapterImpl<Order2Model>{
        private String[] titles;
        OrderHeaderPagerAdapter(FragmentManager fm, List<Order2Model> list, String[] titles) {
            super(fm, list);
            this.titles = titles;
        }
        @Override
        protected Fragment createItem(int position) {
            return MasterRecordHeaderFragment.newInstance(items.get(0).data, getCurrentGameName());
        }
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    protected boolean canPullDownRefresh(){
        return true;
    }
    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void showOrder(final Order2Model model) {
        // model.data must be non-null. It is told the current mode before any header fragment
        // receives it.
        model.data.setDigit(isDigitMode);

        binding.headerPager.setVisibility(model.list != null && !model.list.isEmpty() ? View.VISIBLE : View.GONE);

        // Once the header adapter exists, later calls only push the new data into the cached
        // header fragments and return. The remaining setup therefore runs only on the first call.
        if (binding.headerPager.getAdapter() != null) {
            Observable.range(0, binding.headerPager.getChildCount()).subscribe(integer -> {
                MasterRecordHeaderFragment fragment = (MasterRecordHeaderFragment) ((OrderHeaderPagerAdapter) binding.headerPager.getAdapter()).getItemAt(integer);
                if (fragment != null) {
                    fragment.setData(model.data, getCurrentGameName());
                }
            });
            return;
        }

        // Special members use icon 0. Other members use their level capped at 8, so level 12 shows
        // icon 8 and level 3 shows icon 3.
        if (model.isspecial || (model.ismaster && model.level > 0)) {
            // 15dp converted to pixels with the screen density.
            int size = (int) (15 * AppUtil.getScreenDensity(this));
            Drawable d = levelIcons[model.isspecial ? 0 : (model.level > 8 ? 8 : model.level)];
            d.setBounds(0, 0, size, size);
            binding.levelIcon.setImageDrawable(d);
        }

        binding.setModel(model);

        // Special members get a single-tab layout: the header pager shows only when hbb is present
        // and fc is non-zero, and both tab rows are hidden.
        if (model.isspecial) {//特约分析
            if (model.data.getHbb() == null || model.data.getFc() == 0) {
                binding.headerPager.setVisibility(View.GONE);
            } else {
                List<Order2Model> headerModels = new ArrayList<>();
                headerModels.add(model);
                String[] headerTitles = {""};
                binding.headerPager.setAdapter(new OrderHeaderPagerAdapter(getSupportFragmentManager(), headerModels, headerTitles));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.headerPager.getLayoutParams();
                params.topMargin = params.bottomMargin = LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_margin_12dp);
            }
            binding.tabInclude.tabs.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);

            String[] adapterTitles = {""};
            List<GameModel> adapterModels = new ArrayList<>();
            // Reads the current item of the old adapter before it is replaced, so the single tab
            // keeps the game that was showing.
            adapterModels.add(getTabGames(isDigitMode).get(binding.contentPager.getCurrentItem()));
            binding.contentPager.setAdapter(new GameTabPagerAdapter(getSupportFragmentManager(), adapterModels, adapterTitles));

            binding.bgImage.setImageResource(R.drawable.bg_master_record_vip);

            // Posted so the fragment of the freshly set adapter exists before showList is called
            // on it.
            mMainWorker.post(() -> {
                getCurrentTabFragment().showList(model);
                if (!isVipOnly()) {
                    getTipView().setText("88钻石，全场专家任意看");
                    getTipView().setOnClickListener(view -> BrowserNav.openBonusBuy(view.getContext()));
                    getTipView().setVisibility(View.VISIBLE);
                } else {
                    getTipView().setVisibility(View.GONE);
                }
            });

            binding.titleText.setText(R.string.teYueFenXiShi);
        } else {
            // Ordinary members get two header pages. Page 0 is sports and page 1 is digit games,
            // matching the listener below.
            List<Order2Model> headerModels = new ArrayList<>();
            headerModels.add(model);
            String[] headerTitles = {"竞技彩", "数字彩"};
            binding.headerPager.setAdapter(new OrderHeaderPagerAdapter(getSupportFragmentManager(), headerModels, headerTitles));
            binding.tabInclude.tabs.setupWithViewPager(binding.headerPager);

            SpannableString span = new SpannableString("获赏次数 " + model.tipcount);
            // Colors from index 4, which is the space after "获赏次数", to the end, so the tip count
            // is drawn yellow.
            span.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.color_yellow_f1db00)), 4, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.titleText.setText(span);
        }

        SpannableString span = new SpannableString(model.nickname + "  粉丝  " + model.fanscount);
        int count = span.toString().split("粉")[0].length();
        span.setSpan(new AbsoluteSizeSpan(12, true), count, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.collapsingToolbar.setTitle(span);

            // Spreads the header tabs with 30dp side margins. In the special branch this strip has
            // no tabs, so the loop has nothing to do.
            Observable.range(0, ((ViewGroup) binding.tabInclude.tabs.getChildAt(0)).getChildCount()).subscribe(index -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewGroup) binding.tabInclude.tabs.getChildAt(0)).getChildAt(index).getLayoutParams();
                params.leftMargin = params.rightMargin = LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_margin_30dp);
            }, error -> error.printStackTrace());

        // Opens the header page that matches the current mode.
        binding.headerPager.setCurrentItem(isDigitMode ? 1 : 0);
        binding.headerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Switching header pages swaps the content adapter to the other slice. It then re-runs
            // setupTabs with no delay at tab 0, which also starts a fresh refresh.
            @Override
            public void onPageSelected(int arg0) {
                binding.refreshLayout.endRefreshing();
                if (arg0 == 0) {
                    binding.contentPager.setAdapter(createTabAdapter(false));
                    isDigitMode = false;
                    setupTabs(false, 0, 0);
                } else {
                    isDigitMode = true;
                    binding.contentPager.setAdapter(createTabAdapter(true));
                    setupTabs(true, 0, 0);
                }
            }
        });
        // Takes the server's follow state so toggleFollow flips from the correct value.
        followStatus = model.followstatus;
        binding.followButton.setText(followStatus == 1 || followStatus == 2 ? "已关注" : "+ 关注");

        // Shows the full remark in a cancelable dialog.
        AppUtil.debounceClick(binding.moreTv, o -> {
            Dialog dialog = ConfirmDialog.showSimpleDialogFlagged(this, "个人详情", model.remark, (dialog1, which) -> {
            }, false);
            dialog.setCancelable(true);
            dialog.show();
        });

        // Posted so remarkTv has been laid out. Before layout getLayout returns null, and nothing
        // is done.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            Layout layout = binding.remarkTv.getLayout();
            if(layout == null)
                return;

            int line = layout.getLineCount();
            if (line > 0) {
                //末行被省略时显示"更多"
                if (layout.getEllipsisCount(line - 1) > 0) {
                    binding.moreTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Titles are chosen by mode: 5 lottery names or 3 sports names.
     */
    private GameTabPagerAdapter createTabAdapter(boolean isDigitMode){
        return new GameTabPagerAdapter(getSupportFragmentManager(), getTabGames(isDigitMode), isDigitMode ? lotteryTabNames : sportsTabNames);
    }
    private List<GameModel> getTabGames(boolean isDigitMode){
        // Sports are the first three games and the rest are lottery. Both results are views into
        // games, not copies.
        return isDigitMode ? games.subList(sportsTabNames.length, games.size()) : games.subList(0, sportsTabNames.length);
    }
}
