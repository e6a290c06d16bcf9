package app.base;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context wrapper that carries a mode its subclasses may set.
 */
public class ContextBase extends ContextWrapper {
    public int mode;

    public ContextBase(Context base) {
        super(base);
    }
}
