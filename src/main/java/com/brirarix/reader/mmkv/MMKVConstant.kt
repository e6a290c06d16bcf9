/*
 * Names every key this app reads and writes in its MMKV key-value store, as one enum constant per
 * setting. Each constant pairs the string that is actually stored with a flag named clearAtLogout.
 * Callers pass a constant rather than a raw string, so one stored value always has one spelling.
 */
package com.brirarix.reader.mmkv

/**
 * keyStr, not the constant's name, is the stored key, so renaming a constant is harmless but
 * editing a keyStr leaves values saved under the old string unreachable; every keyStr here is
 * distinct, and clearAtLogout is true for exactly two entries.
 */
enum class MMKVConstant(val keyStr: String, val clearAtLogout: Boolean) {

    /**
     * The install-time entries below are the first version, install time and channel.
     */
    KEY_FIRST_VERSION_CODE("first_version_code", false),
    KEY_FIRST_VERSION_NAME("first_version_name", false),
    KEY_FIRST_INSTALL_TIME("first_install_time", false),
    KEY_FIRST_INSTALL_CHANNEL("first_install_channel", false),
    KEY_ALIYUN_ACCESS_KEY_JSON_STR("aliyun_access_key_json_str", false),

    /**
     * The stored string drops both "book" and "int" from the constant name, so search by keyStr
     * when tracing this value.
     */
    KEY_HAS_REPORT_FIRST_OPEN_BOOK_CHAP_INT("has_report_first_open_chap", false),
    KEY_READER_THEME_INT("reader_theme_int", false),
    KEY_READER_DARK_MODE_INT("reader_dark_mode_int", false),
    /**
     * Stored as "reader_turn_int" without "anim", so the stored string cannot be derived from the
     * constant name.
     */
    KEY_READER_TURN_ANIM_INT("reader_turn_int", false),
    KEY_READER_FONT_SIZE_INT("reader_font_size_int", false),
    KEY_READER_LINE_SPACE_INT("reader_line_space_int", false),
    KEY_READER_BRIGHT_INT("reader_bright_int", false),
    KEY_READER_BRIGHT_SYSTEM_INT("reader_bright_system_int", false),
    /**
     * One of the two entries with clearAtLogout set to true.
     */
    KEY_LAST_FETCH_READTIME_TIME("last_fetch_read_time", true),
    KEY_PROFILE_INFO("profile_info", false),
    KEY_NEW_INSTALL("new_install", false),
    KEY_LAST_SYSTEM_NOTIFICATION_PERMISSION_INT("sys_notification_int", false),
    KEY_LAST_SYSTEM_CALENDAR_PERMISSION_INT("sys_calendar_int", false),
    KEY_TTS_DETAIL_JOIN_SHELF_TIPS_GUIDE("tts_detail_join_shelf_tips_guide", false),
    KEY_GREEN_MODE("green_mode", false),
    KEY_PERSONALIZED_RECOMMEND("personalized_recommend",false),

    KEY_PRIVACY_CONFIRM_VERSION("privacy_confirm_version", false),
    /**
     * The stored string "privacydialog_disagree_key" shares no wording with the constant name.
     */
    KEY_USER_DISAGREE_PRIVACY("privacydialog_disagree_key", false),

    KEY_PREFERENCE_GUIDE("preference_guide", false),
    KEY_PREFERENCE_GENDER("preference_gender", false),
    KEY_PREFERENCE_RECOMMEND_COUNT("preference_recommend_count", false),

    KEY_TTS_SPEED("tts_speed", false),
    KEY_PERMISSION_CALENDAR("permission_calendar", false),


    KEY_TTS_SPEAKER("tts_speaker", false),


    KEY_TTS_REMAINING_DURATION("tts_remaining_dur", false),
    KEY_TTS_FREE_TIME_NOTICE_DIALOG_SHOW("tts_free_time_notice_dialog_show", false),

    KEY_LAST_REPORT_HEART_BEAT_DAY("last_heart_beat_day", false),

    KEY_UUID("user_uuid", false),
    KEY_UDID("user_udid", false),
    KEY_USER_AGENT("user_agent", false),
    KEY_USER_OAID("user_oaid", false),
    /**
     * The other entry with clearAtLogout true; KEY_AD_FREE_EXPIRE_TIME just below keeps false even
     * though it is also an expiry time.
     */
    KEY_VIP_EXPIRE_TIME("vip_expire_time", true),
    KEY_AD_FREE_EXPIRE_TIME("ad_free_expire_time", false),
    /**
     * Only CSJ, GDT, KS and BD get a per-suffix mis-touch counter, alongside this overall count.
     */
    KEY_AD_MIS_TOUCH_COUNT("key_ad_mis_touch_count", false),
    KEY_AD_MIS_TOUCH_CSJ_COUNT("key_ad_mis_touch_csj_count", false),
    KEY_AD_MIS_TOUCH_GDT_COUNT("key_ad_mis_touch_gdt_count", false),
    KEY_AD_MIS_TOUCH_KS_COUNT("key_ad_mis_touch_ks_count", false),
    KEY_AD_MIS_TOUCH_BD_COUNT("key_ad_mis_touch_bd_count", false),
    KEY_AD_TRIGGER_TIME_MIS_TOUCH_AREA("key_ad_trigger_time_mis_touch_area", false),

