/*
 * Receives the crash sampling setting and passes a non-empty string value to
 * OlympicMonitorPlugin's parser, which replaces the shared sampling map.
 */
package monitor.emas;

import android.text.TextUtils;

import com.alibaba.sdk.android.settingservice.SettingCallback;

import plugin.InitParams2;

/**
 * 异常采样率数据回调
 */
public final class CrashSamplingCallback implements SettingCallback {
    public final OlympicMonitorPlugin plugin;

    public CrashSamplingCallback(OlympicMonitorPlugin plugin, InitParams2 params) {
        this.plugin = plugin;
    }

    @Override
    public void onSuccess(String key, Object value) {
        // A non-String value makes this cast throw ClassCastException.
        String samplingRate = (String) value;
        if (!TextUtils.isEmpty(samplingRate)) {
            plugin.parseSamplingRates(samplingRate);
        }
    }

    /**
     * On failure the rates parsed earlier from local storage or the built-in default stay in
     * effect.
     */
    @Override
    public void onFail() {

    }
}
