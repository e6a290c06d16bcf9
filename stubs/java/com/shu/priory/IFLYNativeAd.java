// Stand-in for iFlytek SDK IFLYNativeAd: the members the first commit calls.
package com.shu.priory;

public class IFLYNativeAd {
}
