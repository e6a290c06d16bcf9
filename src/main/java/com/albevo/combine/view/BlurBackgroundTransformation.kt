/*
 * Glide bitmap transformation that fits an image of any aspect ratio into the requested output
 * size without distorting it. A small, center-cropped, blurred copy of the image is stretched to
 * fill the whole output. The original is then drawn on top of it, scaled to fit and centered.
 * Blurring runs on a reduced copy, and the output bitmap is taken from Glide's pool.
 */
package com.albevo.combine.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.albevo.combine.utils.BitmapBlur
import com.albevo.player.services.base.Apps
import java.security.MessageDigest

class BlurBackgroundTransformation : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is a fixed string with no parameters, so every instance produces the same cache
        // key and shares cached results.
        messageDigest.update("com.albevo.combine.view.BlurBackgroundTransformation".toByteArray(Charsets.UTF_8))
    }

    /**
     * 处理背景为图片的拉伸
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val whRatio = toTransform.width * 1.0f / (toTransform.height * 1.0f)
        val targetWhRatio = outWidth * 1.0f / outHeight
        // Only an exact float match skips the work, and then the input is returned unchanged.
        if (whRatio == targetWhRatio) {
            return toTransform;
        }

        // whRatio > targetWhRatio : 原图更加宽，需要拉伸高或缩放宽
        // whRatio < targetWhRatio : 原图更加高，需要拉伸宽或缩放高

        val smallWidth = 400
        val smallHeight = (smallWidth * whRatio).toInt()
        val smallWhRatio = whRatio
        // The width argument gets 400 × whRatio and the height argument gets 400, so the small
        // copy keeps the source's aspect ratio at 400 px tall; a 1200×600 source becomes 800×400.
        val testToTransform = Bitmap.createScaledBitmap(toTransform, smallHeight, smallWidth, false)
        // Cuts out the largest centered region of the small copy that has the target ratio. For
        // the 800×400 copy and a 1080×1920 target (ratio 0.5625), the crop is 225×400 starting at
        // x = 287.
        val cropTestToTransform = if (smallWhRatio > targetWhRatio) {
            Bitmap.createBitmap(
                testToTransform,
                (testToTransform.width / 2 - (testToTransform.height * targetWhRatio / 2)).toInt(),
                0,
                (testToTransform.height * targetWhRatio).toInt(),
                testToTransform.height
            )
        } else {
            Bitmap.createBitmap(
                testToTransform,
                0,
                (testToTransform.height / 2 - (testToTransform.width / targetWhRatio / 2)).toInt(),
                testToTransform.width,
                (testToTransform.width / targetWhRatio).toInt()
            )
        }

        // 生成模糊背景
        val cropBlurTestToTransform = BitmapBlur.blurBitmap(
            Apps.getAppContext(),
            cropTestToTransform
        )

        val transform = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(transform)
        val rectSource =
            Rect(0, 0, cropBlurTestToTransform.width, cropBlurTestToTransform.height)
        val rect = Rect(0, 0, outWidth, outHeight)
        val blurPaint = Paint().apply {
            flags = Paint.FILTER_BITMAP_FLAG
        }
        // Stretches the blurred crop over the whole output, and the filter flag smooths the
        // enlargement.
        canvas.drawBitmap(cropBlurTestToTransform, rectSource, rect, blurPaint)

        // Fits the original inside the output. A wider source spans the full width and is centered
        // vertically: 1200×600 into 1080×1920 gives h = 270 and the rect (0, 690, 1080, 1230). A
        // taller source spans the full height and is centered horizontally.
        val finalRect = if (whRatio > targetWhRatio) {
            val y = outHeight / 2
            val h = outWidth / whRatio / 2
            Rect(0, (y * 1.0f - h).toInt(), outWidth, (y * 1.0f + h).toInt())
        } else {
            val x = outWidth / 2
            val w = outHeight * whRatio / 2
            Rect((x * 1.0f - w).toInt(), 0, (x * 1.0f + w).toInt(), outHeight)
        }
        val finalSource =
            Rect(0, 0, toTransform.width, toTransform.height)
        canvas.drawBitmap(toTransform, finalSource, finalRect, blurPaint)
        return transform
    }
}
