package hl;

import android.content.Context;

import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;

import status.SdkInitStatus;

/**
 * The Hailiang SDK needs no start call: its ad manager starts on first use, so this reports
 * success at once.
 */
public final class HlAdSdk extends AdSdk {

    @Override
    public void doInit(Context context, KMAdSdk.OnInitListener listener) {
        setSdkStatus(SdkInitStatus.INIT_SUC);
        if (listener != null) {
            listener.success("HL", getAppId());
        }
    }

    @Override
    public String getAdSource() {
        return "HL";
    }

    @Override
    public String getAppId() {
        return KMAdConfig.getAppIdHL();
    }
}
