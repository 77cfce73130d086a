/*
 * Builds the expert screen as a tabbed pager whose first page is the followed-experts list and
 * whose remaining pages are one expert list per sport game and then per digit game. Tab titles are
 * picked from two fixed arrays by a global flag. A GameNameInfo event moves the pager to the tab
 * whose trimmed title equals the event's game name. currentTab follows both swipes and events, and
 * it is reapplied once the tab bar is bound after layout. The fragment registers on the event bus
 * at the end of initView and unregisters in onDestroy.
 */
package com.brarevio.lottery.function.expert;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.event.GameNameInfo;

import com.brarevio.lottery.fragment.ExpertListFragment;
import com.brarevio.lottery.fragment.ExpertMyFocusListFragment;
import com.brarevio.lottery.function.base.BaseFragment;
import com.brarevio.lottery.function.base.ViewPagerFragmentAdapter;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;

public class MainExpertFragment extends BaseFragment {

    private String[] tabTitles;
    private ViewPager viewPager;
    /**
     * Index of the page to show; 0 is the followed-experts page.
     */
    private int currentTab = 0;

    /**
     * Page order is fixed here: the followed page at index 0, then the sport games, then the digit
     * games, each wrapped by ExpertListFragment.newInstance.
     */
    private List<Fragment> createFragments() {
        ArrayList<GameModel> array = GameListUtil.getSportGames(false, true);
        array.addAll(GameListUtil.getDigitGames(false));
        List<Fragment> data = new ArrayList<>();
        data.add(new ExpertMyFocusListFragment());
        for (GameModel gameModel : array) {
            data.add(ExpertListFragment.newInstance(gameModel));
        }
        return data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GameNameInfo gameNameInfo) {
        // Each title is trimmed before comparing, and indexOf returns the first title equal to the
        // match, so a duplicate title always lands on its first tab; when no title matches, the
        // page does not change.
        List<String> lis = Arrays.asList(tabTitles);
        Observable.fromIterable(lis).filter(s -> s.trim().equals(gameNameInfo.getGameName())).subscribe(s -> {
            currentTab = lis.indexOf(s);
            viewPager.setCurrentItem(currentTab);
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        inflateView(R.layout.fragment_main_expert);
        setupToolbar("专家", null, 0);

        // The flag is true only when isAutoRefresh is false, which gives the nine-title array;
        // otherwise only the first four titles are used.
        boolean isShowFivePart = LotteryManApplication.isAutoRefresh ? false : true;
        if (isShowFivePart) {
            tabTitles = new String[]{"关注", "竞足", "竞篮", "胜负彩", "双色球", "大乐透", "福彩3D", "排列三", "七星彩"};
        } else {
            tabTitles = new String[]{"关注", "竞足", "竞篮", "胜负彩"};
        }

        viewPager = (ViewPager) findView(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), createFragments(), Arrays.asList(tabTitles)));
        // The offscreen limit equals the page count, so every page stays alive rather than being
        // recreated when the user swipes back to it.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabLayout tabLayout = (TabLayout) findView(R.id.layout_tab);
        // This is posted so the tab bar is bound and the page restored only after the pager has
        // been laid out; it reapplies whatever currentTab holds at that moment.
        viewPager.post(() -> {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(currentTab);
        });
        // Registration comes last, so an event can only arrive after tabTitles and viewPager have
        // been set.
        EventBus.getDefault().register(this);
    }
}
