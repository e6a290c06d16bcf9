// Stand-in for OPPO SDK IHotSplashListener: the members the first commit calls.
package com.heytap.msp.mobad.api.listener;

public interface IHotSplashListener {
}
