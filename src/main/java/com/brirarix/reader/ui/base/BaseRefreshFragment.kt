/*
 * Combines the lazy-fetch pattern with a RefreshController. The LazyLoadController is created in
 * onCreate, flagged isLazyFetch in onDestroyView and run in onResume, while the refresh controller
 * is created in onViewCreated. Unlike in the lazy-fetch base, these overrides stay open.
 */
package com.brirarix.reader.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.brirarix.reader.view.padingloader.LazyLoadController
import ui.refresh.RefreshController

abstract class BaseRefreshFragment : BaseFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    lateinit var lazyDataHelper: LazyLoadController
        private set

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lazyDataHelper = createLazyDataHelper()
    }

    abstract fun createLazyDataHelper(): LazyLoadController

    @CallSuper
    override fun onDestroyView() {
        lazyDataHelper.stateData.isLazyFetch = true
        super.onDestroyView()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lazyDataHelper.runLazyFetch()
    }

    lateinit var refreshHelper: RefreshController
        private set

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new controller is made each time the view is created, after super.onViewCreated;
        // reading refreshHelper before the first onViewCreated throws.
        refreshHelper = createRefreshHelper()
    }

    abstract fun createRefreshHelper(): RefreshController
}
