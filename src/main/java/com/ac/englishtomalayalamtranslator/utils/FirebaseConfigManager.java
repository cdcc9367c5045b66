/*
 * Loads ad unit ids and app links into AdConfigKeys, first from a built-in JSON string and then
 * from a Firebase Remote Config parameter. The constructor sets a one-hour minimum fetch interval
 * and registers XML defaults; fetchAndActivate then applies the built-in JSON at once, so readers
 * of AdConfigKeys have values before the network replies, and starts a fetch. On success the
 * parameter's JSON text is parsed into AdsClass and applied over those values; on failure the
 * built-in JSON is applied again. applyAdsConfig is the single place that maps AdsClass getters
 * onto AdConfigKeys entries.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.util.Log;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.AdsClass;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import adcore.AdConfigKeys;

public class FirebaseConfigManager {

    // Firebase Remote Config instance
    private FirebaseRemoteConfig remoteConfig;

   /**
    * Name of the Remote Config parameter whose string value holds the whole ad configuration as
    * one JSON object.
    */
   String remoteConfigKey = "urdumapp";




    /**
     * Set to the parsed built-in JSON in fetchAndActivate; the fetch handler parses into a local
     * variable and does not update it.
     */
    AdsClass adsClass ;

    // Default ads to ensure fallback
    String defaultAdsJson = "{\"admob\":\"true\",\"admob_appid\":\"YOUR_ADMOB_APP_ID\"," +
            "\"admob_interstitial\":\"YOUR_ADMOB_INTERSTITIAL_ID\"," +
            "\"admob_rewarded\":\"YOUR_ADMOB_REWARDED_ID\"," +
            "\"admob_square_banner\":\"YOUR_ADMOB_BANNER_ID\"," +
            "\"admob_banner\":\"YOUR_ADMOB_BANNER_ID\"," +
            "\"admob_native\":\"YOUR_ADMOB_NATIVE_ID\"," +
            "\"admob_splash_ads\":\"YOUR_ADMOB_INTERSTITIAL_ID\"," +
            "\"admob_appopen\":\"YOUR_ADMOB_APP_OPEN_ID\"," +
            "\"fb_appid\":\"YOUR_FB_APP_ID\"," +
            "\"fb_interstitial\":\"YOUR_FB_INTERSTITIAL_ID\"," +
            "\"fb_rewarded\":\"YOUR_FB_INTERSTITIAL_ID\"," +
            "\"fb_banner\":\"YOUR_FB_BANNER_ID\"," +
            "\"fb_native\":\"YOUR_FB_NATIVE_ID\"," +
            "\"fb_splash_ads\":\"YOUR_FB_INTERSTITIAL_ID\"," +
            "\"fb_appopen\":\"YOUR_FB_APP_OPEN_ID\"," +
            "\"iornsource_id\":\"YOUR_IRONSOURCE_APP_KEY\"," +
            "\"moreapps\":\"https://play.google.com/store/apps/developer?id=ExampleDeveloper\"," +
            "\"privacy_policy\":\"https://privacy.example/privacy-policy.html\"," +
            "\"applink\":\"https://play.google.com/store/apps/details?id=com.ac.englishtobanglatranslator\"," +
            "\"app_version\":\"38\",\"app_vname\":\"4.2.6\"}";

    public FirebaseConfigManager() {
        // Initialize the singleton instance
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Set default config settings
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        // This call and setDefaultsAsync below return tasks that are not awaited here.
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Set default values from remote_config_defaults.xml
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    // Handle fetch completion callback
    private void onFetchComplete(Task<Boolean> task) {
        // Success means fetch and activate completed, whether or not new values were activated;
        // the Boolean result tells which.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();

            // Fetch the JSON string and parse it
            String jsonTest = remoteConfig.getString(remoteConfigKey);
            Log.d("TAG", "Firebase ::: jsonTest " + jsonTest);


            try {
                // Parsing with JSONObject first makes malformed or non-object text throw
                // JSONException, caught below; Gson then maps the re-serialized object onto
                // AdsClass fields.
                JSONObject jsonObject = new JSONObject(jsonTest); // Parse JSON
                AdsClass adsClass = new Gson().fromJson(jsonObject.toString(), AdsClass.class); // Parse JSON to AdsClass

                applyAdsConfig(adsClass);
            } catch (JSONException e) {
                // On a parse error nothing is applied, so AdConfigKeys keeps the built-in values
                // set in fetchAndActivate.
                Log.e("FirebaseConfigManager", "JSON Parsing error", e);
            }


            Log.d("FirebaseConfigManager", "Fetch and activate succeeded");
        } else {
            Log.d("FirebaseConfigManager", "Fetch and faild");

            // A failed fetch re-applies the built-in JSON, giving the same values fetchAndActivate
            // already set.
            applyAdsConfig(new Gson().fromJson(defaultAdsJson, AdsClass.class));
        }


    }


    public void fetchAndActivate() {

        adsClass =  new Gson().fromJson(defaultAdsJson,  AdsClass.class);

        // Applied before the fetch starts, so ad code reading AdConfigKeys has values while the
        // request is in flight.
        applyAdsConfig(new Gson().fromJson(defaultAdsJson,  AdsClass.class));

        Log.d("TAG", "Firebase ::: fetchAndActivate ");
        // When the task completes, onFetchComplete receives it and decides between remote and
        // built-in values.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this::onFetchComplete);
    }


    /**
     * Each call overwrites every key listed below, so a later config replaces an earlier one for
     * all of them. One AdsClass field can feed two keys: the native value fills both native keys,
     * the interstitial value fills both interstitial keys, and the FB banner value fills both FB
     * banner keys.
     */
    void applyAdsConfig(AdsClass adsClass) {

        {

            AdConfigKeys.setValue(AdConfigKeys.ADMOB_BANNER_ID, adsClass.getAdmob_banner());

            AdConfigKeys.setValue(AdConfigKeys.ADMOB_NATIVE_BANNER, adsClass.getAdmob_native());
            //Native
            AdConfigKeys.setValue(AdConfigKeys.ADMOB_NATIVE_ID, adsClass.getAdmob_native());

            AdConfigKeys.setValue(AdConfigKeys.ADMOB_NEW_APP_OPEN, adsClass.getAdmob_appopen());

            AdConfigKeys.setValue(AdConfigKeys.ADMOB_APP_ID, adsClass.getAdmob_appid());

            AdConfigKeys.setValue(AdConfigKeys.ADMOB_INTRESTIAL_ID, adsClass.getAdmob_interstitial());
            AdConfigKeys.setValue(AdConfigKeys.ADMOB_SECOND_INTERSTITIAL_ID, adsClass.getAdmob_interstitial());

            Log.d("TAG", "Firebase Data set:::ADMOB_NEW_APP_OPEN: "+ AdConfigKeys.getValue(AdConfigKeys.ADMOB_NEW_APP_OPEN));
            Log.d("TAG", "Firebase Data set::: ADMOB_BANNER_ID" + AdConfigKeys.getValue(AdConfigKeys.ADMOB_BANNER_ID));
            Log.d("TAG", "Firebase Data set:::ADMOB_INTRESTIAL_ID ::"+AdConfigKeys.getValue(AdConfigKeys.ADMOB_INTRESTIAL_ID));
            Log.d("TAG", "Firebase Data set:::ADMOB_NATIVE_BANNER : "+AdConfigKeys.getValue(AdConfigKeys.ADMOB_NATIVE_BANNER));


            //fb 
            AdConfigKeys.setValue(AdConfigKeys.FB_BANNER_ID, adsClass.getFb_banner());
            AdConfigKeys.setValue(AdConfigKeys.FB_NATIVE_ID, adsClass.getFb_native());
            AdConfigKeys.setValue(AdConfigKeys.FB_INTERSTITIAL_ID, adsClass.getFb_interstitial());
            AdConfigKeys.setValue(AdConfigKeys.FB_SECOND_BANNER_ID, adsClass.getFb_banner());

//MORE_APP
            AdConfigKeys.setValue(AdConfigKeys.MORE_APP, adsClass.getMoreapps());
//APP_VERSION
            AdConfigKeys.setValue(AdConfigKeys.APP_VERSION, adsClass.getApp_version());
  //IORN_SOURCE_ID
            AdConfigKeys.setValue(AdConfigKeys.IORN_SOURCE_ID, adsClass.getIornsource_id());


            AdConfigKeys.setValue(AdConfigKeys.APP_LINK, adsClass.getApplink());
            // The built-in JSON has no appname entry, so with it this key gets whatever AdsClass
            // holds for an absent field.
            AdConfigKeys.setValue(AdConfigKeys.APP_NAME, adsClass.getAppname());


            Log.d("TAG", "Firebase Data:set:: MORE_APP :"+AdConfigKeys.getValue(AdConfigKeys.MORE_APP));
            Log.d("TAG", "Firebase Data:set:: APP_VERSION :"+AdConfigKeys.getValue(AdConfigKeys.APP_VERSION));
            Log.d("TAG", "Firebase Data:set:: APP_LINK :"+AdConfigKeys.getValue(AdConfigKeys.APP_LINK));

        }

    }

}
