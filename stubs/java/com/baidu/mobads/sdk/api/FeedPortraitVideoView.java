// Stand-in for Baidu SDK FeedPortraitVideoView: a portrait video view showing the placeholder.
package com.baidu.mobads.sdk.api;

/** A portrait video view: plays the placeholder and reports its completion. */
public class FeedPortraitVideoView extends android.widget.FrameLayout {
    private IFeedPortraitListener listener;

    public FeedPortraitVideoView(android.content.Context context) {
        super(context);
        addView(standin.ads.AdPlaceholder.box(context, null, null));
    }

    public void setAdData(NativeResponse response) {}

    public void setFeedPortraitListener(IFeedPortraitListener listener) { this.listener = listener; }

    public void play() {
        IFeedPortraitListener l = listener;
        if (l != null) standin.ads.AdPlaceholder.post(() -> {
            l.playRenderingStart();
            l.playCompletion();
        });
    }

    public void stop() {}
}
