/*
 * Gson fills these plain holders from the settings reply by their @SerializedName keys, so the
 * annotation strings must match the server's JSON while the Java field names can change freely.
 * The outer object holds a status string and a Data block. Data holds app-level fields, then three
 * ad blocks (gan, fb, mo) of the same shape, then a list of CustomAdsAppListItem entries. There
 * are only getters, so values are set by Gson and only read afterwards. Keys absent from the JSON
 * leave String fields null, booleans false and the list null.
 */
package com.ac.englishtomalayalamtranslator.customads.adtrack;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the house-ads settings reply: {"status":"1","data":{...}}.
 */
public class AdSettingsResponce {
    /**
     * status is parsed as a string, so compare it as text, such as "1", not as a number.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Each ad block has one enable flag plus id, interstitial, banner, rewarded, native and
     * native-banner strings.
     */
    public static class Data {
        @SerializedName("app_id") private String appId;
        @SerializedName("app_version_code") private String appVersionCode;
        @SerializedName("app_data") private String appData;
        @SerializedName("app_more_apps") private String appMoreApps;
        @SerializedName("app_privacy_policy") private String appPrivacyPolicy;
        /**
         * These two flags and the three block flags are read as JSON booleans, unlike status,
         * which is text.
         */
        @SerializedName("app_exit_status") private boolean appExitStatus;
        @SerializedName("app_is_live") private boolean appIsLive;
        @SerializedName("app_link") private String appLink;

        @SerializedName("gan_ads") private boolean ganAds;
        @SerializedName("gan_id") private String ganId;
        @SerializedName("gan_interstitial") private String ganInterstitial;
        @SerializedName("gan_banner") private String ganBanner;
        @SerializedName("gan_rewarded") private String ganRewarded;
        @SerializedName("gan_native") private String ganNative;
        @SerializedName("gan_native_banner") private String ganNativeBanner;

        @SerializedName("fb_ads") private boolean fbAds;
        @SerializedName("fb_id") private String fbId;
        @SerializedName("fb_interstitial") private String fbInterstitial;
        @SerializedName("fb_banner") private String fbBanner;
        @SerializedName("fb_rewarded") private String fbRewarded;
        @SerializedName("fb_native") private String fbNative;
        @SerializedName("fb_native_banner") private String fbNativeBanner;

        @SerializedName("mo_ads") private boolean moAds;
        @SerializedName("mo_id") private String moId;
        @SerializedName("mo_interstitial") private String moInterstitial;
        @SerializedName("mo_banner") private String moBanner;
        @SerializedName("mo_rewarded") private String moRewarded;
        @SerializedName("mo_native") private String moNative;
        @SerializedName("mo_native_banner") private String moNativeBanner;

        /**
         * This is null when the key is absent, so callers must check it before iterating.
         */
        @SerializedName("custom_ads_app_list") private List<CustomAdsAppListItem> customAdsAppList;

        public String getAppId() { return appId; }
        public String getAppVersionCode() { return appVersionCode; }
        public String getAppData() { return appData; }
        public String getAppMoreApps() { return appMoreApps; }
        public String getAppPrivacyPolicy() { return appPrivacyPolicy; }
        public boolean isAppExitStatus() { return appExitStatus; }
        public boolean isAppIsLive() { return appIsLive; }
        public String getAppLink() { return appLink; }

        /**
         * Getter names use upper-case block prefixes and their own spellings, such as Rewareded,
         * which callers must use exactly as written.
         */
        public boolean isGANADS() { return ganAds; }
        public String getGANId() { return ganId; }
        public String getGANInterstitialAds() { return ganInterstitial; }
        public String getGANBannerAds() { return ganBanner; }
        public String getGANRewarededAds() { return ganRewarded; }
        public String getGANNativeAds() { return ganNative; }
        public String getGANNativeBanner() { return ganNativeBanner; }

        public boolean isFBADS() { return fbAds; }
        public String getFBId() { return fbId; }
        public String getFBInterstitialAds() { return fbInterstitial; }
        public String getFBBannerAds() { return fbBanner; }
        public String getFBRewarededAds() { return fbRewarded; }
        public String getFBNativeAds() { return fbNative; }
        public String getFBNativeBanner() { return fbNativeBanner; }

        public boolean isMOADS() { return moAds; }
        public String getMOId() { return moId; }
        public String getMOInterstitialAds() { return moInterstitial; }
        public String getMOBannerAds() { return moBanner; }
        public String getMORewarededAds() { return moRewarded; }
        public String getMONativeAds() { return moNative; }
        public String getMONativeBanner() { return moNativeBanner; }

        public List<CustomAdsAppListItem> getCustomAdsAppList() { return customAdsAppList; }
    }

    /**
     * One listed app: its id, name, package, icon and banner strings, a type string and a link.
     */
    public static class CustomAdsAppListItem {
        @SerializedName("app_id") private String appId;
        @SerializedName("app_name") private String appName;
        @SerializedName("app_package") private String appPackage;
        @SerializedName("app_icon") private String appIcon;
        @SerializedName("app_banner") private String appBanner;
        @SerializedName("app_type") private String appType;
        @SerializedName("app_link") private String appLink;

        public String getAppId() { return appId; }
        public String getAppName() { return appName; }
        public String getAppPackage() { return appPackage; }
        public String getAppIcon() { return appIcon; }
        public String getAppBanner() { return appBanner; }
        /**
         * This getter uses an underscore, unlike its neighbours.
         */
        public String getApp_type() { return appType; }
        public String getAppLink() { return appLink; }
    }
}
