package log;

/**
 * Logging contract: plain messages, and errors with their throwable.
 */
public interface Logger2 {

    void log(String msg);

    void logError(String msg, Throwable tr);

}
