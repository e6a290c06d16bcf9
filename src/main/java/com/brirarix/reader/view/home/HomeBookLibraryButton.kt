/*
 * Builds one home navigation button by giving the shared HomeCommonButton layout a library icon
 * and a fixed label.
 */
package com.brirarix.reader.view.home

import android.content.Context
import android.util.AttributeSet
import com.brirarix.bigger.R

class HomeBookLibraryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeCommonButton(context, attrs, defStyleAttr) {

    init {
        // The selector drawable changes its image with the activated state that HomeCommonButton
        // passes to imageView.
        binding.imageView.setImageResource(R.drawable.ic_home_navigation_book_library_selector)
        binding.textView.setText("书城")
    }
}
