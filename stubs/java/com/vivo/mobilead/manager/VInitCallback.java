// Stand-in for vivo SDK VInitCallback: init result.
package com.vivo.mobilead.manager;

/** Init result. */
public interface VInitCallback {
    default void suceess() {}
    default void failed(com.vivo.mobilead.unified.base.VivoAdError error) {}
}
