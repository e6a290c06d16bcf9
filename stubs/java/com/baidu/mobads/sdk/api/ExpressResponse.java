// Stand-in for Baidu SDK ExpressResponse: an express feed ad.
package com.baidu.mobads.sdk.api;

/** A loaded express feed ad: render builds the placeholder view and reports it rendered, then shown. */
public class ExpressResponse extends BaiduAd {
    private final android.content.Context context;
    private ExpressInteractionListener listener = new ExpressInteractionListener() {};
    private android.view.View view;

    public ExpressResponse(android.content.Context context) {
        this.context = context;
    }

    public int getAdActionType() { return 1; }

    public void setInteractionsListener(ExpressInteractionListener listener) { this.listener = listener; }

    public android.view.View getExpressAdView() { return view; }

    public void render() {
        ExpressInteractionListener l = listener;
        view = standin.ads.AdPlaceholder.box(context, l::onAdClick, null);
        standin.ads.AdPlaceholder.post(() -> {
            l.onAdRenderSuccess(view, 0f, 0f);
            l.onAdExposed();
        });
    }

    /** Render, show and click of an express ad. */
    public interface ExpressInteractionListener {
        default void onAdClick() {}
        default void onAdExposed() {}
        default void onAdRenderFail(android.view.View view, String message, int code) {}
        default void onAdRenderSuccess(android.view.View view, float width, float height) {}
        default void onAdUnionClick() {}
    }
}
