/*
 * Glide request listener for a tag group's icon. It hides the icon view when loading fails and
 * shows it again when a drawable arrives. Both callbacks return false, so Glide still delivers the
 * resource or error to the target as usual.
 */
package com.brirarix.reader.ui.search.result

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class TagIconRequestListener(val holder: SearchResultTagViewHolder) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // GONE removes the icon's space from the layout, and onResourceReady makes it visible
        // again, which restores a recycled holder whose icon an earlier failure had hidden.
        holder.binding.ivTagIcon.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.binding.ivTagIcon.visibility = View.VISIBLE
        return false
    }
}
