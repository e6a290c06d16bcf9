package ads.splash

import com.shu.priory.listener.IFLYSplashListener

/**
 * A new instance is created for each IFLYSplashAd that XunfeiSplashProvider loads.
 */
class XunfeiSplashListener : IFLYSplashListener
