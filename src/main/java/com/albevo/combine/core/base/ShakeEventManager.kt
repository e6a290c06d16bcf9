/*
 * Holds callbacks in one process-wide list shared by every AdShakeHelper, with a 3-second
 * cool-down between fires.
 */
package com.albevo.combine.core.base

import com.albevo.player.services.base.Logs

/**
 * Global list of pending shake callbacks. Only the newest added one fires per dispatch, and it
 * leaves the list.
 */
object ShakeEventManager {

    @JvmField
    val events = ArrayList<ShakeEvent>()

    private var lastShakeTime = 0L

    fun addEvent(shakeEvent: ShakeEvent) {

        Logs.d("ShakeEventManager", "add event")

        events.add(shakeEvent)
    }

    fun dispatchShake(): Boolean {
        Logs.d("ShakeEventManager", "onShake start size:${events.size}")

        if (events.isNotEmpty()) {
            // For example, after a fire at t=0 a dispatch at 2500 ms returns false and keeps the
            // event, while one at 3100 ms fires.
            if (System.currentTimeMillis() - lastShakeTime > 3 * 1000) {

                events.removeAt(events.size - 1).onShake.invoke()
                // The time is taken after the callback returns, so a slow callback pushes the
                // cool-down window later.
                lastShakeTime = System.currentTimeMillis()
                Logs.d("ShakeEventManager", "onShake happen")
                return true
            } else {
                Logs.d("ShakeEventManager", "onShake dispose")
                return false
            }

        } else {
            return false
        }
    }

}
