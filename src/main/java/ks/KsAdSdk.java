/*
 * Starts the Kuaishou SDK for the mediation layer. doInit builds an SdkConfig carrying the app id
 * and a start callback, then calls init and start. The SDK status and the host listener are set
 * only inside that callback: INIT_SUC on success, INIT_FAIL on failure.
 */
package ks;

import android.content.Context;

import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

import status.SdkInitStatus;

/**
 * Starts the Kuaishou SDK with the configured app id and reports its start result.
 */
public final class KsAdSdk extends AdSdk {

    @Override
    public void doInit(Context context, KMAdSdk.OnInitListener listener) {
        SdkConfig config = new SdkConfig.Builder()
                .appId(getAppId())
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        setSdkStatus(SdkInitStatus.INIT_SUC);
                        if (listener != null) {
                            // getAppId reads KMAdConfig again here, so the id reported is the one
                            // current when the callback fires.
                            listener.success("KS", getAppId());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        setSdkStatus(SdkInitStatus.INIT_FAIL);
                        if (listener != null) {
                            // The failure reason joins code and message, so code 1 with message
                            // "x" gives "1:x".
                            listener.fail("KS", getAppId(), code + ":" + msg);
                        }
                    }
                })
                .build();
        KsAdSDK.init(context, config);
        KsAdSDK.start();
    }

    @Override
    public String getAdSource() {
        return "KS";
    }

    @Override
    public String getAppId() {
        return KMAdConfig.getAppIdKS();
    }
}
