/*
 * Starts one of three ad SDKs, with variant choosing both the name given to SyncAdInitManger and
 * the branch in performStart. Variants 0, 1 and 2 give xunfei, oppo and huawei in both places.
 * Each path calls its SDK, then marks init, sets ready and reports success, and none reports
 * failure.
 */
package ad.init

import android.annotation.SuppressLint
import android.util.Log
import com.heytap.msp.mobad.api.InitParams
import com.heytap.msp.mobad.api.MobAdManager
import com.huawei.openalliance.ad.inter.HiAd
import com.albevo.combine.startup.SyncAdInitManger
import com.albevo.player.services.base.Apps
import com.shu.priory.IFLYAdSDK

class XunfeiOppoHuaweiInitManager(private val variant: Int) :
    SyncAdInitManger(
        when (variant) {
            1 -> "oppo"
            2 -> "huawei"
            else -> "xunfei"
        }
    ) {

    @SuppressLint("MissingPermission")
    private fun initXunfei(adReadyCallback: (Boolean, String) -> Unit) {
        IFLYAdSDK.init(Apps.getAppContext())
        markInitialed()
        ready = true
        adReadyCallback(true, "")
    }

    private fun initOppo(adReadyCallback: (Boolean, String) -> Unit) {
        getSdkAppId()
        val initParams = InitParams.Builder()
            .setDebug(false)
            .build()
        // MobAdManager gets the SDK app id and InitParams built with debug off.
        MobAdManager.getInstance().init(Apps.getAppContext(), this.getSdkAppId(), initParams)
        markInitialed()
        ready = true
        adReadyCallback(true, "")
    }

    private fun initHuawei(adReadyCallback: (Boolean, String) -> Unit) {
        // Huawei setup passes false to the log switch at INFO level and turns on user info, and no
        // app id is used.
        HiAd.getInstance(Apps.getAppContext()).initLog(false, Log.INFO) //初始化 HMS Ads Kit Log 日志开关
        HiAd.getInstance(Apps.getAppContext()).enableUserInfo(true)
        markInitialed()
        ready = true
        adReadyCallback(true, "")

    }

    // Any variant other than 0 or 1 takes the Huawei path.
    override fun performStart(adReadyCallback: (Boolean, String) -> Unit) {
        when (variant) {
            0 -> {
                initXunfei(adReadyCallback)
            }

            1 -> {
                initOppo(adReadyCallback)
            }

            else -> {
                initHuawei(adReadyCallback)
            }
        }

    }
}
