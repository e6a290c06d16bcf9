/*
 * A state view that inflates empty, error or loading content lazily through three ViewStubs. The
 * constructor inflates the container and requires all three stubs. It then reads layout overrides
 * and a theme mode from styled attributes and attaches a StubInflateListener to the empty and
 * error stubs. A theme mode of -1 means no recoloring. Otherwise MODE_EMPTY picks fade_black_40
 * and any other value picks fade_white_40. The color goes only to default layouts, either when a
 * stub inflates or, in setThemeMode, immediately for stubs already inflated.
 */
package com.brirarix.reader.view.emptyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.brirarix.bigger.R
import com.brirarix.reader.recycler.BaseEmptyView

class EmptyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseEmptyView(context, attributeSet, defStyleAttr) {

    private val defaultEmptyLayout = R.layout.layout_empty_default_empty
    private val defaultErrorLayout = R.layout.layout_empty_network_error

    private var emptyLayout = defaultEmptyLayout
    private var errorLayout = defaultErrorLayout

    /**
     * -1 means unset. Any value other than -1 or MODE_EMPTY is treated like the white variant.
     */
    private var themeMode = -1

    companion object {
        const val MODE_EMPTY = 0
        const val MODE_ERROR = 1
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_empty_view, this)
        // Every stub of the inflated layout is required
        val emptyStub = ViewBindings.findChildViewById<ViewStub>(this, R.id.empty_view_stub)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.empty_view_stub)
            )
        val errorStub = ViewBindings.findChildViewById<ViewStub>(this, R.id.error_view_stub)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.error_view_stub)
            )
        val loadingStub = ViewBindings.findChildViewById<ViewStub>(this, R.id.loading_view_stub)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.loading_view_stub)
            )
        // These stub fields are assigned without being declared here; every later method in this
        // class reads them.
        emptyViewStub = emptyStub
        loadingViewStub = loadingStub
        errorViewStub = errorStub
        val loadingLayout: Int
        context.obtainStyledAttributes(
            attributeSet,
            com.brirarix.reader.R.styleable.EmptyView,
            defStyleAttr,
            0
        ).run {
            // Attributes are read by styleable index (0 theme, 1 empty, 2 loading, 3 error). An
            // absent attribute keeps the default; for example, no index-1 value leaves
            // layout_empty_default_empty.
            emptyLayout = getResourceId(1, emptyLayout)

            // Kept local because only the stub below needs it.
            loadingLayout = getResourceId(2, R.layout.layout_empty_loading)

            errorLayout = getResourceId(3, errorLayout)

            themeMode = getInt(0, -1)
            recycle()
        }

        errorMessageAction = {

        }

        // An id of 0 leaves that stub's layout and inflate listener as the container layout
        // declares them.
        if (emptyLayout != 0) {
            emptyViewStub.layoutResource = emptyLayout
            emptyViewStub.setOnInflateListener(
                StubInflateListener(
                    this@EmptyView,
                    MODE_EMPTY
                )
            )
        }
        if (loadingLayout != 0) {
            loadingViewStub.layoutResource = loadingLayout
        }
        if (errorLayout != 0) {
            errorViewStub.layoutResource = errorLayout
            errorViewStub.setOnInflateListener(
                StubInflateListener(
                    this@EmptyView,
                    MODE_ERROR
                )
            )
        }
    }

    override fun onErrorViewInflated(errorHolder: ViewGroup) {
        // The optional lookup tolerates custom error layouts without reconnect_text. A null
        // currentErrorMessage falls back to the network description string.
        errorHolder.findViewById<TextView>(R.id.reconnect_text)?.text =
            currentErrorMessage ?: context.getString(R.string.empty_view_network_desc)
        if (themeMode != -1) {
            // Only the default error layout is recolored. The non-null lookup below relies on that
            // layout containing reconnect_text.
            if (errorLayout == defaultErrorLayout) {
                val colorRes =
                    if (themeMode == EmptyView.MODE_EMPTY) R.color.fade_black_40 else R.color.fade_white_40
                errorHolder.findViewById<TextView>(R.id.reconnect_text)
                    .setTextColor(ContextCompat.getColor(context, colorRes))
            }

        }

    }

    /**
     * Replaces the listener set in init, so the empty state shows the empty-result image and
     * title. emptyLayout is left unchanged, so title recoloring still follows the layout chosen in
     * init. It only has effect before the stub inflates.
     */
    fun setupEmptyStub() {
        emptyViewStub.setLayoutResource(R.layout.layout_empty_default_empty)
        emptyViewStub.setOnInflateListener(EmptyResultListener(this))
    }

    fun applyEmptyTitleTheme(emptyHolder: View) {

        if (themeMode != -1) {
            if (emptyLayout == defaultEmptyLayout) {
                val colorRes =
                    if (themeMode == EmptyView.MODE_EMPTY) R.color.fade_black_40 else R.color.fade_white_40
                emptyHolder.findViewById<TextView>(R.id.empty_title_view)
                    .setTextColor(ContextCompat.getColor(context, colorRes))
            }
        }
    }

    fun setThemeMode(themeMode: Int) {
        // Returns early for the same mode. Setting -1 only stores it and leaves the current colors
        // in place.
        if (this.themeMode == themeMode) return
        this.themeMode = themeMode
        if (themeMode == -1) return
        val colorRes = if (themeMode == MODE_EMPTY) R.color.fade_black_40 else R.color.fade_white_40
        // An inflated ViewStub removes itself from its parent, so a null parent means the content
        // already exists and is recolored now. Uninflated stubs are recolored later by their
        // inflate listeners.
        if (emptyLayout == defaultEmptyLayout && emptyViewStub.parent == null) {
            findViewById<ViewGroup>(emptyViewStub.inflatedId).findViewById<TextView>(R.id.empty_title_view)
                .setTextColor(ContextCompat.getColor(context, colorRes))
        }
        if (errorLayout == defaultErrorLayout && errorViewStub.parent == null) {
            findViewById<ViewGroup>(errorViewStub.inflatedId).findViewById<TextView>(R.id.reconnect_text)
                .setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
