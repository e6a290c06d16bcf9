/*
 * Empty count-down callback that OppoSplashLoader sets on the skip view.
 */
package ads.splash;

import com.heytap.msp.mobad.api.params.SplashSkipView;

public final class SkipCountDownListener implements SplashSkipView.ISplashSkipCountDown {
}
