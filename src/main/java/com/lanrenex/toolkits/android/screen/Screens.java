/*
 * Converts between dp and px with the system display density, and reads screen size from a
 * context's metrics.
 */
package com.lanrenex.toolkits.android.screen;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp/px conversion with the system display metrics.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Adding 0.5 before the int cast rounds half up for positive input. For example, at density
     * 2.75, 10dp gives 27.5 + 0.5, which is 28. Negative results truncate toward zero.
     */
    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
