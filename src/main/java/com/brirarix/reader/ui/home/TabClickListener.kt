package com.brirarix.reader.ui.home

import android.view.View

/**
 * Click listener for the home tabs: updates the tab state and switches to the clicked tab.
 */
class TabClickListener(
    val fragment: HomeTabHostFragment,
    val tabIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tabIndex) {
            // Every branch passes the clicked view's id, not tabIndex. The tab state is updated
            // before the switch.
            0 -> fragment.updateTabState(view.id).also { fragment.switchTab(view.id) }

            1 -> fragment.updateTabState(view.id).also { fragment.switchTab(view.id) }

            2 -> fragment.updateTabState(view.id).also { fragment.switchTab(view.id) }

            3 -> fragment.updateTabState(view.id).also { fragment.switchTab(view.id) }

            else -> fragment.updateTabState(view.id).also { fragment.switchTab(view.id) }
        }
    }
}
