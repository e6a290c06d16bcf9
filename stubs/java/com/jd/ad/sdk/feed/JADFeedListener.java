// Stand-in for JD SDK JADFeedListener: the members the first commit calls.
package com.jd.ad.sdk.feed;

public interface JADFeedListener {
}
