/*
 * Holds one static, process-wide map of HandlerThread instances keyed by string.
 */
package threading;

import android.os.HandlerThread;

import java.util.HashMap;

public final class HandlerThreadCache {

    public static final HashMap<String, HandlerThread> handlerThreads = new HashMap<>();

}
