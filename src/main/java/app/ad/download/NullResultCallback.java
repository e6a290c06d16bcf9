/*
 * Function0 whose invoke does nothing and returns null; the constructor's mode argument is not
 * stored.
 */
package app.ad.download;

import kotlin.jvm.functions.Function0;
public final class NullResultCallback implements Function0 {

    public NullResultCallback(int mode) {
    }

    @Override
    public Object invoke() {
        return null;
    }

}
