package com.brirarix.reader.util

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/** Finds a view's activity and sets texts from resources. */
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
}
