package com.albevo.combine.kyad.report

import androidx.profileinstaller.DeferredTask
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.utils.MainHandler

/**
 * Sends third-party tracking URLs as [ReportTask]s. A task stays pending until [onSuccess] names
 * its URL; a failed one is sent again after 5, 30 and 180 seconds, then given up.
 */
class ThirdClientReporter {

    /** Pending tasks by URL, with the number of tries so far. */
    private val pending = HashMap<String, Pair<ReportTask, Int>>()

    /** Runs [block] off the main thread. */
    fun execute(block: () -> Unit) {
        BaseAdReporter.runInBackground(block)
    }

    fun submit(task: ReportTask) {
        synchronized(pending) { pending[task.url] = Pair(task, 0) }
        task.run()
    }

    fun onSuccess(url: String) {
        synchronized(pending) { pending.remove(url) }
    }

    fun onFailure(url: String) {
        val retry = synchronized(pending) {
            val entry = pending[url] ?: return
            val tries = entry.second + 1
            if (tries > RETRY_DELAYS_SECONDS.size) {
                pending.remove(url)
                null
            } else {
                pending[url] = Pair(entry.first, tries)
                Pair(entry.first, tries)
            }
        }
        if (retry == null) {
            CombineLog.logTaggedError(TAG, "give up: $url")
            return
        }
        val delay = RETRY_DELAYS_SECONDS[retry.second - 1] * 1000L
        MainHandler.mainHandler.postDelayed(DeferredTask(retry.second, retry.first, this), delay)
    }

    private fun isPending(url: String): Boolean = synchronized(pending) { pending.containsKey(url) }

    companion object {
        private const val TAG = "ThirdClientReporter"
        private val RETRY_DELAYS_SECONDS = intArrayOf(5, 30, 180)

        /** Sends [task] again (try number [retry]) unless it has succeeded meanwhile. */
        @JvmStatic
        fun report(retry: Int, task: ReportTask, reporter: ThirdClientReporter) {
            if (!reporter.isPending(task.url)) {
                return
            }
            CombineLog.logTaggedInfo(TAG, "retry $retry: ${task.url}")
            reporter.execute(task.run)
        }
    }
}
