package com.albevo.combine.utils;

import androidx.annotation.StringRes;

import com.albevo.player.services.base.Apps;

/** Text resources of the app, read without a context at hand. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(@StringRes int resId) {
        return Apps.getAppContext().getString(resId);
    }
}
