/*
 * Small numeric and key-path helpers for Lottie: point addition, clamping, an integer floor
 * modulo, and recording content that matches a key path at a given depth. tempPoint is a shared
 * scratch point.
 */
package lottie.util;

import android.graphics.PointF;

import java.util.ArrayList;

import lottie.content.NamedContent;
import lottie.model.ElementKeyPath;

public final class MiscUtils {
    public static final PointF tempPoint = new PointF();

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Both floats are truncated to int first, so fractions are lost, and any y between -1 and 1
     * becomes 0 and throws ArithmeticException. Example: x=-7, y=3 gives quotient -2, which the
     * check below lowers to -3, so the result is -7 - 3*(-3) = 2.
     */
    public static int floorMod(float x, float y) {
        int xInt = (int) x;
        int yInt = (int) y;
        int quotient = xInt / yInt;
        // Round the quotient toward negative infinity when the signs differ
        if ((xInt ^ yInt) < 0 && xInt % yInt != 0) {
            quotient--;
        }
        return xInt - yInt * quotient;
    }

    /**
     * When min exceeds max, the result is always min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static void addResolvedKeyPath(ElementKeyPath keyPath, int depth, ArrayList<ElementKeyPath> resolvedElements, ElementKeyPath currentPartialKeyPath, NamedContent content) {
        // Only content whose name matches keyPath at this depth is recorded. A non-match leaves
        // resolvedElements unchanged.
        if (keyPath.matches(depth, content.getName())) {

            String contentName = content.getName();
            currentPartialKeyPath.getClass();
            // The new key path is built from the current partial one plus the content's name, then
            // wrapped once more and tagged with the matched content before it is stored.
            ElementKeyPath copy = new ElementKeyPath(currentPartialKeyPath);
            copy.keys.add(contentName);
            ElementKeyPath resolvedPartialKeyPath = new ElementKeyPath(copy);
            resolvedPartialKeyPath.resolvedElement = content;
            resolvedElements.add(resolvedPartialKeyPath);
        }
    }
}
