/*
 * Starts the BeiZi SDK with the SDK app id and the configured oaid. It hands over a controller
 * that forwards privacy checks to the combined SDK's privacy controller, then marks init, sets
 * ready and reports success. Nothing here reports failure, so an exception from BeiZis.init
 * propagates.
 */
package ad.init

import android.annotation.SuppressLint
import com.beizi.fusion.BeiZiCustomController
import com.beizi.fusion.BeiZis
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.config.KyPrivacyController
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.player.services.base.Apps

class BeiziInitManager : SyncAdInitManger("Beizi") {
    @SuppressLint("MissingPermission")
    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        val privacyController = CombineAdSdk.getInstance().privacyController
        BeiZis.init(
            Apps.getAppContext(), this.getSdkAppId(),
            BeiZiPrivacyController(
                privacyController
            ),
            null,
            ConfigManager.getInstance().getOaId()
        )
        markInitialed()
        ready = true
        adReadyCallback(true, "")
    }

    /**
     * Each BeiZi privacy check is answered by the wrapped KyPrivacyController, except GAID use,
     * which is always refused.
     */
    class BeiZiPrivacyController(
        private val privacyController: KyPrivacyController
    ) : BeiZiCustomController() {
        override fun isCanUsePhoneState(): Boolean {
            return privacyController.isCanUsePhoneState()
        }

        //设备地理位置参数
        override fun isCanUseLocation(): Boolean {
            return privacyController.isCanUseLocation()
        }

        //oaid
        override fun isCanUseOaid(): Boolean {
            return privacyController.isCanUseOaid()
        }


        //wifi状态
        override fun isCanUseWifiState(): Boolean {
            return privacyController.isCanUseWifiState()
        }

        override fun isCanUseGaid(): Boolean {
            return false
        }

    }
}
