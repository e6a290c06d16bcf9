// Stand-in for com.petterp.floatingx.view.FxViewHolder (FloatingX is not served on Maven Central).
package com.petterp.floatingx.view

import android.view.View
import androidx.annotation.IdRes

/** Looks up the views of a floating window's content. */
class FxViewHolder(val itemView: View) {

    fun <T : View> getViewOrNull(@IdRes id: Int): T? = itemView.findViewById(id)

    fun <T : View> getView(@IdRes id: Int): T =
        getViewOrNull(id) ?: throw NullPointerException("No view with id $id in the floating window")
}
