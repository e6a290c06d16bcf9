// Stand-in for Qumeng SDK IMultiAdObject: the members the first commit calls.
package com.qumeng.advlib.core;

public class IMultiAdObject {
    public float getECPM() { return 0f; }
    public int getInteractionType() { return 0; }
    public void getPutType() {}
    public void showInteractionAd(android.app.Activity a0, com.qumeng.advlib.core.AdRequestParam.ADInteractionListener a1) {}
}
