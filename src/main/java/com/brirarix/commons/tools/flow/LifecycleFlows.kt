package com.brirarix.commons.tools.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Collects the flow into [collector] while [owner] is at least [state]: collection stops below it,
 * starts again on return and ends when the owner is destroyed.
 */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    collector: FlowCollector<T>
): Job = owner.launchWithLifecycle(state) { collect(collector) }

/** Runs [block] each time the owner reaches [state], cancelling it when the owner drops below. */
fun LifecycleOwner.launchWithLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch { repeatOnLifecycle(state, block) }

/** Counts down from [seconds] to 0, one value a second. */
fun countDownFlow(seconds: Long): Flow<Long> = flow {
    for (remaining in seconds downTo 0) {
        emit(remaining)
        if (remaining > 0) delay(1000)
    }
}
