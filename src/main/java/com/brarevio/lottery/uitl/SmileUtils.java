/*
 * Maps the twenty "[ee_N]" keys to drawables and turns every key found in a text into an ImageSpan
 * showing that drawable. The static block fills fields and the key map from ICONS once, when the
 * class loads. getSmiledText then scans the text for each key in turn, and containsKey tests a
 * single token.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.brarevio.lotteryman.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoticons of the feedback chat: each public static String field is named after its
 * drawable and holds the key written into the text.
 */
public class SmileUtils {
    public static final String ee_1 = "[ee_1]";
    public static final String ee_2 = "[ee_2]";
    public static final String ee_3 = "[ee_3]";
    public static final String ee_4 = "[ee_4]";
    public static final String ee_5 = "[ee_5]";
    public static final String ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]";
    public static final String ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]";
    public static final String ee_10 = "[ee_10]";
    public static final String ee_11 = "[ee_11]";
    public static final String ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]";
    public static final String ee_14 = "[ee_14]";
    public static final String ee_15 = "[ee_15]";
    public static final String ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]";
    public static final String ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]";
    public static final String ee_20 = "[ee_20]";

    /**
     * Position N - 1 must hold the drawable for key [ee_N], because the loop below takes both the
     * number of emoticons and their keys from this array's length.
     */
    private static final int[] ICONS = {R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4, R.drawable.ee_5, R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10, R.drawable.ee_11, R.drawable.ee_12, R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15, R.drawable.ee_16, R.drawable.ee_17, R.drawable.ee_18, R.drawable.ee_19, R.drawable.ee_20};

    /** The names of the emoticon fields, in order. */
    public static final List<String> fields = new ArrayList<>();
    /**
     * Insertion order makes getSmiledText look for [ee_1] first and [ee_20] last.
     */
    private static final Map<String, Integer> emoticons = new LinkedHashMap<>();

    static {
        // ee_N is the N-th emoticon and its image ICONS[N - 1].
        for (int n = 1; n <= ICONS.length; n++) {
            fields.add("ee_" + n);
            emoticons.put("[ee_" + n + "]", ICONS[n - 1]);
        }
    }

    /**
     * Only an exact bracketed key matches, for example "[ee_3]" but not "ee_3".
     */
    public static boolean containsKey(String key) {
        return emoticons.containsKey(key);
    }

    /** The text with every emoticon key shown as its image. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A Spannable argument gets its spans set in place and is itself returned; any other text
        // is copied into a new SpannableString.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        String plain = spannable.toString();
        for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
            int start = plain.indexOf(entry.getKey());
            while (start >= 0) {
                int end = start + entry.getKey().length();
                // A range that already carries an ImageSpan is left alone, so passing the same
                // Spannable twice adds no second image. In "a[ee_2]" the key is found at 1 and
                // spans 1 to 7.
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Searching again from end finds every repeat of the key, and each repeat gets its
                // own span.
                start = plain.indexOf(entry.getKey(), end);
            }
        }
        return spannable;
    }
}
