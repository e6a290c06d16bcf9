/*
 * Tells JADYunSdk it may not use location, IP or phone state, and hands it the OAID kept by
 * ConfigManager.
 */
package ad.init

import com.jd.ad.sdk.bl.initsdk.JADPrivateController
import com.albevo.combine.config.ConfigManager

class JadController : JADPrivateController() {
    override fun isCanUseLocation(): Boolean = false

    override fun isCanUseIP(): Boolean = false

    override fun isCanUsePhoneState(): Boolean = false

    override fun getOaid(): String {
        return ConfigManager.getInstance().getOaId()
    }
}
