package ads.splash;

import com.huawei.openalliance.ad.inter.listeners.AdListener;

/**
 * Load listener set on the splash view; it declares no members of its own.
 */
public final class HuaweiAdListener implements AdListener {
}
