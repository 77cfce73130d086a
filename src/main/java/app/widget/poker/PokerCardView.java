/*
 * Compound view that shows one playing card: a formatted number and a suit icon on a card
 * background. The constructor inflates the layout into this view and caches its children, so
 * setPoker and applyLargeStyle can be called right away. setPoker decides, on each call, between
 * the filled card and the empty background. applyLargeStyle changes sizes at once, but its
 * background takes effect only at the next setPoker with a value.
 */
package app.widget.poker;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.util.HashMap;
import java.util.Map;

public class PokerCardView extends LinearLayout {

    private Context context = null;
    private LayoutInflater inflater = null;

    /**
     * Maps suit codes "1" to "4" to drawables; filled in by initViews before any setPoker call.
     */
    private Map<String, Integer> suitIcons;

    /**
     * The filled-card background. It is read on each setPoker call, so applyLargeStyle can replace
     * it.
     */
    private int backgroundRes = R.drawable.pk_award_bg2;
    /**
     * Shown when no card value is set.
     */
    private int defaultBackgroundRes = R.drawable.pk_award_bg;

    private LinearLayout coinLayout;
    private TextView numberText;
    private ImageView pokerImage;

    public PokerCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        suitIcons = new HashMap<>();
        suitIcons.put("1", R.drawable.icon_poker_spades);
        suitIcons.put("2", R.drawable.icon_poker_hearts);
        suitIcons.put("3", R.drawable.icon_poker_clubs);
        suitIcons.put("4", R.drawable.icon_poker_diamonds);

        inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        View v = inflater.inflate(R.layout.item_poker, this);

        coinLayout = (LinearLayout) v.findViewById(R.id.coin);
        numberText = (TextView) v.findViewById(R.id.numTv);
        pokerImage = (ImageView) v.findViewById(R.id.pokerIv);
    }

    /**
     * @param poker The poker value
     * @param type  The poker suits
     */
    public void setPoker(String poker, String type) {
        // A null or blank value shows the empty background and hides the number and icon, so the
        // view can be reused for an unset card.
        if (StringUtils.isNotBlank(poker)) {
            coinLayout.setBackgroundResource(backgroundRes);

            // Types "1" and "3" use the dark text color; every other type, including null, uses
            // the theme color.
            if ("1".equals(type) || "3".equals(type)) {
                numberText.setTextColor(context.getResources().getColor(R.color.color_balck_404141));
            } else {
                numberText.setTextColor(context.getResources().getColor(R.color.second_theme_color));
            }

            numberText.setText(GameListUtil.formatNumber("poker3-01-01", poker));
            // The type must be a key in suitIcons: for any other value get returns null, and
            // unboxing it to int throws NullPointerException.
            pokerImage.setImageResource(suitIcons.get(type));
            numberText.setVisibility(View.VISIBLE);
            pokerImage.setVisibility(View.VISIBLE);
        } else {
            coinLayout.setBackgroundResource(defaultBackgroundRes);
            numberText.setVisibility(View.GONE);
            pokerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Call before setPoker so the new background appears; the text size, padding and icon bounds
     * apply immediately.
     */
    public void applyLargeStyle() {
        backgroundRes = R.drawable.pk_award_bg3;
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        numberText.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp5), 0, 0, 0);
        // Max width and height take effect only when the ImageView adjusts its bounds to the
        // image.
        pokerImage.setMaxWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp15));
        pokerImage.setMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp15));
    }
}
