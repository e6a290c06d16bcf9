// Stand-in for Tanx SDK TanxInitListener: the members the first commit calls.
package com.alimm.tanx.core;

public interface TanxInitListener {
    default void error(int a0, java.lang.String a1) {}
    default void succ() {}
}
