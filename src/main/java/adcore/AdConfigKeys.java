/*
 * Gives the ad code one set of key names and typed static accessors over a private
 * SharedPreferences file named "ad_config". Every read and write opens that file through
 * MalyalmTranslatorApp.instance, so none of them can run before the application's onCreate has set
 * it. Writes use apply(), which returns at once: reads in the same process see the new value
 * immediately, while the disk write happens later. Missing keys read back as "", false or 0, so
 * callers cannot tell an unset key from a stored default.
 */
package adcore;

import android.content.Context;
import android.content.SharedPreferences;

import com.ac.englishtomalayalamtranslator.MalyalmTranslatorApp;

/**
 * The one key store for ad ids, links and counters, kept in SharedPreferences of the application.
 * Names that are read under one name and written under another share the same key string.
 */
public class AdConfigKeys {

    // Remote Config (FirebaseConfigManager)
    public static final String ADMOB_BANNER_ID = "ADMOB_BANNER_ID";
    public static final String ADMOB_NATIVE_BANNER = "ADMOB_NATIVE_BANNER";
    public static final String ADMOB_NATIVE_ID = "ADMOB_NATIVE_ID";
    public static final String ADMOB_NEW_APP_OPEN = "ADMOB_NEW_APP_OPEN";
    public static final String ADMOB_APP_ID = "ADMOB_APP_ID";
    public static final String ADMOB_INTRESTIAL_ID = "ADMOB_INTRESTIAL_ID";
    public static final String ADMOB_SECOND_INTERSTITIAL_ID = "ADMOB_SECOND_INTERSTITIAL_ID";
    public static final String FB_BANNER_ID = "FB_BANNER_ID";
    public static final String FB_NATIVE_ID = "FB_NATIVE_ID";
    public static final String FB_INTERSTITIAL_ID = "FB_INTERSTITIAL_ID";
    public static final String FB_SECOND_BANNER_ID = "FB_SECOND_BANNER_ID";
    public static final String MORE_APP = "MORE_APP";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String IORN_SOURCE_ID = "IORN_SOURCE_ID";
    public static final String APP_LINK = "APP_LINK";
    public static final String APP_NAME = "APP_NAME";

    // Splash: the same entries Remote Config writes
    public static final String ironSourceKey = IORN_SOURCE_ID;
    public static final String admobAppOpenKey = ADMOB_NEW_APP_OPEN;
    public static final String admobInterstitialKey = ADMOB_INTRESTIAL_ID;
    public static final String admobNativeKey = ADMOB_NATIVE_ID;
    public static final String splashCountKey = "splashCount";

    // Ad settings server (CustomAdsClass)
    public static final String adSettingsJson = "adSettingsJson";
    public static final String adFrequency = "adFrequency";
    public static final String appId = "appId";
    public static final String appVersionCode = "appVersionCode";
    public static final String appVersionName = "appVersionName";
    public static final String appLinkUrl = "appLinkUrl";
    public static final String moreAppsUrl = "moreAppsUrl";
    public static final String privacyPolicyUrl = "privacyPolicyUrl";
    public static final String appOpenId = "appOpenId";
    public static final String ganEnabled = "ganEnabled";
    public static final String ganId = "ganId";
    public static final String ganInterstitialId = "ganInterstitialId";
    public static final String ganBannerId = "ganBannerId";
    public static final String ganRewardedId = "ganRewardedId";
    public static final String ganNativeId = "ganNativeId";
    public static final String ganNativeBannerId = "ganNativeBannerId";
    public static final String fbEnabled = "fbEnabled";
    public static final String fbAppId = "fbAppId";
    public static final String fbInterstitialId = "fbInterstitialId";
    public static final String fbBannerId = "fbBannerId";
    public static final String fbNativeBannerId = "fbNativeBannerId";
    public static final String fbNativeId = "fbNativeId";
    public static final String fbRewardedId = "fbRewardedId";
    public static final String fbPlacementFiveId = "fbPlacementFiveId";
    public static final String fbPlacementSevenId = "fbPlacementSevenId";
    public static final String moEnabled = "moEnabled";
    public static final String moAppId = "moAppId";
    public static final String moBannerId = "moBannerId";
    public static final String moInterstitialId = "moInterstitialId";
    public static final String moNativeId = "moNativeId";
    public static final String moRewardedId = "moRewardedId";

    /** Last value of the home screen's launch counter. */
    public static int rateCount;

    /**
     * Looked up on every call; getSharedPreferences returns the same instance for a given name
     * within a process, so repeat lookups are cheap.
     */
    private static SharedPreferences prefs() {
        return MalyalmTranslatorApp.instance.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    /**
     * setValue, getValue, getConfigValue and getConfigInt are other names for the string and int
     * accessors above, so all of them read and write the same store.
     */
    public static void setValue(String key, String value) {
        putString(key, value);
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static String getConfigValue(String key) {
        return getString(key);
    }

    public static int getConfigInt(String key) {
        return getInt(key);
    }
}
