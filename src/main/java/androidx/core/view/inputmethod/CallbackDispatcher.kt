/*
 * Turns one object into many kinds of listener, so a single class can serve as the callback for ad
 * loaders, request interceptors, fragment results, workers, close events and service start-up.
 * Each override first casts the stored target to the concrete type that the callback expects, then
 * hands the event to that object or to a static helper. Overrides that share an interface use kind
 * to choose the target type, and any unlisted kind falls into the else branch. The caller must
 * pair each kind with a matching target, because a mismatch throws ClassCastException at the cast,
 * not at construction.
 */
package androidx.core.view.inputmethod

import android.os.Bundle
import android.os.IBinder
import androidx.fragment.app.FragmentResultListener
import account.UserSession
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.bookshelf.BookShelfHistoryFragment
import com.brirarix.reader.ui.greenmode.GreenModeFragment
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.login.LoginActivity
import com.brirarix.reader.ui.self.ReadHistoryFragment
import com.brirarix.reader.ui.setting.AccountDestoryFragment
import com.brirarix.reader.ui.setting.BindPhoneChangeFragment
import com.alimm.tanx.core.ad.ITanxAd
import com.alimm.tanx.core.ad.event.track.expose.ExposeManager
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader
import com.baidu.mobads.sdk.api.NativeResponse
import com.brirarix.ad.sdk.AdCtrListener
import com.brirarix.reader.ad.PageViewAdModel
import com.albevo.combine.AdRequestLoader
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.interstitial.loader.KsInterstitialInteractionListener
import com.albevo.combine.core.base.interstitial.loader.SigmobInterstitialListener
import com.albevo.combine.core.mix.mixinterstitial.rdfeed.BdMixInterstitialRdFeedWrapper
import com.albevo.combine.core.mix.telvarel.rdfeed.BdTelvaRelRdFeedWrapper
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd
import com.albevo.combine.kyad.splash.IKySplashAd
import com.albevo.combine.utils.CloseCallback
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.view.reward.MixRewardAdActivity
import com.albevo.player.servers.http.exception.BusinessException
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.comm.listeners.ADRewardListener
import com.lanrenex.base.systemserver.SystemService
import com.lanrenex.base.worker.Work
import com.lanrenex.services.connector.ConnectorService
import ad.adapter.TanxFeedAdapter
import ad.reward.TanxRewardAdStock
import elralin.AdLoaderHolder
import net.jalvovia.HttpRequest
import net.jalvovia.RequestInterceptor
import adtracking.Monitor
import ad.interstitial.BaiduInterstitial
import ad.interstitial.KsInterstitial
import ad.interstitial.SigmobInterstitial
import app.reward2.GdtInterstitialRewardAd

