// Stand-in for TopOn/AnyThink SDK ATSplashAdExtraInfo: the members the first commit calls.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
