/*
 * Pull-to-refresh handler for the profile screen. It reloads the fragment's data and then runs
 * fetchUserData in a coroutine.
 */
package com.brirarix.reader.ui.profile

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brirarix.reader.view.consecutivescroller.ConsecutiveScrollerLayout
import kotlinx.coroutines.launch

internal class ProfileRefreshListener(private val fragment: ProfileFragment) :
    SwipeRefreshLayout.OnRefreshListener,
    ConsecutiveScrollerLayout.OnScrollChangeListener {

    override fun onRefresh() {
        fragment.fetchData()
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // mid-fetch.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fetchUserData(fragment)
        }
    }
}
