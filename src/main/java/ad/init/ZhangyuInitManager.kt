/*
 * Starts the Octopus SDK with the app id from the zhangyu third-party config entry and an
 * OctopusSdkController. Direct download is switched off after init, then init is marked, ready is
 * set and success is reported.
 */
package ad.init

import android.annotation.SuppressLint
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.player.services.base.Apps
import com.octopus.ad.Octopus
import com.octopus.ad.OctopusAdSdkController

class ZhangyuInitManager : SyncAdInitManger("zhangyu") {
    @SuppressLint("MissingPermission")
    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        val config = ConfigManager.getInstance()
        val loadXThird =
            config.getThirdSdk()["zhangyu"]
        // With no zhangyu entry, start reports failure through the callback without marking init.
        val appId = loadXThird?.first ?: run {
            adReadyCallback(false, "zhangyu config missing")
            return
        }

        Octopus.init(Apps.getAppContext(), appId, OctopusSdkController())
        Octopus.setIsDownloadDirect(false)
        markInitialed()
        ready = true
        adReadyCallback(true, "")
    }

    /**
     * getOaid reads ConfigManager on every call, so a later oaid change is seen. IMEI is always
     * empty, and phone state is always refused.
     */
    class OctopusSdkController : OctopusAdSdkController() {
        override fun getOaid(): String? {
            return ConfigManager.getInstance().getOaId()
        }

        override fun getImei(): String {
            return ""
        }

        override fun isCanUsePhoneState(): Boolean {
            return false
        }
    }
}
