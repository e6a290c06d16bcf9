package ads.splash;

import com.huawei.openalliance.ad.inter.listeners.AdActionListener;

/**
 * Action listener set on the splash view; it declares no members of its own.
 */
public final class HuaweiAdActionListener implements AdActionListener {
}
