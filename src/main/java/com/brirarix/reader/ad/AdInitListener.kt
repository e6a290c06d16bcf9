/*
 * Reports the ad SDK's initialization result. A failure is logged with platform, app id and
 * message, and a success with platform and app id. Both use one shared tag and go to the local log
 * and to AdBizLog's business tracker. The local log is TLog under module "AD" when
 * BuildConfig.INIT_HA is set, and android Log otherwise.
 */
package com.brirarix.reader.ad

import android.util.Log
import com.brirarix.ad.sdk.KMAdSdk
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig

class AdInitListener : KMAdSdk.OnInitListener {
    override fun fail(
        platType: String?,
        appId: String?,
        msg: String?,
    ) {
        val message = ("初始化失败:平台:$platType,appId:$appId,msg:$msg")
        val tag = "KMLogAd_${"初始化"}"
        if (BuildConfig.INIT_HA) TLog.logi("AD", tag, message) else Log.i(tag, message)
        AdBizLog.trackBizLog(tag, message, null)
    }

    override fun success(
        platType: String?,
        appId: String?,
    ) {
        val message = ("初始化成功:平台:$platType,appId:$appId")
        val tag = "KMLogAd_${"初始化"}"
        if (BuildConfig.INIT_HA) TLog.logi("AD", tag, message) else Log.i(tag, message)
        AdBizLog.trackBizLog(tag, message, null)
    }
}
