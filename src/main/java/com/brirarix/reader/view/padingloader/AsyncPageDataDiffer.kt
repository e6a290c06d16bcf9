/*
 * Keeps an adapter's item list and serialises every change to it through a priority runner. Each
 * public suspend operation wraps its work in SingleRunner.runInIsolation, which cancels and joins
 * a running task of lower or equal priority before starting, or drops the new request when the
 * running task outranks it. Adapter events go to updateCallback, after which every registered
 * ChangeListener is told through notifyListeners. submitList does this synchronously, outside the
 * runner, replacing items wholesale without a diff; items is a synchronized list shared by both
 * paths.
 */
package com.brirarix.reader.view.padingloader

import android.util.SparseArray
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.collections.getOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class AsyncPageDataDiffer<T : Any>(
    internal val diffCallback: DiffUtil.ItemCallback<T>,
    internal val updateCallback: AdapterListUpdateCallback,
    internal val mainDispatcher: CoroutineDispatcher,
    internal val workerDispatcher: CoroutineDispatcher
) {

    fun interface ChangeListener {
        fun onChanged()
    }

    companion object {
        val scope = object : CoroutineScope {
            override val coroutineContext: CoroutineContext
                get() = SupervisorJob() + Dispatchers.Main
        }
    }

    /**
     * Each single call on this list is synchronized, but a sequence such as clear followed by
     * addAll is not atomic as a whole.
     */
    internal val items: MutableList<T> = Collections.synchronizedList(ArrayList())
    internal val listeners: MutableList<ChangeListener> = Collections.synchronizedList(ArrayList())

    /**
     * Non-null only while submitList is copying a new list into items.
     */
    internal var pendingList: List<T>? = null
    /**
     * Shared by every suspend operation, so at most one registered task runs at a time.
     */
    internal val runner = SingleRunner()

    /**
     * from and to are not read; every listener is called once per invocation.
     */
    internal fun notifyListeners(from: Int, to: Int) {
        val size = listeners.size
        for (index in 0 until size) {
            // The size is read once up front and getOrNull skips a missing slot, so a listener
            // removed during the loop does not throw.
            listeners.getOrNull(index)?.onChanged()
        }
    }

    private suspend fun resetBlock(list: List<T>?) {
        resetList(list.orEmpty())
    }

    /**
     * A null list is treated as empty, and priority 0 means any running task of priority 0 or
     * below is cancelled first.
     */
    suspend fun reset(list: List<T>?) {
        runner.runInIsolation(priority = 0) {
            resetBlock(list)
        }
    }

    /**
     * Runs synchronously on the caller's thread and bypasses the runner, so it is not ordered
     * against queued suspend operations.
     */
    fun submitList(mList: List<T>) {
        val size = items.size
        val newSize = mList.size
        val sizeChange = newSize - size
        // With both lists empty, no adapter event is sent, but listeners are still notified.
        if (size == 0 && newSize == 0) {
            pendingList = null
            notifyListeners(size, newSize)
            return
        }
        pendingList = mList
        items.clear()
        items.addAll(mList)
        pendingList = null

        when {
            sizeChange == 0 -> {
                updateCallback.onChanged(
                    0, newSize, null
                )
            }

            // Example: 5 items replaced by 3 gives sizeChange -2, so onRemoved(3, 2) and then
            // onChanged(0, 3), batched into as few adapter calls as possible.
            sizeChange < 0 -> {
                BatchingListUpdateCallback(updateCallback).apply {
                    onRemoved(newSize, abs(sizeChange))
                    onChanged(
                        0, newSize, null
                    )
                    dispatchLastEvent()
                }
            }

            // Example: 3 items replaced by 5 gives onInserted(3, 2) and then onChanged(0, 3); only
            // the old range is marked changed, since the new tail is already inserted.
            sizeChange > 0 -> {
                BatchingListUpdateCallback(updateCallback).apply {
                    onInserted(size, abs(sizeChange))
                    onChanged(
                        0, size, null
                    )
                    dispatchLastEvent()
                }
            }
        }
        notifyListeners(size, newSize)
    }

    private suspend fun submitBlock(mList: List<T>) {
        submitOnMain(mList)
    }

    suspend fun submit(mList: List<T>, priority: Int = 0) {
        runner.runInIsolation(priority) {
            submitBlock(mList)
        }
    }

    private suspend fun appendBlock(mList: List<T>) = insertList(mList, items.size)

    /**
     * items.size is read when the task runs, not when append is called, so the position reflects
     * every earlier task that completed.
     */
    suspend fun append(mList: List<T>) {
        runner.runInIsolation(0) {
            appendBlock(mList)
        }
    }

    /**
     * Items are not modified; each index receives its own onChanged(index, 1, payload).
     */
    private suspend fun changePayloadBlock(indices: Set<Int>, payload: Any?) {
        withContext(mainDispatcher) {
            for (index in indices) {
                updateCallback.onChanged(
                    index, 1, payload
                )
            }
        }
        // Listeners fire once per index, so a set of three indices notifies every listener three
        // times.
        withContext(mainDispatcher) {
            for (i in indices) {
                notifyListeners(i, 1)
            }
        }
    }

    suspend fun changePayload(indices: Set<Int>, payload: Any?, priority: Int = 0) {
        runner.runInIsolation(priority) {
            changePayloadBlock(indices, payload)
        }
    }

    private suspend fun insertListBlock(list: List<T>, position: Int) {
        insertList(list, position)
    }

    suspend fun insert(list: List<T>, position: Int, priority: Int = 0) {
        runner.runInIsolation(priority) {
            insertListBlock(list, position)
        }
    }

    private suspend fun updateBlock(position: Int, data: T, payload: Any?) {
        applyUpdate(position, data, payload)
    }

    /**
     * applyUpdate is forced onto mainDispatcher inside the isolated task.
     */
    suspend fun update(data: T, position: Int, payload: Any?, priority: Int = 0) {
        runner.runInIsolation(priority) {
            withContext(mainDispatcher) {
                updateBlock(position, data, payload)
            }
        }
    }

    private suspend fun insertBlock(insertPosition: Int?, data: T?) {
        if (data != null) applyInsertItem(insertPosition, data)
    }

    /**
     * A null data inserts nothing, yet the call still claims the runner and cancels a running task
     * of equal or lower priority.
     */
    suspend fun insert(data: T?, insertPosition: Int?, priority: Int = 0) {
        runner.runInIsolation(priority) {
            withContext(mainDispatcher) {
                insertBlock(insertPosition, data)
            }
        }
    }

    /**
     * maxItemsInQueue is not read by the code.
     */
    class SingleRunner(
        maxItemsInQueue: Int = 0
    ) {
        /**
         * true makes a new task of the same priority replace the running one instead of being
         * dropped.
         */
        private val holder = Holder(this, true)

        /**
         * 在 `coroutineScope` 中执行 [block]:
         * 若当前正在执行的 `Task` 优先级更高, 则不执行 [block] 直接返回;
         * 否则取消当前正在执行的 `Task`, 等待其结束后再执行 [block].
         *
         * @param priority Task优先级
         * @param block 任务
         */
        suspend fun runInIsolation(priority: Int, block: suspend () -> Unit) {
            try {
                coroutineScope {
                    val coroutineContext = coroutineContext
                    val currentJob = coroutineContext[Job]
                        ?: error("Internal error. coroutineScope should've created a job.")
                    // A false result means a higher-priority task is running, so this call returns
                    // without running block.
                    val shouldRun = holder.tryEnqueue(priority, currentJob)
                    if (!shouldRun) {
                        return@coroutineScope
                    }
                    try {
                        block()
                    } finally {
                        // Clears the holder's slot only if this job is still the registered one.
                        holder.onFinish(currentJob)
                    }
                }
            } catch (th: Throwable) {
                // Cancellation caused by this runner replacing the task is swallowed, so the
                // replaced caller returns normally; any other exception, including a different
                // runner's cancel, propagates.
                if (th !is CancelIsolatedRunnerException || th.runner != this@SingleRunner) {
                    throw th
                }
            }
        }


        class CancelIsolatedRunnerException(val runner: SingleRunner) : CancellationException()

        class Holder(private val singleRunner: SingleRunner, replaceSamePriority: Boolean) {

            private val mutex = Mutex()

            private var job: Job? = null

            private var priority: Int = 0

            /**
             * If false, when 2 tasks are queued up with the same priority, [singleRunner] drops the new task.
             * If true, the running task is cancelled and the new one runs.
             */
            private val replaceSamePriority = replaceSamePriority

            /**
             * Registers [newTask] as the running task unless the active task has a higher priority,
             * or the same priority while [replaceSamePriority] is false.
             *
             *  This function is lock protected. A replaced task is cancelled and joined before
             *  this function returns.
             */
            suspend fun tryEnqueue(priority: Int, newTask: Job): Boolean {
                mutex.withLock {
                    val existing = job
                    val shouldCancelExisting = when {
                        // nothing is running
                        existing == null || !existing.isActive -> true

                        // existing task has less priority
                        this.priority < priority -> true

                        // same priority, cancel existing if replace same priority is true
                        this.priority == priority -> replaceSamePriority

                        else -> false
                    }
                    if (!shouldCancelExisting) {
                        // existing task keeps running, the new one is dropped
                        return false
                    }
                    // The old task is cancelled with this runner's exception so its runInIsolation
                    // can recognise and swallow it, and it is joined so the old and new blocks
                    // never overlap.
                    existing?.cancel(CancelIsolatedRunnerException(singleRunner))
                    existing?.join()
                    job = newTask
                    this.priority = priority
                    return true
                }
            }

            suspend fun onFinish(job: Job) {
                mutex.withLock {
                    // A task already replaced by a newer job must not clear that newer job's
                    // registration.
                    if (job == this.job) {
                        this.job = null
                    }
                }
            }
        }
    }

    /**
     * Runs DispatchUpdateCoroutine on this differ inside the runner with the given priority.
     */
    suspend fun update(
        array: SparseArray<T>, payload: Any?, priority: Int = 0
    ) {
        runner.runInIsolation(priority) {
            updateArrayBlock(array, payload)
        }
    }

    private suspend fun updateArrayBlock(array: SparseArray<T>, payload: Any?) {
        // The element type is widened so the array can be passed as SparseArray<Any?>.
        @Suppress("UNCHECKED_CAST")
        DispatchUpdateCoroutine(array as SparseArray<Any?>, this, payload).invoke()
    }
}
