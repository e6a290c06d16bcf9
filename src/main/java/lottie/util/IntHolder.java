/*
 * Mutable int box whose public value field callers read and write directly.
 */
package lottie.util;

public final class IntHolder {

    public int value;
}
