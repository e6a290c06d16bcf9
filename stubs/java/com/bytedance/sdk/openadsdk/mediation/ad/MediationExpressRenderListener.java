// Stand-in for CSJ SDK MediationExpressRenderListener: render callbacks of a mediation feed ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** Render callbacks of a mediation feed ad. */
public interface MediationExpressRenderListener {
    default void onRenderSuccess(android.view.View view, float width, float height, boolean isExpress) {}
    default void onRenderFail(android.view.View view, String message, int code) {}
    default void onAdClick() {}
    default void onAdShow() {}
}
