// Stand-in for TopOn/AnyThink SDK ATAdAppInfo: the members the first commit calls.
package com.anythink.core.api;

public class ATAdAppInfo {
    public void getAppName() {}
    public void getAppPermissonUrl() {}
    public void getAppPrivacyUrl() {}
    public void getAppSize() {}
    public void getAppVersion() {}
    public void getFunctionUrl() {}
    public void getPublisher() {}
}
