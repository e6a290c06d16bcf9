// Stand-in for TopOn/AnyThink SDK RedPacketPage: the members the first commit calls.
package com.anythink.basead.ui.component.emdcardimprove;

public class RedPacketPage {
}
