/*
 * Routes home-screen navigation through a shared deep-link bundle and an event stream. Each open
 * method writes a brirarix URI with its own authority into HomeTabHostFragment.pendingArgs, emits
 * on appLinkEvents so a collector acts on it, and posts to shelfSelected whether the shelf was
 * chosen.
 */
package com.brirarix.reader.ui.home

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    var loading: Boolean = false

    /** Tab ids emitted by [refresh]. */
    val refreshTabs = MutableSharedFlow<Int>()

    /** Emitted after [HomeTabHostFragment.pendingArgs] has been given a new bundle. */
    val appLinkEvents = MutableSharedFlow<Unit>()

    /**
     * true = shelf tab opened, false = another tab opened.
     */
    val shelfSelected = MutableLiveData<Boolean>()

    var selectedTab: Int = 0

    var lastTab: Int = 0

    /**
     * Launching in viewModelScope lets non-suspending callers emit; with no replay, an event sent
     * while nothing collects is dropped, though the bundle stays stored.
     */
    fun emitAppLink() {
        viewModelScope.launch {
            appLinkEvents.emit(Unit)
        }
    }

    /**
     * Each method stores a deep-link URI in [HomeTabHostFragment.pendingArgs] and emits [appLinkEvents].
     */
    fun openBookLibrary() {
        HomeTabHostFragment.pendingArgs.bundle = bundleOf(
            "BUNDLE_URI" to Uri.Builder().scheme("brirarix").encodedAuthority("book_library").build()
        )
        emitAppLink()
        // postValue delivers later on the main thread; only openBookShelf posts true.
        shelfSelected.postValue(false)
    }

    fun openBookCategory() {
        HomeTabHostFragment.pendingArgs.bundle = bundleOf(
            "BUNDLE_URI" to Uri.Builder().scheme("brirarix").encodedAuthority("book_category").build()
        )
        emitAppLink()
        shelfSelected.postValue(false)
    }

    fun openBookShelf() {
        HomeTabHostFragment.pendingArgs.bundle = bundleOf(
            "BUNDLE_URI" to Uri.Builder().scheme("brirarix").encodedAuthority("book_shelf").build()
        )
        emitAppLink()
        shelfSelected.postValue(true)
    }

    fun openWelfare() {
        HomeTabHostFragment.pendingArgs.bundle = bundleOf(
            "BUNDLE_URI" to Uri.Builder().scheme("brirarix").encodedAuthority("welfare").build()
        )
        emitAppLink()
        shelfSelected.postValue(false)
    }
}
