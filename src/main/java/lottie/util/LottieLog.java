/*
 * Emits Lottie warnings at most once per distinct message text. Each logged text is remembered in
 * the static LoggedMessages set, which never shrinks.
 */
package lottie.util;

import android.util.Log;

import com.airbnb.lottie.AsyncUpdates;

import java.util.HashSet;

public final class LottieLog {
    public static final LoggedMessages loggedMessagesHolder = new LoggedMessages();

    public static void warnOnce(String message) {
        loggedMessagesHolder.getClass();
        HashSet messages = loggedMessagesHolder.messages;
        // Because entries are never removed, each distinct text logs once for the life of the
        // process.
        if (!messages.contains(message)) {
            Log.w("LOTTIE", message, null);
            messages.add(message);
        }
    }

    public static void warnOnceWithException(String message, Throwable throwable) {
        loggedMessagesHolder.getClass();
        HashSet messages = loggedMessagesHolder.messages;
        // Only the message text is checked. The same text with a different throwable is not logged
        // again.
        if (!messages.contains(message)) {
            Log.w("LOTTIE", message, throwable);
            messages.add(message);
        }
    }

    public static void warmUp() {
        loggedMessagesHolder.getClass();
        // Only reads the library's async setting; the value is not used
        AsyncUpdates asyncUpdates = com.airbnb.lottie.L.getDefaultAsyncUpdates();
    }
}
