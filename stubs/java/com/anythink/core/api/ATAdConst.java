// Stand-in for TopOn/AnyThink SDK ATAdConst: the members the first commit calls.
package com.anythink.core.api;

public class ATAdConst {
    public int CURRENCY;
    public static class CURRENCY {
    }
}
