package com.brirarix.reader;

/** Build settings the code reads. */
public final class BuildConfig {

    /** Logs go to the EMAS remote log (TLog) when true, to Logcat when false. */
    public static final boolean INIT_HA = false;

    /** The WeChat open platform app id of this build. */
    public static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private BuildConfig() {
    }
}
