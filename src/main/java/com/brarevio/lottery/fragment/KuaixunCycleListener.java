/*
 * Advances the banner's title ticker. When an animation ends, it waits 200 ms on the given
 * scheduler worker, then shows the next kuaixun title from the holder's news model and starts the
 * holder's in-animation on the title text. The current index is kept in the title view's tag, so
 * that tag must already hold an Integer or the cast on reading it fails.
 */
package com.brarevio.lottery.fragment;

import android.view.animation.Animation;

import com.brarevio.lotteryman.binding.HomeBannerBinding;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

class KuaixunCycleListener implements Animation.AnimationListener {
    final Scheduler.Worker scheduler;
    final HomeBannerBinding binding;
    final MainTabFragment.HeaderHolder holder;

    KuaixunCycleListener(MainTabFragment.HeaderHolder holder, Scheduler.Worker scheduler, HomeBannerBinding binding) {
        this.holder = holder;
        this.scheduler = scheduler;
        this.binding = binding;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                int lastKuaiXunIndex = (int) binding.gridBinding.titleText.getTag();
                // Wraps after the last entry: with 5 titles, tag 4 becomes 0 and tag 2 becomes 3.
                lastKuaiXunIndex = lastKuaiXunIndex >= holder.newsModel.kuaixun.size() - 1 ? 0 : lastKuaiXunIndex + 1;
                binding.gridBinding.titleText.setTag(lastKuaiXunIndex);
                binding.gridBinding.titleText.setText(holder.newsModel.kuaixun.get(lastKuaiXunIndex).title);
                binding.gridBinding.titleText.startAnimation(holder.bottomViewInAnimation);
            }
        }, 200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
