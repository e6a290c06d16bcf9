// Stand-in for the consecutive scroller's method cache (part of the ConsecutiveScroller view, not served).
package com.brirarix.reader.view.consecutivescroller;

import android.view.View;

import java.lang.reflect.Method;

/** Scroll checks shared by the consecutive scroller and its helpers. */
public final class MethodCache {

    /** A reflected method kept for reuse; nothing is cached until a helper stores one. */
    public static Method cachedMethod;

    private MethodCache() {
    }

    /** Whether the view can scroll further in the direction (negative: up, positive: down). */
    public static boolean canScrollVertically(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }
}
