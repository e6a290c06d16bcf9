// Stand-in for Tanx SDK ITanxFeedAd: the members the first commit calls.
package com.alimm.tanx.core.ad.ad.feed;

public interface ITanxFeedAd extends com.alimm.tanx.core.ad.ITanxAd {
}
