/*
 * Tells whether an array is non-null and holds at least one element.
 */
package com.lanrenex.toolkits.java;

/**
 * Null-safe array checks.
 */
public final class Arrays {
    private Arrays() {
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }
}
