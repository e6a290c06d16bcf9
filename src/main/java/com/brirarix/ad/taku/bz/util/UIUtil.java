/*
 * Converts pixels to dp, rounded to nearest: 110px at density 3 is 36.67, giving 37.
 */
package com.brirarix.ad.taku.bz.util;

import android.content.Context;

/**
 * Size conversion for the BeiZi adapter.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
