// Stand-in for com.petterp.floatingx.impl.control.FxBasisControlImpl (FloatingX is not served on Maven Central).
package com.petterp.floatingx.impl.control

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.petterp.floatingx.view.FxManagerView
import com.petterp.floatingx.view.FxViewHolder

/**
 * Controls one floating window: show puts the [layoutId] content over an activity's content at
 * the bottom start corner, cancel takes it away.
 */
open class FxBasisControlImpl(@LayoutRes private val layoutId: Int) {

    private var managerView: FxManagerView? = null
    private var viewHolder: FxViewHolder? = null
    private var clickListener: View.OnClickListener? = null

    fun getManagerView(): FxManagerView? = managerView

    fun getViewHolder(): FxViewHolder? = viewHolder

    fun getView(): View? = managerView?.getChildFxView()

    fun isShow(): Boolean = managerView?.let { it.parent != null && it.visibility == View.VISIBLE } == true

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
        managerView?.getChildFxView()?.setOnClickListener(listener)
    }

    /** Shows the window over [activity], moving it there from another activity if needed. */
    fun show(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = managerView ?: FxManagerView(activity.applicationContext).also { frame ->
            val child = LayoutInflater.from(activity).inflate(layoutId, frame, false)
            frame.setChildFxView(child)
            child.setOnClickListener(clickListener)
            managerView = frame
            viewHolder = FxViewHolder(child)
        }
        if (view.parent !== content) {
            (view.parent as? ViewGroup)?.removeView(view)
            content.addView(
                view,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.START
                )
            )
        }
        view.visibility = View.VISIBLE
    }

    fun hide() {
        managerView?.visibility = View.GONE
    }

    /** Removes the window and forgets its views. */
    fun cancel() {
        managerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        managerView = null
        viewHolder = null
    }
}
