/*
 * Keeps at most one repeating RxJava tick stream alive through the shared static disposable.
 * startCountdown cancels any earlier stream before it subscribes a new one, and cancelCountdown
 * disposes the current one. Ticks are observed on the Android main thread and handed to the
 * listener.
 */
package com.brarevio.lottery.uitl;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;

/**
 * Class: CountdownTimer
 */
public class CountdownTimer {

    private static Disposable disposable;

    public static void startCountdown(long time, TickListener listener) {
        cancelCountdown();

        // The first tick arrives after time ms and the next ones every time ms after that. The
        // emitted value is the tick counter 0, 1, 2 and so on, so onTick receives a count, not the
        // time left.
        disposable = Observable
                .interval(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (listener != null) {
                            listener.onTick(aLong);
                        }

                    }
                }, e -> e.printStackTrace());
    }

    public static void cancelCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    public interface TickListener {
        void onTick(long timeLeft);
    }
}
