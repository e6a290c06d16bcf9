/*
 * Builds a small popup once and shows it under a button as a timed guide tip. The constructor
 * inflates the layout, checks that content_layout exists and sets up the window. show anchors the
 * popup below the given button, records in KvStore that the tip has been shown, and closes it
 * three seconds later on the activity's lifecycle scope.
 */
package com.brirarix.reader.ui.tts.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.theme.button.KmStateButton
import com.brirarix.theme.cards.CardFrameLayout
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.delay
import app.prefs.KvStore

class TTSDetailJoinBookPopupWindow(val activity: FragmentActivity) {

    val popupWindow = PopupWindow()

    init {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.popup_tts_detail_joni_book_layout, null, false)
        // Fails fast with the missing view's resource name instead of showing an empty popup; the
        // root must also be a ConstraintLayout, or the cast below throws.
        if (ViewBindings.findChildViewById<CardFrameLayout>(view, R.id.content_layout) == null) {
            val resourceName = view.resources.getResourceName(R.id.content_layout)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        popupWindow.run {
            contentView = view as ConstraintLayout
            width = FrameLayout.LayoutParams.WRAP_CONTENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
        }
    }

    fun show(button: KmStateButton) {
        val window = popupWindow
        // Returning here stops a second call from re-anchoring the window or starting a second
        // dismiss timer.
        if (window.isShowing) {
            return
        }
        PopupWindowCompat.setOverlapAnchor(window, false)
        PopupWindowCompat.showAsDropDown(
            window,
            button,
            0,
            AppHelpers.dpToPx(10),
            Gravity.BOTTOM
        )

        KvStore.putBoolean(
            MMKVConstant.KEY_TTS_DETAIL_JOIN_SHELF_TIPS_GUIDE,
            true
        )
        // launchWhenCreated runs the timer only while the activity is at least CREATED, and
        // lifecycleScope cancels it when the activity is destroyed.
        activity.lifecycleScope.launchWhenCreated {
            delay(3000L)
            popupWindow.dismiss()
        }

    }

}
