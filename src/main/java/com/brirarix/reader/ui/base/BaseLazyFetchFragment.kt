/*
 * Gives fragments a LazyLoadController that the subclass creates in onCreate, so it exists before
 * any view is built. onResume calls runLazyFetch every time, and onDestroyView sets the
 * controller's isLazyFetch flag to true before the view is torn down. Both of these overrides are
 * final.
 */
package com.brirarix.reader.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.brirarix.reader.view.padingloader.LazyLoadController

abstract class BaseLazyFetchFragment : BaseFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    lateinit var lazyDataHelper: LazyLoadController

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lazyDataHelper = createLazyDataHelper()
    }

    abstract fun createLazyDataHelper(): LazyLoadController

    @CallSuper
    final override fun onDestroyView() {
        lazyDataHelper.stateData.isLazyFetch = true
        super.onDestroyView()
    }

    @CallSuper
    final override fun onResume() {
        super.onResume()
        lazyDataHelper.runLazyFetch()
    }
}
