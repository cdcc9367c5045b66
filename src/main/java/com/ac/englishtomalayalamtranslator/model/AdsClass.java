/*
 * Gson target for the Remote Config ads JSON. It is mapped without annotations, so each private
 * field name must equal its JSON key exactly, underscores included. It has only read getters; keys
 * missing from the JSON leave the matching field null.
 */
package com.ac.englishtomalayalamtranslator.model;

/**
 * Gson model of the Remote Config ads JSON; field names are the JSON keys.
 */
public class AdsClass {
    private String admob_banner, admob_native, admob_appopen, admob_appid, admob_interstitial;
    private String fb_banner, fb_native, fb_interstitial;
    private String moreapps, app_version, iornsource_id, applink, appname;

    public String getAdmob_banner() { return admob_banner; }
    public String getAdmob_native() { return admob_native; }
    public String getAdmob_appopen() { return admob_appopen; }
    public String getAdmob_appid() { return admob_appid; }
    public String getAdmob_interstitial() { return admob_interstitial; }
    public String getFb_banner() { return fb_banner; }
    public String getFb_native() { return fb_native; }
    public String getFb_interstitial() { return fb_interstitial; }
    public String getMoreapps() { return moreapps; }
    public String getApp_version() { return app_version; }
    /**
     * The JSON key must be spelled iornsource_id to fill this field, because Gson matches the
     * field name.
     */
    public String getIornsource_id() { return iornsource_id; }
    public String getApplink() { return applink; }
    public String getAppname() { return appname; }
}
