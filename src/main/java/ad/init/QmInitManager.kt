/*
 * Starts the qm ad manager with a config built on the app context and a QmCustomControl, then
 * marks init, sets ready and reports success. There is no failure path, so an exception from init
 * propagates.
 */
package ad.init

import com.albevo.combine.CombineAdSdk
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.player.services.base.Apps
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.QMConfig
import com.qumeng.advlib.core.QMCustomControl

class QmInitManager : SyncAdInitManger("qm") {

    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        CombineAdSdk.getInstance().privacyController
        AiClkAdManager.getInstance().init(
            QMConfig.Builder()
                .customControl(QmCustomControl())
                .build(Apps.getAppContext())
        )
        markInitialed()
        ready = true
        adReadyCallback(true, "")
    }

    class QmCustomControl : QMCustomControl()
}
