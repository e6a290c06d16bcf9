/*
 * Builds WindAdOptions from the app id and SDK version, attaches a SigmobController, and starts
 * WindAds on the app context. It sets debug mode from ConfigManager. It then marks itself ready
 * and reports success at once, without waiting on any WindAds callback.
 */
package ad.init

import com.albevo.combine.config.ConfigManager
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.player.services.base.Apps
import com.sigmob.windad.WindAdOptions
import com.sigmob.windad.WindAds

class SigmobInitManager : SyncAdInitManger("sigmob") {
    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        val instance = WindAds.sharedAds()
        val options =
            WindAdOptions(
                getSdkAppId(),
                getSdkVersion()
            )
        options.customController = SigmobController()
        instance.startWithOptions(Apps.getAppContext(), options)
        instance.setDebugEnable(ConfigManager.getInstance().isDebuggable())
        instance.startWithOptions(
            Apps.getAppContext(),
            options
        )
        markInitialed()
        ready = true
        adReadyCallback(true, "")
    }
}
