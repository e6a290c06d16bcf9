/*
 * Relays the ad SDK's initialization result to the app: each callback logs through the wrapped
 * CsjAdSdk, stores the matching init status on it, then notifies the optional OnInitListener with
 * the "CSJ" label and the configured app id.
 */
package adapter.csj;

import status.SdkInitStatus;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;

public final class InitCallback implements TTAdSdk.Callback {
    public final CsjAdSdk adSdk;
    public final KMAdSdk.OnInitListener listener;

    public InitCallback(CsjAdSdk adSdk, KMAdSdk.OnInitListener listener) {
        this.adSdk = adSdk;
        this.listener = listener;
    }

    @Override
    public final void fail(int code, String msg) {
        AdSdk sdk = adSdk;
        sdk.log("fail:" + ",code:" + code + ",msg:" + msg);
        sdk.setSdkStatus(SdkInitStatus.INIT_FAIL);
        // The status is stored before the listener runs, so a listener that reads it sees the new
        // result; code and message are joined, e.g. code 4 and "timeout" give "4:timeout".
        if (listener != null)
            listener.fail("CSJ", KMAdConfig.getAppIdCSJ(), code + ":" + msg);
    }

    @Override
    public final void success() {
        AdSdk sdk = adSdk;
        sdk.log("success:");
        sdk.setSdkStatus(SdkInitStatus.INIT_SUC);
        if (listener != null)
            listener.success("CSJ", KMAdConfig.getAppIdCSJ());
    }
}
