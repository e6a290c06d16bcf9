/*
 * Logs prefix followed by message under the given tag through CombineLog.
 */
package com.albevo.combine.core.base.interstitial.loader;

import com.albevo.combine.utils.CombineLog;

public final class LoaderLog {

    public static void log(String prefix, String message, String tag) {
        CombineLog.logTaggedInfoOrError(tag, prefix + message);
    }
}
