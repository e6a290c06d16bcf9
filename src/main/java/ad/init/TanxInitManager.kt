/*
 * Builds a Tanx config and starts the SDK, which answers through a listener: succ sets ready and
 * reports success, and error clears ready and reports the message. markInitialed runs right after
 * TanxSdk.init returns, whichever listener method fires.
 */
package ad.init

import com.alimm.tanx.core.TanxInitListener
import com.alimm.tanx.core.config.SettingConfig
import com.alimm.tanx.core.config.TanxConfig
import com.alimm.tanx.ui.TanxSdk
import com.albevo.combine.R
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps

class TanxInitManager : SyncAdInitManger("tanx") {
    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {

        // If reading the app_name resource throws, an empty name is used instead.
        val app_name = try {
            Apps.getAppContext().getString(R.string.app_name)
        } catch (e: Exception) {
            ""
        }
        // getSdkVersion supplies the app key. The oaid switch is on and the oaid comes from
        // config, imei is off, and both debug flags follow the debuggable setting.
        val tanXcfg = TanxConfig.Builder()
            .appName(app_name)
            .appId(getSdkAppId())
            .appKey(this.getSdkVersion())
            .oaidSwitch(true)
            .oaid(ConfigManager.getInstance().getOaId())
            .imeiSwitch(false).netDebug(ConfigManager.getInstance().isDebuggable())
            .debug(ConfigManager.getInstance().isDebuggable())
            .dark(SettingConfig().setNightConfig())
            .build()
        TanxSdk.init(
            Apps.getApplication(), tanXcfg,
            object : TanxInitListener {
                override fun succ() {
                    ready = true
                    adReadyCallback(true, "")
                }

                override fun error(errCode: Int, errMsg: String) {
                    ready = false
                    adReadyCallback(false, errMsg)
                    CombineLog.logTaggedError("init", "tanx initialize failure code:$errCode|msg:$errMsg")
                }
            }
        )
        markInitialed()

    }
}
