package com.brirarix.commons.tools.flow

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LifecycleFlowsTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun countDownEmitsEachSecondDownToZero() {
        val values = mutableListOf<Long>()
        MainScope().launch { countDownFlow(3).collect { values += it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(3L), values)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(3L, 2L), values)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(3L, 2L, 1L, 0L), values)
    }

    @Test
    fun collectionFollowsTheLifecycleState() {
        val owner = Owner()
        val flow = MutableStateFlow(0)
        val values = mutableListOf<Int>()
        owner.registry.currentState = Lifecycle.State.CREATED
        val job = flow.collectWithLifecycle(owner, Lifecycle.State.STARTED) { values += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Int>(), values)

        owner.registry.currentState = Lifecycle.State.STARTED
        flow.value = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1), values)

        owner.registry.currentState = Lifecycle.State.CREATED
        flow.value = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1), values)

        owner.registry.currentState = Lifecycle.State.STARTED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1, 2), values)

        owner.registry.currentState = Lifecycle.State.DESTROYED
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isCompleted)
    }
}
