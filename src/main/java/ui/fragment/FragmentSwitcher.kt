package ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.nio.file.FileSystemException
import java.nio.file.Path
import java.util.ArrayList

/**
 * Serves two roles: switching fragments inside a container, and (no-arg constructor)
 * collecting up to 64 exceptions, wrapped in a FileSystemException naming the path when one is set.
 */
class FragmentSwitcher {
    /**
     * Holds the fragment list when switching fragments. When collecting errors, it is read as the
     * path used to wrap each error.
     */
    var fragments: Iterable<*>? = null
    val fragmentManager: Any
    var currentIndex: Int = 0
    val maxSize: Int

    /**
     * Adds each fragment to the container and hides it in its own transaction, then shows the
     * first one.
     */
    constructor(fragmentManager: FragmentManager, container: Int, fragments: ArrayList<Fragment>) {
        this.fragmentManager = fragmentManager
        // In this role, maxSize holds the container view id.
        this.maxSize = container
        this.fragments = fragments
        for (fragment in fragments) {
            fragmentManager.beginTransaction().add(maxSize, fragment).hide(fragment).commit()
        }
        selectFragment(0)
    }

    constructor() {
        this.maxSize = 64
        this.fragmentManager = ArrayList<Exception>()
    }

    fun recordError(e: Exception) {
        // currentIndex counts every error, including dropped ones: after 70 calls it is 70, while
        // the list holds only 64.
        currentIndex++
        @Suppress("UNCHECKED_CAST")
        val errors = fragmentManager as MutableList<Exception>
        if (errors.size < maxSize) {
            val path = fragments as Path?
            errors.add(if (path != null) FileSystemException(path.toString()).initCause(e) as FileSystemException else e)
        }
    }

    fun selectFragment(index: Int) {
        // Valid only after the fragment constructor. Each fragment gets its own transaction, which
        // shows the one at index and hides the rest.
        val list = fragments as ArrayList<*>
        val lastIndex = list.size - 1
        // An empty list commits nothing, and an index outside the list hides every fragment. In
        // both cases currentIndex is still set.
        if (0 <= lastIndex) {
            var t = 0
            while (true) {
                val ft = (fragmentManager as FragmentManager).beginTransaction()
                val fragment = list[t] as Fragment
                if (t == index) {
                    ft.show(fragment)
                } else {
                    ft.hide(fragment)
                }
                ft.commit()
                if (t == lastIndex) {
                    break
                }
                t = t + 1
            }
        }
        currentIndex = index
    }
}
