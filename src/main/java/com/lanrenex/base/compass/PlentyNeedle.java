package com.lanrenex.base.compass;

import android.content.Context;

/**
 * Where Compass is to go: a URL, the context to start its page from and the intent flags to use.
 */
public final class PlentyNeedle {
    public final Context context;
    public final String url;
    public int intentFlags;

    public PlentyNeedle(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public PlentyNeedle setIntentFlags(int flags) {
        this.intentFlags = flags;
        return this;
    }
}
