/*
 * Registers the GDT ad source: it supplies the configured app id and source name. It initializes
 * GDTAdSdk and then starts it, and the result is reported through GdtStartListener.
 */
package ad.gdt.init;

import android.content.Context;

import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtSdkInitializer extends AdSdk {
    @Override
    public String getAppId() {
        return KMAdConfig.getAppIdGDT();
    }

    @Override
    public String getAdSource() {
        return "GDT";
    }

    @Override
    public void doInit(Context context, KMAdSdk.OnInitListener listener) {
        // initWithoutStart must run before start; start reports only through the listener, which
        // records the init status.
        GDTAdSdk.initWithoutStart(context, getAppId());

        GDTAdSdk.start(new GdtStartListener(this, listener));
    }

}
