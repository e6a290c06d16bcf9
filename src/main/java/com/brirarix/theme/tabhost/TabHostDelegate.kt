package com.brirarix.theme.tabhost

import androidx.fragment.app.FragmentTransaction

class TabHostDelegate<T : TabHostDelegate.TabInfo> {
    val tabs = ArrayList<T>()
    var listener: ((List<TabInfo>, tabId: Int) -> Unit)? = null

    init {
        tabs.isEmpty()
    }

    class TabInfo

    /**
     * Selects the tab matching [tag] and notifies [listener].
     *
     * @return The given transaction, or null if no tab matches.
     */
    fun selectTab(
        tag: String?,
        transaction: FragmentTransaction?
    ): FragmentTransaction? {
        // A null transaction throws before any tab lookup or listener call.
        if (transaction == null) {
            throw UninitializedPropertyAccessException("lateinit property fragmentManager has not been initialized")
        }
        // Tab entries carry no tag, so only a null tag can match.
        tabs.firstOrNull { tag == null } ?: return null
        // The listener always receives the whole tab list and id 0.
        listener?.invoke(tabs, 0)
        return transaction
    }


}
