// Stand-in for TopOn/AnyThink SDK ATNativePrepareInfo: which views of a native ad take clicks.
package com.anythink.nativead.api;

/** Which views of a native ad take clicks. */
public class ATNativePrepareInfo {
    private java.util.List<android.view.View> clickViewList;
    private android.view.View warningView;

    public void setClickViewList(java.util.List<android.view.View> views) { clickViewList = views; }
    public java.util.List<android.view.View> getClickViewList() { return clickViewList; }
    public void setWarningView(android.view.View view) { warningView = view; }
    public android.view.View getWarningView() { return warningView; }
}
