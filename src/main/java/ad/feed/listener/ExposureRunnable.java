/*
 * Carries one exposure or click event from BdFeedListener to its FeedExposureListener, so that the
 * call can be posted to the main handler and run there.
 */
package ad.feed.listener;

public final class ExposureRunnable implements Runnable {
    public final int action;
    public final BdFeedListener owner;

    public ExposureRunnable(BdFeedListener listener, int action) {
        this.action = action;
        this.owner = listener;
    }

    // action 0 reports an exposure, any other value a click
    public final void run() {
        BdFeedListener owner = this.owner;
        switch (action) {
            case 0:
                // A null listener turns the event into a no-op rather than a crash.
                if (owner.listener != null) {
                    owner.listener.onAdExpose(owner.combineAd);
                    break;
                }
                break;
            default:
                if (owner.listener != null) {
                    owner.listener.onAdClick(owner.combineAd);
                    break;
                }
                break;
        }
    }
}
