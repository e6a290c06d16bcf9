package ads.splash;

import com.heytap.msp.mobad.api.listener.IHotSplashListener;

/**
 * Listener handed to HotSplashAd by this loader; it declares no members of its own.
 */
public final class OppoHotSplashListener implements IHotSplashListener {
}
