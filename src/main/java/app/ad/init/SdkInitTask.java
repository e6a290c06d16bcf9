/*
 * Callback handed to CombineAdSdk.initialize. When invoked, it completes setup on the combined SDK
 * with the app version, the OAID and a privacy controller, logs, and then reports success to the
 * listener with the source and app id taken from KyAdSdk.
 */
package app.ad.init;

import android.app.Application;

import callback.Invokable;

import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.config.KyPrivacyController;

public final class SdkInitTask implements Invokable {
    public final KyAdSdk kyAdSdk;
    public final CombineAdSdk combineSdk;
    public final Application application;
    public final KMAdSdk.OnInitListener initListener;

    public SdkInitTask(KyAdSdk kyAdSdk, CombineAdSdk combineSdk, Application application, KMAdSdk.OnInitListener initListener) {
        this.kyAdSdk = kyAdSdk;
        this.combineSdk = combineSdk;
        this.application = application;
        this.initListener = initListener;
    }

    @Override
    public Object invoke() {
        // Setup runs before the listener is told of success, so a listener always sees a
        // configured SDK.
        combineSdk.setUp(application, KMAdConfig.getApp_ver(), KMAdConfig.getApp_ver_name());
        combineSdk.setOaId(KMAdConfig.getOa_id());
        combineSdk.setPrivacyController(new KyPrivacyController());
        kyAdSdk.log("success:");
        KMAdSdk.OnInitListener listener = initListener;
        // The listener may be null; in that case success is only logged.
        if (listener != null) {
            listener.success(kyAdSdk.getAdSource(), kyAdSdk.getAppId());
        }
        // The return value carries nothing; the outcome is reported only through the listener.
        return null;
    }
}
