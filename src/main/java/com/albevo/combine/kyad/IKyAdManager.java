package com.albevo.combine.kyad;

/**
 * Entry to the in-house Ky ad network once {@link KyAdSdk#initialize} has run: hands out the
 * object that loads Ky ads and sends their reports.
 */
public interface IKyAdManager {

    KyAdNative createAdNative();
}
