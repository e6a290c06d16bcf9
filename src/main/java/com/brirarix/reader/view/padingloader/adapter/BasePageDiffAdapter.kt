/*
 * Connects a paging RecyclerView adapter to an AsyncPageDataDiffer, which holds the item list and
 * applies diffs on the worker dispatcher. New pages enter through submitData and insertData, which
 * either replace the list (reset) or append to it. Every list change goes through launch, which
 * runs it in the view's lifecycle scope or in the differ's shared scope. A shared counter lets a
 * reset cancel any queued change that has not started yet. Item count and load-more both look at
 * the differ's pending list.
 */
package com.brirarix.reader.view.padingloader.adapter

import android.util.SparseArray
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.view.padingloader.AsyncPageDataDiffer
import com.brirarix.reader.view.padingloader.DataComposite
import com.brirarix.reader.view.padingloader.LoadState
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasePageDiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    open val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    open val workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : PageLoaderAdapter<T, VH>() {

    /**
     * Items match by equality, but their contents always compare as different, so every matched
     * item is sent to this adapter as a change.
     */
    private val asyncPageDiffer by lazy {
        AsyncPageDataDiffer(
            diffCallback = object : DiffUtil.ItemCallback<T>() {
                override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                    return false
                }
            },
            updateCallback = AdapterListUpdateCallback(this),
            mainDispatcher = mainDispatcher,
            workerDispatcher = workerDispatcher,
        )
    }

    /**
     * Only incremented on reset, and compared inside launch.
     */
    private val submitCounter = AtomicInteger(0)
    /**
     * Set on attach; while null, launch uses the differ's shared scope.
     */
    internal var lifecycleScope: LifecycleCoroutineScope? = null

    override fun submitData(
        loadResult: DataComposite<List<T>>,
        reset: Boolean,
    ): Job? {
        return insertData(loadResult, reset)
    }

    final override fun loadMoreIfNeeded(position: Int) {
        // Load-more is skipped while a submitted list is still pending.
        if (getDiffer().pendingList == null) {
            super.loadMoreIfNeeded(position)
        }
    }

    open fun insertData(
        composite: DataComposite<List<T>>,
        reset: Boolean,
    ): Job {
        // The state is Loading when more pages remain and NotLoading otherwise, and it is sent
        // before the data is applied.
        dispatchState(
            if (composite.hasMore) LoadState.Loading else LoadState.NotLoading
        )
        // The counter is bumped before launch, so the reset keeps its own id. Example: with the
        // counter at 2, an update queued with id 2 is dropped once the reset makes it 3, while the
        // reset captures 3 and runs.
        if (reset) submitCounter.incrementAndGet()
        return launch {
            if (reset) {
                getDiffer().reset(composite.data)
            } else {
                getDiffer().append(composite.data)
            }
        }
    }

    fun getDiffer(): AsyncPageDataDiffer<T> {
        return asyncPageDiffer
    }

    /**
     * Each call takes the current id, and the block runs only if no later reset came before it
     * started, so only a call superseded by a reset is dropped; other calls are queued.
     */
    fun launch(block: suspend () -> Unit): Job {
        val submitId = submitCounter.get()
        val scope = lifecycleScope ?: AsyncPageDataDiffer.scope
        return scope.launch {
            // Skip the block if a reset was submitted in the meantime.
            if (submitCounter.get() == submitId) {
                block()
            }
        }
    }

    @CallSuper
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stays null when the view tree has no lifecycle owner.
        lifecycleScope = recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope
    }

    final override fun getItemCount(): Int {
        val differ = getDiffer()
        // Counts the pending list while one exists, otherwise the applied items.
        return (differ.pendingList ?: differ.items).size
    }

    fun update(value: T, position: Int, payload: Any?): Job {
        return launch { getDiffer().update(value, position, payload, 0) }
    }

    fun update(values: SparseArray<T>, payload: Any?): Job {
        return launch { getDiffer().update(values, payload, 0) }
    }

    fun changePayload(positions: Set<Int>, payload: Any, priority: Int): Job {
        return launch { getDiffer().changePayload(positions, payload, priority) }
    }

    fun clear() = launch {
        // itemCount is read when the block runs, so an empty list is not reset again.
        if (itemCount != 0) {
            getDiffer().reset(emptyList())
        }
    }

    fun remove(value: T): Job {
        return launch {
            // Copies the pending or current list on the worker dispatcher and removes the first
            // equal element. If no element matches, the same items are submitted again.
            getDiffer().submit(
                withContext(workerDispatcher) {
                    val differ = getDiffer()
                    val items = (differ.pendingList ?: differ.items).toMutableList()
                    items.remove(value)
                    items
                },
                0
            )
        }
    }
}
