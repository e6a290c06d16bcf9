// Stand-in for Baidu SDK RequestParameters: an ad request.
package com.baidu.mobads.sdk.api;

/** An ad request. */
public class RequestParameters {
    /** Builder of a request. */
    public static class Builder {
        public Builder addExtra(String key, String value) { return this; }
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public Builder setWidth(int width) { return this; }
        public Builder setHeight(int height) { return this; }
        public RequestParameters build() { return new RequestParameters(); }
    }
}
