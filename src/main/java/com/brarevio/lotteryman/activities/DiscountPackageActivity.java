/*
 * Hosts a five-page pager of discount packages: four pages built from GameListUtil's game list and
 * a final page for the user's own packages, with tab titles from a fixed array. After a 200 ms
 * delay on the main thread, the tabs are bound to the pager and the start page is chosen from the
 * "game_code" extra. A page-change listener moves the highlight background to the selected tab. A
 * RESULT_OK for request code 900 reloads the last page's packages.
 */
package com.brarevio.lotteryman.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.adapter.CacheFragmentStatePagerAdapterImpl;
import com.brarevio.lottery.fragment.DiscountPackageFragment;
import com.brarevio.lottery.fragment.MyDiscountPackageFragment;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.ActivityDiscountPackageBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DiscountPackageActivity extends BaseActivity {

    private ActivityDiscountPackageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discount_package);

        String[] titles = new String[]{"双色球", "大乐透", "福彩3D", "排列三", "我的"};
        // An offscreen limit equal to the page count keeps every page's fragment alive while
        // swiping between tabs.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        // The page count comes from titles, so the game list must have an entry for each of the
        // first four positions.
        binding.viewPager.setAdapter(new PackagePagerAdapter(getSupportFragmentManager(), GameListUtil.getGameList(false), titles));

        // The tab binding and start page run 200 ms later on the main thread. selectGameTab
        // indexes the tab views created by setupWithViewPager, so the binding must come first.
        AndroidSchedulers.mainThread().createWorker().schedule(
                () -> {
                    binding.tabLayout.setupWithViewPager(binding.viewPager);
                    Bundle b = getIntent().getExtras();
                    String intentGameCode = "";
                    if (b != null) intentGameCode = b.getString("game_code");
                    selectGameTab(intentGameCode);
                }, 200, TimeUnit.MILLISECONDS
        );

        binding.toolbar.setNavigationIcon(R.drawable.top_back_left_icon);
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(
                view -> finish()
        );

        binding.viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // The first child of the tab layout holds the tab views in page order. The
                        // selected one gets the purple box, and the rest have their background
                        // cleared.
                        Observable.range(0, ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildCount()).subscribe(
                                index -> {
                                    View childTabView = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(index);
                                    if (index == position) {
                                        childTabView.setBackgroundResource(R.drawable.shape_square_box_purple);
                                    } else {
                                        childTabView.setBackgroundDrawable(null);
                                    }

                                }, throwable -> throwable.printStackTrace()
                        );
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
    }

    private void selectGameTab(String intentGameCode) {
        int selectTabIndex = 0;
        // A switch on a null String would throw, so null is mapped to the empty string, which
        // falls to the default case.
        if (intentGameCode == null) intentGameCode = "";
        // Unknown or missing codes select index 4, the last page. For example, "3d" selects index
        // 2 and "PaiLieSan" selects index 3.
        switch (intentGameCode) {
            case "ssq":
                selectTabIndex = 0;
                break;
            case "3d":
                selectTabIndex = 2;
                break;
            case "ChaoJiDaLeTou":
                selectTabIndex = 1;
                break;
            case "PaiLieSan":
                selectTabIndex = 3;
                break;
            default:
                selectTabIndex = 4;
                break;
        }
        // The highlight is also set directly, since the page listener added in onCreate may not
        // run when the chosen index is already current, as with index 0 at start.
        binding.viewPager.setCurrentItem(selectTabIndex);
        ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(selectTabIndex).setBackgroundResource(R.drawable.shape_square_box_purple);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // isDestroyed exists only from API 17, hence the version check; results that arrive
            // after destruction are dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }

            if (requestCode == 900 && resultCode == RESULT_OK) {
                if (binding.viewPager.getAdapter() != null) {
                    // Relies on the last page being a MyDiscountPackageFragment, as createItem
                    // ensures for position titles.length - 1. Any exception here is printed and
                    // swallowed.
                    PackagePagerAdapter adapter = (PackagePagerAdapter) binding.viewPager.getAdapter();
                    ((MyDiscountPackageFragment) adapter.getItemAt(adapter.getCount() - 1)).loadDiscountPackages();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class PackagePagerAdapter extends CacheFragmentStatePagerAdapterImpl<GameModel> {
        private String[] titles;

        PackagePagerAdapter(FragmentManager fm, List<GameModel> gameModels, String[] titles) {
            super(fm, gameModels);
            this.titles = titles;
        }

        @Override
        protected Fragment createItem(int position) {
            // The last position gets a MyDiscountPackageFragment with no arguments. Every other
            // position gets the game model at the same index under "game_model".
            if (position == titles.length - 1) return new MyDiscountPackageFragment();

            Fragment fragment = new DiscountPackageFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("game_model", (items.get(position)));
            fragment.setArguments(bundle);

            return fragment;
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

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_purple_8138ad;
    }
}
