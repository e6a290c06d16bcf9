// Stand-in for OPPO SDK InitParams: SDK settings.
package com.heytap.msp.mobad.api;

/** SDK settings. */
public class InitParams {
    /** Builder of the settings. */
    public static class Builder {
        public Builder setDebug(boolean debug) { return this; }
        public InitParams build() { return new InitParams(); }
    }
}
