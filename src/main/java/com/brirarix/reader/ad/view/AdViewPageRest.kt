/*
 * A full-screen FrameLayout that inflates page_view_ad_rest, keeps its binding, and lets callers
 * set the adReward text; subclasses can override onDarkModeChange, which does nothing here.
 */
package com.brirarix.reader.ad.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.PageViewAdRestBinding

open class AdViewPageRest(context: Context) : FrameLayout(context) {
    private val binding: PageViewAdRestBinding

    init {
        // Inflated without attaching and then added explicitly, so the binding is made from the
        // inflated root view.
        val mainView = LayoutInflater.from(context).inflate(R.layout.page_view_ad_rest, this, false)
        addView(mainView)
        binding = PageViewAdRestBinding.bind(mainView)
        // Makes the view fill its parent when it is added.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /** Called when the reader switches between day and night mode. */
    open fun onDarkModeChange(isNightMode: Boolean) {}

    fun setTitle(text: String) {
        binding.adReward.setText(text)
    }
}
