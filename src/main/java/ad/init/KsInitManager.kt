/*
 * Builds a KsAdSDK config and starts the SDK, choosing the start path by the installed SDK
 * version. The custom controller always refuses phone and network state. It asks the shared
 * privacyController about installed packages and location. On the newer path, ready and the result
 * passed to adReadyCallback come from the SDK's async start callback. On the older path they are
 * set right after init.
 */
package ad.init

import com.albevo.combine.config.ConfigManager
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.combine.utils.AdSdkVersionTool
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.SdkConfig

class KsInitManager : SyncAdInitManger("ks") {
    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        getSdkAppId()
        val privacyController = CombineAdSdk.getInstance().privacyController
        val sdkVersion = KsAdSDK.getSDKVersion()
        val builder = SdkConfig.Builder()
            .appId(getSdkAppId())
            .appName(Apps.getAppContext().getString(R.string.app_name))
            .showNotification(true)
            .debug(ConfigManager.getInstance().isDebuggable())
            .customController(object : KsCustomController() {
                // Identifiers that come back null are sent as empty strings, so the SDK never gets
                // null from this controller.
                override fun canUsePhoneState(): Boolean = false

                override fun getImei(): String {
                    return ConfigManager.getInstance().getImei() ?: ""
                }

                override fun canUseNetworkState(): Boolean {
                    return false
                }

                override fun canReadInstalledPackages(): Boolean {
                    return privacyController.isCanGetAppList()
                }

                override fun getAndroidId(): String {
                    return getAndroidId2() ?: ""
                }

                override fun canReadLocation(): Boolean {
                    return privacyController.isCanUseLocation()
                }

            })
        // Versions comparing at or above 3.3.61 take the callback path. For example, "3.3.61"
        // itself gives 0 and goes here. Anything lower falls to the else branch.
        if (AdSdkVersionTool.compareVersion(sdkVersion, "3.3.61") >= 0) {
            CombineLog.logDebug("ks 版本大于等于3.3.61,使用新的初始化方法")
            // The callback has to be on the builder before build(), because init reads the built
            // config and start() fires the callback later.
            builder.setStartCallback(object : KsInitCallback {
                override fun onSuccess() {
                    this@KsInitManager.ready = true
                    adReadyCallback(true, "")
                    CombineLog.logDebug("ks init success")
                }

                override fun onFail(code: Int, msg: String) {
                    this@KsInitManager.ready = false
                    adReadyCallback(false, msg)
                    CombineLog.logDebug("ks init error:$msg")
                }
            })
            KsAdSDK.init(Apps.getApplication(), builder.build())
            KsAdSDK.start()
            // This runs before the start callback may have fired, so being marked initialed does
            // not mean ready is true yet.
            markInitialed()
        } else {
            CombineLog.logDebug("使用旧的初始化方法")
            // This path has no start callback, so success is reported as soon as init returns.
            KsAdSDK.init(Apps.getApplication(), builder.build())
            markInitialed()
            this.ready = true
            adReadyCallback(true, "")
        }
    }
}
