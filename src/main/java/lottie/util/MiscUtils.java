package lottie.util;

/** Number helpers of the path utilities. */
final class MiscUtils {

    private MiscUtils() {
    }

    /** The floor modulus of the two values taken as ints, e.g. (110, 100) gives 10. */
    static int floorMod(float x, float y) {
        return floorMod((int) x, (int) y);
    }

    private static int floorMod(int x, int y) {
        return x - y * Math.floorDiv(x, y);
    }
}
