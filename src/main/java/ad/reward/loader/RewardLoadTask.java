/*
 * Lets a loader defer its request to whatever thread the task is posted on, as
 * MintegralRewardLoader does by posting it to the main handler. The task keeps the load arguments.
 * When run, it casts the loader to the type named by the action code and calls that type's load
 * method.
 */
package ad.reward.loader;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.rdfeed.loader.MintegralRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader;
import ad.base.AdLoader;
import ads.splash.MintegralSplashLoader;

/**
 * Runs a loader's request on the thread it is posted to; the action selects which loader call is made.
 */
public final class RewardLoadTask implements Runnable {
    public final int action;
    public final AdLoader loader;
    public final AdModel adModel;
    public final boolean useEcpm;
    public final boolean bidEnable;
    public final AdConfigModel config;

    public RewardLoadTask(AdLoader loader, AdModel adModel,
                   boolean useEcpm, boolean bidEnable, AdConfigModel config, int action) {
        this.action = action;
        this.loader = loader;
        this.adModel = adModel;
        this.useEcpm = useEcpm;
        this.bidEnable = bidEnable;
        this.config = config;
    }

    @Override
    public final void run() {
        // The cast must match the action: 0 for MintegralRewardLoader, 1 for
        // MintegralRdFeedLoader, 2 for OppoFeedLoader, and any other value for
        // MintegralSplashLoader. A mismatched pair throws ClassCastException when run.
        switch (action) {
            case 0:
                ((MintegralRewardLoader) loader).loadRewardAd(adModel, useEcpm, bidEnable, config);
                break;
            case 1:
                ((MintegralRdFeedLoader) loader).loadNativeAd(adModel, useEcpm, bidEnable, config);
                break;
            case 2:
                ((OppoFeedLoader) loader).doLoad(adModel, useEcpm, bidEnable, config);
                break;
            default:
                ((MintegralSplashLoader) loader).loadSplashAd(adModel, useEcpm, bidEnable, config);
                break;
        }
    }
}
