/*
 * Starts either the Baidu SDK or KyAdSdk, chosen by variant, and reports through adReadyCallback.
 * Both branches end the same way: the SDK init call, then markInitialed, then ready, then a
 * success callback with an empty message. No branch reports failure, and an exception from the SDK
 * calls propagates out of performStart.
 */
package ad.init

import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.kyad.KyAdSdk
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.java.Strings

/**
 * Variant 1 is named albevo, any other value baidu.
 */
class BaiduAlbevoInitManager(private val variant: Int) :
    SyncAdInitManger(
        if (variant == 1) "albevo" else "baidu"
    ) {

    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        // Variant 0 starts Baidu; any other value starts Albevo.
        when (variant) {
            0 -> {
                getSdkAppId()
                val privacyController = CombineAdSdk.getInstance().privacyController
                ConfigManager.getInstance()
                // The id from getSdkAppId becomes the Baidu appsid, and the download dialog type
                // and animation style are both set to 0.
                val builder = BDAdConfig.Builder()
                    .setAppsid(getSdkAppId())
                    .setDialogParams(
                        BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build()
                    )
                val wxAppId = ConfigManager.getInstance().getWxAppId()
                // The wx app id is passed to the builder only when it is configured and non-empty.
                if (Strings.isNotEmpty(wxAppId)) {
                    CombineLog.logTaggedDebug("wxappId", "set wx appId:$wxAppId")
                    builder.setWXAppid(wxAppId)
                }
                // Building the config does not start the SDK; the permission settings below are
                // applied before config.init() runs.
                val config = builder.build(Apps.getAppContext())


                //正在运行应用采集,app列表权限申请
                MobadsPermissionSettings.setPermissionRunningApp(privacyController.isCanGetAppList())
                // The running-app and app-list settings both follow the one isCanGetAppList flag,
                // while device id, device info and location are always turned off.
                MobadsPermissionSettings.setPermissionAppList(privacyController.isCanGetAppList())
                MobadsPermissionSettings.setPermissionReadDeviceID(false)
                MobadsPermissionSettings.setPermissionDeviceInfo(false)
                MobadsPermissionSettings.setPermissionLocation(false)

                // ready and the success callback come only after init returns.
                config.init()
                markInitialed()
                ready = true
                adReadyCallback(true, "")
            }

            else -> {
                // The SDK-specific app id is used first, and the general config app id is the
                // fallback when it is empty.
                var appId = getSdkAppId()
                if (Strings.isEmpty(appId)) {
                    appId = ConfigManager.getInstance().getAppId()
                }
                var oaId = ConfigManager.getInstance().getOaId()
                // KyAdSdk receives the app context, the chosen app id and the oaid read just
                // above.
                KyAdSdk.initialize(
                    Apps.getAppContext(), appId, oaId
                )
                oaId = ConfigManager.getInstance().getOaId()
                markInitialed()
                ready = true
                adReadyCallback(true, "")
            }
        }


    }
}
