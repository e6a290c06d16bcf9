// Stand-in for GroMore SDK UIUtils: screen size helpers.
package com.bytedance.msdk.api;

/** Screen size helpers. */
public class UIUtils {
    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
