/*
 * Starts JADYunSdk once with the app id, debug logging from ConfigManager and a JadController for
 * privacy rules. It then sets ready and reports success straight away.
 */
package ad.init

import com.jd.ad.sdk.bl.initsdk.JADYunSdk
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.player.services.base.Apps

class JadInitManager : SyncAdInitManger("jad") {
    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        val sdkConfig = JADYunSdkConfig.Builder()
            .setAppId(getSdkAppId())
            .setEnableLog(ConfigManager.getInstance().isDebuggable())
            .setPrivateController(JadController())
            .build()
        JADYunSdk.init(Apps.getApplication(), sdkConfig)
        // No SDK callback is awaited, so a success here only means init returned without throwing.
        markInitialed()
        ready = true
        adReadyCallback(true, "")
    }
}
