package com.brarevio.lottery.uitl;

import d.a.g_2;
import d.a.p.d_2;

import io.reactivex.android.c.a_2;

import java.util.concurrent.TimeUnit;

/**
 * Class: CountdownTimer
 */
public class CountdownTimer {

    private static d.a.n.b_2 disposable;

    public static void startCountdown(long time, TickListener listener) {

        disposable = g_2
                .b(time, TimeUnit.MILLISECONDS)
                .a(a_2
                        .a())
                .a(new d_2<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (listener != null) {
                            listener.onTick(aLong);
                        }

                    }
                }, e -> e.printStackTrace());
    }

    public static void cancelCountdown() {
        if (disposable != null && !disposable.b()) {
            disposable.a();
        }

    }

    public interface TickListener {
        void onTick(long timeLeft);
    }
}
