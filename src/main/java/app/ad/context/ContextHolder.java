/*
 * Wraps a Context; type 1 sets the inherited mode to 0, and any other type keeps the mode the base
 * set.
 */
package app.ad.context;

import android.content.Context;

import app.base.ContextBase;

public final class ContextHolder extends ContextBase {
    public ContextHolder(Context base, int type) {
        super(base);
        if (type == 1) {
            mode = 0;
        }
    }
}
