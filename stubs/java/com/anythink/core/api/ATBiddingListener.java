// Stand-in for TopOn/AnyThink SDK ATBiddingListener: the members the first commit calls.
package com.anythink.core.api;

public class ATBiddingListener {
}
