/*
 * Registers an ad SDK under the source code "FL". doInit builds a GaltedorAdConfig from the shared
 * KMAdConfig values (app id, debug flag, OAID), starts the GaltedorSDK singleton, then reports
 * success to the optional listener as soon as init returns.
 */
package ad.sdk.galtedor;

import android.app.Application;
import android.content.Context;

import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;
import com.galtedor.adsdk.GaltedorAdConfig;
import com.galtedor.adsdk.GaltedorSDK;

/**
 * @desc Galtedor
 */
public final class GaltedorAdSdk extends AdSdk {

    @Override
    public final String getAdSource() {
        return "FL";
    }

    @Override
    public final String getAppId() {
        return KMAdConfig.getAppIdFL();
    }

    @Override
    public final void doInit(Context context, KMAdSdk.OnInitListener onInitListener) {
        GaltedorAdConfig config = new GaltedorAdConfig();
        config.setAppId(KMAdConfig.getAppIdFL());
        config.setDebug(KMAdConfig.isDebug());
        config.setShowDownloadToast(true);
        config.setOaid(KMAdConfig.getOa_id());
        // The context is cast to Application, so any other kind of Context throws
        // ClassCastException here, before the listener hears anything.
        GaltedorSDK.getInstance().init((Application) context ,config);
        log("success:");
        if (onInitListener != null) {
            onInitListener.success("FL", KMAdConfig.getAppIdFL());
        }
    }
}
