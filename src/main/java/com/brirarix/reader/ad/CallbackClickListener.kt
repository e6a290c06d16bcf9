/*
 * Click listener that runs the given receiver lambda on the clicked view. Every kind takes the
 * same path, and a null view throws.
 */
package com.brirarix.reader.ad

import android.view.View

class CallbackClickListener(
    private val kind: Int,
    private val callback: View.() -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> callback(v!!)
            1 -> callback(v!!)
            else -> callback(v!!)
        }
    }
}
