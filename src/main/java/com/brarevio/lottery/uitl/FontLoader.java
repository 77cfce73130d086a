/*
 * Creates a new Typeface from an asset TTF file on every call, with no caching.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
	public static Typeface createTradeGothicTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/TradeGothicLTStd-BdCn20.ttf");
	}
}
