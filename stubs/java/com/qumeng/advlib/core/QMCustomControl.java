// Stand-in for Qumeng SDK QMCustomControl: privacy answers the app gives the SDK.
package com.qumeng.advlib.core;

/** Privacy answers the app gives the SDK. */
public abstract class QMCustomControl {
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseLocation() { return true; }
}
