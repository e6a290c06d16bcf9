/*
 * Forwards a swipe-to-refresh gesture to the fragment's page loader. The class is also typed as
 * ConsecutiveScrollerLayout.f_2.
 */
package com.brirarix.reader.ui.classify

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brirarix.reader.view.consecutivescroller.ConsecutiveScrollerLayout

internal class ClassifyRefreshListener(val fragment: ClassifyFragment) :
    SwipeRefreshLayout.OnRefreshListener,
    ConsecutiveScrollerLayout.f_2 {
    override fun onRefresh() {
        fragment.pageLoader.refresh()
    }
}
