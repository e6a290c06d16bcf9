/*
 * Initializes the CSJ SDK for the mediation layer. doInit first configures TTAdSdk with the app id
 * from KMAdConfig, then starts it. The outcome is reported to the listener through InitCallback.
 */
package adapter.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;

/**
 * Starts the CSJ SDK with the configured app id; the result arrives through InitCallback.
 */
public final class CsjAdSdk extends AdSdk {

    @Override
    public void doInit(Context context, KMAdSdk.OnInitListener listener) {
        // init must come before start, because start uses the config set here.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(getAppId()).build());
        TTAdSdk.start(new InitCallback(this, listener));
    }

    @Override
    public String getAdSource() {
        return "CSJ";
    }

    @Override
    public String getAppId() {
        return KMAdConfig.getAppIdCSJ();
    }
}
