/*
 * Polls on each tick whether AdLifecycleCallbacks reports the app in the background, and stops the
 * timer in timerRef when it does. Each tick also counts into the shared tickCount. Once that count
 * passes 25, failureCallback is posted through MainHandler, wrapped in ActionRunnable, and the
 * timer is stopped.
 */
package com.albevo.combine.utils

import com.brirarix.reader.session.ActionRunnable
import com.albevo.combine.view.IntervalTimer
import kotlin.jvm.internal.Ref

class BackgroundCheckTimer(
    private val tickCount: Ref.IntRef,
    private val timerRef: Ref.ObjectRef<IntervalTimer?>,
    private val failureCallback: (() -> Unit)?
) : IntervalTimer(100L) {

    private val successCallback: (() -> Unit)? = null

    // Stops once the app is in the background, or gives up after 25 ticks
    override fun onTick(tickAmount: Long) {
        CombineLog.logInfoOrError("call dp:" + tickAmount)
        tickCount.element++

        if (AdLifecycleCallbacks.getInstance().isBackground()) {
            CombineLog.logInfoOrError("=====call success======")
            successCallback?.let {
                MainHandler.mainHandler.post(
                    ActionRunnable(10, it)
                )
            }
            timerRef.element!!.stop()
        }

        // Checked even after a background hit, so both branches can fire on one tick; counting
        // from 0, the 26th tick is the first to fail.
        if (tickCount.element > 25) {
            CombineLog.logInfoOrError("=====call failed======")
            failureCallback?.let {
                MainHandler.mainHandler.post(
                    ActionRunnable(11, it)
                )
            }
            timerRef.element!!.stop()
        }
    }
}
