/*
 * Delivers the result of an ad request to the caller's load listener, choosing one of three ad
 * types by kind. For each type only the first model of the returned list is used, and an error
 * code is reported instead when the list is empty. Image ads go through
 * KyAdNativeImpl.preloadImage, so the listener hears about them only after the bitmap is cached.
 * Other ads are wrapped in a view object and delivered at once.
 */
package app.ad.download;

import app.ad.view.KyRdFeedAdView;
import app.ad2.InterstitialAdView;
import app.ads.feed.KyFeedAdView;
import com.albevo.combine.business.model.kyad.KyFeedAdModel;
import com.albevo.combine.business.model.kyad.KyInterstitialAdModel;
import com.albevo.combine.business.model.kyad.KyRdFeedAdModel;
import com.albevo.combine.core.base.interstitial.loader.CallbackDispatcher;
import com.albevo.combine.core.base.splash.wrapper.ShakeListener;
import com.albevo.combine.kyad.feed.IKyFeedAd;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.player.services.base.Apps;
import com.lanrenex.base.worker.Hold;

import java.util.List;

public final class AdLoadResultHold implements Hold {

    public final KyAdNativeImpl owner;
    /**
     * Untyped on purpose: onResultHold casts it to the load-listener interface that matches kind,
     * so a listener of the wrong type fails with ClassCastException at delivery time.
     */
    public final Object listener;
    /**
     * Kind 0 is interstitial and 1 is feed; any other value takes the rd-feed path. KyAdNativeImpl
     * passes 0, 1 and 2.
     */
    public final int kind;
    /**
     * The interstitial and rd-feed paths write width and height into the model before delivery.
     * The feed path hands them to FeedAdLoadedCallback instead.
     */
    public final int width;
    public final int height;

    public AdLoadResultHold(KyAdNativeImpl owner, Object listener, int width, int height, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onResultHold(Object data) {
        // The data is the list produced by AdRequestWork with the same kind, so each branch's
        // unchecked list cast depends on the two kinds being passed in step.
        switch (kind) {
            case 0: {
                IKyInterstitialAd.LoadListener listener = (IKyInterstitialAd.LoadListener) this.listener;
                List<KyInterstitialAdModel> adModels = (List<KyInterstitialAdModel>) data;

                KyInterstitialAdModel adModel;
                // The emptiness test comes first so that get(0) in the later branches never runs
                // on an empty list; that case reports 4005.
                if (adModels.isEmpty()) {
                    listener.onLoadError(4005, "empty data");
                } else if (adModels.get(0).getClickType() == 2
                        && Apps.getAppContext().getPackageManager().getLaunchIntentForPackage(adModels.get(0).getPackageName()) == null) {
                    // Reached when the first model's click type is 2 and the package manager finds
                    // no launch intent for its package name; the ad is rejected with 4004 before
                    // any preload starts.
                    listener.onLoadError(4004, "onlyDpNoApp");
                } else {
                    adModel = adModels.get(0);
                    // The size is set before the preload so that the model the success callback
                    // later receives already carries the requested dimensions.
                    adModel.setWidth(width);
                    adModel.setHeight(height);
                    if (adModel.isImage()) {
                        // In preloadImage the ShakeListener is the success callback and the
                        // CallbackDispatcher the failure callback, so nothing reaches the listener
                        // from this line itself.
                        KyAdNativeImpl.preloadImage(
                                adModel.getResourceUrl(),
                                new ShakeListener(27, listener, adModel),
                                new CallbackDispatcher(listener, 16)
                        );
                    } else {
                        // Non-image interstitials need no preload and are delivered synchronously
                        // within this call.
                        IKyInterstitialAd interstitialAd = new InterstitialAdView(adModel);
                        listener.onAdLoaded(interstitialAd);
                    }
                }
                return;
            }
            case 1: {
                IKyFeedAd.LoadListener listener = (IKyFeedAd.LoadListener) this.listener;
                List<KyFeedAdModel> adModels = (List<KyFeedAdModel>) data;

                KyFeedAdModel adModel;
                if (adModels.isEmpty()) {
                    listener.onLoadError(4005, "data empty");
                } else {
                    // The feed path has no click-type check and leaves the model's size unchanged.
                    adModel = adModels.get(0);
                    if (adModel.isImage()) {
                        KyAdNativeImpl.preloadImage(
                                adModel.getResourceUrl(),
                                new FeedAdLoadedCallback(listener, adModel, width, height),
                                new CallbackDispatcher(listener, 15)
                        );
                    } else {
                        listener.onAdLoaded(new KyFeedAdView(adModel));
                    }
                }
                return;
            }
            default: {
                IKyRdFeedAd.LoadListener listener = (IKyRdFeedAd.LoadListener) this.listener;
                List<KyRdFeedAdModel> adModels = (List<KyRdFeedAdModel>) data;

                KyRdFeedAdModel adModel;
                if (adModels.isEmpty()) {
                    listener.onLoadError(4005, "empty data");
                } else if (adModels.get(0).getClickType() == 2
                        && Apps.getAppContext().getPackageManager().getLaunchIntentForPackage(adModels.get(0).getPackageName()) == null) {
                    listener.onLoadError(4004, "onlyDpNoApp");
                } else {
                    // This branch mirrors the interstitial one, with its own numeric tags for the
                    // two preload callbacks.
                    adModel = adModels.get(0);
                    adModel.setWidth(width);
                    adModel.setHeight(height);
                    if (adModel.isImage()) {
                        KyAdNativeImpl.preloadImage(
                                adModel.getResourceUrl(),
                                new ShakeListener(26, listener, adModel),
                                new CallbackDispatcher(listener, 13)
                        );
                    } else {
                        listener.onAdLoaded(new KyRdFeedAdView(adModel));
                    }
                }
                return;
            }
        }
    }
}
