/*
 * Center-crops a bitmap to a square whose side is the larger requested dimension, and bases
 * equality, hash and disk cache key on that side.
 */
package app.glide.transform;

import app.ad.nativeloader.AdStringUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class CropSquareTransformation extends BaseBitmapTransformation {
    public int size;

    @Override
    public Bitmap transformBitmap(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For a 200 by 300 request the side is 300, giving a 300 by 300 crop; the side is stored,
        // so equality, hash and cache key follow the last transform.
        int size = Math.max(outWidth, outHeight);
        this.size = size;
        return TransformationUtils.centerCrop(pool, toTransform, size, size);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropSquareTransformation && ((CropSquareTransformation) o).size == size;
    }

    @Override
    public int hashCode() {
        // Size 300 hashes to 3000 minus the constant, which is -789840280.
        return size * 10 - 789843280;
    }

    @Override
    public String toString() {
        return AdStringUtils.concat(new StringBuilder("CropSquareTransformation(size="), size, ")");
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("jp.wasabeef.glide.transformations.CropSquareTransformation.1" + size).getBytes(Key.CHARSET));
    }
}
