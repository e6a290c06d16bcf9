// Stand-in for com.petterp.floatingx.view.FxManagerView (FloatingX is not served on Maven Central).
package com.petterp.floatingx.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The frame a floating window lives in; it holds the inflated content view. */
class FxManagerView(context: Context) : FrameLayout(context) {

    private var childFxView: View? = null

    fun getChildFxView(): View? = childFxView

    fun setChildFxView(view: View) {
        removeAllViews()
        childFxView = view
        addView(view)
    }
}
