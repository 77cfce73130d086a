/*
 * Builds its children in code: the back button pinned left, the title centred, and a horizontal
 * group on the right holding the filter, dock and text buttons in that order, all with white text
 * on the theme colour. Each button starts hidden. setBackBtn and setRightButton show their own
 * buttons directly, while updateButtons shows or hides the filter and dock buttons whenever a
 * listener or jz mode changes. Clicks go to the stored listeners, which are checked for null at
 * click time.
 */
package com.brarevio.lottery.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnActionListener;
import com.brarevio.lotteryman.R;

/**
 * Title bar: a back button on the left (hidden until setBackBtn), the title in the middle, and on
 * the right a filter button (筛选, only in jz mode), a dock button and a text button, each shown
 * once it has a listener. init() gives the bar the theme background; the constructor calls it.
 */
public class TopView extends RelativeLayout {

    public interface ShaixuanListener {
        void onShaixuan();
    }

    public interface DockListener {
        void onDock();
    }

    private final TextView backButton;
    private final TextView titleText;
    private final TextView shaixuanButton;
    private final TextView dockButton;
    private final TextView rightButton;
    private OnActionListener backListener;
    private ShaixuanListener shaixuanListener;
    private DockListener dockListener;
    private boolean jzMode = true;

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp keeps the bar at a fixed minimum height even when every button is hidden.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        init();

        backButton = createButton();
        backButton.setVisibility(GONE);
        // Without a back listener the button finishes the hosting activity; with a context that is
        // not an Activity, the click does nothing.
        backButton.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onAction();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        // wrap_content with centring: a match_parent child would stretch a wrap_content bar to its parent's height
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);

        titleText = new TextView(context);
        titleText.setTextColor(0xffffffff);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        LinearLayout right = new LinearLayout(context);
        shaixuanButton = createButton();
        // Shown only through updateButtons, which needs both jz mode and a filter listener.
        shaixuanButton.setText("筛选");
        shaixuanButton.setVisibility(GONE);
        shaixuanButton.setOnClickListener(v -> {
            if (shaixuanListener != null) shaixuanListener.onShaixuan();
        });
        dockButton = createButton();
        dockButton.setText("日期");
        dockButton.setVisibility(GONE);
        dockButton.setOnClickListener(v -> {
            if (dockListener != null) dockListener.onDock();
        });
        rightButton = createButton();
        rightButton.setVisibility(GONE);
        right.addView(shaixuanButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        right.addView(dockButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        right.addView(rightButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);
    }

    private TextView createButton() {
        TextView button = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        button.setPadding(padding, 0, padding, 0);
        // Uses the same 48dp as the bar's minimum height, so each button's touch area spans the
        // bar.
        button.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xffffffff);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return button;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** Shows the back button with the label after its arrow. */
    public void setBackBtn(String label) {
        // The label follows the arrow after two spaces: "Home" gives "<  Home", and null gives
        // just "<  ".
        backButton.setText("<  " + (label == null ? "" : label));
        backButton.setVisibility(VISIBLE);
    }

    /**
     * Changes only what a click does; the button stays hidden until setBackBtn is called.
     */
    public void setOnBackListener(OnActionListener listener) {
        backListener = listener;
    }

    public void setOnShaixuanListener(ShaixuanListener listener) {
        shaixuanListener = listener;
        updateButtons();
    }

    public void setOnDockListener(DockListener listener) {
        dockListener = listener;
        updateButtons();
    }

    public void init() {
        setBackgroundColor(getResources().getColor(R.color.main_theme_color));
    }

    /** The filter button shows only in jz (football) mode. */
    public void setJzMode(boolean jzMode) {
        this.jzMode = jzMode;
        updateButtons();
    }

    public void setRightButton(String text, OnActionListener listener) {
        rightButton.setText(text);
        // The listener is called without a null check, so it must be non-null.
        rightButton.setOnClickListener(v -> listener.onAction());
        // updateButtons never touches this button, so once shown it stays visible.
        rightButton.setVisibility(VISIBLE);
    }

    private void updateButtons() {
        // Setting a listener back to null hides its button again.
        shaixuanButton.setVisibility(jzMode && shaixuanListener != null ? VISIBLE : GONE);
        dockButton.setVisibility(dockListener != null ? VISIBLE : GONE);
    }
}
