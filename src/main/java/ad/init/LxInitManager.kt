/*
 * Starts the lx SDK with the app id from the lx entry of the third-party SDK config. It sets
 * single-process mode, ties logging to the debuggable flag and passes an LxComplianceController.
 * Then it marks init, sets ready and reports success.
 */
package ad.init

import com.albevo.combine.CombineAdSdk
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.player.services.base.Apps
import com.lx.sdk.ads.LXAdSdk
import com.lx.sdk.ads.LXSdkConfig
import com.lx.sdk.ads.compliance.LXComplianceController

class LxInitManager : SyncAdInitManger("lx") {

    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        // With no lx entry, start reports failure through the callback without marking init.
        val appId = ConfigManager.getInstance()
            .getThirdSdk()["lx"]?.first
            ?: run {
                adReadyCallback(false, "lx config missing")
                return
            }

        val config = LXSdkConfig()
        config.setAppId(appId)
        config.setMultiProcess(false)
        config.printLog(ConfigManager.getInstance().isDebuggable)
        CombineAdSdk.getInstance().privacyController
        config.complianceController(LxComplianceController())
        LXAdSdk.init(Apps.getApplication(), config)
        markInitialed()
        ready = true
        adReadyCallback(true, "")
    }

    /**
     * Has no overrides, so the SDK gets LXComplianceController's own answers.
     */
    class LxComplianceController : LXComplianceController()
}
