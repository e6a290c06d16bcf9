/*
 * Holds one static set, shared process-wide, of message texts that LottieLog has already written.
 */
package lottie.util;

import java.util.HashSet;

public final class LoggedMessages {

    public static final HashSet messages = new HashSet<>();
}
