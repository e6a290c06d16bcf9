package com.brirarix.commons.tools.view

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Tells a view's looping work when to run: while the view is attached, shown, its window visible,
 * its lifecycle (if any) at least STARTED and [canPost] allows. [showStateListener] hears each
 * change of that running state.
 */
class ViewRunnableHelper(
    var isWindowVisible: Boolean = true,
    private val showStateListener: (Boolean) -> Unit,
    private val canPost: () -> Boolean = { true }
) {
    var isAttached = false
    var isViewVisible = true
    var isRunning = false
        private set

    private var lifecycle: Lifecycle? = null

    /** Observer added to the lifecycle given to [enable]; the view removes it on detach. */
    var lifecycleObserver: LifecycleEventObserver? = null
        private set

    /** Called on attach: takes the view's state and follows [lifecycle]. */
    fun enable(view: View, lifecycle: Lifecycle? = null) {
        isAttached = true
        isViewVisible = view.visibility == View.VISIBLE
        isWindowVisible = view.windowVisibility == View.VISIBLE
        this.lifecycle = lifecycle
        if (lifecycle != null) {
            val observer = LifecycleEventObserver { _, _ -> updateRunningState() }
            lifecycleObserver = observer
            lifecycle.addObserver(observer)
        }
        updateRunningState()
    }

    fun onViewVisibilityChanged(view: View, visibility: Int) {
        isViewVisible = visibility == View.VISIBLE && view.isShown
        updateRunningState()
    }

    fun updateRunningState() {
        val started = lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: true
        val running = isAttached && isViewVisible && isWindowVisible && started && canPost()
        if (running != isRunning) {
            isRunning = running
            showStateListener(running)
        }
    }
}
