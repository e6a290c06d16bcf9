/*
 * Callback that a LoaderSource hands to each of its loaders. It forwards success or failure to the
 * owner's onSuccess or onFail and passes itself, so that complete can match it against pendingMap.
 */
package ad.loader;

import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener;

import java.util.List;

public final class NativeLoadListener implements IMNativeAdLoaderListener {
    public final LoaderSource owner;
    /**
     * Shown by toString and passed on to the owner for logging; replies are matched by listener
     * identity, not by this value.
     */
    public final int loadId;

    public NativeLoadListener(LoaderSource owner, int loadId) {
        this.owner = owner;
        this.loadId = loadId;
    }

    @Override
    public final void onAdLoadFail(String code, String msg) {
        ConcurrentLoader loader;
        if ((loader = this.owner) == null) {
            return;
        }

        loader.onFail(this.loadId, this, code, msg);
    }

    @Override
    public final void onAdLoadSuccess(List ads) {
        ConcurrentLoader loader;
        if ((loader = this.owner) == null) {
            return;
        }

        loader.onSuccess(this.loadId, this, ads);
    }

    @Override
    public final String toString() {
        return "curLoadId:" + this.loadId;
    }
}
