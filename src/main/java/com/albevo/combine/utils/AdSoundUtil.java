package com.albevo.combine.utils;

import com.albevo.combine.core.base.ICombineAd;

import org.json.JSONObject;

/**
 * Whether an ad's video plays with sound: the request's extras may ask for it with
 * "video_sound" (on by default).
 */
public final class AdSoundUtil {

    private AdSoundUtil() {
    }

    public static boolean isVideoSoundEnable(ICombineAd<?> combineAd) {
        JSONObject extras = combineAd.getExtras();
        return extras == null || extras.optBoolean("video_sound", true);
    }

    public static boolean isSoundOn(ICombineAd<?> combineAd) {
        return isVideoSoundEnable(combineAd);
    }
}
