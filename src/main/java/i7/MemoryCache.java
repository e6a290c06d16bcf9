package i7;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide values kept in memory in front of PrefsCache, with the keys already read from it.
 */
public final class MemoryCache {

    public static volatile MemoryCache instance;

    public final Map<String, Object> values = new HashMap<>();
    public final Map<String, Boolean> loadedKeys = new HashMap<>();
}
