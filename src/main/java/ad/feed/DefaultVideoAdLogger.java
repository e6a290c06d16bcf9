package ad.feed;

/**
 * Logs the video events of a feed ad.
 */
public interface DefaultVideoAdLogger {
    void log(String message);
}
