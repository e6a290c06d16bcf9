// Stand-in for TopOn/AnyThink SDK ATNetworkConfirmInfo: a download confirmation.
package com.anythink.core.api;

/** A download confirmation. */
public class ATNetworkConfirmInfo {
}
