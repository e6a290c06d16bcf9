/*
 * Runs launchHome on the fragment, passing "onResume" when action is 0 and "dismissed" for any
 * other action.
 */
package com.brirarix.reader.welcome

class WelcomeFragmentTask(private val fragment: WelcomeFragment, private val action: Int) : Runnable {
    override fun run() {
        when(action) {
            0 -> {
                fragment.launchHome("onResume")
            }
            else -> {
                fragment.launchHome("dismissed")
            }
        }
    }

}
