/*
 * Does the same ticker step for a news list row. When an animation ends, it waits 200 ms on the
 * scheduler worker and reads the current index from the row title's tag. It then moves to the next
 * kuaixun title of the model passed in and starts the holder's in-animation. The row binding must
 * be a GridListBinding and the tag an Integer, or the casts fail.
 */
package com.brarevio.lottery.fragment;

import android.view.animation.Animation;

import com.brarevio.lottery.model.NewsModel;
import com.brarevio.lotteryman.binding.GridListBinding;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

class KuaixunModelCycleListener implements Animation.AnimationListener {
    final MainTabFragment.NewsHolder holder;
    final Scheduler.Worker scheduler;
    final NewsModel model;

    KuaixunModelCycleListener(MainTabFragment.NewsHolder holder, Scheduler.Worker scheduler, NewsModel model) {
        this.holder = holder;
        this.scheduler = scheduler;
        this.model = model;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                int lastKuaiXunIndex = (int) ((GridListBinding) holder.rowBinding).titleText.getTag();
                // With 3 titles, index 2 wraps to 0 and index 0 becomes 1.
                lastKuaiXunIndex = lastKuaiXunIndex >= model.kuaixun.size() - 1 ? 0 : lastKuaiXunIndex + 1;
                ((GridListBinding) holder.rowBinding).titleText.setTag(lastKuaiXunIndex);
                ((GridListBinding) holder.rowBinding).titleText.setText(model.kuaixun.get(lastKuaiXunIndex).title);
                ((GridListBinding) holder.rowBinding).titleText.startAnimation(holder.bottomViewInAnimation);
            }
        }, 200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
