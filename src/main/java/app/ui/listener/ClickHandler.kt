/*
 * Serves as one click listener for many widgets, with the integer type choosing among values 0 to
 * 9 and a fallback. The branches cover TTS picker items, tab indicators, ad close and countdown
 * skips, and permission rationale dialogs. Each branch casts the stored view and data to the types
 * it expects and mostly returns silently when a cast fails, so a mismatched pairing does nothing
 * instead of throwing.
 */
package app.ui.listener

import android.view.View
import androidx.viewpager.widget.ViewPager
import listener.OnIndexSelectListener
import com.brirarix.reader.tts.data.TtsSpeaker
import com.brirarix.reader.tts.data.TtsSpeed
import com.brirarix.reader.tts.data.TtsTimer
import com.brirarix.reader.ui.tts.dialog.adapter.TTSSoundOfflinePageAdapter
import com.brirarix.reader.ui.tts.dialog.adapter.TTSSpeedSwitchPageAdapter
import com.brirarix.reader.ui.tts.dialog.adapter.TtsTimerSwitchAdapter
import com.brirarix.reader.view.tablayout.BookLibraryMediumTitleView
import com.brirarix.reader.view.tablayout.MBIndicatorTitleView
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.utils.AdSdkUtils
import com.albevo.combine.utils.CloseCallback
import com.albevo.combine.widget.AdCountDown
import com.albevo.combine.widget.SplashCountDown
import com.albevo.combine.widget.SplashSkipCountDown
import com.permissionx.guolindev.dialog.RationaleDialog
import com.permissionx.guolindev.request.ChainTask

/**
 * Shared click listener; [type] selects the action run with [view] and [data].
 */
class ClickHandler(val type: Int, val view: Any?, val data: Any?) : View.OnClickListener {

    /**
     * The parameter view shadows the property; only branch 5 reads the parameter, while all others
     * go through this.view.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Types 0 to 2 pass the bound item to the adapter's optional onItemClick, and a
                // null callback makes the click a no-op.
                val adapter = this.view as? TTSSoundOfflinePageAdapter ?: return
                val it = data as? TtsSpeaker ?: return
                adapter.onItemClick?.invoke(it)
            }

            1 -> {
                val adapter = this.view as? TTSSpeedSwitchPageAdapter ?: return
                val it = data as? TtsSpeed ?: return
                adapter.onItemClick?.invoke(it)
            }

            2 -> {
                val adapter = this.view as? TtsTimerSwitchAdapter ?: return
                val it = data as? TtsTimer ?: return
                adapter.onItemClick?.invoke(it)
            }

            3 -> {
                val mBookTitleView = this.view as? BookLibraryMediumTitleView ?: return
                // Unlike other branches, a data value of the wrong type does not return early; the
                // null check below just skips the callback.
                val onIndexSelectListener = data as? OnIndexSelectListener
                // A negative indicatorIndex is ignored; for example, -1 reports nothing while 2
                // reports index 2.
                val i = mBookTitleView.indicatorIndex
                if (i >= 0 && onIndexSelectListener != null) {
                    onIndexSelectListener.onIndexSelected(i)
                }
            }

            4 -> {
                val mTitleView: MBIndicatorTitleView = this.view as? MBIndicatorTitleView ?: return
                val pager: ViewPager = data as? ViewPager ?: return
                // Moves the pager to the tapped indicator's index, and negative indexes leave the
                // pager unchanged.
                val i: Int = mTitleView.indicatorIndex
                if (i >= 0) {
                    pager.setCurrentItem(i)
                }
            }

            5 -> {
                val ad = this.view as? ICombineAd<*> ?: return
                val it = data as? CloseCallback ?: return
                // Passes the clicked View itself, not this.view, together with the ad and its
                // close callback.
                AdSdkUtils.onCloseClick(ad, it, view)
            }

            6 -> {
                this.view as? AdCountDown ?: return
                // Generic arguments are erased, so only the Function1 type is checked here; its
                // parameter types are not. A tap on the countdown is a skip.
                @Suppress("UNCHECKED_CAST")
                val it2 = data as? Function1<Boolean, Unit> ?: return
                it2(true)
            }

            7 -> {
                // Works the same as type 6, but gated on a SplashCountDown; the view is only
                // type-checked and never used.
                this.view as? SplashCountDown ?: return
                @Suppress("UNCHECKED_CAST")
                val it2 = data as? Function1<Boolean, Unit> ?: return
                it2(true)
            }

            8 -> {
                this.view as? SplashSkipCountDown ?: return
                // Function0<*> accepts any no-argument function, and its result is discarded.
                val it2 = data as? Function0<*> ?: return
                it2()
            }

            9 -> {
                // no action on click
            }

            else -> {
                // Any type outside 0 to 9 lands here: the rationale dialog is dismissed first,
                // then the ChainTask is finished.
                val it = this.view as? RationaleDialog ?: return
                val it2 = data as? ChainTask ?: return
                it.dismiss()
                it2.finish()
            }
        }
    }
}
