/*
 * Registered as a fragment attach listener, it gives each IndexBookLibraryPageFragment the tab
 * fragment's innerRecycledViewPool as it attaches. Other fragment types are ignored.
 */
package com.brirarix.reader.ui.booklibrary

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

internal class BookLibraryAttachListener(private val fragment: BookLibraryTabFragment) :
    FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is IndexBookLibraryPageFragment) {
            // The qualified this refers to the tab fragment field, because the parameter named
            // fragment shadows it.
            fragment.adapterLazyHolder = this@BookLibraryAttachListener.fragment.innerRecycledViewPool
        }
    }
}
