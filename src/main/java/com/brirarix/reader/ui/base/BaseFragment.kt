package com.brirarix.reader.ui.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The app's base fragment: its layout comes from the constructor or from onCreateView. */
open class BaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
