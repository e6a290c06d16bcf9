/*
 * Main-handler task posted by BdFeedItemListener. Type 0 calls onAdExpose for its ad, any other
 * type calls onAdClick, and nothing runs when the listener is null.
 */
package ad.feed.exposure;

public final class ExposeClickTask implements Runnable {

    public final int type;
    public final BdFeedItemListener holder;

    public ExposeClickTask(BdFeedItemListener holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                if (null != holder.exposureListener) {
                    holder.exposureListener.onAdExpose(holder.adHolder);
                }
                break;
            // This branch covers type 1, which is used for clicks.
            default:
                if (null != holder.exposureListener) {
                    holder.exposureListener.onAdClick(holder.adHolder);
                }
                break;
        }
    }
}
