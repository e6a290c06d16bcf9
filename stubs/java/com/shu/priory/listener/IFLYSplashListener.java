// Stand-in for iFlytek SDK IFLYSplashListener: the members the first commit calls.
package com.shu.priory.listener;

public interface IFLYSplashListener {
}
