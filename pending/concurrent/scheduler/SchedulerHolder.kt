package concurrent.scheduler

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.t1_2
import kotlinx.coroutines.x0_2

object SchedulerHolder
{

    // The pool has exactly one thread, so tasks submitted to it never run at the same time.
    val dispatcher = x0_2(
        Executors.newScheduledThreadPool(1, t1_2(AtomicInteger()))
    )

}
