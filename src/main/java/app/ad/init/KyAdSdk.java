/*
 * Initializes the combined ad SDK for the "KY" ad source. doInit builds an AdConfig from the app
 * ids and debug flag in KMAdConfig and passes it to CombineAdSdk.initialize along with an
 * SdkInitTask. That task finishes the setup and reports success to the listener, so the listener
 * is notified from the task and not from doInit.
 */
package app.ad.init;

import android.app.Application;
import android.content.Context;

import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.sdk.KMAdConfig;
import com.brirarix.ad.sdk.KMAdSdk;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.config.AdConfig;

public final class KyAdSdk extends AdSdk {
    @Override
    public void doInit(Context appContext, KMAdSdk.OnInitListener listener) {
        // The cast assumes the context passed in is the Application; any other Context throws
        // ClassCastException.
        Application application = (Application) appContext;

        // 创建配置
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setAppId(KMAdConfig.getAppIdKY());
        builder.setGdt(KMAdConfig.getAppIdGDT());
        builder.setTT(KMAdConfig.getAppIdCSJ());
        builder.setKs(KMAdConfig.getAppIdKS());
        builder.setBd(KMAdConfig.getAppIdBD());
        builder.setWxAppId(KMAdConfig.getAppIdWX());
        builder.setDebuggable(KMAdConfig.isDebug());
        AdConfig config = builder.build();

        CombineAdSdk combineSdk = CombineAdSdk.getInstance();
        // 初始化 SDK
        combineSdk.initialize(application, config, new SdkInitTask(this, combineSdk, application, listener));
    }

    @Override
    public String getAppId() {
        // The same KY id that doInit places in the config.
        return KMAdConfig.getAppIdKY();
    }

    @Override
    public String getAdSource() {
        return "KY";
    }

}
