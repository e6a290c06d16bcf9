// Stand-in for TopOn/AnyThink SDK ATBiddingResult: the members the first commit calls.
package com.anythink.core.api;

public class ATBiddingResult {
    public void fail(java.lang.String a0) {}
    public void success(int a0, java.lang.String a1, java.lang.Object a2, com.anythink.core.api.ATAdConst.CURRENCY a3) {}
}
