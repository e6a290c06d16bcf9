// Stand-in for OPPO SDK SplashAdParams: splash options.
package com.heytap.msp.mobad.api.params;

/** Splash options. */
public class SplashAdParams {
    /** Builder of the options. */
    public static class Builder {
        public Builder setShowPreLoadPage(boolean show) { return this; }
        public Builder setClickViews(java.util.List<android.view.View> views) { return this; }
        public Builder setSplashSkipView(SplashSkipView view) { return this; }
        public SplashAdParams build() { return new SplashAdParams(); }
    }
}
