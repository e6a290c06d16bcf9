package com.brirarix.reader.view.consecutivescroller;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Scroll helpers shared by {@link ConsecutiveScrollerLayout} and its callers.
 */
public final class MethodCache {

    /** RecyclerView.stopInterceptRequestLayout once looked up; null until then. */
    public static Method cachedMethod = null;

    private MethodCache() {
    }

    /** True when a shown [view] can still scroll in [direction] (negative = up, positive = down). */
    public static boolean canScrollVertically(View view, int direction) {
        return view != null && view.getVisibility() == View.VISIBLE && view.canScrollVertically(direction);
    }
}
