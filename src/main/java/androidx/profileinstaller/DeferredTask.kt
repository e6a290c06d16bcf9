/*
 * Runs one of several UI or reporting jobs from a single Runnable. The constructor fixes code,
 * value, extra and arg, and run casts extra and arg to the types its branch expects. Callers must
 * therefore pair each code with matching argument types, or the cast throws ClassCastException.
 * Code 1 resizes the reader bottom menu for a tab, code 2 forwards a third-party report, codes 3
 * and 4 show toasts, and code 5 and every other code handle feed exposure failures.
 */
package androidx.profileinstaller

import ad.exposure.CacheKey
import ad.feed.listener.BdFeedListener
import android.content.Context
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.broswer.view.ReadBottomMenuView
import com.albevo.combine.kyad.report.ReportTask
import com.albevo.combine.kyad.report.ThirdClientReporter
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.strategy.feed.FeedExposureListener
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener
import com.lanrenex.toolkits.android.toast.Toasts
import com.xiaomi.push.MixFeedAdHolder

/**
 * Runs one of several deferred tasks; [code] selects the task, [value], [extra] and [arg] are its inputs.
 */
class DeferredTask : Runnable {
    val code: Int
    val value: Int
    val extra: Any?
    val arg: Any?

    constructor(value: Int, adTask: ReportTask, reporter: ThirdClientReporter) {
        // Fixing code 2 lines the arguments up with the report branch: ReportTask in extra and
        // reporter in arg.
        code = 2
        this.value = value
        extra = adTask
        arg = reporter
    }

    /**
     * Puts the Context into extra, which fits codes 3 and 4, where arg must be a View or a
     * CharSequence.
     */
    constructor(context: Context, arg: Any?, value: Int, code: Int) {
        this.code = code
        extra = context
        this.arg = arg
        this.value = value
    }

    /**
     * Its parameter order differs from the Context constructor's, so the two signatures cannot be
     * mixed up by overload resolution.
     */
    constructor(extra: Any?, value: Int, code: Int, arg: Any?) {
        this.code = code
        this.extra = extra
        this.value = value
        this.arg = arg
    }

    override fun run() {
        when (code) {
            1 -> {
                val holder = extra as ReadBottomMenuView
                val tabState = value

                val context: Context = arg as Context
                // Tabs 0 and 2 use the controller height and tab 3 uses the settings height; any
                // other value gives 0. For tab 1, a 2340px screen minus a 150px header, a 160px
                // bottom bar and a 90px status bar gives 1940px.
                val pxHeight: Int = when (tabState) {
                    0 -> context.resources.getDimensionPixelOffset(R.dimen.reader_bottom_pop_controller_height)
                    1 -> DisplayUtils.getScreenSize(context).height - DisplayUtils.dimenToPixels(context, R.dimen.dimens_reader_header_height) - DisplayUtils.dimenToPixels(context, R.dimen.reader_bottom_pop_bottom_bar_height) - DisplayUtils.getStatusBarHeight(context)
                    2 -> context.resources.getDimensionPixelOffset(R.dimen.reader_bottom_pop_controller_height)
                    3 -> context.resources.getDimensionPixelOffset(R.dimen.reader_bottom_pop_settings_height)
                    else -> 0
                }

                holder.tabState = tabState

                with(holder) {
                    binding.run {
                        // Reassigning layoutParams requests a new layout, so it is done only when
                        // the height actually changes.
                        if (vpController.layoutParams.height != pxHeight) {
                            vpController.layoutParams = vpController.layoutParams.also {
                                it.height = pxHeight
                            }
                        }
                        // The background view is shown only for tab 1, the tab whose height fills
                        // the screen.
                        backgroundView.visibility = if (tabState == 1) View.VISIBLE else View.GONE
                    }
                    updateBackground()
                    updateTabSelection()
                    updateListenButton()
                }
            }
            2 -> {
                ThirdClientReporter.report(value, extra as ReportTask, arg as ThirdClientReporter)
            }
            3 -> {
                Toasts.showCustom(extra as Context, arg as View, value)
            }
            4 -> {
                Toasts.showText(extra as Context, arg as CharSequence, value)
            }
            5 -> {
                val feedListener = extra as BdFeedListener
                val message = arg as String?
                val listener: FeedExposureListener? = feedListener.listener
                // A null listener skips everything, and a null message becomes "". The render
                // error carries the code as text, and only when onExposureFailed returns false.
                if (listener != null && !listener.onExposureFailed(CacheKey(value, message ?: ""))) {
                    listener.onAdRenderError(feedListener.combineAd, value.toString())
                }
            }
            else -> {
                // Reached for any code other than 1 to 5; unlike code 5, the render error here
                // carries the message text.
                val owner = extra as MixFeedAdHolder
                val message = arg as String?
                val listener = owner.exposureListener as MixFeedAdExposureListener
                // owner.exposureListener must be non-null here. This branch reports the message text rather than
                // the code as the render error.
                if (!listener.onExposureFailed(CacheKey(value, message ?: ""))) {
                    listener.onAdRenderError(owner.ad as ICombineAd<*>, message ?: "")
                }
            }
        }
    }
}
