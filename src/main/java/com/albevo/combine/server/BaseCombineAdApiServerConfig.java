/*
 * Builds the HTTP headers for ad API requests: platform and app versions, channel, traffic
 * control, device brand and model, OAID, network type, device id, package name, an optional Base64
 * deep link, the system user agent, SDK version, app version code and screen size. Subclasses
 * supply the rest of the KyServerConfig settings. The user agent, version code and screen size are
 * looked up once, cached in fields and reused by later calls on the same instance.
 */
package com.albevo.combine.server;

import android.os.Build;
import android.util.Base64;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.utils.AdSdkUtils;
import com.brirarix.reader.device.DeviceInfo;
import com.albevo.player.servers.http.config.KyServerConfig;
import com.albevo.player.services.base.Apps;
import com.albevo.player.services.base.Channels;
import com.albevo.player.services.base.DeepLinkHelper;
import com.albevo.player.services.base.Networks;
import com.albevo.player.services.base.TrafficControl;
import com.albevo.player.services.version.Versions;
import com.lanrenex.datasource.repository.http.configuration.Headers;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Strings;

public abstract class BaseCombineAdApiServerConfig extends KyServerConfig {

    /**
     * Cached system user agent. It is read again whenever it is empty, so an empty value is
     * retried on every call.
     */
    private String uaAgent;
    private String versionCode;
    /**
     * Zero means not measured yet, so a screen that reports a width or height of zero is measured
     * again on each call.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Reads the JVM http.agent property. If the read throws, an empty string is stored so the
     * header still gets a value.
     */
    private void initUaAgent() {
        try {
            uaAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            uaAgent = "";
        }
    }

    @Override
    public Headers getHeaders() {
        Headers headers = new Headers();
        headers.put("platform", "Android");
        headers.put("client-v", Versions.getApiVersionName());
        headers.put("app-v", Versions.getVersionName());
        headers.put("utm-source", Channels.getChannel(Apps.getAppContext()));
        headers.put("X-KY-Traffic-Control", TrafficControl.getTrafficControl(Apps.getAppContext()));
        headers.put("platform-v", Build.VERSION.RELEASE);
        headers.put("platform-brand", Build.BRAND);
        headers.put("platform-model", Build.MODEL);
        headers.put("oaid", ConfigManager.getInstance().getOaId());
        headers.put("network-type", Networks.getAPNName(Apps.getAppContext()));
        headers.put("device-id", DeviceInfo.getDeviceId());
        headers.put("bundle", Apps.getAppContext().getPackageName());
        String deepLink = DeepLinkHelper.getInstance().getDeepLink();
        if (Strings.isNotEmpty(deepLink)) {
            // NO_WRAP keeps the encoded link on a single line, because a line break inside a
            // header value would break the header. The link bytes come from the platform default
            // charset.
            headers.put("deeplink", Base64.encodeToString(deepLink.getBytes(), Base64.NO_WRAP));
        }
        if (Strings.isEmpty(uaAgent)) {
            initUaAgent();
        }
        headers.put("native-ua", uaAgent);
        headers.put("adv-sdk-version", CombineAdSdk.getVersion());
        // The version code is computed once per instance and kept as a string for later calls.
        if (Strings.isEmpty(versionCode)) {
            versionCode = String.valueOf(AdSdkUtils.getVersionCode(Apps.getAppContext()));
        }
        headers.put("version-code", versionCode);
        if (screenWidth == 0) {
            screenWidth = Screens.getWidth(Apps.getAppContext());
        }
        if (screenHeight == 0) {
            screenHeight = Screens.getHeight(Apps.getAppContext());
        }
        headers.put("screen_width", String.valueOf(screenWidth));
        headers.put("screen_height", String.valueOf(screenHeight));
        return headers;
    }
}
