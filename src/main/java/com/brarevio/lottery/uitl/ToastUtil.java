/*
 * Shows short messages through one shared Toast kept in a static field. A new message replaces the
 * text of the current toast instead of queueing another. Null or empty messages are ignored.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.brarevio.lotteryman.R;

public class ToastUtil {
    /**
     * Created on first use with that call's context, duration and centre gravity; later calls only
     * change its text.
     */
    private static Toast toast;
    public static void showGetDataError(Context context) {
        showToast(context, context.getResources().getString(R.string.errors_get_data));
    }

    public static void showNotLoggedInError(Context context) {
        showToast(context, "你还没有登录 ，请先登录");
    }


    public static void showNetworkError(Context context) {
        showToast(context, context.getResources().getString(R.string.netwrong_str));
    }

    public static void showToast(Context context, CharSequence msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration takes effect only when the toast is first created. Afterwards it is ignored, since
     * only setText is called.
     */
    public static void showToastWithDuration(Context context, CharSequence msg, int duration) {
        if (msg != null && msg.length() != 0) {
            try {
                if (toast == null) {
                    toast = Toast.makeText(context, msg, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            } catch (Exception e) {
                // Not on a Looper thread: the toast is shown from the main thread
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Same create-or-reuse steps, run on the main thread.
                    if (toast == null) {
                        toast = Toast.makeText(context, msg, duration);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    } else {
                        toast.setText(msg);
                    }

                    toast.show();
                });
            }
        }
    }
}
