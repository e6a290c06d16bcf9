package com.albevo.combine.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class FitTopBitmapTransformation extends BitmapTransformation {

    /**
     * These bytes feed the disk cache key; changing the string invalidates results already cached
     * for this transformation.
     */
    public static final byte[] FIT_TOP_KEY = "com.bumptech.glide.transformations.FitTopTransformation".getBytes(Key.CHARSET);

    // 从原图左上角裁出目标尺寸的区域
    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop is anchored at (0,0): a 1080x1920 source with a 1080x1080 output keeps the top
        // 1080 rows. A source smaller than the output is first scaled up so the output fits
        // inside it.
        float scale = Math.max((float) outWidth / toTransform.getWidth(),
                (float) outHeight / toTransform.getHeight());
        if (scale > 1f) {
            toTransform = Bitmap.createScaledBitmap(toTransform,
                    Math.max(outWidth, Math.round(toTransform.getWidth() * scale)),
                    Math.max(outHeight, Math.round(toTransform.getHeight() * scale)), true);
        }
        return Bitmap.createBitmap(toTransform, 0, 0, outWidth, outHeight);
    }

    // 实现该方法，给当前的转换操作生成一个唯一的字符串标识符
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(FIT_TOP_KEY);
    }

    /**
     * All instances are equal, so hashCode must be the same constant for every instance.
     */
    @Override
    public final boolean equals(Object object) {
        return object instanceof FitTopBitmapTransformation;
    }

    @Override
    public final int hashCode() {
        return -388074545;
    }

}
