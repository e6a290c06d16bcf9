// Stand-in for GDT SDK GDTAppDialogClickListener: download dialog callback.
package com.qq.e.ads.dfa;

/** Download confirmation dialog callback. */
public interface GDTAppDialogClickListener {
    default void onButtonClick(int which) {}
}
