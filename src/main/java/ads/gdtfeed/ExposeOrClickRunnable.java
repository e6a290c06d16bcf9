/*
 * Carries one event from a GalteDorFeedListener to its exposureListener on the main handler, with
 * the coding reversed from ClickOrExposeRunnable: 0 calls onAdExpose, and 1 or any other value
 * calls onAdClick.
 */
package ads.gdtfeed;

import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;

public final class ExposeOrClickRunnable implements Runnable {

    // 1 click
    // 0 expose
    public final int action;

    public final GalteDorFeedListener holder;

    public ExposeOrClickRunnable(GalteDorFeedListener holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Does nothing when no exposureListener was given.
                if (holder.exposureListener != null) {
                    holder.exposureListener.onAdExpose(holder.adData);
                }
                break;

            case 1:
            default:
                if (holder.exposureListener != null) {
                    holder.exposureListener.onAdClick(holder.adData);
                }
                break;
        }
    }
}
