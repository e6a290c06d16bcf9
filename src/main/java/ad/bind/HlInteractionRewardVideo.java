/*
 * Wraps one loaded IMultiAdObject as an MRewardVideo whose show step calls the object's
 * showInteractionAd rather than showRewardVideo. It reports source "HL", a bid price read through
 * SDKUtil, and the object's own hash code as its ad hash. The two listener fields are handed to
 * the object on every show, with the media-state listener attached first.
 */
package ad.bind;

import android.app.Activity;

import com.hailiang.advlib.core.IMultiAdObject;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

public final class HlInteractionRewardVideo extends MRewardVideo {
    public final IMultiAdObject adObject;

    public HlInteractionRewardVideo(AdConfig adConfig, long loadSucTime, String requestId, IMultiAdObject iMultiAdObject) {
        super(adConfig, loadSucTime, requestId);
        this.adObject = iMultiAdObject;
    }

    @Override
    public final String getAdSource() {
        return "HL";
    }

    @Override
    public final int getBidPrice() {
        return SDKUtil.getBidPrice(this.adObject);
    }

    @Override
    public final int hashCodeSDKAd() {
        if (this.adObject != null) {
            return this.adObject.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public final void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With a null object, showRewardVideo only logs and the hash falls back to the superclass
        // value.
        if (this.adObject != null) {
            this.adObject.setOnMediaStateListener(this.mediaStateListener);
            this.adObject.showInteractionAd(activity, this.interactionListener);
        }
    }

    /**
     * Both listeners are built once per instance, hold this, and are reused on every show call.
     */
    public final RewardInteractionListener interactionListener = new RewardInteractionListener(this);
    public final AdEventDispatcher mediaStateListener = new AdEventDispatcher(this, 0);

}
