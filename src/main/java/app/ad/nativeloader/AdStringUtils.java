package app.ad.nativeloader;

/**
 * Text pieces joined for logs and keys.
 */
public final class AdStringUtils {

    private AdStringUtils() {
    }

    /** The parts one after another, each as String.valueOf gives it. */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    /** A StringBuilder that starts with the parts, for more appends. */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** d + (a - b) * c: a value offset from d by the distance of a from b, scaled by c. */
    public static float scaleOffset(float a, float b, float c, float d) {
        return d + (a - b) * c;
    }

    /** builder + the counter's value, which then goes up by one. */
    public static String appendAndIncrement(java.util.concurrent.atomic.AtomicInteger counter, StringBuilder builder) {
        return builder.append(counter.getAndIncrement()).toString();
    }
}
