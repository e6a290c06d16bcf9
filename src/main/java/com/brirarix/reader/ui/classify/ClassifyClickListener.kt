/*
 * Handles clicks on the classify screen. Id 0 sends a back press through the activity's
 * back-pressed dispatcher. Any other id scrolls the fragment's scroll view to the header layout,
 * but skips the scroll when the header already sits at the padded top and cannot scroll further
 * up.
 */
package com.brirarix.reader.ui.classify

import android.view.View
import com.brirarix.reader.view.consecutivescroller.MethodCache

internal class ClassifyClickListener(val fragment: ClassifyFragment, val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {
                with(fragment.binding) {
                    val header = headerLayout.root
                    with(scrollView) {
                        val index = indexOfChild(header)
                        // The header is not a direct child of the scroll view, so there is nothing
                        // to scroll to.
                        if (index == -1) {
                            return
                        }
                        // -1 scrolls up, 1 scrolls down, 0 means the header is already in place
                        var scrollOrientation = -1
                        val top = header.top
                        // Example: with scrollY 0, paddingTop 0 and header top 300, 0 < 300 gives
                        // 1. If the two are equal, the result is 0 only when the header cannot
                        // scroll up.
                        if (scrollY + paddingTop <= top) {
                            if (scrollY + paddingTop < top) {
                                scrollOrientation = 1
                            } else if (!MethodCache.canScrollVertically(header, -1)) {
                                scrollOrientation = 0
                            }
                        }
                        // Only zero versus non-zero matters here, because scrollToChild is called
                        // the same way for -1 and 1.
                        if (scrollOrientation != 0) {
                            scrollToChild(header)
                        }
                    }
                }
            }
        }
    }
}
