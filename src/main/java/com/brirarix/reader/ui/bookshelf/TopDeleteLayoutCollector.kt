/*
 * Each emission must be a Boolean: true shows the top delete layout and stops view pager swiping,
 * and false hides it and allows swiping again.
 */
package com.brirarix.reader.ui.bookshelf

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class TopDeleteLayoutCollector<T>(
    val fragment: BookShelfTabFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val boolean = value as Boolean
        fragment.binding.viewPager.setScroll(!boolean)
        fragment.binding.topDeleteLayout.visibility = if (boolean) View.VISIBLE else View.GONE
    }

}
