/*
 * Routes clicks for unrelated screens and ad views through one listener type. Each action constant
 * fixes what kind of object target must be, and onClick casts target to that type and then
 * dismisses, finishes, retries or forwards the click. Because target is typed Any, a mismatched
 * pair is not caught at construction and fails with ClassCastException only when the view is
 * clicked.
 */
package com.brirarix.reader.ui.tts.dialog

import android.view.View
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import com.brirarix.reader.ui.web.WebViewFragment
import com.brirarix.reader.view.emptyview.EmptyView
import com.brirarix.reader.view.padingloader.adapter.LoadStateAdapter
import com.albevo.combine.core.base.rdfeed.wrapper.KyRdFeedWrapper
import com.albevo.combine.core.base.rdfeed.wrapper.XunFeiRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.XunFeiMixRdFeedWrapper
import com.albevo.combine.kyad.ui.KyDawInterstitialDialog
import com.albevo.combine.kyad.ui.KyWebActivity
import com.albevo.combine.view.ZalleRoDialog
import com.albevo.combine.view.SplashAdView
import app.nativead.KyNativeAd

/** Shared click listener; [action] selects how [target] handles the click. */
class ViewClickDispatcher(private val target: Any, private val action: Int) : View.OnClickListener {

    /**
     * The values run from 0x00 to 0x0B (0 to 11). Any other value, such as 12, takes the fallback,
     * which casts target to KyNativeAd and its wrapper to KyRdFeedWrapper, and either cast throws
     * if the type differs.
     */
    companion object {
        const val action_dismiss_speed_dialog = 0x00
        const val action_dismiss_timer_dialog = 0x01
        const val action_dismiss_activity = 0x02
        const val action_finish_web_dialog = 0x03
        const val action_loading_fullpage_retry = 0x04
        const val action_pageloader_retry = 0x05
        const val action_xunfei_rd_feed_click = 0x06
        const val action_xunfei_mix_rd_feed_click = 0x07
        const val action_ky_daw_interstitial_click = 0x08
        const val action_ky_web_click = 0x09
        const val action_rd_interstitial_click = 0x0A
        const val action_combine_view_click = 0x0B
    }

    override fun onClick(v: View?) {
        when (action) {
            action_dismiss_speed_dialog -> {
                (target as TTSSpeedSwitchDialogFragment).dismissAllowingStateLoss()
            }
            action_dismiss_timer_dialog -> {
                (target as TTSTimerDialogFragment).dismissAllowingStateLoss()
            }
            action_dismiss_activity -> {
                (target as SimpleWebViewActivity).finish()
            }
            // Both this action and the previous one finish an activity. Here it is reached through
            // requireActivity(), which throws if the fragment is detached.
            action_finish_web_dialog -> {
                (target as WebViewFragment).requireActivity().finish()
            }
            action_loading_fullpage_retry -> {
                (target as EmptyView).run {
                    // Loading is shown before the reconnect callback runs, so the view is already
                    // in its loading state while the callback works.
                    showLoading()
                    reconnectClickListener?.invoke()
                }
            }
            // If retryAction is null, the tap does nothing.
            action_pageloader_retry -> {
                (target as LoadStateAdapter<*>).retryAction?.invoke()
            }
            // Each ad action passes the clicked view, which may be null, either to a handler on
            // the target's class or to a method of the target itself.
            action_xunfei_rd_feed_click -> {
                XunFeiRdFeedWrapper.onAdViewClick(target as XunFeiRdFeedWrapper, v)
            }
            action_xunfei_mix_rd_feed_click -> {
                XunFeiMixRdFeedWrapper.onAdViewClick(target as XunFeiMixRdFeedWrapper, v)
            }
            action_ky_daw_interstitial_click -> {
                (target as KyDawInterstitialDialog).dismissOnClose(v)
            }
            action_ky_web_click -> {
                (target as KyWebActivity).finishActivity(v)
            }
            action_rd_interstitial_click -> {
                ZalleRoDialog.onCloseClick(target as ZalleRoDialog, v)
            }
            action_combine_view_click -> {
                SplashAdView.onSkipClick(target as SplashAdView, v)
            }
            else -> {
                ((target as KyNativeAd).wrapper as KyRdFeedWrapper)
                    .clickAdView(v)
            }
        }
    }
}
