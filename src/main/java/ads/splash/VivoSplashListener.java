package ads.splash;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Listener passed to UnifiedVivoSplashAd in VivoSplashLoader.loadSplash.
 */
public final class VivoSplashListener implements UnifiedVivoSplashAdListener {
}
