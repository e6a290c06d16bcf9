package adutils;

/**
 * Asked by a loader queue whether shake ads are to be filtered out of loading.
 */
public interface AdFilterCallback {
    boolean shouldFilterShake();
}
