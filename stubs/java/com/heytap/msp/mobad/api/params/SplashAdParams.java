// Stand-in for OPPO SDK SplashAdParams: the members the first commit calls.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    public static class Builder {
        public com.heytap.msp.mobad.api.params.SplashAdParams build() { return null; }
        public com.heytap.msp.mobad.api.params.SplashAdParams.Builder setClickViews(java.util.ArrayList a0) { return null; }
        public com.heytap.msp.mobad.api.params.SplashAdParams.Builder setShowPreLoadPage(boolean a0) { return null; }
        public com.heytap.msp.mobad.api.params.SplashAdParams.Builder setSplashSkipView(com.heytap.msp.mobad.api.params.SplashSkipView a0) { return null; }
    }
}
