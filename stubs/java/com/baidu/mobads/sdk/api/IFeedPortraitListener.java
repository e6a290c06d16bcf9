// Stand-in for Baidu SDK IFeedPortraitListener: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public interface IFeedPortraitListener {
}
