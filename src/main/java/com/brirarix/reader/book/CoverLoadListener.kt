/*
 * Reports failed cover-image loads from Glide as an "image_error" tracking event with the book id,
 * request URL and error message, and does nothing extra on success.
 */
package com.brirarix.reader.book

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.ui.web.appendParams
import com.brirarix.reader.ui.web.getUserPair

class CoverLoadListener(private val bookId: Int) :
    RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // When Glide gives no model, a cover URL is rebuilt from the book id, the user pair and
        // the device channel, so the event still records an address.
        val url = model?.toString()
            ?: appendParams("https://api.books.example/app_book/book/cover", mapOf("book_id" to bookId.toString(),getUserPair(),"channel" to DeviceInfo.channel))

        TrackBean.logCommon(TrackBean(
            eventName = "image_error",
            properties = hashMapOf(
            "book_id" to bookId,
            "url" to url,
            "error_msg" to e?.message,
            "error_code" to null
        )
        ))

        // Returning false leaves the failure to Glide's own handling, such as showing an error
        // placeholder.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
