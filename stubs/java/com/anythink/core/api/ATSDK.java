// Stand-in for TopOn/AnyThink SDK ATSDK: the members the first commit calls.
package com.anythink.core.api;

public class ATSDK {
    public void init(android.content.Context a0, java.lang.String a1, java.lang.String a2) {}
    public void start() {}
}
