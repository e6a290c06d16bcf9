// Stand-in for TopOn/AnyThink SDK RedPacketPage: a page view of the SDK.
package com.anythink.basead.ui.component.emdcardimprove;

/** A page view of the SDK. */
public class RedPacketPage extends android.widget.FrameLayout {
    public RedPacketPage(android.content.Context context) {
        super(context);
    }
}
