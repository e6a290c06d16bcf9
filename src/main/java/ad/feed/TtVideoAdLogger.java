package ad.feed;

/**
 * Logs the video events of a Pangle feed ad.
 */
public interface TtVideoAdLogger {
    void log(String message);
}
