// Stand-in for Baidu SDK BiddingListener: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class BiddingListener {
    public void onBiddingResult(boolean a0, java.lang.String a1, java.util.HashMap<java.lang.String,java.lang.Object> a2) {}
}
