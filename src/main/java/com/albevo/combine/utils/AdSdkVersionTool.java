package com.albevo.combine.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Start-up and version checks of the vendor SDKs. */
public final class AdSdkVersionTool {

    private AdSdkVersionTool() {
    }

    /** Whether the CSJ (ocean engine) SDK has finished starting. */
    public static boolean isTTSdkInit() {
        return TTAdSdk.isSdkReady();
    }

    public static void initializeTtSDK(Context context, TTAdConfig config) {
        TTAdSdk.init(context, config);
    }

    /**
     * Compares dotted versions part by part as numbers ("3.10" is newer than "3.9"); a missing or
     * non-numeric part counts as 0. Negative, zero or positive as version1 is older, equal or newer.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int part1 = i < parts1.length ? toNumber(parts1[i]) : 0;
            int part2 = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (part1 != part2) {
                return Integer.compare(part1, part2);
            }
        }
        return 0;
    }

    private static int toNumber(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
