package app.ad.download;

import app.functions.a_2;

/**
 * mode is ignored and invoke always returns null.
 */
public final class NullResultCallback implements a_2 {

    public NullResultCallback(int mode) {
    }

    @Override
    public Object invoke() {
        return null;
    }

}
