/*
 * Shows one pager tab per guesser column. The first column list request both builds the tabs and
 * picks the one whose id matches the guesserId extra. Each page is a GuesserDetailFragment that
 * loads its own list. Loading is triggered in three ways: by a task posted after the tabs are
 * built, by selecting a page that is still empty, and by any RefreshEvent on the EventBus.
 * currentPosition is the shared state that ties these triggers to the right page. The list request
 * is disposed and the EventBus registration removed in onDestroy.
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import app.api.ApiServices;

import core.event.bus.message.RefreshEvent;

import com.brarevio.lottery.model.guesser.GuesserColumnModel;
import com.brarevio.lottery.model.guesser.GuesserListInfo;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.brarevio.lotteryman.binding.MainTabBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuesserDetailActivity extends BaseActivity {

    private MainTabBinding binding;
    private Disposable guesserListDisposable;

    /**
     * Index of the selected page. The page listener sets it, and so does loadGuesserList when a
     * column id matches. getCurrentFragment reads it, so it has to stay within the adapter's item
     * count.
     */
    private int currentPosition = 0;
    private GuesserDetailActivityAdapter getPagerAdapter() {
        return (GuesserDetailActivityAdapter) binding.mViewPager.getAdapter();
    }
    final GuesserDetailFragment getCurrentFragment() {
        return (GuesserDetailFragment) getPagerAdapter().getItemAt(currentPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_main);

        // Stays "" when there is no intent, no extras or no guesserId extra. With "" no column id
        // matches, so the first tab is kept.
        String guesserId = "";
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                guesserId = bundle.getString("guesserId", "");
            }
        }

        setActionBarTitle("达人指数");
        // The adapter starts with null fragment and title lists, which getPageTitle turns into ""
        // titles. The real pages arrive later through updateData.
        binding.mViewPager.setAdapter(new GuesserDetailActivityAdapter(getSupportFragmentManager(), null, null));
        // Keeps up to four pages on each side of the current one alive, so their fragments stay
        // added and keep their loaded lists.
        binding.mViewPager.setOffscreenPageLimit(4);
        binding.mTabLayout.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.mTabLayout.tabs.setupWithViewPager(binding.mViewPager);

        binding.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                GuesserDetailFragment f = (GuesserDetailFragment) getPagerAdapter().getItem(currentPosition);
                // Pages fill lazily: a page is loaded when it is selected, added and still has no
                // rows. Already filled pages are not reloaded by swiping.
                if(f != null && f.isAdded() && !f.hasItems()) {
                    f.loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // isReLoad is true here, and only then are the tabs rebuilt from the response.
        loadGuesserList(true, guesserId);

        EventBus.getDefault().register(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.guesser_description_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing stops the list callback from running against this activity's binding after it
        // is destroyed.
        if (guesserListDisposable != null) {
            guesserListDisposable.dispose();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent msg) {
        // Any exception from finding or casting the current page is printed, and the event is then
        // ignored.
        try {
            GuesserDetailFragment f = getCurrentFragment();
            if (f != null && f.isAdded()) {
                f.loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.descrition) {
            BrowserNav.openArticle1035(this);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the column list on the main thread. When isReLoad is set and the list is non-empty,
     * it replaces all pages and titles, selects the page for guesserId and posts a load for it. A
     * null or empty response leaves the existing tabs untouched. Errors are only printed.
     */
    private void loadGuesserList(final boolean isReLoad,  final String guesserId) {
        guesserListDisposable = ApiServices.INSTANCE.getNetworkServiceInterface()
                .getGuesserList(guesserId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                            if (model != null && model.model != null) {
                                List<GuesserColumnModel> list = ((GuesserListInfo) model.model).infos;
                                if (isReLoad && list != null && list.size() != 0) {
                                    List<Fragment> fragments = new ArrayList<>();
                                    List<String> titles = new ArrayList<>();
                                    // The numeric id is turned into a String so that it can be
                                    // compared with the extra. For example, with ids 3, 7 and 9
                                    // and guesserId "7", currentPosition becomes 1. With no match,
                                    // currentPosition keeps its previous value, 0 at first.
                                    for (int i = 0; i < list.size(); i++) {
                                        final String id = String.valueOf(list.get(i).id);
                                        fragments.add(GuesserDetailFragment.newInstance(id));
                                        titles.add(list.get(i).name);

                                        if (id.equals(guesserId)) {
                                            currentPosition = i;
                                        }
                                    }
                                    // The new pages must be in the adapter before setCurrentItem,
                                    // or the chosen position would not exist yet.
                                    getPagerAdapter().updateData(fragments, titles);

                                    binding.mViewPager.setCurrentItem(currentPosition);
                                    // The load is posted rather than run at once, so it happens on
                                    // a later main-thread pass after the pager has handled the new
                                    // item. The task loads only if the fragment is added by then.
                                    binding.mViewPager.post(new GuesserDetailRefreshTask(this));
                                }
                            }
                        },
                        e -> {
                            e.printStackTrace();
                        });
    }

    protected int getStatusBarColor() {
        return R.color.main_theme_color;
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

}
