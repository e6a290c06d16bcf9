// Stand-in for Baidu SDK RequestParameters: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public com.baidu.mobads.sdk.api.RequestParameters.Builder addExtra(java.lang.String a0, java.lang.String a1) { return null; }
        public com.baidu.mobads.sdk.api.RequestParameters build() { return null; }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder downloadAppConfirmPolicy(int a0) { return null; }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder setHeight(int a0) { return null; }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder setWidth(int a0) { return null; }
    }
}
