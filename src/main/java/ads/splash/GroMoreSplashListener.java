/*
 * Implements every GroMore splash interaction callback with an empty body, so clicks, shows, show
 * failures, skips and dismissals are received and ignored.
 */
package ads.splash;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

public final class GroMoreSplashListener implements GMSplashAdListener {

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdShowFail(@NonNull AdError adError) {
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdDismiss() {
    }
}
