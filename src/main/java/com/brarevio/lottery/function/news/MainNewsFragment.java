/*
 * Hosts a two-page pager of football and basketball news with a fixed tab strip, and jumps to a
 * page when a GameNameInfo event names one of the tab titles. currentPage is shared by the page
 * listener, the event handler and the deferred tab setup, so the latest page is reapplied once the
 * tabs are attached. Registration on the default EventBus happens at the end of initView and is
 * undone in onDestroy.
 */
package com.brarevio.lottery.function.news;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.event.GameNameInfo;

import com.brarevio.lottery.function.base.BaseFragment;
import com.brarevio.lottery.function.base.ViewPagerFragmentAdapter;
import com.brarevio.lotteryman.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNewsFragment extends BaseFragment {

    private int currentPage = 0;

    private String[] tabTitles;

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FootballNewsFragment());
        fragments.add(new BasketballNewsFragment());
        return fragments;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so it may touch viewPager. Titles are trimmed and compared
     * exactly: with no match nothing happens, and a name equal to the second title sets
     * currentPage to 1 and moves the pager there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GameNameInfo event) {
        List<String> tabs = Arrays.asList(tabTitles);
        // Jump to the tab whose title matches the event's game name
        Observable.fromIterable(tabs)
                .filter(t -> t.trim().equals(event.getGameName()))
                .subscribe(t -> {
                    currentPage = tabs.indexOf(t);
                    viewPager.setCurrentItem(currentPage);
                });
    }

    private ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        inflateView(R.layout.fragment_main_expert);

        setupToolbar("资讯", null, 0);

        this.tabTitles = new String[]{"足球", "篮球"};

        viewPager = (ViewPager) findView(R.id.viewPager);

        final ViewPagerFragmentAdapter pagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), createFragments(), Arrays.asList(tabTitles));
        viewPager.setAdapter(pagerFragmentAdapter);

        // The limit equals the page count, two here, so both news pages stay alive and keep their
        // lists while swiping.
        viewPager.setOffscreenPageLimit(pagerFragmentAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        TabLayout tabLayout = (TabLayout) findView(R.id.layout_tab);
        // Runs after work already queued on the pager's message queue, then attaches the tabs and
        // reapplies currentPage, which an event may have changed meanwhile.
        viewPager.post(() -> {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(currentPage);
        });
        EventBus.getDefault().register(this);
    }
}
