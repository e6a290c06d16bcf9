package ads.splash;

import com.mbridge.msdk.out.MBSplashShowListener;

/**
 * Adds nothing to MBSplashShowListener. It exists so the handler has a show listener to register.
 */
public final class MintegralSplashShowListener implements MBSplashShowListener{
}
