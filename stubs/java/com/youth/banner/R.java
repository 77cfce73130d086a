// Stand-in for the Banner 1.x library's R (com.youth.banner, not served by any registry). The app's MyBanner reads
// R.styleable.Banner by index 0-13. The library's attributes are not part of this build and no layout sets them, so
// each slot names no attribute (id 0) and every read gives MyBanner its default.
package com.youth.banner;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] Banner = new int[14];
    }
}
