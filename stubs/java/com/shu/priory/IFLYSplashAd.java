// Stand-in for iFlytek SDK IFLYSplashAd: the members the first commit calls.
package com.shu.priory;

public class IFLYSplashAd {
}
