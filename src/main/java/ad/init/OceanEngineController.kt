/*
 * Answers the TTAdSdk privacy questions for location, wifi state, app list, phone state and
 * Android id by asking the KyPrivacyController it was given. It supplies IMEI, Android id and MAC
 * address from ConfigManager or AdManager. A null identifier becomes an empty string.
 */
package ad.init

import com.bytedance.sdk.openadsdk.TTCustomController
import com.albevo.combine.AdManager
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.config.KyPrivacyController

class OceanEngineController(
    private val controller: KyPrivacyController
) : TTCustomController() {
    override fun isCanUseLocation(): Boolean {
        return controller.isCanUseLocation()
    }

    override fun getDevImei(): String {
        return ConfigManager.getInstance().getImei() ?: ""
    }

    override fun isCanUseWifiState(): Boolean {
        return controller.isCanUseWifiState()
    }

    override fun getAndroidId(): String {
        return AdManager.getInstance().androidId ?: ""
    }

    override fun alist(): Boolean {
        return controller.isCanGetAppList()
    }

    override fun isCanUsePhoneState(): Boolean {
        return controller.isCanUsePhoneState()
    }

    override fun isCanUseAndroidId(): Boolean {
        return controller.isCanUseAndroidId()
    }

    override fun getMacAddress(): String {
        return ConfigManager.getInstance().getMacAddress() ?: ""
    }
}
