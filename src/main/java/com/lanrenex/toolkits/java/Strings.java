/*
 * Null-tolerant string helpers, plus a comparator that sorts nulls before every string.
 */
package com.lanrenex.toolkits.java;

/**
 * Null-safe string checks.
 */
public final class Strings {
    /** Orders strings ascending, nulls first. */
    public static final java.util.Comparator<String> COMPARATOR_ASC =
            java.util.Comparator.nullsFirst(java.util.Comparator.<String>naturalOrder());

    private Strings() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    /** True when both are null or both hold the same characters. */
    public static boolean equals(Object first, Object second) {
        // Two nulls are equal, and null never equals a non-null value.
        if (first == null || second == null) {
            return first == second;
        }
        // Compares toString forms, so a String "5" equals a StringBuilder holding "5" or the
        // Integer 5.
        return first.toString().equals(second.toString());
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.equalsIgnoreCase(second);
    }
}
