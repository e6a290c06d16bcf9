/*
 * When run, turns off layout-request interception on a RecyclerView tagged
 * "InterceptRequestLayout" by reflectively calling its stopInterceptRequestLayout(false); views
 * with any other tag are left alone.
 */
package com.brirarix.reader.view.consecutivescroller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

public final class InterceptRequestLayoutRunnable implements Runnable {

    public final RecyclerView recyclerView;

    public InterceptRequestLayoutRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Method method = MethodCache.cachedMethod;
        View view = this.recyclerView;
        if ("InterceptRequestLayout".equals(view.getTag())) {
            // stopInterceptRequestLayout is not public, so it is called via reflection
            try {
                // Any exception from the lookup or the call is swallowed, leaving the view as it
                // was.
                Method declaredMethod = RecyclerView.class
                        .getDeclaredMethod("stopInterceptRequestLayout", boolean.class);
                declaredMethod.setAccessible(true);
                // Passing false asks RecyclerView not to perform a deferred layout pass at this
                // point.
                declaredMethod.invoke(view, Boolean.FALSE);
            } catch (Exception e) {
            }
        }
    }
}
