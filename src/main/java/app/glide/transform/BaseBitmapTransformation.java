/*
 * Provides Glide's transform entry point for bitmap transformations. It checks the target size,
 * resolves original-size requests to the input's own dimensions and calls the subclass's
 * transformBitmap with the shared bitmap pool. A new bitmap that comes back is wrapped in a pooled
 * resource.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.fragment.app.FileAndTextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BaseBitmapTransformation implements Transformation<Bitmap> {
    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Sizes of zero or below throw unless they are Target.SIZE_ORIGINAL, which Glide defines
        // as Integer.MIN_VALUE; for example, width 0 throws, while MIN_VALUE becomes the input
        // bitmap's width just below.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(FileAndTextUtils.concat("Cannot apply transformation on width: ", outWidth, " or height: ", outHeight,
                    " less than or equal to zero and not Target.SIZE_ORIGINAL"));
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap inBitmap = resource.get();
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = inBitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = inBitmap.getHeight();
        }
        context.getApplicationContext();
        final Bitmap outBitmap = transformBitmap(bitmapPool, inBitmap, outWidth, outHeight);
        final Resource<Bitmap> result;
        // If the input bitmap comes back, the incoming resource is reused; a new bitmap is wrapped
        // with the pool so that it returns to the pool when released.
        if (!inBitmap.equals(outBitmap)) {
            result = BitmapResource.obtain(outBitmap, bitmapPool);
        } else {
            result = resource;
        }
        return result;
    }

    public abstract Bitmap transformBitmap(
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight
    );
}
