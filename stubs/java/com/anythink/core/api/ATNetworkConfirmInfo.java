// Stand-in for TopOn/AnyThink SDK ATNetworkConfirmInfo: the members the first commit calls.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
