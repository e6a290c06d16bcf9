/*
 * Shows a text or custom-view toast at once, passing the caller's duration straight to Toast.
 */
package com.lanrenex.toolkits.android.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Shows toasts: a text, or a custom view, for Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
public final class Toasts {
    private Toasts() {
    }

    public static void showText(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Builds the toast by hand because makeText only takes text; setView is the deprecated call.
     */
    @SuppressWarnings("deprecation")
    public static void showCustom(Context context, View view, int duration) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
