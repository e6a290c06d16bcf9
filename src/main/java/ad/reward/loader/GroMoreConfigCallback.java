package ad.reward.loader;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

/**
 * Registered by the GroMore loaders while the mediation config is not loaded yet.
 */
public final class GroMoreConfigCallback implements GMSettingConfigCallback {
    @Override
    public void configLoad() {
    }
}
