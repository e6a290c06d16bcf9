package com.albevo.combine.utils;

import com.google.gson.Gson;

/** The one Gson instance of the Combine layer. */
public final class GsonUtils {
    public static final Gson gson = new Gson();

    private GsonUtils() {
    }
}
