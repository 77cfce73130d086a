/*
 * Builds the app's styled confirm dialogs. The static factories pass their arguments into a
 * DialogBuilder. Its build() inflates dialog_layout, fills in the title and either the message or
 * a custom view, and wires each button to call its listener and then dismiss. It then picks button
 * backgrounds from which buttons remain visible. With countdown on, build() disables the positive
 * button and starts a background thread that posts four messages, one a second, to the shared
 * static countdownHandler, which relabels the button and unlocks it at zero. The factories return
 * the dialog without showing it, so callers must call show() themselves.
 */
package com.brarevio.lottery.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

/**
 * Plain Dialog subclass; its look comes entirely from the builder and the theme passed in, which
 * is loading_dialog when DialogBuilder creates it.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, int theme){
        super(context, theme);
    }


    /**
     * Like showDialog, but showNegativeButton decides whether a negative button without a listener
     * stays visible; it has no effect when negativeListener is non-null, because build() hides the
     * button only in its no-listener branch.
     */
    public static ConfirmDialog showDialogWithButtonToggle(Context context, String unusedMessage, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, String title, boolean countdown, boolean showNegativeButton) {

        ConfirmDialog.DialogBuilder builder = new ConfirmDialog.DialogBuilder(context);
        builder.setUnusedMessage(unusedMessage);
        builder.setMessage(message);
        builder.setCountdown(countdown);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setTitle(title);
        builder.setShowNegativeButton(showNegativeButton);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);

        return dialog;
    }


    /**
     * Core factory: a null positiveText or negativeText keeps the label from the layout, a null
     * title skips all title setup, and the result is non-cancelable, so the back key does not
     * close it.
     */
    public static ConfirmDialog showDialog(Context context, String unusedMessage, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, String title, boolean countdown) {

        ConfirmDialog.DialogBuilder builder = new ConfirmDialog.DialogBuilder(context);
        builder.setUnusedMessage(unusedMessage);
        builder.setMessage(message);
        builder.setCountdown(countdown);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setTitle(title);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);

        return dialog;
    }


    /**
     * Same as showDialog plus autoLink, which makes every kind of link that Linkify.ALL recognises
     * in the message text tappable.
     */
    public static ConfirmDialog showLinkedDialog(Context context, String unusedMessage, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, String title, boolean countdown, boolean autoLink) {

        ConfirmDialog.DialogBuilder builder = new ConfirmDialog.DialogBuilder(context);
        builder.setUnusedMessage(unusedMessage);
        builder.setMessage(message);
        builder.setCountdown(countdown);
        builder.setAutoLink(autoLink);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setTitle(title);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);

        return dialog;
    }
    /**
     * The only factory that lets the caller choose cancelability; every other one forces
     * setCancelable(false) after build().
     */
    public static ConfirmDialog showLinkedCancelableDialog(Context context, String unusedMessage, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, String title, boolean countdown, boolean autoLink, boolean cancelable) {

        ConfirmDialog.DialogBuilder builder = new ConfirmDialog.DialogBuilder(context);
        builder.setUnusedMessage(unusedMessage);
        builder.setMessage(message);
        builder.setCountdown(countdown);
        builder.setAutoLink(autoLink);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setTitle(title);
        ConfirmDialog dialog = builder.build();

        dialog.setCancelable(cancelable);

        return dialog;
    }


    /**
     * No message is set here, so build() takes its customView branch: it clears the content
     * container and adds customView with contentParams. A null contentParams keeps the builder's
     * WRAP_CONTENT default.
     */
    public static ConfirmDialog showCustomViewDialog(Context context, String unusedMessage, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, String title, boolean countdown, View customView, ViewGroup.LayoutParams contentParams) {

        ConfirmDialog.DialogBuilder builder = new ConfirmDialog.DialogBuilder(context);
        builder.setUnusedMessage(unusedMessage);
        builder.setCountdown(countdown);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setTitle(title);
        builder.setCustomView(customView);
        if(contentParams != null){
            builder.contentParams = contentParams;
        }
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);

        return dialog;
    }


    /**
     * Two-button variant with no title and no countdown.
     */
    public static ConfirmDialog showTwoButtonDialog(Context context, String unusedMessage, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
       return showDialog(context, unusedMessage, message, positiveText, positiveListener, negativeText, negativeListener, null, false);
    }

    /**
     * Single-action dialog: both labels come from the layout, and the negative button has no
     * listener but stays visible by default, so it only dismisses.
     */
    public static ConfirmDialog showSimpleDialog(Context context, String unusedMessage, String message, DialogInterface.OnClickListener positiveListener) {
        return showDialog(context, unusedMessage, message, null, positiveListener, null, null, null, false);
    }

    /**
     * Like showSimpleDialog, but passing false for bNegativeButtonAdded hides the listener-less
     * negative button, leaving only the positive one.
     */
    public static ConfirmDialog showSimpleDialogFlagged(Context context, String unusedMessage, String message, DialogInterface.OnClickListener positiveListener, boolean bNegativeButtonAdded) {
        return showDialogWithButtonToggle(context, unusedMessage, message, null, positiveListener, null, null, null, false, bNegativeButtonAdded);
    }


    /**
     * Not set by build(); each countdown passes its own button, count and label in its messages,
     * so several countdown dialogs do not disturb each other.
     */
    private static Button confirmButton;
    private static int countdownSeconds;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that initialises this class and handleMessage runs there; the button updates need that to be
     * the UI thread. A message with what 1 carries the button in obj, the seconds left in arg1,
     * the unlocked background resource in arg2 and the original label under "label".
     */
    static Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                Button button = (Button) msg.obj;
                CharSequence label = msg.getData().getCharSequence("label");
                // Shows the count as a suffix, e.g. "OK(3)", then "OK(2)", and so on.
                button.setText(label+"("+msg.arg1+")");
                // At zero the suffix is dropped, the red background chosen in build() is applied
                // and clicks are accepted again.
                if(msg.arg1 <= 0){
                    button.setText(label);
                    button.setBackgroundResource(msg.arg2);
                    button.setClickable(true);
                }
            }
            super.handleMessage(msg);
        }
    };




    /**
     * Collects options through setters, most of which return this for chaining, and turns them
     * into a ConfirmDialog in build(). The click handlers read positiveListener and
     * negativeListener from this builder at the moment of the click.
     */
    public static class DialogBuilder {
        private Context context;
        private String message;
        private String title;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        private View customView;
        private boolean countdown = false;
        private boolean autoLink = false;
        /**
         * Consulted only when negativeListener is null; true keeps the dismiss-only negative
         * button visible.
         */
        private boolean showNegativeButton = true;

        public void setShowNegativeButton(boolean bShow){
            showNegativeButton = bShow;
        }

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setCountdown(boolean value){
            countdown = value;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Accepts and discards its argument; nothing in build() depends on it.
         */
        public DialogBuilder setUnusedMessage(String unusedMessage) {
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setPositiveButton(String positiveText1, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText1;
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setAutoLink(boolean value){
            this.autoLink = value;
            return this;
        }


        public DialogBuilder setCustomView(View customView){
            this.customView = customView;
            return this;
        }

        public DialogBuilder setNegativeButton(String negativeText1, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText1;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Layout params for customView inside the content container; only showCustomViewDialog
         * replaces them, and only when it receives non-null params.
         */
        private ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		/**
		 * Order matters here: both buttons' visibility is settled before backgrounds are picked,
		 * and the countdown runs last so it can override the positive button's background and
		 * clickability. Each call creates a fresh dialog and layout.
		 */
		public ConfirmDialog build() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.loading_dialog);
            // Inflated without a parent, so the root's XML layout params are ignored and
            // addContentView supplies them instead.
            final View layout = inflater.inflate(R.layout.dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));



            if(autoLink){
                ((TextView)layout.findViewById(R.id.message)).setAutoLinkMask(Linkify.ALL);
                ((TextView)layout.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }

            // A title, when given, is made visible and the message text turns gray; the exact
            // title "我们变强了" also left-aligns the message.
            if(title != null){
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.VISIBLE);
                ((TextView)layout.findViewById(R.id.title)).setText(title);
                ((TextView)layout.findViewById(R.id.message)).setTextColor(context.getResources().getColor(R.color.color_gray_898989));


                if(title.equals("我们变强了")) {
                    ((TextView)layout.findViewById(R.id.message)).setGravity(Gravity.LEFT);
                }

            }
            // An empty positiveText hides the positive button entirely; null keeps the layout's
            // own label and visibility.
            if(positiveText != null){
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                if(positiveText.equals("")){
                    layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                }
            }
            // The caller's listener runs before dismiss(); without a listener, build() attaches no
            // click handler to the positive button.
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                positiveListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                                dialog.dismiss();
                            }
                        });

            }

            if(negativeText != null){
                ((Button)layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if(negativeText.equals("")){
                    layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                }
            }

            // The negative button dismisses in both branches, with or without a caller listener.
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                    }
                });


            } else {
                ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The button is hidden only here, so false for showNegativeButton is ignored when
                // a listener is given; an empty negativeText hides it in any case.
                if (!showNegativeButton) {
                    layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                }

            }

            // 按可见的按钮设置背景
            Button negativebtn = ((Button) layout.findViewById(R.id.negativeButton));
            Button positivebtn = ((Button) layout.findViewById(R.id.positiveButton));

            // Backgrounds follow the visible buttons: with both visible, the negative gets
            // btn_square_gray_selector_2 and the positive the red right_bottom style. A lone
            // negative gets btn_square_gray_selector_1 and a lone positive the red
            // right_left_bottom style. If neither is visible, the layout's backgrounds stay.
            if(negativebtn.getVisibility() == View.VISIBLE && positivebtn.getVisibility() == View.VISIBLE){
                negativebtn.setBackgroundResource(R.drawable.btn_square_gray_selector_2);
                positivebtn.setBackgroundResource(R.drawable.btn_square_red_selector_right_bottom_radius);
            }else if(negativebtn.getVisibility() == View.VISIBLE){
                negativebtn.setBackgroundResource(R.drawable.btn_square_gray_selector_1);
            }else if(positivebtn.getVisibility() == View.VISIBLE){
                positivebtn.setBackgroundResource(R.drawable.btn_square_red_selector_right_left_bottom_radius);
            }



            // message takes precedence over customView: when both are set, the custom view is
            // never added.
            if (message != null) {
                // Text starting with "html" is parsed as HTML after every "html" substring is
                // removed, e.g. "html<b>5</b> hits" becomes a bold 5 followed by " hits".
                if(message.startsWith("html")){
                    ((TextView)layout.findViewById(R.id.message)).setText(Html.fromHtml(message.replace("html", "")));
                }else{
                    ((TextView) layout.findViewById(R.id.message))
                            .setText(message);
                }
            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout)layout.findViewById(R.id.content)).addView(customView, contentParams);
            }

            // This block runs after the listener is attached, because setOnClickListener makes a
            // view clickable; setClickable(false) must come later to hold until the count reaches
            // zero.
            if(countdown) {
                // 倒计时结束前确定按钮不可点击
                final Button countdownButton = (Button) layout.findViewById(R.id.positiveButton);
                // The label is read after positiveText was applied, so the count suffix is
                // appended to the final label.
                final CharSequence label = countdownButton.getText();
                // Matches the background picked above for a visible positive button, so once
                // unlocked the button looks as it would without a countdown.
                final int unlockedBackground = negativebtn.getVisibility() == View.VISIBLE
                        ? R.drawable.btn_square_red_selector_right_bottom_radius
                        : R.drawable.btn_square_red_selector_right_left_bottom_radius;
                countdownButton.setBackgroundResource(R.drawable.btn_square_gray_sel_1);
                countdownButton.setClickable(false);


                // Posts 3, 2, 1 and 0 one second apart, so the button unlocks about three seconds
                // after build() runs, not after show().
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int seconds = 3;
                        while (seconds >= 0) {
                            // obtainMessage(what, arg1, arg2, obj) targets countdownHandler; what
                            // 1 is the only code handleMessage acts on.
                            Message msg = countdownHandler.obtainMessage(1, seconds, unlockedBackground, countdownButton);
                            Bundle data = new Bundle();
                            data.putCharSequence("label", label);
                            msg.setData(data);
                            msg.sendToTarget();
                            // An interrupted sleep is only logged; the loop carries on, and the
                            // next message follows without the full delay.
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            seconds--;
                        }

                    }
                }).start();
            }


            dialog.setContentView(layout);
            return dialog;
        }

    }
}
