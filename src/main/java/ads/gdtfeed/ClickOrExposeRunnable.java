/*
 * Carries one event from a BaiduFeedListener to that listener's exposureListener on the main
 * handler: action 0 calls onAdClick, and 1 or any other value calls onAdExpose.
 */
package ads.gdtfeed;

import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;

public final class ClickOrExposeRunnable implements Runnable {

    // 0 为点击
    // 1 为曝光
    public final int action;

    public final BaiduFeedListener holder;

    public ClickOrExposeRunnable(BaiduFeedListener holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // A null exposureListener turns the event into a no-op instead of an exception.
                if (holder.exposureListener != null) {
                    holder.exposureListener.onAdClick(holder.adData);
                }
                break;

            case 1:
            default:
                if (holder.exposureListener != null) {
                    holder.exposureListener.onAdExpose(holder.adData);
                }
                break;
        }
    }
}
