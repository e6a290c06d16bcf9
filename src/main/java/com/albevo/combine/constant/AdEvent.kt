/*
 * Holds the event-name constant for the end of a cold splash.
 */
package com.albevo.combine.constant

interface AdEvent {
    companion object {
        const val EVENT_COLD_SPLASH_END = "cold_splash_end"
    }
}
