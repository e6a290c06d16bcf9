/*
 * Handles the result of a splash-ad request. It rejects an empty result and a click-type-2 ad
 * whose package has no launch intent, then sizes the first model and reports it to the load
 * listener. Image ads first go to KyAdNativeImpl.preloadImage, with a SplashSupplier for success
 * and a CallbackDispatcher for failure. Other ads are reported at once as a KySplashAd.
 */
package app.ad.download;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.albevo.combine.business.model.kyad.KySplashAdModel;
import com.albevo.combine.core.base.interstitial.loader.CallbackDispatcher;
import com.albevo.combine.kyad.splash.IKySplashAd;
import com.albevo.combine.kyad.splash.KySplashAd;
import com.albevo.combine.kyad.splash.SplashSupplier;
import com.albevo.player.services.base.Apps;
import com.lanrenex.base.worker.Hold;

import java.util.List;

import org.json.JSONObject;

public final class SplashResultHold implements Hold {

    public final KyAdNativeImpl business;
    public final IKySplashAd.LoadListener listener;
    public final long width;
    public final long height;
    public final JSONObject extras;

    public SplashResultHold(KyAdNativeImpl business, IKySplashAd.LoadListener listener, long width, long height, JSONObject extras) {
        this.business = business;
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.extras = extras;
    }

    @Override
    public void onResultHold(Object result) {
        // The result is cast unchecked to a list of splash models. Only the first element is used,
        // so any further models are dropped.
        List<KySplashAdModel> models = (List<KySplashAdModel>) result;
        if (models.isEmpty()) {
            listener.onLoadError(4005, "data empty");
            return;
        }
        KySplashAdModel model = models.get(0);
        // deep-link-only ad whose target app is not installed
        if (model.getClickType() == 2) {
            PackageManager packageManager = Apps.getAppContext().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(model.getPackageName());
            if (intent == null) {
                listener.onLoadError(4004, "onlyDpNoApp");
                return;
            }
        }
        // The long width and height are narrowed to int, so values outside int range wrap.
        model.setWidth((int) width);
        model.setHeight((int) height);
        // Image ads reach the listener only after the image has preloaded. Preload failures go
        // through CallbackDispatcher.
        if (model.isImage()) {
            // 加载图片
            SplashSupplier supplier = new SplashSupplier(1, listener, model, extras);
            CallbackDispatcher error = new CallbackDispatcher(listener, 14);
            KyAdNativeImpl.preloadImage(model.getResourceUrl(), supplier, error);
        } else {
            // 其他形式
            listener.onAdLoaded(new KySplashAd(model));
        }
    }

}
