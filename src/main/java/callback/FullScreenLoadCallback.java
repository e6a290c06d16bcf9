/*
 * Runs a deferred loader step chosen by kind. Its inputs are held in untyped fields, and the
 * step's input arrives as the argument. Kind 3 builds the Kuaishou splash view, stores it on the
 * listener's loader and puts it in the container. Kinds 4 and 5 build a GDT SDK ad, with or
 * without the S2S token taken from the argument, store it on the loader and start loading. Any
 * other kind does nothing, and every call returns Unit.
 */
package callback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.albevo.combine.business.model.AdModel;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.Map;

import ads.splash.GdtSplashLoader;
import ads.splash.KsSplashAdListener;
import ads.splash.KuaishouSplashListener;
import app.ad.oceanengine.GdtFullScreenLoader;
import elralin.KsAdWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The step a loader takes once it may go on, by kind:
 * 3 shows a loaded Kuaishou splash in the container it is given;
 * 4 starts the GDT splash request once the S2S token fetch has answered (a map with "token", or null);
 * 5 starts the GDT full-screen request the same way.
 */
public final class FullScreenLoadCallback implements Function1<Object, Unit> {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * kind picks the branch in invoke. The four object fields mean different things for each kind,
     * and a wrong type fails with a cast exception.
     */
    public final int kind;

    public FullScreenLoadCallback(Object owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object argument) {
        switch (kind) {
            case 3: {
                // (KuaishouSplashListener, KsSplashScreenAd, KsAdWrapper, AdModel): the argument is
                // the container the splash is shown in.
                KuaishouSplashListener listener = (KuaishouSplashListener) owner;
                KsSplashScreenAd ad = (KsSplashScreenAd) first;
                ViewGroup container = (ViewGroup) argument;
                // The view is built with the container's context and a KsSplashAdListener that
                // ties together the loader, the wrapper in second and the model in third.
                View view = ad.getView(container.getContext(),
                        new KsSplashAdListener(listener.loader, (KsAdWrapper) second, (AdModel) third));
                // The view is stored on the loader before it goes on screen.
                listener.loader.view = view;
                // Clearing the container first leaves only the splash view in it.
                container.removeAllViews();
                container.addView(view);
                break;
            }
            case 4: {
                // (GdtSplashLoader, AdModel, SplashADListener, GdtSplashAdapter)
                GdtSplashLoader loader = (GdtSplashLoader) owner;
                AdModel model = (AdModel) first;
                // A null result, a non-map result or a map without a token all select the
                // constructor without a token.
                String token = token(argument);
                // The model's launch timeout goes to the SDK ad in both constructor forms.
                int timeout = model.getLaunchAdTimeout();
                loader.splashAd = token == null
                        ? new SplashAD(loader.context, model.getAdId(), (SplashADListener) second, timeout)
                        : new SplashAD(loader.context, model.getAdId(), (SplashADListener) second, timeout, token);
                // fetchAdOnly loads the ad without showing it; showing is left to whatever holds
                // loader.splashAd.
                loader.splashAd.fetchAdOnly();
                break;
            }
            case 5: {
                // (GdtFullScreenLoader, AdModel, UnifiedInterstitialADListener, GdtInterstitialRewardAd)
                GdtFullScreenLoader loader = (GdtFullScreenLoader) owner;
                AdModel model = (AdModel) first;
                String token = token(argument);
                // The loader's context must be an Activity here, or the cast throws.
                Activity activity = (Activity) loader.context;
                UnifiedInterstitialADListener listener = (UnifiedInterstitialADListener) second;
                loader.gdtAd = token == null
                        ? new UnifiedInterstitialAD(activity, model.getAdId(), listener)
                        : new UnifiedInterstitialAD(activity, model.getAdId(), listener, null, token);
                loader.gdtAd.loadFullScreenAD();
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    private static String token(Object result) {
        // Any non-map result gives null. A map whose "token" value is not a String throws on the
        // cast.
        return result instanceof Map ? (String) ((Map<?, ?>) result).get("token") : null;
    }
}
