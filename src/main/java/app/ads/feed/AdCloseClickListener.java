/*
 * Forwards a click on the feed ad's close icon to the view's FeedExposureListener as onAdClosed.
 */
package app.ads.feed;

import android.view.View;

public final class AdCloseClickListener implements View.OnClickListener {
    public final int clickType;
    public final KyFeedAdView adView;

    public AdCloseClickListener(KyFeedAdView feedView, int clickType) {
        this.clickType = clickType;
        this.adView = feedView;
    }



    @Override
    public void onClick(View view) {
        // Type 0 checks feedListener for null first. Any other type calls onAdClosed without that
        // check, so it relies on renderFeedView having set a listener.
        switch (clickType){
            case 0:
                if (adView.feedListener != null) {
                    adView.feedListener.onAdClosed();
                }
                break;
            default:
                adView.feedListener.onAdClosed();
                break;
        }
    }
}
