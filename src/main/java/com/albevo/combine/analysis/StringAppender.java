/*
 * Appends first, the separator and second to the given builder in that order, then returns that
 * same builder so calls can be chained.
 */
package com.albevo.combine.analysis;

public final class StringAppender {

    public static StringBuilder appendAll(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder;
    }
}
