package i7;

import android.content.SharedPreferences;

import util.AdUtils;

/**
 * The SDK's preferences ("brirarix_sdk_ad_sp", opened by KMAdSdk.init) with one editor.
 */
public final class PrefsCache {

    public static volatile PrefsCache instance;

    public final SharedPreferences preferences = AdUtils.sharedPreferences;
    public final SharedPreferences.Editor editor = preferences.edit();
}
