/*
 * Home hall with two radio tabs, sport (type 1) and digit (type 0). Each change of the checked tab
 * fetches that kind's head tab list, rebuilds the pager with one page per game, and posts a
 * HomeRefreshEvent. A sticky LoginStateEvent sets currentMode, which picks both the advert image
 * and where a tap on it leads. selectGame switches kind and page, and pendingItem carries the
 * requested page to the delayed tab setup in setupTabs. Registration happens at the end of
 * initView and is undone in onDestroy.
 */
package com.brarevio.lottery.function.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.api.ApiServices;
import app.event.FlagHolder;
import app.event.HallNoticeEvent;
import app.event.HallSyncEvent;
import app.event.HomeRefreshEvent;
import app.event.LoginStateEvent;

import com.brarevio.lottery.function.base.BaseFragment;
import com.brarevio.lottery.function.base.ViewPagerFragmentAdapter;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.recommend.IndexByNumberModel;
import com.brarevio.lottery.model.recommend.IndexBySprotteryModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.ResponseCallback;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHallFragment extends BaseFragment {

    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private ImageView advertIv;
    /**
     * Starts at -1, outside the modes 0 to 3, so the first login event always draws an image.
     */
    private int currentMode = -1;
    /**
     * -1 means no page was requested through selectGame.
     */
    private int pendingItem = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        inflateView(R.layout.fragment_main_hall);
        tabGroup = (RadioGroup) findView(R.id.rgs);
        advertIv = (ImageView) findView(R.id.advertIv);
        ((RadioButton) findView(R.id.rb_left)).setText("竞技彩");
        ((RadioButton) findView(R.id.rb_right)).setText("数字彩");

        // In this mode the digit button is hidden, and the initial check below is forced to the
        // sport tab.
        if (LotteryManApplication.isAutoRefresh) {
            findView(R.id.rb_right).setVisibility(View.GONE);
        }
        viewPager = (ViewPager) findView(R.id.viewPager);
        viewPager.setOffscreenPageLimit(5);
        // The listener is attached before the initial check, so that check already triggers the
        // first load. The left button maps to type 1 and the right to type 0, and every change
        // also posts HomeRefreshEvent.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_left:
                    loadData(1);
                    break;
                case R.id.rb_right:
                    loadData(0);
                    break;
            }
            EventBus.getDefault().post(new HomeRefreshEvent());
        });
        // The digit tab starts checked only when shouldShowMainTab is false and isAutoRefresh is
        // false.
        tabGroup.check(!PrefUtil.shouldShowMainTab() && !LotteryManApplication.isAutoRefresh ? R.id.rb_right : R.id.rb_left);
        advertIv.setOnClickListener(v1 -> {
            // Mode 0 (logged out) opens the bonus intro, 1 (expert) opens the edit page, and 2 or
            // 3 open the bonus mission.
            if (currentMode == 0) {
                BrowserNav.openBonusIntro(v1.getContext());
            } else if (currentMode == 1) {
                BrowserNav.openEdit(getActivity());
            } else if (currentMode == 2 || currentMode == 3) {
                BrowserNav.openBonusMission(v1.getContext());
            }
        });
        // Because LoginStateEvent is sticky, a previously posted one is delivered on registering,
        // so the advert is set right away.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HallNoticeEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HallSyncEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagHolder bo) {

    }

    private void setAdvertImage(int mode) {
        ImageLoader.clear(getContext(), advertIv);
        // The image is cleared for every mode. Mode 2 loads through ImageLoader, and modes 1, 3
        // and 0 set a drawable directly.
        if (mode == 2) {
            ImageLoader.loadResource(getContext(), R.drawable.advert_bonus_un1, advertIv);
        } else {
            advertIv.setImageResource(mode == 1 ? R.drawable.advert_edit_hint : (mode == 3 ? R.drawable.advert_bonus_hint : R.drawable.advert_regist_hint));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        // Example: a logged-in user who is not a master while isUpdating is true gets mode 2; the
        // same user with isUpdating false gets mode 3.
        int mode;
        if (!AppUtil.isLoggedIn()) {//未登录
            mode = 0;
        } else {
            if (LotteryManApplication.currentUser != null && LotteryManApplication.currentUser.ismaster) {//专家
                mode = 1;
            } else {
                if (LotteryManApplication.isUpdating) {
                    mode = 2;
                } else {
                    mode = 3;
                }
            }
        }
        // The image is redrawn only when the mode actually changes.
        if (currentMode != mode) {
            currentMode = mode;
            setAdvertImage(currentMode);
        }
    }

    public void selectGame(String gameCode) {
        // If the check changes the tab, the listener runs loadData, which resets pendingItem to -1
        // and starts an asynchronous request. The switch below then sets pendingItem before that
        // response can arrive. For example, "3d" checks the digit tab and leaves pendingItem at 2.
        // Codes not listed leave pendingItem as it is.
        tabGroup.check(GameListUtil.isDigitGame(gameCode) ? R.id.rb_right : R.id.rb_left);
        switch (gameCode) {
            case "Sporttrey320":
            case "ssq":
                viewPager.setCurrentItem(pendingItem = 0);
                break;
            case "Sporttrey307":
            case "ChaoJiDaLeTou":
                viewPager.setCurrentItem(pendingItem = 1);
                break;
            case "ZuCai14":
            case "3d":
                viewPager.setCurrentItem(pendingItem = 2);
                break;
            case "PaiLieSan":
                viewPager.setCurrentItem(pendingItem = 3);
                break;
            default:
                break;
        }
    }

    private void loadData(int type) {
        // The last selected game code for this kind is both sent with the request and used by
        // setupTabs to choose which page receives the response.
        final String tab = PrefUtil.getLastSelectedTab(type == 1 ? "1" : "0");
        pendingItem = -1;
        if (type == 1) {
            ApiServices.INSTANCE.getNetworkServiceInterface().getIndexBySprottery(tab, "").enqueue(new ResponseCallback<BaseDataModel<IndexBySprotteryModel>>() {
                @Override
                protected void onSuccess(Response<BaseDataModel<IndexBySprotteryModel>> response) {
                    // A response for a kind the user has since switched away from is dropped, so
                    // it cannot replace the current pager.
                    if (tabGroup.getCheckedRadioButtonId() != R.id.rb_left) return;
                    setupTabs(response.body().model.getHeadTabList(), type, tab, response.body(), null);
                }
            });
            // The chosen kind is saved as soon as the request is queued, without waiting for the
            // response.
            PrefUtil.saveMainTab("1");
        } else {
            ApiServices.INSTANCE.getNetworkServiceInterface().getIndexByNumber(tab).enqueue(new ResponseCallback<BaseDataModel<IndexByNumberModel>>() {
                @Override
                protected void onSuccess(Response<BaseDataModel<IndexByNumberModel>> response) {
                    if (tabGroup.getCheckedRadioButtonId() != R.id.rb_right) return;
                    setupTabs(response.body().model.getHeadTabList(), type, tab, null, response.body());
                }
            });
            PrefUtil.saveMainTab("0");
        }
    }

    private void setupTabs(ArrayList<GameModel> array, int type, String selectedTab, BaseDataModel<IndexBySprotteryModel> data1, BaseDataModel<IndexByNumberModel> data2) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> lis = new ArrayList<>();
        int index = 0;
        // The page whose code equals selectedTab receives the already fetched response, so its
        // "datainfo" argument stops it from loading again. Every other page gets null and loads by
        // itself. index ends at the last matching position, or 0 when nothing matches.
        for (int i = 0; i < array.size(); i++) {
            GameModel gameModel = array.get(i);
            if (gameModel.gameCode.equals(selectedTab)) {
                fragments.add(type == 1 ? MainSportteryFragment.newInstance(gameModel, data1) : MainDigitFragment.newInstance(gameModel, data2));
                index = i;
            } else {
                fragments.add(type == 1 ? MainSportteryFragment.newInstance(gameModel, null) : MainDigitFragment.newInstance(gameModel, null));
            }
            lis.add(gameModel.gameName);
        }
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, lis));

        int finalIndex = index;
        // Delayed by 200 ms so the tab bar is attached after the new adapter is in place, and then
        // jumps to the page asked for by selectGame, or else the matched page.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            TabLayout tabLayout = (TabLayout) findView(R.id.layout_tab);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(pendingItem >= 0 ? pendingItem : finalIndex);
        }, 200, TimeUnit.MILLISECONDS);
    }
}
