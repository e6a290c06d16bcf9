/*
 * Manager that creates one KyAdNativeImpl lazily and returns that same instance from every later
 * createAdNative call.
 */
package app.ad.download;

import com.albevo.combine.kyad.IKyAdManager;
import com.albevo.combine.kyad.KyAdNative;

public final class KyAdManagerImpl implements IKyAdManager {

    public KyAdNativeImpl nativeAd;

    @Override
    public synchronized KyAdNative createAdNative() {
        if (null == nativeAd) {
            nativeAd = new KyAdNativeImpl();
        }
        return nativeAd;
    }
}
