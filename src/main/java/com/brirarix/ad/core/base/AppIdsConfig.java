/*
 * Maps a server JSON object of per-network app id strings onto public fields with fastjson, and
 * keeps the raw JSON text for toString.
 */
package com.brirarix.ad.core.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.AdUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class AppIdsConfig {
    @JSONField(name = "csj")
    @Nullable
    public String csj;

    @JSONField(name = "gdt")
    @Nullable
    public String gdt;

    @JSONField(name = "ks")
    @Nullable
    public String ks;

    @JSONField(name = "bd")
    @Nullable
    public String bd;

    @JSONField(name = "fl")
    @Nullable
    public String fl;

    @JSONField(name = "hl")
    @Nullable
    public String hl;

    @JSONField(name = "ky")
    @Nullable
    public String ky;

    /**
     * Excluded from fastjson in both directions; only jsonToBean sets it.
     */
    @JSONField(serialize = false, deserialize = false)
    private String jsonString = "";

    /**
     * Returns null for empty input or when parsing throws; a null parse result also ends as null,
     * because the jsonString assignment throws and the exception is caught.
     */
    public static AppIdsConfig jsonToBean(String appIdsConfigJson) {
        if (TextUtils.isEmpty(appIdsConfigJson)) return null;
        AppIdsConfig appIdsConfig = null;
        try {
            appIdsConfig = JSON.parseObject(appIdsConfigJson, AppIdsConfig.class);
            appIdsConfig.jsonString = appIdsConfigJson;
        } catch (Exception e) {
            AdUtils.logError("[排期]", "jsonToBean失败", e);
        }
        return appIdsConfig;
    }

    @NonNull
    @Override
    public String toString() {
        // Instances not built by jsonToBean print as an empty string.
        if (TextUtils.isEmpty(jsonString)) {
            return "";
        }
        return jsonString;
    }
}
