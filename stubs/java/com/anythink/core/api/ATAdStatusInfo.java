// Stand-in for TopOn/AnyThink SDK ATAdStatusInfo: the members the first commit calls.
package com.anythink.core.api;

public class ATAdStatusInfo {
    public void getATTopAdInfo() {}
    public void isReady() {}
}
