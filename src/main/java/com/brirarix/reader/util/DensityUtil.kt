/*
 * Converts density-independent pixels to pixels using the application's display density.
 */
package com.brirarix.reader.util

import com.brirarix.reader.KMApplication

object DensityUtil {
    fun dpToPx(dpValue: Int): Int {
        val context = KMApplication.getInstance()
        val scale = if (context.resources != null && context.resources.displayMetrics != null) {
            context.resources.displayMetrics.density
        } else {
            0f
        }
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 2.75 gives 8.25 + 0.5 =
        // 8.75, so 8 px.
        return (dpValue * scale + 0.5f).toInt()
    }
}
