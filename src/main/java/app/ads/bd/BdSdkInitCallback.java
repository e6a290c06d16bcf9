/*
 * Bridges the Baidu init listener to the mediation layer. Each outcome logs a line, then records
 * INIT_SUC or INIT_FAIL on the BdSdk. If a listener was given, it then gets the "BD" source tag
 * and the app ID, plus a fixed failure message on fail.
 */
package app.ads.bd;

import status.SdkInitStatus;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;

public final class BdSdkInitCallback implements BDAdConfig.BDAdInitListener {

    public final KMAdSdk.OnInitListener listener;
    public final BdSdk sdk;

    public BdSdkInitCallback(BdSdk sdk, KMAdSdk.OnInitListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void success() {
        sdk.log("success:");
        // The status is set before the listener runs, so a listener that reacts to the callback
        // comes after the status change.
        sdk.setSdkStatus(SdkInitStatus.INIT_SUC);
        if (listener != null) {
            listener.success(sdk.getAdSource(), sdk.getAppId());
        }
    }

    @Override
    public void fail() {
        sdk.log("fail:");
        sdk.setSdkStatus(SdkInitStatus.INIT_FAIL);
        if (listener != null) {
            // The fixed message means "initialization failed".
            listener.fail(sdk.getAdSource(), sdk.getAppId(), "初始化失败");
        }
    }
}
