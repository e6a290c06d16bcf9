/*
 * Reports a failed native ad load to the given loader listener on whatever thread runs it,
 * choosing a fixed message from the integer code and passing that same text as both arguments of
 * onAdLoadFail.
 */
package app.ad.nativead;

import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener;

public final class AdLoadFailRunnable implements Runnable {

    public final int code;

    public final IMNativeAdLoaderListener listener;

    public AdLoadFailRunnable(IMNativeAdLoaderListener listener, int code) {
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Codes 0, 4 and 8 report a null sdkCodeId, 2 and 6 a null Param, and 3 and 7 a null
        // context; any other code, for example 1, 5 or -1, reports the SDK crash message. With a
        // null listener, run does nothing.
        switch (code) {
            case 0:
            case 4:
            case 8:
                if (listener != null) {
                    listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                }
                break;
            case 2:
            case 6:
                if (listener != null) {
                    listener.onAdLoadFail("Param是null", "Param是null");
                }
                break;
            case 3:
            case 7:
                if (listener != null) {
                    listener.onAdLoadFail("context是null", "context是null");
                }
                break;
            default:
                if (listener != null) {
                    listener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                }
                break;
        }
    }
}
