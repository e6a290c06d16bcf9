/*
 * Two shared default constants: a flag that is off and a count of four.
 */
package com.brirarix.reader;

public final class ReaderDefaults {

    public static final Boolean defaultEnabled = false;

    public static final Integer defaultCount = 4;
}
