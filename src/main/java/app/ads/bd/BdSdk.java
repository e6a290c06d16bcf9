/*
 * Initializes the Baidu mobile ads SDK for the mediation layer, using the Baidu app ID, the WeChat
 * app ID and the debug flag from KMAdConfig. The result comes back through a BdSdkInitCallback,
 * which holds this instance and the caller's listener. After init() it sets the permission
 * switches: device ID reading on, and app list, location and storage off. The "BD" source tag and
 * the app ID are what the callback passes on to the listener.
 */
package app.ads.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;

public final class BdSdk extends AdSdk {

    @Override
    public final void doInit(Context context, KMAdSdk.OnInitListener listener) {
        new BDAdConfig.Builder()
                .setAppsid(KMAdConfig.getAppIdBD())
                .setWXAppid(KMAdConfig.getAppIdWX())
                .setDebug(KMAdConfig.isDebug())
                .setBDAdInitListener(new BdSdkInitCallback(this, listener))
                .build(context)
                .init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);

        MobadsPermissionSettings.setPermissionAppList(false);
        MobadsPermissionSettings.setPermissionLocation(false);
        MobadsPermissionSettings.setPermissionStorage(false);
    }

    @Override
    public final String getAdSource() {
        return "BD";
    }

    @Override
    public final String getAppId() {
        // Read from KMAdConfig on each call, so it matches the value given to setAppsid above.
        return KMAdConfig.getAppIdBD();
    }
}
