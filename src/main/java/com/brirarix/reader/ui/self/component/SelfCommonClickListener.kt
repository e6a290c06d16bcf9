/*
 * Forwards a click to the component's listener: type 0 calls onFirstAction, and any other type
 * calls onSecondAction.
 */
package com.brirarix.reader.ui.self.component

import android.view.View

/**
 * 我的-常用
 */
class SelfCommonClickListener(
    private val component: SelfCommonComponent,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> component.listener.onFirstAction()
            else -> component.listener.onSecondAction()
        }
    }
}
