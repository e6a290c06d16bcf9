/*
 * Null-safe emptiness checks where null counts as empty. isNotEmpty is the negation, so it returns
 * false for null.
 */
package com.lanrenex.toolkits.java;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe collection checks.
 */
public final class Collections {
    private Collections() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
