// Stand-in for TopOn/AnyThink SDK ATNativePrepareInfo: the members the first commit calls.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
    public java.util.List getClickViewList() { return null; }
    public android.view.View getWarningView() { return null; }
    public void setClickViewList(java.util.List a0) {}
    public void setWarningView(android.view.ViewGroup a0) {}
}
