/*
 * Wraps one of five static calls on a FengLanMixInterstitialRdFeedWrapper as a Runnable, so it can
 * be passed to any executor and run later. The integer code, fixed at construction, picks which
 * call runs against the stored wrapper.
 */
package ads.callback;

import com.albevo.combine.core.mix.mixinterstitial.rdfeed.FengLanMixInterstitialRdFeedWrapper;
import com.albevo.combine.core.mix.mixinterstitial.rdfeed.FengLanMixInterstitialRdFeedWrapper$bkk3$fb;
import com.albevo.combine.core.mix.mixinterstitial.rdfeed.FengLanMixInterstitialRdFeedWrapper$c5$fb;

public final class MixInterstitialTask implements Runnable {

    public final int kind;
    public final FengLanMixInterstitialRdFeedWrapper wrapper;

    public MixInterstitialTask(FengLanMixInterstitialRdFeedWrapper wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // Codes 0 to 3 each pick one call. Any other value, including negatives, falls to the
        // default branch: kind 7 runs the $c5$fb.fb call.
        switch (kind) {
            case 0:
                FengLanMixInterstitialRdFeedWrapper.c(wrapper);
                break;
            case 1:
                FengLanMixInterstitialRdFeedWrapper$bkk3$fb.c5(wrapper);
                break;
            case 2:
                FengLanMixInterstitialRdFeedWrapper$bkk3$fb.fb(wrapper);
                break;
            case 3:
                FengLanMixInterstitialRdFeedWrapper$c5$fb.c5(wrapper);
                break;
            default:
                FengLanMixInterstitialRdFeedWrapper$c5$fb.fb(wrapper);
                break;
        }
    }
}
