/*
 * Shows an expert's record page: a profile header with a follow button and a champion panel, above
 * a ViewPager with one MasterRecordTabFragment per game, all inside a pull-to-refresh layout.
 * onCreate reads the "memberid" and "gamename" extras and builds the game list with a leading
 * "all" entry. After 300 ms it binds the tab strip, selects the requested game's tab and starts a
 * refresh, which makes the current tab fragment load page 1. showOrder fills the header from an
 * Order2Model and hands off to renderMasterInfo. Follow changes set selectedFollowStatus and call
 * doFollow, and the DarenToolView onComplete callback then commits that value to followStatus and
 * the button label.
 */
package com.brarevio.lotteryman.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarevio.lottery.adapter.CacheFragmentStatePagerAdapterImpl;
import com.brarevio.lottery.adapter.ExpertRecordView;
import com.brarevio.lottery.adapter.MenuAdapter;
import com.brarevio.lottery.fragment.MasterRecordTabFragment;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.ChampionItem;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DarenToolView;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.BaseRefreshPageBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

@Deprecated
public class MasterRecordOldActivity extends MasterRecordAbstractActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Holds every view from activity_master_record_old; it is set first thing in onCreate, and all
     * later view access goes through it.
     */
    protected BaseRefreshPageBinding binding;

    private DarenToolView darenTool;
    /**
     * Index 0 is the synthetic "all" entry and GameListUtil's games follow; renderMasterInfo reads
     * it with the pager's current index, so it lines up with the positions of the adapter built in
     * onCreate.
     */
    protected ArrayList<GameModel> gameList;
    private MenuAdapter menuAdapter;
    /**
     * The open follow popup, if any; showFollowMenu dismisses and replaces it so at most one is
     * shown.
     */
    private FollowPopupWindow followPopup;
    private String memberId;
    private String gameName;
    /**
     * Fold state of the champion panel, flipped by the fold button and kept across re-renders of
     * renderMasterInfo.
     */
    protected boolean expanded = false;
    // 0: not followed, 1: followed, 2: special follow
    public int followStatus = 0;
    /**
     * Status asked for by the latest doFollow call; it is copied into followStatus only in
     * onComplete, so the button changes only after the request completes.
     */
    public int selectedFollowStatus = 0;

    /**
     * Returns the fragment at the pager's current position, or the one at position 0 when that is
     * null; returns null when there is no adapter or it has no pages.
     */
    final MasterRecordTabFragment getCurrentTabFragment() {
        MasterRecordPagerAdapter pagerAdapter = (MasterRecordPagerAdapter) binding.viewPager.getAdapter();
        MasterRecordTabFragment fragment = null;
        if(pagerAdapter != null) {
            if(pagerAdapter.getCount() > 0) {
                fragment = (MasterRecordTabFragment) pagerAdapter.getItemAt(binding.viewPager.getCurrentItem());
                if(fragment == null){
                    fragment = (MasterRecordTabFragment) pagerAdapter.getItemAt(0);
                }
            }
        }

        return fragment;
    }

    @Override
    public void refresh(){
        // Stops the pull-to-refresh spinner; renderMasterInfo calls this at its end, so the
        // spinner stops once the header has been rendered.
        binding.refreshLayout.endRefreshing();
    }

    /**
     * Picks the UI by followStatus: 0 opens a dialog offering special follow (status 2) or plain
     * follow (status 1); 1 or 2 shows a drop-down under the follow button with unfollow and a move
     * option; any other value shows nothing.
     */
    public void showFollowMenu() {
        if (followStatus == 0) {
            ConfirmDialog.showLinkedCancelableDialog(MasterRecordOldActivity.this, "关注达人", "特别关注的达人 发帖将收到提醒",
                    "特别关注",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedFollowStatus = 2;
                            darenTool.doFollow(memberId, "" + selectedFollowStatus);
                        }
                    },
                    "关注",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedFollowStatus = 1;
                            darenTool.doFollow(memberId, "" + selectedFollowStatus);
                        }
                    },
                    "关注达人", false, false, true).show();
        } else if (followStatus == 1) {
            final String[] items = {"取消关注", "移至特别关注"};
            // menuAdapter is shared with the popup's ListView, so its items must be set before the
            // popup is built.
            menuAdapter.setItems(items);

            // The old popup is dismissed before a new one is created, so two drop-downs never
            // stack.
            if (followPopup != null) {
                followPopup.dismiss();
                followPopup = null;
            }
            followPopup = new FollowPopupWindow(LotteryManApplication.appInstance);
            if (!followPopup.isShowing()) {
                followPopup.showAsDropDown(binding.slidingTab.followButton);
            }
        } else if (followStatus == 2) {
            final String[] items = {"取消关注", "移至关注"};
            menuAdapter.setItems(items);

            if (followPopup != null) {
                followPopup.dismiss();
                followPopup = null;
            }
            followPopup = new FollowPopupWindow(LotteryManApplication.appInstance);
            if (!followPopup.isShowing()) {
                followPopup.showAsDropDown(binding.slidingTab.followButton);
            }
        }
    }

    protected Order2Model getCurrentModel(){
        // Reads the model stored in the header's tag by showOrder; null before the first
        // showOrder.
        return (Order2Model)binding.slidingTab.headerLayout.getTag();
    }

    /**
     * Makes one MasterRecordTabFragment per GameModel and takes each page title from the titles
     * array at the same index, so titles needs an entry for every position in the list.
     */
    class MasterRecordPagerAdapter extends CacheFragmentStatePagerAdapterImpl<GameModel>{
        private String[] titles;
        MasterRecordPagerAdapter(FragmentManager fm, List<GameModel> l, String[] titles) {
            super(fm, l);
            this.titles = titles;
        }

        @Override
        protected Fragment createItem(int i) {
            Fragment fragment = new MasterRecordTabFragment();
            Bundle args = new Bundle();
            // The tab fragment learns its game only through the "game_model" argument.
            args.putParcelable("game_model", items.get(i));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound first because everything below reads views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_master_record_old);
        // memberid is sent with every follow request; gamename only picks the first tab shown.
        memberId = getIntent().getStringExtra("memberid");
        gameName = getIntent().getStringExtra("gamename");
        darenTool = new DarenToolView(LotteryManApplication.appInstance);
        darenTool.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onReview(int parentPosition, ReviewModel review) {

            }

            @Override
            public void onToggle(int position, boolean isExpanded) {

            }

            @Override
            public void onSelect(int selectedPosition) {

            }

            @Override
            public void onResult(Boolean result, int source, int type) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onComplete() {
                // Only onComplete acts: the requested status is adopted, then the button label and
                // toast follow it; the other callbacks are empty, so an error leaves followStatus
                // as it was.
                followStatus = selectedFollowStatus;
                if (followStatus == 0) {
                    binding.slidingTab.followButton.setText("+关注");
                    ToastUtil.showToast(LotteryManApplication.appInstance, "已取消关注");
                } else if (followStatus == 1) {
                    binding.slidingTab.followButton.setText("已关注");
                    ToastUtil.showToast(LotteryManApplication.appInstance, "已关注");
                } else if (followStatus == 2) {
                    binding.slidingTab.followButton.setText("特别关注");
                    ToastUtil.showToast(LotteryManApplication.appInstance, "已特别关注");
                }
            }
        });
        // These first items are replaced by showFollowMenu before any popup is shown.
        final String[] items = {"关注", "特别关注"};
        menuAdapter = new MenuAdapter(LotteryManApplication.appInstance, items);

        // The "all" entry goes first, so position 0 shows every game and each real game sits one
        // position later.
        gameList = new ArrayList<GameModel>();
        GameModel gameModel = new GameModel();
        gameModel.gameCode = "all";
        gameModel.gameName = "全部";
        gameList.add(gameModel);
        gameList.addAll(GameListUtil.getGameList());

        // These titles are matched to gameList by index alone, so their order must follow the
        // list's order.
        final String[] pageTitles = new String[]{
                "全部", "竞足", "竞篮", "双色球", "大乐透", "福彩3D", "排列三", "11选5"
        };
        MasterRecordPagerAdapter pagerAdapter = new MasterRecordPagerAdapter(
                getSupportFragmentManager(), gameList, pageTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.refreshLayout.setDelegate(this);

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);

        // A limit of 10 keeps up to 10 pages on each side alive, so with eight titles every tab
        // fragment stays created while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(10);
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pull-down refresh is allowed only while the app bar is fully expanded (offset 0) and
        // canPullDown agrees; once the header collapses even partly, the pull gesture is turned
        // off.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if(verticalOffset == 0 && canPullDown()) {
                binding.refreshLayout.setPullDownRefreshEnable(true);
            } else {
                binding.refreshLayout.setPullDownRefreshEnable(false);
            }
        });

        AppUtil.debounceClick(binding.slidingTab.backButton, o -> finish());
        AppUtil.debounceClick(binding.slidingTab.followButton, o -> {
            // A blank serverUrl is treated as not logged in: the login screen opens and an error
            // toast shows instead of the follow menu.
            if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
                AppUtil.openActivity(this, LoginActivity.class, null);
                ToastUtil.showNotLoggedInError(LotteryManApplication.appInstance);
                return;
            }
            showFollowMenu();
        });

        // after a short delay, bind the tabs and select the tab of the requested game
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            int currentItem = 0;
            for (int j = 0; j < gameList.size(); j++) {
                if (gameList.get(j).gameName.equals(gameName)) {
                    currentItem = j;
                    break;
                }
            }
            binding.darenTop.tabStrip.setViewPager(binding.viewPager);
            binding.viewPager.setCurrentItem(currentItem);
            binding.refreshLayout.beginRefreshing();
            binding.viewPager.addOnPageChangeListener(new MasterRecordPageChangeListener(this));
        }, 300L, TimeUnit.MILLISECONDS);
    }

    /**
     * Hook for subclasses; this class always allows the pull gesture.
     */
    protected boolean canPullDown(){
        return true;
    }

    /**
     * Drop-down list over the shared menuAdapter: a tapped label maps to status 0, 2 or 1, calls
     * doFollow and closes the popup; tapping the container outside the list closes it too.
     */
    class FollowPopupWindow extends PopupWindow {
        private View container;
        private ListView listView;

        public FollowPopupWindow(Context context) {
            super(context);
            setBackgroundDrawable(new ColorDrawable(0xffffff));
            setAnimationStyle(R.style.popwin_anim_style);

            View contentView = View.inflate(LotteryManApplication.appInstance, R.layout.popwin_usercenter_menu_layout, null);
            container = contentView.findViewById(R.id.mListCantainer);
            listView = (ListView) contentView.findViewById(R.id.mListView);

            listView.setAdapter(menuAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    String menu = menuAdapter.getItem(position);
                    // Labels are matched by exact text, so they must equal the strings passed to
                    // setItems in showFollowMenu.
                    if (menu.equals("取消关注")) {
                        selectedFollowStatus = 0;
                        darenTool.doFollow(memberId, "" + selectedFollowStatus);
                    } else if (menu.equals("移至特别关注")) {
                        selectedFollowStatus = 2;
                        darenTool.doFollow(memberId, "" + selectedFollowStatus);
                    } else if (menu.equals("移至关注")) {
                        selectedFollowStatus = 1;
                        darenTool.doFollow(memberId, "" + selectedFollowStatus);
                    }
                    dismiss();
                }
            });

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(contentView);
            // Focusable so the popup takes key and touch focus while open, which lets the back key
            // close it.
            setFocusable(true);
            contentView.setFocusableInTouchMode(true);
        }
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return false;
    }

    /**
     * A null model hides the champion panel. A special expert collapses the pager to a single
     * untitled page for the current game and hands the model to that fragment. Otherwise the
     * champion rows are rebuilt for the current tab.
     */
    protected void renderMasterInfo(final Order2Model model) {
        if(model == null){
            binding.slidingTab.championPanel.panelLayout.setVisibility(View.GONE);
            return;
        }
        if (model.isspecial) {
            binding.slidingTab.championPanel.panelLayout.setVisibility(View.GONE);
            binding.darenTop.tabStrip.setVisibility(View.GONE);
            final String[] pageTitles = new String[]{""};
            final List<GameModel> list = new ArrayList<>();
            // The current game is read before setAdapter replaces the adapter; after that the
            // pager index refers to the new one-item list.
            list.add(gameList.get(binding.viewPager.getCurrentItem()));
            MasterRecordPagerAdapter pagerAdapter = new MasterRecordPagerAdapter(
                    getSupportFragmentManager(), list, pageTitles);
            binding.viewPager.setAdapter(pagerAdapter);
            // Posted, so the new adapter has created its fragment before showList runs on it.
            mMainWorker.post(() -> getCurrentTabFragment()
                    .showList(model));
            binding.slidingTab.statsLayout.setVisibility(View.GONE);
            binding.slidingTab.statsDivider.setVisibility(View.GONE);
        } else {
            binding.slidingTab.statsLayout.setVisibility(View.VISIBLE);
            binding.slidingTab.statsDivider.setVisibility(View.VISIBLE);

            binding.slidingTab.championPanel.recordContainer.removeAllViews();
            // Only keys present in both ismasterdic and gamenameweekchampion become rows; for
            // example counts {A: 2, B: 5} sort to B then A, highest weekly champion count first.
            if (model.ismasterdic != null && model.ismasterdic.size() > 0) {
                binding.slidingTab.championPanel.panelLayout.setVisibility(View.VISIBLE);
                final List<ChampionItem> championItems = new ArrayList<>();
                for (String key : model.ismasterdic.keySet()) {
                    if (model.gamenameweekchampion != null && model.gamenameweekchampion.containsKey(key)) {
                        ChampionItem ci = new ChampionItem();
                        ci.name = key;
                        ci.championCount = model.gamenameweekchampion.get(key);
                        championItems.add(ci);
                    }
                }

                Collections.sort(championItems, new Comparator<ChampionItem>() {
                    @Override
                    public int compare(ChampionItem o1, ChampionItem o2) {
                        return o2.championCount - o1.championCount;
                    }
                });

                for (ChampionItem ci : championItems) {
                        String name = ci.name;
                        // On the "all" tab every row is added; on any other tab only rows whose
                        // name equals the current game's name or code.
                        if("all".equals(gameList.get(binding.viewPager.getCurrentItem()).gameCode)
                            || name.equals(gameList.get(binding.viewPager.getCurrentItem()).gameName)
                            || name.equals(gameList.get(binding.viewPager.getCurrentItem()).gameName)
                            || name.equals(gameList.get(binding.viewPager.getCurrentItem()).gameCode)
                            || name.equals(gameList.get(binding.viewPager.getCurrentItem()).gameCode)
                            || name.equals(gameList.get(binding.viewPager.getCurrentItem()).gameName)
                            || name.equals(gameList.get(binding.viewPager.getCurrentItem()).gameCode)
                            ){
                            ExpertRecordView view = new ExpertRecordView(this);
                            view.setName(name);
                            view.setZhouguanCount((model.gamenameweekchampion != null && model.gamenameweekchampion.containsKey(name)) ? model.gamenameweekchampion.get(name) : 0);
                            view.setZuijin(model.lastforecast != null && model.lastforecast.containsKey(name) ? model.lastforecast.get(name) : null);
                            view.setForecasttext(model.forecasttext1 != null && model.forecasttext1.containsKey(name) ? model.forecasttext1.get(name) : null);

                            binding.slidingTab.championPanel.recordContainer.addView(view);
                    }
                }
            } else {
                binding.slidingTab.championPanel.panelLayout.setVisibility(View.GONE);
            }
            // The fold button shows only with more than one row; collapsed, only the first row
            // (the highest count) stays visible, and expanded shows them all.
            if (binding.slidingTab.championPanel.recordContainer.getChildCount() <= 1) {
                binding.slidingTab.championPanel.foldButton.setVisibility(View.GONE);
            } else {
                binding.slidingTab.championPanel.foldButton.setVisibility(View.VISIBLE);
                if (expanded) {
                    for (int i = 0; i < binding.slidingTab.championPanel.recordContainer.getChildCount(); i++) {
                        View view = binding.slidingTab.championPanel.recordContainer.getChildAt(i);
                        view.setVisibility(View.VISIBLE);
                    }

                    binding.slidingTab.championPanel.foldIcon.setImageResource(R.drawable.up2);
                    binding.slidingTab.championPanel.foldText.setText("");
                } else {
                    for (int i = 0; i < binding.slidingTab.championPanel.recordContainer.getChildCount(); i++) {
                        View view = binding.slidingTab.championPanel.recordContainer.getChildAt(i);
                        if (i < 1) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }

                    binding.slidingTab.championPanel.foldIcon.setImageResource(R.drawable.down2);
                    binding.slidingTab.championPanel.foldText.setText("");
                }
            }
        }
        refresh();
        // The click handler is set again on every render so it uses the latest model; each tap
        // flips expanded and renders again.
        AppUtil.debounceClick(binding.slidingTab.championPanel.foldButton, o -> {
            expanded = !expanded;
            renderMasterInfo(model);
        });
    }



    @Override
    public void showOrder(Order2Model order) {
        // Stored as the header's tag so getCurrentModel can return it later.
        binding.slidingTab.headerLayout.setTag(order);

        // Icon size in pixels for 15 dp, e.g. density 3.0 gives 45 px; the icon actually shown is
        // resized to 16 dp below.
        int size = (int) (15 * AppUtil.getScreenDensity(this));
        Drawable[] drawables = DrawableUtil.getMasterIcons(this);
        for(Drawable d : drawables){
            d.setBounds(0, 0, size, size);
        }
        DataBindingAdapters.loadImageWithPlaceholder(binding.slidingTab.avatarImage, order.pic, getResources().getDrawable(R.drawable.avatar_place_holder));
        binding.slidingTab.nicknameText.setText(order.nickname);
        if(!order.isspecial) {
            binding.slidingTab.specialIcon.setVisibility(View.GONE);
            if (order.level > 0) {
                // level indexes the icon array directly; special experts always use index 0,
                // others only when level is above 0.
                Drawable drawable = drawables[order.level];
                drawable.setBounds(0, 0, (int) (16 * AppUtil.getScreenDensity(this)), (int) (16 * AppUtil.getScreenDensity(this)));
                binding.slidingTab.nicknameText.setCompoundDrawables(null, null, drawable, null);
            } else {
                binding.slidingTab.nicknameText.setCompoundDrawables(null, null, null, null);
            }
        } else {
            binding.slidingTab.specialIcon.setVisibility(View.VISIBLE);
            Drawable drawable = drawables[0];
            drawable.setBounds(0, 0, (int) (16 * AppUtil.getScreenDensity(this)), (int) (16 * AppUtil.getScreenDensity(this)));
            binding.slidingTab.nicknameText.setCompoundDrawables(null, null, drawable, null);
        }

        binding.slidingTab.tipCountText.setText("" + order.tipcount);
        binding.slidingTab.followCountText.setText("" + order.followcount);
        binding.slidingTab.fansCountText.setText("" + order.fanscount);

        // The remark shows only for master or special experts and only when it is non-empty.
        if(order.ismaster || order.isspecial) {
            binding.slidingTab.remarkText.setVisibility(View.VISIBLE);
            if(order.remark != null && order.remark.length() > 0) {
                binding.slidingTab.remarkText.setText("" + order.remark);
            } else {
                binding.slidingTab.remarkText.setVisibility(View.GONE);
            }
        } else {
            binding.slidingTab.remarkText.setVisibility(View.GONE);
        }
        // The server's follow status sets the button label; the popup and dialog choices depend on
        // it.
        followStatus = order.followstatus;
        if (followStatus == 0) {
            binding.slidingTab.followButton.setText("+关注");
        } else if (followStatus == 1) {
            binding.slidingTab.followButton.setText("已关注");
        } else if (followStatus == 2) {
            binding.slidingTab.followButton.setText("特别关注");
        }

        renderMasterInfo(order);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every pull-down, and the beginRefreshing in onCreate, reloads page 1 of the current tab.
        getCurrentTabFragment().loadPage(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means this layout never starts load-more on its own.
        return false;
    }
}
