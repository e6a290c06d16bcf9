/*
 * Path and canvas helpers for Lottie drawing. Scratch objects (a PathMeasure, two Paths and a
 * four-float array) live in ThreadLocals, so each thread reuses its own set. trimPath uses the
 * measure and both paths, and getMatrixScale uses the array. The class also closes Closeables
 * without surfacing checked exceptions and reads the system display density.
 */
package lottie.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.L;

import java.io.Closeable;

public final class PathUtils {
    public static final MeasureThreadLocal measureLocal = new MeasureThreadLocal();
    public static final PathThreadLocal pathLocal = new PathThreadLocal();
    public static final TempPathThreadLocal tempPathLocal = new TempPathThreadLocal();
    public static final PointsThreadLocal matrixPointsLocal = new PointsThreadLocal();
    public static final float sqrtHalf = (float) (Math.sqrt(2.0) / 2.0);

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException ex) {
                throw ex;
            } catch (Exception e) {
                // Ignored
            }
        }
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps a length-one vector, (sqrt(2)/2, sqrt(2)/2), together with the origin, so translation
     * cancels out, and returns the mapped length. Example: a uniform scale of 2 maps it to about
     * (1.414, 1.414) and returns 2.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] points = matrixPointsLocal.get();
        points[0] = 0f;
        points[1] = 0f;
        points[2] = sqrtHalf;
        points[3] = sqrtHalf;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static void saveLayer(Canvas canvas, Paint layerPaint, RectF bounds) {
        AsyncUpdates asyncUpdates = L.getDefaultAsyncUpdates();
        canvas.saveLayer(bounds, layerPaint);
    }

    public static void trimPath(Path path, float start, float end, float offset) {
        AsyncUpdates asyncUpdates = L.getDefaultAsyncUpdates();
        PathMeasure pathMeasure = measureLocal.get();
        Path trimPath = pathLocal.get();
        Path trimPathEnd = tempPathLocal.get();

        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Start 1 with end 0 leaves the path unchanged.
        if (start == 1f && end == 0f) {
            return;
        }

        // Paths shorter than one unit, and trims where end minus start is within 0.01 of 1 (nearly
        // the full path), are left untouched.
        if (length < 1f || Math.abs(end - start - 1f) < 0.01) {
            return;
        }

        // Example: length 100, start 0.2, end 0.6 and offset 0.5 give 20 and 60, shifted by 50 to
        // 70 and 110.
        float absoluteStart = start * length;
        float absoluteEnd = end * length;
        float newStart = Math.min(absoluteStart, absoluteEnd);
        float newEnd = Math.max(absoluteStart, absoluteEnd);

        float offsetLength = offset * length;
        newStart += offsetLength;
        newEnd += offsetLength;

        // If the trim path has rotated around the path, we need to shift it back.
        if (newStart >= length && newEnd >= length) {
            // floorMod truncates to int, so the wrapped positions become whole numbers.
            newStart = MiscUtils.floorMod(newStart, length);
            newEnd = MiscUtils.floorMod(newEnd, length);
        }

        // Negative positions wrap forward, e.g. -30 on a path of length 100 becomes 70.
        if (newStart < 0) {
            newStart = MiscUtils.floorMod(newStart, length);
        }
        if (newEnd < 0) {
            newEnd = MiscUtils.floorMod(newEnd, length);
        }

        // Equal ends after wrapping mean an empty trim, so the caller's path is cleared.
        if (newStart == newEnd) {
            path.reset();
            return;
        }

        // If start lies past end after wrapping, start is pushed below zero so the trim runs
        // across the path's start point. The else-if branch below then adds the piece taken from
        // the path's end.
        if (newStart >= newEnd) {
            newStart -= length;
        }

        trimPath.reset();
        pathMeasure.getSegment(newStart, newEnd, trimPath, true);

        // In the example, end 110 is past length 100. The main segment runs 70..100 and the
        // segment 0..10 is appended.
        if (newEnd > length) {
            trimPathEnd.reset();
            pathMeasure.getSegment(0, newEnd % length, trimPathEnd, true);
            trimPath.addPath(trimPathEnd);
        } else if (newStart < 0) {
            trimPathEnd.reset();
            pathMeasure.getSegment(newStart + length, length, trimPathEnd, true);
            trimPath.addPath(trimPathEnd);
        }

        // The caller's path is overwritten in place with the trimmed result.
        path.set(trimPath);
    }

    /**
     * Each thread lazily gets its own instance on its first get().
     */
    static final class MeasureThreadLocal extends ThreadLocal<PathMeasure> {
        @Override
        protected PathMeasure initialValue() {
            return new PathMeasure();
        }
    }

    static final class PathThreadLocal extends ThreadLocal<Path> {
        @Override
        protected Path initialValue() {
            return new Path();
        }
    }

    static final class TempPathThreadLocal extends ThreadLocal<Path> {
        @Override
        protected Path initialValue() {
            return new Path();
        }
    }

    static final class PointsThreadLocal extends ThreadLocal<float[]> {
        @Override
        protected float[] initialValue() {
            return new float[4];
        }
    }
}
