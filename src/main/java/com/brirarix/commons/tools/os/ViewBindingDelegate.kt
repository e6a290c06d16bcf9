/*
 * Gives a fragment's view binding, built lazily and cached per view: reading the property calls
 * bind only when the fragment's current view differs from the cached one.
 */
package com.brirarix.commons.tools.os

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The binding of the fragment's current view, made by [bind] once per view. */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(bind)

private class FragmentViewBindingDelegate<T : Any>(
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // requireView throws when the fragment has no view, so reads must fall between
        // onCreateView and onDestroyView.
        val current = thisRef.requireView()
        binding?.let { if (view === current) return it }
        return bind(current).also {
            view = current
            binding = it
        }
    }
}
