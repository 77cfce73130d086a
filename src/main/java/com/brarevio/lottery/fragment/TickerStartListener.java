/*
 * Does the same delayed restart for a news list row. When an animation ends, it waits 200 ms on
 * the scheduler worker, then starts the holder's out-animation on the row's title text. The
 * holder's row binding must be a GridListBinding or the cast in the scheduled task fails.
 */
package com.brarevio.lottery.fragment;

import android.view.animation.Animation;

import com.brarevio.lotteryman.binding.GridListBinding;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

class TickerStartListener implements Animation.AnimationListener {
    final MainTabFragment.NewsHolder holder;
    final Scheduler.Worker scheduler;

    TickerStartListener(MainTabFragment.NewsHolder holder, Scheduler.Worker scheduler) {
        this.holder = holder;
        this.scheduler = scheduler;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                ((GridListBinding) holder.rowBinding).titleText.startAnimation(holder.bottomViewOutAnimation);

            }
        }, 200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
