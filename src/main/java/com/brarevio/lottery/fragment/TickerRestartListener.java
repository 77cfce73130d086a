/*
 * When an animation ends, waits 200 ms on the given scheduler worker, then starts the holder's
 * out-animation on the banner's title text. The restart runs on that worker's scheduler, so
 * disposing the worker cancels a pending restart.
 */
package com.brarevio.lottery.fragment;

import android.view.animation.Animation;

import com.brarevio.lotteryman.binding.HomeBannerBinding;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

class TickerRestartListener implements Animation.AnimationListener {
    final MainTabFragment.HeaderHolder holder;
    final Scheduler.Worker scheduler;
    final HomeBannerBinding binding;

    TickerRestartListener(MainTabFragment.HeaderHolder holder, Scheduler.Worker scheduler, HomeBannerBinding binding) {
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
                binding.gridBinding.titleText.startAnimation(holder.bottomViewOutAnimation);

            }
        }, 200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
