// Stand-in for Tanx SDK TanxInitListener: init result.
package com.alimm.tanx.core;

/** Init result. */
public interface TanxInitListener {
    default void succ() {}
    default void error(int code, String message) {}
}
