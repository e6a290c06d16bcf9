/*
 * Feeds ThirdClientReporter ReportTasks whose send only records the URL in a blocking queue, so
 * each send, first or retried, can be awaited with sent(). Retries are scheduled on the main
 * looper, which the tests advance by hand to check each delay.
 */
package com.albevo.combine.kyad

import com.albevo.combine.kyad.report.ReportTask
import com.albevo.combine.kyad.report.ThirdClientReporter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Third-party tracking URLs of the Ky ads (J30): a failed send is tried again after 5, 30 and
 * 180 seconds and then given up; a send that succeeded is not tried again.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdClientReporterTest {

    /**
     * A blocking queue, because sends may land off the test thread; sent() waits up to five
     * seconds.
     */
    private val sends = LinkedBlockingQueue<String>()

    private fun sent(): String? = sends.poll(5, TimeUnit.SECONDS)

    @Test
    fun failedSendIsRetriedThreeTimesThenGivenUp() {
        val reporter = ThirdClientReporter()
        val url = "http://127.0.0.1/track?e=click"
        reporter.submit(ReportTask(url) { sends.add(url) })
        assertEquals(url, sent())

        for (delaySeconds in longArrayOf(5, 30, 180)) {
            reporter.onFailure(url)
            // One second short of each delay, nothing has been sent; the last second brings the
            // retry, in turn at 5, 30 and 180 seconds.
            ShadowLooper.idleMainLooper(delaySeconds - 1, TimeUnit.SECONDS)
            assertEquals(0, sends.size)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(url, sent())
        }
        // A fourth failure schedules nothing within ten minutes.
        reporter.onFailure(url)
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
        assertEquals(null, sends.poll(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun successBeforeTheRetryStopsIt() {
        val reporter = ThirdClientReporter()
        val url = "http://127.0.0.1/track?e=exposure"
        reporter.submit(ReportTask(url) { sends.add(url) })
        assertEquals(url, sent())
        reporter.onFailure(url)
        // Success reported right after the failure cancels the retry it scheduled.
        reporter.onSuccess(url)
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        assertEquals(null, sends.poll(200, TimeUnit.MILLISECONDS))
    }
}
