/*
 * Forwards each click to the owner's worldLinkListener, which is read at click time. The kind
 * value does not change the outcome.
 */
package com.brirarix.reader.ad

import android.view.View

class ForwardingClickListener(
    private val owner: AdViewPageHVStyle,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> owner.worldLinkListener?.onClick(v)
            else -> owner.worldLinkListener?.onClick(v)
        }
    }
}
