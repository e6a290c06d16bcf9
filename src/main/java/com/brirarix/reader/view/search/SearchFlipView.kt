/*
 * Rotates through the hint strings in texts inside a two-child ViewSwitcher. runnableHelper turns
 * the cycle on and off as attachment, window visibility, view visibility and lifecycle change, and
 * only while texts is non-empty. When the cycle starts, bindRunnable fires after 3.5s and writes
 * the next text into the hidden child. flipRunnable fires after 7s and switches to that child.
 * Both then repeat every 7s, so each flip shows a text bound half a period earlier. Callers fill
 * texts. flipListener reports the index of each newly shown text.
 */
package com.brirarix.reader.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brirarix.bigger.R
import com.brirarix.commons.tools.view.ViewRunnableHelper

class SearchFlipView(context: Context, attrs: AttributeSet?) : ViewSwitcher(context, attrs) {

    constructor(context: Context) : this(context, null)

    val texts = mutableListOf<CharSequence>()

    /**
     * Index into texts of the text most recently bound. BindRunnable advances it and wraps it back
     * to 0.
     */
    var currentIndex = INITIAL_INDEX

    var flipListener: ((position: Int) -> Unit)? = null

    val runnableHelper = ViewRunnableHelper(
        showStateListener = { isRunning ->
        if (isRunning) {
            // The 3.5s offset puts every bind halfway between flips: binds at 3.5, 10.5, 17.5s and
            // flips at 7, 14, 21s.
            postDelayed(bindRunnable, 3500)
            postDelayed(flipRunnable, 7000)
        } else {
            // Both callbacks are removed when running stops. Each runnable also checks isRunning
            // before doing work or reposting.
            removeCallbacks(flipRunnable)
            removeCallbacks(bindRunnable)
        }
    }, canPost = {
        texts.isNotEmpty()
    }
    )

    private val bindRunnable by lazy {
        BindRunnable(this)
    }

    private val flipRunnable by lazy {
        FlipRunnable(this)
    }

    init {
        LayoutInflater.from(context).apply {
            // Inflating the same layout twice gives the ViewSwitcher its two children. The layout
            // root must be a TextView, because showHint casts the child to one.
            inflate(R.layout.widget_item_search_flip_view, this@SearchFlipView, true)
            inflate(R.layout.widget_item_search_flip_view, this@SearchFlipView, true)
        }
    }

    private class FlipRunnable(private val view: SearchFlipView) : Runnable {
        override fun run() {
            view.apply {
                if (runnableHelper.isRunning) {
                    showNext()
                    // currentIndex was already advanced by the preceding bind, so the listener
                    // receives the index of the text now on screen.
                    flipListener?.invoke(currentIndex)
                    postDelayed(this@FlipRunnable, 7000)
                }
            }
        }
    }







    /**
     * With next true it writes to the hidden child, so the visible text stays unchanged until the
     * next flip. position must be a valid index into texts.
     */
    fun showHint(position: Int, next: Boolean) {
        val textView = if (next) {
            nextView
        } else {
            currentView
        } as TextView
        textView.text = texts[position]
    }

    private class BindRunnable(private val view: SearchFlipView) : Runnable {
        override fun run() {
            view.run {
                if (runnableHelper.isRunning) {
                    currentIndex += 1
                    // Wraps to the start. For example, with 3 texts, index 2 becomes 3 and then
                    // resets to 0.
                    if (currentIndex >= texts.size) currentIndex = 0
                    showHint(currentIndex, next = true)
                    postDelayed(this@BindRunnable, 7000)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runnableHelper.enable(view = this, lifecycle = findViewTreeLifecycleOwner()?.lifecycle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the lifecycle observer set up by enable, then marks the view detached and
        // recomputes the running state so the callbacks stop.
        val lifecycle = findViewTreeLifecycleOwner()?.lifecycle
        val observer = runnableHelper.lifecycleObserver
        if (observer != null && lifecycle != null) {
            lifecycle.removeObserver(observer)
        }
        runnableHelper.isAttached = false
        runnableHelper.updateRunningState()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes before attachment are ignored, because onAttachedToWindow sets up the
        // helper.
        if (ViewCompat.isAttachedToWindow(this).not()) return

        runnableHelper.onViewVisibilityChanged(this, visibility)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Only a fully VISIBLE window counts as visible. INVISIBLE and GONE both stop the cycle.
        runnableHelper.isWindowVisible = visibility == View.VISIBLE
        runnableHelper.updateRunningState()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
