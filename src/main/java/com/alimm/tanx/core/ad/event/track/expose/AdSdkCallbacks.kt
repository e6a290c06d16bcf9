package com.alimm.tanx.core.ad.event.track.expose

import android.os.Bundle
import com.brirarix.ad.core.base.AppIdsConfig
import com.brirarix.ad.core.base.AppIdsManager
import com.brirarix.ad.sdk.AdCtrListener
import com.brirarix.reader.ad.AdInitializer
import com.brirarix.reader.mmkv.MMKVConstant
import app.prefs.KvStore
import com.xiaomi.push.AppUtils
import com.albevo.combine.utils.CombineLog
import com.lanrenex.base.worker.Error

/**
 * The app's ad callbacks; [kind] picks the role. 5: fetched app ids are saved, and a change marks
 * the app to exit on its next trip to the background. 7: a CTR answer is only logged. 28 and 29:
 * a failed background exposure or reward-verify report is logged.
 */
class AdSdkCallbacks(private val kind: Int) : AppIdsManager.AppIdsRequestCallback, AdCtrListener, Error {

    override fun onSuccess(appIdsConfig: AppIdsConfig) {
        val ids = listOf(
            appIdsConfig.gdt to MMKVConstant.KEY_ADS_APP_ID_GDT,
            appIdsConfig.csj to MMKVConstant.KEY_ADS_APP_ID_CSJ,
            appIdsConfig.ks to MMKVConstant.KEY_ADS_APP_ID_KS,
            appIdsConfig.bd to MMKVConstant.KEY_ADS_APP_ID_BD,
            appIdsConfig.hl to MMKVConstant.KEY_ADS_APP_ID_HL,
            appIdsConfig.fl to MMKVConstant.KEY_ADS_APP_ID_FL,
            appIdsConfig.ky to MMKVConstant.KEY_ADS_APP_ID_KY,
        )
        var changed = false
        for ((newId, key) in ids) {
            if (AdInitializer.saveAppIds(KvStore.getString(key, ""), newId, key)) changed = true
        }
        if (changed) AdInitializer.needKillApp = true
    }

    override fun onAdCtr(isWay: Boolean, event: Bundle?) {
        AppUtils.logInfo("KMLogAd", "isCtrAd:$isWay,$event")
    }

    override fun onError(throwable: Throwable): Boolean {
        val what = if (kind == 28) "reportExposure" else "reportVerified"
        CombineLog.logTaggedDebug("fb", "$what->${throwable.message}")
        return false
    }
}
