package com.brirarix.reader.util

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brirarix.bigger.R
import com.brirarix.commons.tools.view.removeFromParent

/** Finds a view's activity, sets texts from resources and styles small shared views. */
object ViewUtils {

    /** The activity the view's context wraps, or null. */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun setTextRes(textView: TextView, @StringRes id: Int) {
        textView.setText(id)
    }

    /** Styles a store section's "more" link: small secondary text. */
    @JvmStatic
    fun applyMoreStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.theme_text_60))
        textView.textSize = 12f
    }

    /** Takes a reader ad page view off the page it was shown on, so the page can show another. */
    @JvmStatic
    fun resetAd(view: View) {
        view.removeFromParent()
    }
}
