/*
 * Holds SDK-wide settings as private statics, each with a static getter and setter: debug and
 * privacy flags, a base URL, a daily read time, app and device identifiers, per-source app ids and
 * keys, and an event tracker. Setters store values as given and getters return them unchanged,
 * with two exceptions: getUser_id substitutes "0" for a blank or "null" user id, and setLogger
 * ignores null. Unset values keep Java defaults of false, 0 or null. Logger and unsupported-source
 * settings are not stored here; they go to AdUtils and AdSourceAndTypeMgr.
 */
package com.brirarix.ad.sdk;

import android.text.TextUtils;

import util.AdUtils;

import com.brirarix.ad.core.base.AdSourceAndTypeMgr;

public final class KMAdConfig {
    /**
     * Both false until their setters run.
     */
    private static boolean debug;
    private static boolean agree_privacy;

    /**
     * Null until set; getBase_url returns it without any check.
     */
    private static String base_url;
    /**
     * Stored and returned as a raw long with no unit conversion or range check; it defaults to 0.
     */
    private static long dailyReadTime;

    /**
     * App and device identifiers, all null until their setters run; only user_id gets a fallback
     * when read.
     */
    private static String app_id;
    private static String api_ver;
    private static String app_ver;
    private static String app_ver_name;
    private static String app_pkg;
    private static String channel_id;
    private static String user_id;
    private static String oa_id;
    private static String android_id;
    private static String imei;
    private static String udid;

    /**
     * Per-source app ids and keys, kept as opaque strings; each getter returns null if its setter
     * was never called.
     */
    private static String appIdCSJ;
    private static String appIdGDT;
    private static String appIdBD;
    private static String appIdFL;
    private static String appIdHL;
    private static String appIdKS;
    private static String appIdZY;
    private static String appKeyTAKU;
    private static String appIdTAKU;
    private static String appIdKY;
    private static String appIdWX;

    /**
     * Null until setEventTracker runs; the getter returns whatever was stored, including null.
     */
    private static IEventTracker eventTracker;

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isGromore() {
        return debug;
    }

    public static boolean isAgree_privacy() {
        return agree_privacy;
    }

    public static String getBase_url() {
        return base_url;
    }

    public static long getDailyReadTime() {
        return dailyReadTime;
    }

    public static String getApp_id() {
        return app_id;
    }

    public static String getApi_ver() {
        return api_ver;
    }

    public static String getApp_ver() {
        return app_ver;
    }

    public static String getApp_ver_name() {
        return app_ver_name;
    }

    public static String getApp_pkg() {
        return app_pkg;
    }

    public static String getChannel_id() {
        return channel_id;
    }

    public static String getUser_id() {
        // Example: null, "" or the literal text "null" all return "0", while "42" returns "42"; a
        // whitespace-only id is not empty to TextUtils and is returned as is.
        if (TextUtils.isEmpty(user_id) || TextUtils.equals(user_id, "null")) {
            return "0";
        }
        return user_id;
    }

    public static String getOa_id() {
        return oa_id;
    }

    public static String getAndroid_id() {
        return android_id;
    }

    public static String getImei() {
        return imei;
    }

    public static String getUdid() {
        return udid;
    }

    public static String getAppIdCSJ() {
        return appIdCSJ;
    }

    public static String getAppIdGDT() {
        return appIdGDT;
    }

    public static String getAppIdBD() {
        return appIdBD;
    }

    public static String getAppIdFL() {
        return appIdFL;
    }

    public static String getAppIdHL() {
        return appIdHL;
    }

    public static String getAppIdKS() {
        return appIdKS;
    }

    public static String getAppIdZY() {
        return appIdZY;
    }

    public static String getAppKeyTAKU() {
        return appKeyTAKU;
    }

    public static String getAppIdTAKU() {
        return appIdTAKU;
    }

    public static String getAppIdKY() {
        return appIdKY;
    }

    public static String getAppIdWX() {
        return appIdWX;
    }

    public static IEventTracker getEventTracker() {
        return eventTracker;
    }

    public static void setDebug(boolean debug) {
        KMAdConfig.debug = debug;
    }

    public static void setAgree_privacy(boolean agree) {
        // Only records the flag; nothing in this class reacts to the change.
        KMAdConfig.agree_privacy = agree;
    }

    public static void setBase_url(String base_url) {
        KMAdConfig.base_url = base_url;
    }

    public static void setDailyReadTime(long dailyReadTime) {
        KMAdConfig.dailyReadTime = dailyReadTime;
    }

    public static void setApp_id(String app_id) {
        KMAdConfig.app_id = app_id;
    }

    public static void setApi_ver(String api_ver) {
        KMAdConfig.api_ver = api_ver;
    }

    public static void setApp_ver(String app_ver) {
        KMAdConfig.app_ver = app_ver;
    }

    public static void setApp_ver_name(String app_ver_name) {
        KMAdConfig.app_ver_name = app_ver_name;
    }

    public static void setApp_pkg(String app_pkg) {
        KMAdConfig.app_pkg = app_pkg;
    }

    public static void setChannel_id(String channel_id) {
        KMAdConfig.channel_id = channel_id;
    }

    /**
     * Stored as given, even null; the substitution with "0" happens only on read.
     */
    public static void setUser_id(String user_id) {
        KMAdConfig.user_id = user_id;
    }

    public static void setOa_id(String oa_id) {
        KMAdConfig.oa_id = oa_id;
    }

    public static void setAndroid_id(String android_id) {
        KMAdConfig.android_id = android_id;
    }

    public static void setImei(String imei) {
        KMAdConfig.imei = imei;
    }

    public static void setUdid(String udid) {
        KMAdConfig.udid = udid;
    }

    /**
     * Despite their differing parameter names, each of these source setters writes only its
     * matching field.
     */
    public static void setAppIdCSJ(String appId) {
        KMAdConfig.appIdCSJ = appId;
    }

    public static void setAppIdGDT(String app_id) {
        KMAdConfig.appIdGDT = app_id;
    }

    public static void setAppIdBD(String app_id) {
        KMAdConfig.appIdBD = app_id;
    }

    public static void setAppIdFL(String app_id) {
        KMAdConfig.appIdFL = app_id;
    }

    public static void setAppIdHL(String app_id) {
        KMAdConfig.appIdHL = app_id;
    }

    public static void setAppIdKS(String app_id) {
        KMAdConfig.appIdKS = app_id;
    }

    public static void setAppIdZY(String app_id) {
        KMAdConfig.appIdZY = app_id;
    }

    public static void setAppKeyTAKU(String appKeyTAKU) {
        KMAdConfig.appKeyTAKU = appKeyTAKU;
    }

    public static void setAppIdTAKU(String appIdTAKU) {
        KMAdConfig.appIdTAKU = appIdTAKU;
    }

    public static void setAppIdKY(String appIdKY) {
        KMAdConfig.appIdKY = appIdKY;
    }

    public static void setAppIdWX(String appIdWX) {
        KMAdConfig.appIdWX = appIdWX;
    }

    public static void setEventTracker(IEventTracker eventTracker) {
        KMAdConfig.eventTracker = eventTracker;
    }

    public static void setLogger(ILogger logger) {
        // A null logger leaves AdUtils.logger as it was, so this method cannot clear a logger.
        if (logger != null) {
            AdUtils.logger = logger;
        }
    }

    /**
     * 设置不支持的广告源
     */
    public static void setUnSupportAdSource(String adSource) {
        // Nothing is stored in this class; the source is passed to the AdSourceAndTypeMgr
        // singleton.
        AdSourceAndTypeMgr.getInstance().setUnSupportAdSource(adSource);
    }
}
