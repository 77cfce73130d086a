/*
 * Hosts up to three game-list child fragments behind a radio-button tab bar and keeps one of them
 * visible in the container. A tab's fragment is created and added on its first selection, then
 * only shown or hidden on later visits. checkedId holds the last accepted tab and is shared by the
 * tab listener, the filter icon and updateList, which all send their work to that tab's fragment.
 * The focus tab's button is hidden and needs a login, and the filter icon is shown only for
 * football and basketball.
 */
package com.brarevio.lottery.function.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevio.lottery.fragment.GameListFragment;
import com.brarevio.lottery.function.base.BaseFragment;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class MainMatchListFragment extends BaseFragment {

    private int checkedId;
    private ImageView filterView;

    private enum MatchTab {FOCUS, FOOTBALL, BASKETBALL}

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        inflateView(R.layout.fragment_main_match);

        filterView = (ImageView) findView(R.id.rightMenuIv);
        filterView.setImageResource(R.drawable.icon_filter);

        findView(R.id.rb_middle).setVisibility(View.VISIBLE);
        ((RadioButton) findView(R.id.rb_left)).setText("关注");
        ((RadioButton) findView(R.id.rb_left)).setVisibility(View.GONE);
        ((RadioButton) findView(R.id.rb_middle)).setText("足球");
        ((RadioButton) findView(R.id.rb_right)).setText("篮球");

        ((RadioGroup) findView(R.id.rgs)).setOnCheckedChangeListener((radioGroup, radioButton) -> {
            // The listener gets the newly checked button id; each accepted branch stores it in
            // checkedId before switching, so later filter calls reach the new tab.
            switch (radioButton) {
                case R.id.rb_left:
                    // The focus tab needs a login; otherwise restore the previous selection
                    if(AppUtil.checkLoginOrRedirect()) {
                        checkedId = radioButton;
                        filterView.setVisibility(View.GONE);
                        switchTab(MatchTab.FOCUS);
                    }
                    else {
                        // Re-checking the previous button fires this listener again with that id,
                        // which re-runs its branch and re-shows the tab that was already visible.
                        radioGroup.check(checkedId);
                    }
                    break;
                case R.id.rb_middle:
                    checkedId = radioButton;
                    filterView.setVisibility(View.VISIBLE);
                    switchTab(MatchTab.FOOTBALL);
                    break;
                case R.id.rb_right:
                    checkedId = radioButton;
                    filterView.setVisibility(View.VISIBLE);
                    switchTab(MatchTab.BASKETBALL);
                    break;
            }
        });
        filterView.setOnClickListener(view -> {
            // There is no focus case because the icon is hidden on that tab. The isAdded guard
            // matters because addFragment commits asynchronously, so a fragment created a moment
            // ago may not be attached yet.
            switch (checkedId) {
                case R.id.rb_middle:
                    if(footballFragment != null && footballFragment.isAdded())
                        footballFragment.openFilter();
                    break;
                case R.id.rb_right:
                    if(basketballFragment != null && basketballFragment.isAdded())
                        basketballFragment.openFilter();
                    break;
            }
        });
        // Seeding checkedId makes football the default target, and a change of selection here runs
        // the listener, which builds the football list.
        checkedId = R.id.rb_middle;
        ((RadioGroup) findView(R.id.rgs)).check(checkedId);
    }

    private GameListFragment focusFragment;
    private GameListFragment footballFragment;
    private GameListFragment basketballFragment;

    /**
     * Adds the new fragment and hides every other existing tab fragment in one transaction. The
     * caller assigns the field first, so the identity check keeps the new fragment from hiding
     * itself. commit() schedules the work instead of running it at once.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.containerLayout, fragment);
        for (Fragment other : new Fragment[]{focusFragment, footballFragment, basketballFragment}) {
            if (other != null && other != fragment) {
                transaction.hide(other);
            }
        }
        transaction.commit();
    }

    /**
     * On later visits the existing instance is only shown, so its views are kept instead of being
     * rebuilt.
     */
    private void switchTab(MatchTab tab) {
        switch (tab) {
            case FOCUS:
                if (focusFragment == null) {
                    focusFragment = GameListFragment.newInstance("focus");
                    if (!focusFragment.isAdded()) {
                        addFragment(focusFragment);
                    }
                }
                else {
                    showTab(tab, focusFragment);
                }
                break;
            case FOOTBALL:
                if (footballFragment == null) {
                    footballFragment = GameListFragment.newInstance("Sporttrey320");
                    if (!footballFragment.isAdded()) {
                        addFragment(footballFragment);
                    }
                }
                else {
                    showTab(tab, footballFragment);
                }
                break;
            case BASKETBALL:
                if (basketballFragment == null) {
                    basketballFragment = GameListFragment.newInstance("Sporttrey307");
                    if (!basketballFragment.isAdded()) {
                        addFragment(basketballFragment);
                    }
                }
                else {
                    showTab(tab, basketballFragment);
                }
                break;
        }
    }

    /**
     * Null checks skip tabs never opened. This commit runs synchronously and is allowed even after
     * the host's state has been saved.
     */
    private void showTab(MatchTab tab, Fragment targetFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.show(targetFragment);
        if (tab != MatchTab.FOCUS && focusFragment != null) {
            transaction.hide(focusFragment);
        }
        if (tab != MatchTab.FOOTBALL && footballFragment != null) {
            transaction.hide(footballFragment);
        }
        if (tab != MatchTab.BASKETBALL && basketballFragment != null) {
            transaction.hide(basketballFragment);
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Passes lottery names to the visible tab's fragment for filtering. The focus tab is ignored,
     * and any exception is printed and swallowed.
     */
    public void updateList(ArrayList<String> lotteryNameList) {
        try {
            switch (checkedId) {
                case R.id.rb_middle:
                 if(footballFragment != null && footballFragment.isAdded())
                     footballFragment.applyGameFilter(lotteryNameList);
                    break;
                case R.id.rb_right:
                    if(basketballFragment != null && basketballFragment.isAdded())
                        basketballFragment.applyGameFilter(lotteryNameList);
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
