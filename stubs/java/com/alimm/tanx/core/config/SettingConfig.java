// Stand-in for Tanx SDK SettingConfig: the members the first commit calls.
package com.alimm.tanx.core.config;

public class SettingConfig {
}
