/*
 * Binds the included common layout as a component and holds a listener with two action callbacks
 * for its host.
 */
package com.brirarix.reader.ui.self.component

import com.brirarix.reader.databinding.IncludeSelfCommonLayoutBinding
import com.brirarix.reader.ui.base.BaseContract

class SelfCommonComponent(val listener: OnActionListener) :
    BaseContract.ComponentBinding<IncludeSelfCommonLayoutBinding>() {

    interface OnActionListener {
        fun onFirstAction()
        fun onSecondAction()
    }
}
