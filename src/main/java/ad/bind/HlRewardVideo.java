/*
 * Wraps one loaded IMultiAdObject as an MRewardVideo with source "HL", a bid price read through
 * SDKUtil and the object's hash code as its ad hash. Showing calls the object's showRewardVideo
 * with an HlRewardVideoListener, which relays playback events back through this instance.
 */
package ad.bind;

import android.app.Activity;

import com.hailiang.advlib.core.IMultiAdObject;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

public final class HlRewardVideo extends MRewardVideo {
    public final IMultiAdObject adObject;

    public HlRewardVideo(AdConfig adConfig, long loadSucTime, String requestId, IMultiAdObject iMultiAdObject) {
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
        if (this.adObject != null) {
            // Each show builds a new listener; a null object makes the call only log.
            this.adObject.showRewardVideo(activity, new HlRewardVideoListener(this));
        }
    }
}
