/*
 * Relays one splash load result from the ad SDK to the ConcurrentLoader that started the request.
 * Each result carries this listener and its load id so the owner can tell which request answered.
 * A null owner drops the result.
 */
package ad.loader;

import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener;

import java.util.List;

public final class ChannelSplashListener implements IMSplashAdLoaderListener {

    public final ConcurrentLoader owner;
    /**
     * Id of the load this listener serves; passed back unchanged with every result and shown by
     * toString.
     */
    public final int curLoadId;

    public ChannelSplashListener(ConcurrentLoader owner, int curLoadId) {
        this.owner = owner;
        this.curLoadId = curLoadId;
    }

    @Override
    public final void onAdLoadSuccess(List list) {
        if (owner == null) {
            return;
        }
        owner.onSuccess(curLoadId, this, list);
    }

    @Override
    public final void onAdLoadFail(String errorCode, String errorMsg) {
        if (owner == null) {
            return;
        }
        owner.onFail(curLoadId, this, errorCode, errorMsg);
    }

    @Override
    public final String toString() {
        return "curLoadId:" + curLoadId;
    }
}
