package ads.splash;

import com.mbridge.msdk.out.MBSplashLoadListener;

/**
 * Load callback type for this splash source; it declares no members of its own.
 */
public final class MbSplashLoadListener implements MBSplashLoadListener {
}
