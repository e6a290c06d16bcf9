// Stand-in for vivo SDK UnifiedVivoSplashAdListener: the members the first commit calls.
package com.vivo.mobilead.unified.splash;

public interface UnifiedVivoSplashAdListener {
}
