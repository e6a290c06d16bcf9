// Stand-in for GroMore SDK GMAdConfig: the members the first commit calls.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public static class Builder {
        public com.bytedance.msdk.api.v2.GMAdConfig.Builder setAppId(java.lang.String a0) { return null; }
        public com.bytedance.msdk.api.v2.GMAdConfig.Builder setAppName(java.lang.String a0) { return null; }
    }
}
