package com.albevo.combine.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** A soft, blurred copy of a picture, used as the backdrop behind an ad. */
public final class BitmapBlur {
    private static final int SCALE = 4;
    private static final int RADIUS = 4;

    private BitmapBlur() {
    }

    /** Shrinks the picture, box-blurs it twice across and down, and returns the small copy. */
    public static Bitmap blurBitmap(Context context, Bitmap source) {
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            pixels = blur(pixels, width, height, 1, width);
            pixels = blur(pixels, width, height, width, 1);
        }
        Bitmap result = small.isMutable() && small != source
                ? small : small.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One box blur along a line: step is the distance of neighbours, lineStep of lines. */
    private static int[] blur(int[] in, int width, int height, int step, int lineStep) {
        int[] out = new int[in.length];
        int lines = step == 1 ? height : width;
        int length = step == 1 ? width : height;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int color = in[start + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        return out;
    }
}
