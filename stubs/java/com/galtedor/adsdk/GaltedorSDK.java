// Stand-in for the Galtedor (FL) ad SDK's entry: it keeps the application and the settings.
package com.galtedor.adsdk;

import android.app.Application;
import android.content.Context;

public class GaltedorSDK {

    private static final GaltedorSDK INSTANCE = new GaltedorSDK();

    private Application application;
    private GaltedorAdConfig config = new GaltedorAdConfig();

    public static GaltedorSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application, GaltedorAdConfig config) {
        this.application = application;
        this.config = config;
    }

    public Context getContext() {
        return application;
    }

    public boolean isShowDownloadToast() {
        return config.isShowDownloadToast();
    }
}
