/*
 * Adds an optional server-to-server bidding step to an ad loader. When the ad's source description
 * contains "S2S", a background worker requests a bidding token from the server and hands it to the
 * callback on the UI thread as a map keyed "token". Non-S2S ads get a null map at once. A null
 * response, an empty token or a thrown error instead sends message 3 with the ad to the handler
 * and records a tracking event at the request stage. In those cases the callback is not called.
 */
package ad.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.albevo.combine.R
import com.albevo.combine.business.CombineBusiness
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.repository.data.S2SbiddingEntity
import com.albevo.combine.request.S2SbiddingRequest
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import com.qq.e.comm.managers.GDTAdSdk
import com.lanrenex.base.worker.WorkPoolAgent
import com.lanrenex.domain.DomainContext
import com.lanrenex.toolkits.java.Strings
import org.json.JSONObject

abstract class S2sBiddingLoader(
    context: Context?,
    sdkName: String?,
    jsonObject: JSONObject?,
    handler: Handler?
) : AdLoader(context, sdkName, jsonObject, handler) {

    fun fetchS2sToken(combineAd: AbstractCombineAd<*>, callback: (Map<String, String>?) -> Unit) {
        // The match ignores case, so "s2s" also takes this path.
        if (combineAd.adModel.sourceDesc.contains("S2S", true)) {
            CombineLog.logDebug("It is s2s biding, request server")
            WorkPoolAgent.newInstance()
                .of { requestS2sBidding(this, combineAd) }
                .holdDataInUI { response: S2SbiddingEntity? ->
                    if (response == null) {
                        reportFailure(combineAd, "response is null")
                    } else {
                        val token = response.token
                        if (Strings.isEmpty(token)) {
                            reportFailure(combineAd, "s2s biding token is null")
                        } else {
                            callback(mapOf("token" to token))
                        }
                    }
                }
                .catchError { throwable -> onS2sError(this, combineAd, throwable) }
                .apply()
        } else {
            callback(null)
        }
    }

    fun reportFailure(ad: AbstractCombineAd<*>, message: String?) {
        // The ad is handed to the handler under message code 3 before the failure is tracked.
        handler.sendMessage(handler.obtainMessage(3, ad))
        val context = context
        if ((context is Activity && (context.isFinishing || context.isDestroyed)) || true) {
            TrackFunnel.track(
                ad,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                message,
                ""
            )
        }
    }

    companion object {
        /** The S2S bidding request of [combineAd] for [owner]'s source; runs on a worker (also LoadWork's work). */
        @JvmStatic
        fun requestS2sBidding(owner: S2sBiddingLoader, combineAd: AbstractCombineAd<*>): S2SbiddingEntity? {
            // The request is built from the loader's SDK name, the configured app id, the ad id,
            // the buyer id and the SDK info for the ad type from the ad SDK manager, plus a fixed
            // string.
            val request = S2SbiddingRequest(
                owner.getSdkName(),
                ConfigManager.getInstance().getAppId(),
                combineAd.adModel.adId,
                GDTAdSdk.getGDTAdManger().getBuyerId(null),
                GDTAdSdk.getGDTAdManger().getSDKInfo(combineAd.adModel.adType),
                "6.08.06"
            )
            // This is called on the worker thread from fetchS2sToken; a null result is reported
            // there as a failure.
            return (DomainContext.getInstance().getBusinessManager().getCombineBusiness() as CombineBusiness)
                .s2sBidding(request)
        }

        /** A failed S2S request reports [combineAd] as failed; the error is not handed on (also LoadWork's error). */
        @JvmStatic
        fun onS2sError(owner: S2sBiddingLoader, combineAd: AbstractCombineAd<*>, throwable: Throwable): Boolean {
            // throwable.message may be null; reportFailure takes a nullable message.
            owner.reportFailure(combineAd, throwable.message)
            return false
        }
    }
}
