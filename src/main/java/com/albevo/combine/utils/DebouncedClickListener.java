package com.albevo.combine.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per half second, so that a double tap does not
 * open an ad twice; subclasses override onDebouncedClick.
 */
public class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500L;
    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(view);
    }

    public void onDebouncedClick(View view) {
    }
}
