// Stand-in for TopOn/AnyThink SDK ATNativeView: the members the first commit calls.
package com.anythink.nativead.api;

public class ATNativeView extends android.widget.FrameLayout {
    public ATNativeView(android.content.Context a0) { super(a0); }
}
