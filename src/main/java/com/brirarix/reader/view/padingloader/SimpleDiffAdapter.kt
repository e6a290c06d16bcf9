/*
 * A RecyclerView adapter base that keeps its list in an AsyncPageDataDiffer and makes every change
 * through coroutines. Reads prefer the differ's pendingList over its items, so counts and
 * positions follow the newest submitted list before diffing ends. Changes go through launchEach,
 * which runs every block, or launchLatest, which skips a block when a later launchLatest call came
 * before it started. Coroutines run in the attached RecyclerView's lifecycle scope, or in the
 * differ's shared scope when there is none.
 */
package com.brirarix.reader.view.padingloader

import android.util.SparseArray
import androidx.annotation.CallSuper
import androidx.annotation.IntRange
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SimpleDiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    mainDispatcher: CoroutineDispatcher,
    workerDispatcher: CoroutineDispatcher,
) : RecyclerView.Adapter<VH>() {

    constructor()
            : this(Dispatchers.Main, Dispatchers.Default)

    val mainDispatcher: CoroutineDispatcher = mainDispatcher
    val workerDispatcher: CoroutineDispatcher = workerDispatcher

    /**
     * Built lazily on first use, so the dispatchers passed to the constructor are the ones the
     * differ keeps.
     */
    private val asyncPageDiffer: AsyncPageDataDiffer<T>
            by lazy {
                // Forwards the differ's insert, remove, move and change notifications to this
                // adapter.
                val callback = AdapterListUpdateCallback(this)
                // Items match by equals, and contents never count as equal, so every matched item
                // is reported as changed and rebound.
                val itemCallback: DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
                    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                        return false
                    }
                }
                AsyncPageDataDiffer(
                    itemCallback,
                    callback,
                    mainDispatcher,
                    workerDispatcher,
                )
            }

    fun getDiffer(): AsyncPageDataDiffer<T> {
        return asyncPageDiffer
    }

    final override fun getItemCount(): Int {
        return getDiffer().pendingList?.size ?: getDiffer().items.size
    }

    val currentList: List<T>
        get() = getDiffer().pendingList ?: getDiffer().items

    fun copyCurrentList(): ArrayList<T> {
        return ArrayList(getDiffer().pendingList ?: getDiffer().items)
    }

    fun getItem(@IntRange(from = 0) position: Int): T {
        val pendingList = getDiffer().pendingList
        val items = getDiffer().items
        if (pendingList == null) {
            return items[position]
        }
        // A position past the end of pendingList falls back to items; with a pending size of 3,
        // position 4 reads items[4] and throws if items is shorter.
        return if (position < pendingList.size) {
            pendingList[position]
        } else items[position]
    }

    fun append(data: T): Job {
        return launchEach {
            getDiffer().append(listOf(data))
        }
    }

    fun remove(value: T): Job {
        return launchLatest {
            // Copies the visible list on the worker dispatcher; only the first equal element is
            // removed, and an unmatched value still submits an unchanged copy.
            val list = withContext(workerDispatcher) {
                copyCurrentList().apply {
                    remove(value)
                }
            }
            // Uses the default isLatest of false, so submit gets 0.
            submitList(list)
        }
    }

    fun insert(data: T, insertPosition: Int?): Job {
        return launchEach {
            getDiffer().insert(data, insertPosition)
        }
    }

    fun insert(newList: List<T>, insertPosition: Int): Job {
        return launchEach {
            getDiffer().insert(newList, insertPosition)
        }
    }

    fun append(newList: List<T>): Job {
        return launchEach {
            getDiffer().append(newList)
        }
    }

    fun update(value: T, position: Int, payload: Any?): Job {
        return launchEach {
            getDiffer().update(value, position, payload)
        }
    }

    fun update(values: SparseArray<T>, payload: Any?): Job {
        return launchEach {
            getDiffer().update(values, payload)
        }
    }

    fun reset(newList: List<T>): Job {
        return launchLatest {
            getDiffer().reset(newList)
        }
    }

    private val submitCounter = AtomicInteger(0)

    // Runs every block; incremental changes must not be dropped.
    private fun launchEach(block: suspend () -> Unit): Job {
        return (lifecycleScope ?: AsyncPageDataDiffer.scope).launch {
            block()
        }
    }

    // Runs the block only if no newer submission was made before it started.
    protected fun launchLatest(block: suspend () -> Unit): Job {
        // With calls A then B, A gets 1 and B gets 2; when A's coroutine starts the counter reads
        // 2, so A's block is skipped. The check runs only at start and does not stop a block
        // already running.
        val currentLatest = submitCounter.incrementAndGet()
        return (lifecycleScope ?: AsyncPageDataDiffer.scope).launch {
            val newId = this@SimpleDiffAdapter.submitCounter.get()
            if (newId == currentLatest) {
                block()
            }
        }
    }

    protected suspend fun submitList(list: List<T>, isLatest: Boolean = false) {
        getDiffer().submit(list, if (isLatest) 1 else 0)
    }

    /**
     * Null until attached; this class never clears it on detach.
     */
    protected var lifecycleScope: LifecycleCoroutineScope? = null

    @CallSuper
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A view with no lifecycle owner sets this back to null, so later jobs use the differ's
        // shared scope.
        lifecycleScope = recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope
    }
}
