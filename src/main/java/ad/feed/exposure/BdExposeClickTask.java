package ad.feed.exposure;

/**
 * Main-thread task. Type 0 sends an exposure for the Baidu holder, and any other value sends a
 * click.
 */
public final class BdExposeClickTask implements Runnable {

    public final int type;
    public final BdMixRdFeedExposureListener holder;

    public BdExposeClickTask(BdMixRdFeedExposureListener holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // With a null listener nothing is delivered.
                if (null != holder.exposureListener) {
                    holder.exposureListener.onAdExpose(holder.holder);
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
