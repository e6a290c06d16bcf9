package com.brirarix.ad.taku.bz.util;

import util.AdUtils;

/**
 * Log output of the BeiZi adapter, through the ad SDK's log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        AdUtils.log(false, "[BeiZi]", tag, msg);
    }
}
