package com.brirarix.commons.tools.os

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one fragment per class in a container: an existing one (found by its class name as tag)
 * is shown again, a new one is created by class name and added over the current one (hidden) or
 * put in its place.
 */
class FragmentSwitcher(val fragmentManager: FragmentManager) {

    /** What to show: the container, the fragment class and its arguments. */
    class Params(@IdRes val containerViewId: Int) {
        var classLoader: ClassLoader? = null
        var fragmentClass: Class<out Fragment>? = null
        var args: Bundle? = null

        /** Replace the container's fragment instead of hiding it. */
        var isReplace = false
    }

    fun isEmpty(@IdRes containerViewId: Int): Boolean =
        fragmentManager.findFragmentById(containerViewId) == null

    fun show(params: Params) {
        val fragmentClass = requireNotNull(params.fragmentClass) { "fragmentClass not set" }
        val tag = fragmentClass.name
        val current = fragmentManager.findFragmentById(params.containerViewId)
        val transaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            if (current != null && current !== fragment) transaction.hide(current)
            if (fragment.isDetached) transaction.attach(fragment)
            transaction.show(fragment)
        } else {
            val created = fragmentManager.fragmentFactory.instantiate(
                params.classLoader ?: fragmentClass.classLoader!!, tag
            )
            created.arguments = params.args
            if (params.isReplace) {
                transaction.replace(params.containerViewId, created, tag)
            } else {
                current?.let { transaction.hide(it) }
                transaction.add(params.containerViewId, created, tag)
            }
        }
        transaction.commitAllowingStateLoss()
    }
}
