/*
 * Runs the MixFeedAdExposureListener callback for one event that BdMixRdFeedExposureListener posts
 * to MainHandler. Each task carries that listener, an event type and, for a failed exposure, a
 * reason code. It does nothing when exposureListener is null.
 */
package ad.feed.exposure;

import ad.exposure.CacheKey;

/**
 * Main-thread task. Type 0 sends an exposure for the Baidu holder, type 5 a failed exposure with
 * its reason, and any other value sends a click.
 */
public final class BdExposeClickTask implements Runnable {

    public final int type;
    public final BdMixRdFeedExposureListener holder;
    public final int reason;

    /**
     * Used for exposure and click tasks, where the reason is not read and is set to 0.
     */
    public BdExposeClickTask(BdMixRdFeedExposureListener holder, int type) {
        this(0, type, holder);
    }

    public BdExposeClickTask(int reason, int type, BdMixRdFeedExposureListener holder) {
        this.type = type;
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                if (null != holder.exposureListener) {
                    holder.exposureListener.onAdExpose(holder.holder);
                }
                break;
            case 5:
                // When onExposureFailed returns false, the failure has not been taken up, so the
                // task falls back to onAdRenderError with the reason as text, e.g. reason 3
                // becomes "3".
                if (null != holder.exposureListener
                        && !holder.exposureListener.onExposureFailed(new CacheKey(reason, ""))) {
                    holder.exposureListener.onAdRenderError(holder.holder, String.valueOf(reason));
                }
                break;
            default:
                if (null != holder.exposureListener) {
                    holder.exposureListener.onAdClick(holder.holder);
                }
                break;
        }
    }
}
