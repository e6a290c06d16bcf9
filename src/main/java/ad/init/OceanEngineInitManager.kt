/*
 * Configures TTAdSdk, runs its init through AdSdkVersionTool and then starts it with a callback
 * that sets ready and reports the outcome. isReady is overridden to ask
 * AdSdkVersionTool.isTTSdkInit(), not the ready field this class writes. markInitialed runs right
 * after start is called, so it can come before the callback.
 */
package ad.init

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.combine.utils.AdSdkVersionTool
import com.albevo.player.services.base.Apps

class OceanEngineInitManager : SyncAdInitManger("ocean_engine") {
    /**
     * Whatever the start callback sets in ready, this method returns the result of the
     * AdSdkVersionTool check.
     */
    override fun isReady(): Boolean {
        return AdSdkVersionTool.isTTSdkInit()
    }

    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        getSdkAppId()
        val privacyProvider = CombineAdSdk.getInstance().privacyController
        val builder: TTAdConfig.Builder = TTAdConfig.Builder()
            .appId(getSdkAppId())
            .useTextureView(true)
            .appName(Apps.getAppContext().resources.getString(R.string.app_name))
            .allowShowNotify(true)
            .debug(ConfigManager.getInstance().isDebuggable())
            .directDownloadNetworkType(
                TTAdConstant.NETWORK_STATE_WIFI,
                TTAdConstant.NETWORK_STATE_3G
            )
            .supportMultiProcess(false)
            .customController(OceanEngineController(privacyProvider))
        // Older SDK versions may not support mediation; failures are ignored
        runCatching {
            builder.useMediation(true)
        }
        AdSdkVersionTool.initializeTtSDK(
            Apps.getApplication(),
            builder.build()
        )
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                log("start success")
                this@OceanEngineInitManager.ready = true
                adReadyCallback(true, "")
            }

            override fun fail(code: Int, msg: String) {
                this@OceanEngineInitManager.ready = false
                log("failed")
                // The failure message joins code and message with a bar. For example, code 4000
                // with "timeout" gives "4000|timeout".
                adReadyCallback(false, "$code|$msg")
            }
        })
        markInitialed()
    }
}
