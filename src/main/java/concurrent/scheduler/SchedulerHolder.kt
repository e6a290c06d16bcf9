/*
 * Exposes one shared coroutine dispatcher on a one-thread scheduled executor whose daemon thread
 * does not keep the JVM running.
 */
package concurrent.scheduler

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.asCoroutineDispatcher

object SchedulerHolder
{

    private val threadNumber = AtomicInteger()

    val dispatcher = Executors.newScheduledThreadPool(1) { runnable ->
        Thread(runnable, "scheduler-" + threadNumber.incrementAndGet()).apply { isDaemon = true }
    }.asCoroutineDispatcher()

}
