/*
 * Updates a prediction list in place after an event, without reloading it. Each list method first
 * changes the matching NewsBriefModel objects held by the PredictionAdapter. It then walks the
 * ListView's attached rows, reads the model stored in each row's ViewHolder, and redraws only the
 * rows whose model matches. Exceptions are caught inside each list method and never reach the
 * caller. The last two methods are layout helpers for dialogs and divider views.
 */
package com.brarevio.lottery.uitl;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevio.lottery.adapter.PredictionAdapter;
import com.brarevio.lottery.adapter.ViewHolder;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lotteryman.R;

public class NewsListUtil {

    public static void refreshPaidCountdown(PredictionAdapter adapter, ListView newsLv) {
        try {
            for (NewsBriefModel news : adapter.getItems()) {
                // Each call counts every item down by one, including rows that are not visible, so
                // models are correct when their rows scroll into view.
                news.forecastseconds -= 1;
            }

            // getCount is the adapter's item count, while getChildAt covers only attached rows.
            // Indexes beyond them return null and are skipped.
            for (int i = 0; i < newsLv.getCount(); i++) {
                View view = newsLv.getChildAt(i);
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag instanceof ViewHolder) {
                        ViewHolder vh = (ViewHolder) tag;
                        NewsBriefModel news = (NewsBriefModel) vh.getTag();
                        // A countdown is drawn only for paid, unfinished items of that game with
                        // at most 3600 seconds left. -1 is included so the tick after zero is
                        // still handled.
                        if (news.ispay && !news.isfinish && news.forecastseconds >= -1 && news.forecastseconds <= 3600
                                && "11选5".equals(news.gamename)) {
                            TextView tv = (TextView) vh.findView(R.id.paidTimeTv);
                            // Example: 1 becomes 0 and shows the zero duration. On the next call 0
                            // becomes -1, and bindItem redraws the row from the model. After that
                            // -2 falls outside the range and the row is no longer touched.
                            if(news.forecastseconds == -1){
                                adapter.bindItem(news, vh);
                            } else {
                                tv.setText(Html.fromHtml("距开场还有 " + StringUtils.formatDuration(news.forecastseconds)));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Records a like for item newId. Repeating the call for an already liked item leaves the count
     * unchanged.
     */
    public static void updateGoodState(PredictionAdapter adapter, ListView newsLv, int newId) {
        try {
            for (NewsBriefModel news : adapter.getItems()) {
                if (newId == news.id) {
                    if(!news.isgood){
                        news.isgood = true;
                        news.good++;
                    }
                }
            }

            for (int i = 0; i < newsLv.getCount(); i++) {
                View view = newsLv.getChildAt(i);
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag instanceof ViewHolder) {
                        ViewHolder vh = (ViewHolder) tag;
                        NewsBriefModel news = (NewsBriefModel) vh.getTag();
                        if (newId == news.id) {
                            ImageView goodIv = (ImageView) vh.findView(R.id.goodImg);
                            // The image follows isgood, which is true for the matched item after
                            // the loop above.
                            goodIv.setImageResource(news.isgood ? R.drawable.coin_good : R.drawable.coin_ungood);

                            TextView goodTv = (TextView) vh.findView(R.id.goodTv);
                            // The count text is also recoloured with a fixed ARGB value.
                            goodTv.setText(news.good + "");
                            ((TextView) vh.findView(R.id.goodTv)).setTextColor(0xffea5e00);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public static void markPurchased(PredictionAdapter adapter, ListView newsLv, int newId) {
        try {
            for (NewsBriefModel news : adapter.getItems()) {
                if (newId == news.id) {
                    // Unlike updateGoodState there is no guard here, so each call raises tipcount
                    // again.
                    news.payentity.IsBuy = true;
                    news.tipcount += 1;
                }
            }

            for (int i = 0; i < newsLv.getCount(); i++) {
                View view = newsLv.getChildAt(i);
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag instanceof ViewHolder) {
                        ViewHolder vh = (ViewHolder) tag;
                        NewsBriefModel news = (NewsBriefModel) vh.getTag();
                        if (newId == news.id) {
                            // The whole row is rebound so every view that depends on the purchase
                            // refreshes.
                            adapter.bindItem(news, vh);
                        }
                    }
                }
            }

            if (adapter.getContext() != null) {
                // Announces the change so receivers of this action can reload user info.
                AppUtil.sendActionBroadcast(adapter.getContext(), "update_userinfo");
            }
        } catch (Exception e) {
            Log.e("iws", "====" + e.getMessage());
        }
    }

    public static void updateCollectionState(PredictionAdapter adapter, ListView newsLv, int newId) {
        try {
            for (NewsBriefModel news : adapter.getItems()) {
                if (newId == news.id) {
                    // Toggles, so two calls for the same id restore the original state.
                    news.isCollection = !news.isCollection;
                }
            }
            // Rows bound through data binding carry no ViewHolder; rebinding shows the new state.
            adapter.notifyDataSetChanged();

            for (int i = 0; i < newsLv.getCount(); i++) {
                View view = newsLv.getChildAt(i);
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag instanceof ViewHolder) {
                        ViewHolder vh = (ViewHolder) tag;
                        NewsBriefModel news = (NewsBriefModel) vh.getTag();
                        if (newId == news.id) {
                            ImageView collectionIv = (ImageView) vh.findView(R.id.collectionIv);
                            collectionIv.setImageResource(news.isCollection ? R.drawable.coin_collection : R.drawable.coin_uncollection);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clearing the decor padding lets MATCH_PARENT span the full window width. gravityPos takes
     * Gravity constants such as BOTTOM, and the dialog must already have a window.
     */
    public static void setDialogLayout(Dialog dialog, int gravityPos) {
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = gravityPos;
        window.setAttributes(lp);
    }

    public static View createDividerLine(Context context, int orientation) {
        View line = new View(context);
        // Any value other than HORIZONTAL gives a vertical line. The thickness comes from the
        // line_height_1px dimension, and the params are LinearLayout ones, so the view suits a
        // LinearLayout parent.
        if (orientation == LinearLayout.HORIZONTAL) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelOffset(R.dimen.line_height_1px)
            );
            line.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    context.getResources().getDimensionPixelOffset(R.dimen.line_height_1px),
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            line.setLayoutParams(layoutParams);
        }
        line.setBackgroundResource(R.color.divline_gray_e6e6e6);

        return line;
    }
}
