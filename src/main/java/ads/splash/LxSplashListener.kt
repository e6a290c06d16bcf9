package ads.splash

import com.lx.sdk.ads.splash.LXSplashEventListener

/**
 * A new instance is created for each LXSplash that LxSplashProvider builds.
 */
class LxSplashListener : LXSplashEventListener