    KEY_AD_TTS_ONE_TIME("key_ad_tts_one_time", false),
    KEY_AD_TTS_WATCH_COUNT("key_ad_tts_watch_count", false),
    KEY_AD_TTS_REACH_MAX_COUNT_TIME("key_ad_tts_reach_max_count_time", false),

    /**
     * The string puts SUPPORT before SETTING, the reverse of the constant name, so the two do not
     * match word for word.
     */
    KEY_TEST_IS_SETTING_SUPPORT("KEY_TEST_IS_SUPPORT_SETTING", false),
    /**
     * From here the test keys store upper-case strings equal to their constant names, one per
     * suffix used by the KEY_ADS_APP_ID entries.
     */
    KEY_TEST_IS_SUPPORT_GDT("KEY_TEST_IS_SUPPORT_GDT", false),
    KEY_TEST_IS_SUPPORT_CSJ("KEY_TEST_IS_SUPPORT_CSJ", false),
    KEY_TEST_IS_SUPPORT_KS("KEY_TEST_IS_SUPPORT_KS", false),
    KEY_TEST_IS_SUPPORT_BD("KEY_TEST_IS_SUPPORT_BD", false),
    KEY_TEST_IS_SUPPORT_HL("KEY_TEST_IS_SUPPORT_HL", false),
    KEY_TEST_IS_SUPPORT_FL("KEY_TEST_IS_SUPPORT_FL", false),
    KEY_TEST_IS_SUPPORT_KY("KEY_TEST_IS_SUPPORT_KY", false),
    KEY_TEST_IS_SUPPORT_ZY("KEY_TEST_IS_SUPPORT_ZY", false),
    KEY_TEST_IS_SUPPORT_TAKU("KEY_TEST_IS_SUPPORT_TAKU", false),


    /**
     * Entries in this block also store upper-case strings identical to their constant names,
     * unlike the lower-case keys around them.
     */
    KEY_INTER_OPEN_CLOSE_SHOW_COUNT("KEY_INTER_OPEN_CLOSE_SHOW_COUNT", false),
    KEY_INTER_OPEN_CLOSE_SHOW_TIME("KEY_INTER_OPEN_CLOSE_SHOW_TIME", false),

    KEY_SPLASH_AD_SHOW_TIME("KEY_SPLASH_AD_SHOW_TIME", false),

    KEY_PAGE_AD_SHOW_COUNT("KEY_PAGE_AD_SHOW_COUNT", false),

    KEY_PAGE_AD_NAT_SHOW_TIME("KEY_PAGE_AD_NAT_SHOW_TIME", false),

    KEY_PAGE_AD_INTER_SHOW_TIME("KEY_PAGE_AD_INTER_SHOW_TIME", false),

    KEY_PAGE_AD_REWARD_SHOW_TIME("KEY_PAGE_AD_REWARD_SHOW_TIME", false),

    KEY_PAGE_AD_REST_SHOW_TIME("KEY_PAGE_AD_REST_SHOW_TIME", false),
    KEY_PAGE_AD_REST_REWARD_FAIL_TIME("KEY_PAGE_AD_REST_REWARD_FAIL_TIME", false),

    KEY_API_HOST("key_api_host", false),
    KEY_WEB_HOST("key_web_host", false),
    KEY_APP_CONFIG("key_app_config", false),
    KEY_PAY_ACTIVITY_CONFIG("key_pay_activity_config", false),
    KEY_LAST_VERSION("last_version", false),
    KEY_LAST_SHOW_UPDATE_TIME("last_show_update_time", false),
    KEY_LAST_SHOW_UPDATE_VERSION("last_show_update_ver", false),
    KEY_UMENG_PUSH_TOKEN("umeng_push_token", false),
    KEY_LAST_REQ_PHONE_STATE("last_req_phone_state", false),

    KEY_ADS_APP_ID_GDT("key_ads_gdt", false),
    KEY_ADS_APP_ID_CSJ("key_ads_csj", false),
    KEY_ADS_APP_ID_KS("key_ads_ks", false),
    KEY_ADS_APP_ID_BD("key_ads_bd", false),
    KEY_ADS_APP_ID_HL("key_ads_hl", false),
    KEY_ADS_APP_ID_FL("key_ads_fl", false),
    KEY_ADS_APP_ID_KY("key_ads_ky", false),
    KEY_ADS_APP_ID_ZY("key_ads_zy", false),

    /**
     * TAKU is the only suffix that has both an id entry and a separate key entry.
     */
    KEY_ADS_APP_ID_TAKU("key_ads_taku", false),
    KEY_ADS_APP_KEY_TAKU("key_ads_key_taku", false),

    /**
     * Stored as the short strings "has_app" and "lst_read_day", which do not follow the constant
     * names.
     */
    KEY_HAS_REPORT_APPS("has_app", false),
    KEY_LAST_SAVED_READ_TIME_DAY("lst_read_day", false),
    /**
     * The stored string is spelled "read_time_mills", and any code looking up this value must use
     * that exact spelling.
     */
    KEY_SAVED_READ_TIME_MILLS("read_time_mills", false),
}
