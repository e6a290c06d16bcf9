/*
 * Collects Boolean values and, for each one, shows a new WelcomeFragment in the activity's
 * fragment container, passing the value as the BUNDLE_PREPARE_SDK argument. The fragment is built
 * through the manager's fragment factory. It replaces whatever the container holds and is tagged
 * with its class name. If the state is already saved, the exception is caught and printed, and
 * that value produces no fragment.
 */
package com.brirarix.reader.welcome

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector

class WelcomeFragmentLauncher<T>(private val activity: WelcomeActivity) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is not checked, so every emitted value must be a Boolean.
        val prepareSdk = value as Boolean
        (activity).run {
            val fragmentManager = supportFragmentManager
            val containerId = binding.fragmentContainer.id
            val loader = classLoader
            val arguments = Bundle()
            arguments.putBoolean("BUNDLE_PREPARE_SDK", prepareSdk)
            try {
                // Replacing fragments after the state was saved is not allowed
                val manager = fragmentManager?.takeIf { !it.isStateSaved }
                    ?: throw IllegalStateException("FragmentManager isStateSaved!")
                val tag = WelcomeFragment::class.java.name
                val fragment = manager.fragmentFactory.instantiate(loader, WelcomeFragment::class.java.name)
                fragment.arguments = arguments
                val transaction = manager.beginTransaction()
                transaction.replace(containerId, fragment, tag)
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
