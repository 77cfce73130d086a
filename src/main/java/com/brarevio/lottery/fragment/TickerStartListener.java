package com.brarevio.lottery.fragment;

import android.view.animation.Animation;

import com.brarevio.lotteryman.binding.GridListBinding;

import d.a.j;

import java.util.concurrent.TimeUnit;

/**
 * Same as the banner version, but for a news holder. The holder's binding has to be a
 * GridListBinding, and the runnable passed with 200 ms starts the out animation.
 */
class TickerStartListener implements Animation.AnimationListener {
    final MainTabFragment.NewsHolder holder;
    final j.c_2 scheduler;

    TickerStartListener(MainTabFragment.NewsHolder holder, j.c_2 scheduler) {
        this.holder = holder;
        this.scheduler = scheduler;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scheduler.a(new Runnable() {
            @Override
            public void run() {
                ((GridListBinding) holder.binding).titleText.startAnimation(holder.bottomViewOutAnimation);

            }
        }, 200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
