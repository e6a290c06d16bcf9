/*
 * Sets the GDT global privacy switches, then starts the SDK. The android id setting follows the
 * privacy controller, while device id, app install status and the listed network and device fields
 * are turned off. On the two-step path, the start listener, not this method, sets ready and calls
 * back.
 */
package ad.init

import com.albevo.combine.CombineAdSdk
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class GdtInitManager : SyncAdInitManger("gdt") {
    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        GlobalSetting.setAgreeReadAndroidId(CombineAdSdk.getInstance().privacyController.isCanUseAndroidId())
        GlobalSetting.setAgreeReadDeviceId(false)
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        // False is passed for every listed key.
        GlobalSetting.setAgreeReadPrivacyInfo(
            hashMapOf(
                "mac_address" to false,
                "ssid" to false,
                "bssid" to false,
                "netop" to false,

                )
        )
        runCatching {
            GDTAdSdk.initWithoutStart(
                Apps.getAppContext(),
                getSdkAppId()
            )
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                override fun onStartSuccess() {
                    CombineLog.logDebug("gdt onStartSuccess")
                    ready = true
                    adReadyCallback(true, "")
                }

                override fun onStartFailed(e: Exception) {
                    CombineLog.logError("gdt on start failed:${e.message}")
                    e.printStackTrace()
                    ready = false
                    // A null exception message is reported as an empty string.
                    adReadyCallback(false, e.message ?: "")
                }
            }
            )
            // markInitialed runs as soon as start returns, whichever listener method fires, so a
            // failed start still leaves init marked while ready is false.
            markInitialed()
        }.onFailure {
            // If the two-step start throws, the one-step init is tried; a failure there is
            // reported through the callback.
            runCatching {
                GDTAdSdk.init(Apps.getAppContext(), getSdkAppId())
                markInitialed()
                ready = true
                adReadyCallback(true, "")
            }.onFailure { e ->
                CombineLog.logError("gdt init failed:${e.message}")
                ready = false
                adReadyCallback(false, e.message ?: "")
            }
        }


    }
}
