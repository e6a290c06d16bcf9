// Stand-in for Baidu SDK ExpressResponse: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class ExpressResponse {
    public int getAdActionType() { return 0; }
    public void getECPMLevel() {}
    public static interface ExpressInteractionListener {
        default void onAdClick() {}
        default void onAdExposed() {}
        default void onAdRenderFail(android.view.View a0, java.lang.String a1, int a2) {}
        default void onAdRenderSuccess(android.view.View a0, float a1, float a2) {}
        default void onAdUnionClick() {}
    }
}