// One callback object for many listener roles; [kind] selects the role.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ITanxRequestLoader.OnBiddingListener,
    RequestInterceptor,
    AdCtrListener,
    FragmentResultListener,
    Work<Any?>,
    CloseCallback,
    NativeResponse.AdShakeViewListener,
    GDTAppDialogClickListener,
    SystemService.Callback,
    ADRewardListener,
    com.lanrenex.base.worker.Error {

    /**
     * The bid list is ignored, so the only effect is to drop the stored loader: kind 2 clears the
     * adapter's loader, kind 3 clears the stock's loader, and any other kind treats the target as
     * an AdLoaderHolder.
     */
    override fun onResult(bidList: List<ITanxAd>) {
        when(kind) {
            2 -> {
                val adapter = target as TanxFeedAdapter
                adapter.loader = null
            }
            3 -> {
                val stock = target as TanxRewardAdStock
                stock.adLoader = null
            }
            else -> {
                val holder = target as AdLoaderHolder
                // The holder is the only branch that destroys its loader before releasing it; the
                // ?. skips destroy when no loader is held.
                holder.adLoader?.destroy()
                holder.adLoader = null
            }
        }
    }

    override fun apply(xr: HttpRequest, exposeResponse: Monitor.MonitorListener?) {
        // The cast also smart-casts target, so it can be passed as an ExposeManager on the next
        // line.
        target as ExposeManager
        ExposeManager.a(target, xr, exposeResponse)
    }

    /**
     * The bundle is ignored, and the same mis-touch flag is written to the model, to its native ad
     * if one exists, and then to applyMisTouch, in that order.
     */
    override fun onAdCtr(isMisTouchReport: Boolean, map: Bundle) {
        target as PageViewAdModel
        target.misTouch = isMisTouchReport
        target.nativeAd?.isMisClick = isMisTouchReport
        target.applyMisTouch(isMisTouchReport)
    }

    /**
     * The request key is ignored, so only kind decides the handler; kinds 10 to 14 are listed, and
     * every other value is treated as BindPhoneChangeFragment.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when(kind) {
            10 -> {
                target as BookShelfHistoryFragment
                target.onDeleteConfirmed()
            }
            11 -> {
                target as GreenModeFragment
                // The green-mode flag is stored before the home activity starts, so the new screen
                // can already read it; the second argument is passed as null.
                KvStore.putBoolean(MMKVConstant.KEY_GREEN_MODE, true)
                HomeContainerActivity.startActivity(target.requireActivity(), null)
            }
            12 -> {
                target as LoginActivity
                // A missing "bundle_type" becomes an empty string. Then neither branch below runs,
                // but the agreement box is still checked.
                val type = result.getString("bundle_type") ?: ""
                val component = target.loginLayoutComponent
                component.binding.privacyCheckbox.isActivated = true
                if (type == "login") {
                    component.loginWithPhoneCode()
                } else if (type == "wechat") {
                    target.loginWeixin()
                }
            }
            13 -> {
                target as ReadHistoryFragment
                target.handleDeleteResult()
            }
            14 -> {
                target as AccountDestoryFragment
                // When no user is logged in, the confirmation is dropped without any feedback.
                if (UserSession.isLoggedIn()) {
                    target.requestCancelAccount()
                }
            }
            else -> {
                target as BindPhoneChangeFragment
                // Only "bind" binds; any other value just marks the agreement box checked.
                target.landingLayoutComponent.onPrivateRuleResult(result)
            }
        }
    }

    /**
     * Kind 20 routes the shake dismissal to the mixed-interstitial wrapper, and every other kind
     * routes it to the other wrapper.
     */
    override fun onDismiss() {
        when(kind) {
            20 -> {
                target as BdMixInterstitialRdFeedWrapper
                BdMixInterstitialRdFeedWrapper.onShakeDismiss(target)
            }
            else -> {
                target as BdTelvaRelRdFeedWrapper
                BdTelvaRelRdFeedWrapper.onShakeDismiss(target)
            }
        }
    }

    /**
     * Kind 17 notifies the Baidu ad's own exposure listener, kind 18 goes through the Sigmob
     * helper, and any other kind goes through the Ks helper.
     */
    override fun onAdClose() {
        when(kind) {
            17 -> {
                target as BaiduInterstitial
                target.exposureListener.onAdClose(target)
            }
            18 -> {
                target as SigmobInterstitial
                SigmobInterstitialListener.notifyClose(target)
            }
            else -> {
                target as KsInterstitial
                KsInterstitialInteractionListener.closeAndNotify(target)
            }
        }
    }

    /**
     * Both branches return false after reporting the failure. Kind 28 always reports code 4003,
     * while the other branch takes the code from a BusinessException; for example, a plain
     * IOException is reported as -1.
     */
    override fun onError(e: Throwable): Boolean {
        when(kind) {
            28 -> {
                target as IKySplashAd.LoadListener
                target.onLoadError(4003, e.message)
                // The debug log is written only after the listener has been told about the
                // failure.
                CombineLog.logTaggedDebug("fb", "loadRdFeedAd->${e.message}")
                return false
            }
            else -> {
                target as IKyInterstitialAd.LoadListener
                val code = if (e is BusinessException) e.code else -1
                target.onLoadError(code, e.message)
                CombineLog.logTaggedDebug("fb", "load interstitial ad->${e.message}")
                return false
            }
        }
    }

    /**
     * The map is ignored, and with no exposure listener nothing happens; otherwise the reward is
     * reported with true before the video is reported complete.
     */
    override fun onReward(map: Map<*, *>) {
        target as GdtInterstitialRewardAd
        target.exposureListener?.run {
            onReward(target, true)
            onVideoComplete(target)
        }
    }

    /**
     * The value returned by the delegated call becomes the work result: kind 16 runs SDK
     * initialisation, and every other kind reports exposure for an ICombineAd.
     */
    override fun onWork(): Any? {
        return when(kind) {
            16 -> {
                val ad = target as CombineAdSdk
                CombineAdSdk.doInitWork(ad)
            }
            else -> {
                val ad = target as ICombineAd<*>
                AdRequestLoader.reportExposure2(ad)
            }
        }
    }

    override fun onButtonClick(tag: Int) {
        target as MixRewardAdActivity
        // The clicked button's tag is passed on unchanged, so the activity's static handler
        // decides what each tag means.
        MixRewardAdActivity.onDialogButtonClick(target, tag)
    }

    override fun started(binder: IBinder) {
        // The binder from the started service is handed to the connector, which fills and
        // publishes it.
        target as ConnectorService
        target.fillAndPublishBinder(binder)
    }
}
