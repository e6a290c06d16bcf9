// Stand-in for Kuaishou SDK KsInitCallback: the members the first commit calls.
package com.kwad.sdk.api;

public interface KsInitCallback {
    default void onFail(int a0, java.lang.String a1) {}
    default void onSuccess() {}
}
