/*
 * Builds, shows and closes a loading dialog whose content is an inflated layout with a spinning
 * image and an optional tip line. Both showProgress overloads forward to createProgress with an
 * empty tip. The dialog returned, or null on failure, is meant to be passed back to
 * dismissProgress.
 */
package com.brarevio.lottery.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class DialogUtil {
    public static ProgressDialog showProgress(Context context) {
        return createProgress(context, true,"");
    }
    public static ProgressDialog showProgress(Context context, boolean cancelable) {
        return createProgress(context, cancelable,"");
    }
    public static ProgressDialog createProgress(Context context, Boolean cancelable, String text) {
        ProgressDialog progressDialog = null;
        try {
            LayoutInflater factory = LayoutInflater.from(context);
            View progressBarView = factory.inflate(R.layout.progress_dialog, null);
            ImageView progressBar = (ImageView) progressBarView.findViewById(R.id.img);
            TextView tipTextView = (TextView)progressBarView.findViewById(R.id.tipTextView);

            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.progress_loading);
            progressBar.startAnimation(operatingAnim);

            // An empty or null tip leaves the text view as the layout defines it; only a real
            // message is set and made visible.
            if (text != null && !text.equals("")) {
                tipTextView.setText(text);
                tipTextView.setVisibility(View.VISIBLE);
            }

            progressDialog = new ProgressDialog(context, R.style.loading_dialog2);
            // show() comes before setContentView because ProgressDialog installs its own layout
            // when first shown, which would replace content set earlier.
            progressDialog.show();
            progressDialog.setContentView(progressBarView);
            progressDialog.setCancelable(cancelable);
        } catch (Exception e) {
            Log.e("iws", "ProgressDialog createProgress e:" + e);
            // Any failure, such as an inflate error, yields null instead of a half-built dialog,
            // and dismissProgress accepts that null.
            return null;
        }
        return progressDialog;
    }

    public static void dismissProgress(ProgressDialog pd) {
        try {
            if (pd != null) {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.e("iws", "ProgressDialog dismissProgress e:" + e);
        }
    }
}
