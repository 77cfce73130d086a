/*
 * Hosts two tabs in a ViewPager for the game code in the launching intent: the current issue's
 * detail (index 0) and the list of past issues (index 1). It registers with the default EventBus
 * in onCreate and unregisters in onDestroy. When an IssueState with a non-blank issue arrives on
 * the main thread, the issue is handed to the detail fragment and the pager switches back to the
 * detail tab; the list adapter posts these events when a row is tapped.
 */
package com.brarevio.lottery.function.lottery;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.event.IssueState;

import com.brarevio.lottery.function.base.ViewPagerFragmentAdapter;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开奖公告 viewpager
 */
public class LotteryOpenActivity extends BaseActivity {
    private ViewPager viewPager;
    private String gameCode;
    private String issue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);

        String gameName = "";
        if (getIntent() != null) {
            gameCode = getIntent().getStringExtra("gamecode");
            issue = getIntent().getStringExtra("issue");
            gameName = getIntent().getStringExtra("gamename");
        }

        // The title is the game name from the intent followed by the fixed suffix.
        setActionBarTitle(gameName + "开奖");

        viewPager = ((ViewPager) findViewById(R.id.viewPager));

        List<Fragment> fragments = new ArrayList<>();
        // The order of adds sets the tab indices; onMessageEvent relies on the detail fragment
        // being at index 0.
        fragments.add(LotteryOpenDetailFragment.newInstance(gameCode, issue));
        fragments.add(LotteryOpenListFragment.newInstance(gameCode));

        List<String> titles = new ArrayList<>();
        titles.add("本期详情");
        titles.add("更多期数");

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so the detail fragment can stay added while the
        // list tab is shown.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = ((TabLayout) findViewById(R.id.layout_tab));
        tabLayout.setupWithViewPager(viewPager);

        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.main_theme_color;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IssueState issueState) {
        try {
            if (StringUtils.isNotBlank(issueState.getIssue())) {
                Fragment detailFragment = ((ViewPagerFragmentAdapter) viewPager.getAdapter()).getItem(0);
                // A fragment that is not attached yet is skipped; the tab still switches below.
                if (detailFragment != null && detailFragment.isAdded()) {
                    ((LotteryOpenDetailFragment) detailFragment).setIssue(issueState.getIssue());
                }
                viewPager.setCurrentItem(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
