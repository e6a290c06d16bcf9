// Stand-in for Baidu SDK ExpressResponse: an express feed ad.
package com.baidu.mobads.sdk.api;

/** A loaded express feed ad. */
public class ExpressResponse extends BaiduAd {
    public int getAdActionType() { return 1; }

    /** Render, show and click of an express ad. */
    public interface ExpressInteractionListener {
        default void onAdClick() {}
        default void onAdExposed() {}
        default void onAdRenderFail(android.view.View view, String message, int code) {}
        default void onAdRenderSuccess(android.view.View view, float width, float height) {}
        default void onAdUnionClick() {}
    }
}
