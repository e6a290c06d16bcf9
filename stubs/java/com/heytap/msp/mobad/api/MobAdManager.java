// Stand-in for OPPO SDK MobAdManager: the members the first commit calls.
package com.heytap.msp.mobad.api;

public class MobAdManager {
}
