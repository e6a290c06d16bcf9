// Stand-in for Tanx SDK SettingConfig: display settings.
package com.alimm.tanx.core.config;

/** Display settings. */
public class SettingConfig {
    public SettingConfig setNightConfig() { return this; }
}
