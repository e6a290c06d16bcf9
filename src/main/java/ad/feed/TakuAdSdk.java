/*
 * A mediation adapter that starts ATSDK with the app id and key from KMAdConfig, marks itself
 * initialized and then tells the listener, using the same source string throughout.
 */
package ad.feed;

import android.content.Context;

import status.SdkInitStatus;

import com.anythink.core.api.ATSDK;
import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;

public final class TakuAdSdk extends AdSdk {
    @Override
    public final void doInit(Context context, KMAdSdk.OnInitListener listener) {
        ATSDK.init(context, KMAdConfig.getAppIdTAKU(), KMAdConfig.getAppKeyTAKU());
        ATSDK.start();
        this.setSdkStatus(SdkInitStatus.INIT_SUC);
        this.log("success");
        // The listener is optional; when it is null, the success callback is skipped.
        if(listener != null) {
            listener.success("TAKU", KMAdConfig.getAppIdTAKU());
        }
    }

    @Override
    public final String getAdSource() {
        return "TAKU";
    }

    @Override
    public final String getAppId() {
        return KMAdConfig.getAppIdTAKU();
    }
}
