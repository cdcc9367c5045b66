/*
 * Fetches ad settings from a remote endpoint, keeps the raw JSON reply in the AdConfigKeys store,
 * copies its fields into separate keys, and then builds house ads and update or offline prompts
 * from those stored values. loadAdsSettings has to run before the loaders, because loadNativeAds,
 * loadBannerAds, loadShortBannerAds and loadFullScreenAds each parse the stored JSON again with
 * Gson and do nothing when it is empty. When the request fails or its reply can't be applied,
 * setAdsPreferences writes built-in defaults. The fetch callback, setModelToPrefValue and
 * loadFullScreenAds all treat a status of "0" as "no ads". A click on a house ad reports a hit
 * through setHitCount before it opens the advertised app or its link.
 */
package com.ac.englishtomalayalamtranslator.customads.adtrack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ac.englishtomalayalamtranslator.MalyalmTranslatorApp;
import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.utils.AppConstants;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import adcore.AdConfigKeys;
import adcore.AdImageTransform;
import adcore.ApiClient;
import adcore.AppLog;
import adcore.FullScreenAdActivity;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All members are static and the only fields are public label and ID strings. All other state is
 * shared through AdConfigKeys, so the order of calls between these methods is what links them.
 */
public class CustomAdsClass {

    /**
     * Call-to-action labels. The click handlers compare the shown text with ANDROID_ENGAGAUGE to
     * choose between launching the installed app and opening the ad link, so these strings also
     * act as state and must stay different from one another.
     */
    public static String ANDROID = "Install Now";
    public static String ANDROID_ENGAGAUGE = "Open App";

    public static String WEB = "Learn More";
    /**
     * Sent as "package" and "publisher_id" in the body of the settings request built by
     * loadAdsSettings.
     */
    public static String APPLICATION_ID = "com.ac.englishtomalayalamtranslator";
    public static String PUBLISHER_ID = "36";


    /**
     * Starts an asynchronous settings request and returns at once, so the stored values change
     * later, inside the callback. An exception while building the request is only printed, and the
     * store stays as it was.
     */
    public static void loadAdsSettings(Context context) {
        try {
            AppLog.info("APICALL", "API CALL START SUCCESSFULLY");
            // The request is sent only when a network is connected and no tunnel-style interface
            // is found. Otherwise the no-internet dialog appears and the settings stored by an
            // earlier run stay in use, so context must be able to host a dialog.
            if (checkInternetVPNConnectionDailog(context)) {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("package", APPLICATION_ID);
                jsonBody.put("publisher_id", PUBLISHER_ID);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
                AppLog.info("CUSTOMADS", jsonBody.toString());
                Call<JsonElement> call = ApiClient.getService().setAdsSetting(requestBody);
                call.enqueue(new Callback<JsonElement>() {
                    // Retrofit calls onResponse for any HTTP reply. A non-success reply has a null
                    // body, which makes the toString calls below throw.
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            AppLog.info("APICALL", "::" + response.body().toString());
                            JSONObject json = new JSONObject(response.body().toString());
                            String status = json.getString("status");
                            // Only a status other than "0" is stored. "0" returns at once and
                            // leaves the previously stored JSON and keys as they were. A reply
                            // without a "status" field throws JSONException and goes to the catch.
                            if (!status.equals("0")) {
                                AdConfigKeys.putString(AdConfigKeys.adSettingsJson, response.body().toString());
                                Log.e("CUSTOMADS", "SPONSERVALUE ads---" + response.body().toString());
                                // setModelToPrefValue reads the JSON back from the store instead
                                // of taking it as a parameter, so the put above must come first.
                                setModelToPrefValue();
                            } else {
                                return;
                            }
                        } catch (Exception e) {
                            // The inner catch runs only if printing the trace itself throws. In
                            // the usual case, execution leaves this block and continues to the
                            // second store-and-apply step below.
                            try {
                                e.printStackTrace();
                            } catch (Exception r) {
                                r.printStackTrace();
                                AdConfigKeys.putString(AdConfigKeys.adSettingsJson, "");
                                setAdsPreferences();
                                return;
                            }
                        }

                        // Stores and applies the response again, also after a failure above
                        try {
                            // If the body is null or can't be mapped, the catch clears the stored
                            // JSON and writes defaults. The house-ad loaders skip an empty string,
                            // so they then show nothing.
                            AdConfigKeys.putString(AdConfigKeys.adSettingsJson, response.body().toString());
                            Log.e("CUSTOMADS After SPONSER", "native ads---" + response.body().toString());
                            setModelToPrefValue();
                        } catch (Exception w) {
                            w.printStackTrace();
                            AdConfigKeys.putString(AdConfigKeys.adSettingsJson, "");
                            setAdsPreferences();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // On a network or conversion failure, the stored JSON is cleared, which
                        // turns off every house-ad loader, and the per-network keys get the
                        // built-in defaults.
                        Log.d("response", "" + t.getLocalizedMessage());
                        AdConfigKeys.putString(AdConfigKeys.adSettingsJson, "");
                        setAdsPreferences();

                    }

                });
                AppLog.debug("request", jsonBody.toString());
            } else {
                showInternetConnectionDailog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the installed versionCode with the version stored from settings and prompts only
     * when the installed one is lower. Example: installed 29 with stored "30" gives 29 < 30 and
     * shows the dialog, while stored "29" or "28" shows nothing.
     */
    public static void checkVersionCode(Activity context) {

        Log.d("TAG" , "Firebase ::: checkVersionCode ");
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Log.d("TAG" , "Firebase ::: checkVersionCode ::: "+pInfo);
            // A missing or non-numeric stored value makes parseInt throw. The catch below absorbs
            // it, so no dialog appears.
            String versioncode = AdConfigKeys.getString(AdConfigKeys.appVersionCode);
            Log.d("TAG" , "Firebase ::: versioncode ::: "+versioncode);
            int versionCode = pInfo.versionCode;
            Log.d("TAG" , "Firebase ::: currentAppVersion ::: "+versionCode);
            if (versionCode < Integer.parseInt(versioncode)) {
                // New Version Added To Download New Version
                CustomAdsClass.showVersionUpdateDailog(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps don't close it. Only the
     * close image and the cancel button dismiss it. The update button opens the store link through
     * checkAppUpdate but leaves the dialog on screen.
     */
    public static void showVersionUpdateDailog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dailog_app_update);
        Button close_button = dialog.findViewById(R.id.cancel_button);
        ImageView close_img = dialog.findViewById(R.id.close_img);
        TextView details_txt = dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = dialog.findViewById(R.id.update_bttn);

        String details = "Dear Users, \n" + context.getString(R.string.app_name) + " Added Some more words in daily Uses !!";
        details_txt.setText(details);


        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAppUpdate(context);
            }
        });
        dialog.show();

    }

    /**
     * Opens the stored appLinkUrl with ACTION_VIEW. The link comes from the settings reply or from
     * setAdsPreferences. If no activity can handle the URI, or the stored value is null, the
     * exception is printed and nothing else happens.
     */
    public static void checkAppUpdate(Context context) {
        try {
            String app_link_url = AdConfigKeys.getString(AdConfigKeys.appLinkUrl);
            Intent int_i = new Intent(Intent.ACTION_VIEW);
            int_i.setData(Uri.parse(app_link_url));
            context.startActivity(int_i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same non-cancelable dialog pattern as the update prompt, with the no-internet
     * layout.
     */
    public static void showInternetConnectionDailog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_no_internet_found_dialog);
        AppLog.debug("DAILOG", "INTERNET CONNECTION");
        Button close_button = dialog.findViewById(R.id.cancel_button);
        ImageView close_img = dialog.findViewById(R.id.close_img);
        TextView details_txt = dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = dialog.findViewById(R.id.update_bttn);


        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The retry button always dismisses the dialog first. It then checks the connection again
        // and opens wireless settings only if the connection is still unusable. A working
        // connection just closes the dialog and does not reload the settings.
        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!checkInternetVPNConnectionDailog(context)) {
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });
        dialog.show();

    }

    /**
     * Returns true only when some network is connected and checkVPN finds no tunnel-style
     * interface. Connected with a VPN gives false, connected without one gives true, and offline
     * gives false whatever checkVPN would report.
     */
    public static boolean checkInternetVPNConnectionDailog(Context context) {
        boolean result = false;
        if (isConnectingToInternet(context) && checkVPN()) {
            result = false;
        } else if (isConnectingToInternet(context)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Scans every network the ConnectivityManager reports and returns true at the first one in
     * CONNECTED state. A null manager or a null array counts as offline. A connected network does
     * not by itself show that a remote server is reachable.
     */
    public static boolean isConnectingToInternet(Context _context) {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Reports a VPN as soon as an interface that is up has a name containing "tun", "ppp" or
     * "pptp", for example "tun0" or "ppp0". A name is recorded only from interfaces that are up,
     * and the test runs on each pass against the last recorded name. A SocketException while
     * listing interfaces counts as no VPN.
     */
    public static boolean checkVPN() {
        try {
            String iface = "";
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp()) {
                    iface = intf.getName();
                }
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }

        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        return false;

    }

    /**
     * Copies fields of the stored settings JSON into individual AdConfigKeys entries. A status of
     * "0" returns without changes. JSON that org.json can't parse is only printed, and Gson is
     * still tried. Any exception from Gson, or a null result or data object, propagates to the
     * caller, which in loadAdsSettings leads to the defaults.
     */
    public static void setModelToPrefValue() {
        String string = AdConfigKeys.getString(AdConfigKeys.adSettingsJson);
        AppLog.info("CUSTOMADS", "::OFFER" + string);

        AppLog.info("CUSTOMADS", "::setstring" + string);

        try {
            JSONObject json = new JSONObject(string);
            String status = json.getString("status");
            if (status.equals("0")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        AdSettingsResponce settingsResponse = gson.fromJson(string, AdSettingsResponce.class);
        AdSettingsResponce.Data settingsData = settingsResponse.getData();
        AppLog.debug("CUSTOMADS", settingsData.getGANBannerAds() + " :: " + AdConfigKeys.getString(AdConfigKeys.ganBannerId));
        // The enabled flags are written first and read back below to decide which groups of IDs
        // get copied.
        AdConfigKeys.putBoolean(AdConfigKeys.ganEnabled, settingsData.isGANADS());
        AdConfigKeys.putBoolean(AdConfigKeys.fbEnabled, settingsData.isFBADS());
        AdConfigKeys.putBoolean(AdConfigKeys.moEnabled, settingsData.isMOADS());
        AdConfigKeys.putString(AdConfigKeys.appId, "" + settingsData.getAppId());
        AdConfigKeys.putString(AdConfigKeys.appVersionCode, "" + settingsData.getAppVersionCode());
        // The raw app_data text is stored under INTRESTIAL_CLICK unchanged, and the same value is
        // parsed below into adFrequency. The "" + prefix turns a null getter result into the text
        // "null".
        AdConfigKeys.putString("INTRESTIAL_CLICK", "" + settingsData.getAppData());
        AdConfigKeys.putString(AdConfigKeys.moreAppsUrl, "" + settingsData.getAppMoreApps());
        AdConfigKeys.putString(AdConfigKeys.privacyPolicyUrl, "" +settingsData.getAppPrivacyPolicy());

        AdConfigKeys.putBoolean("EXIT_STATUS", settingsData.isAppExitStatus());
        AdConfigKeys.putBoolean("FORCE_UPDATE", settingsData.isAppIsLive());
        AdConfigKeys.putString(AdConfigKeys.appLinkUrl, settingsData.getAppLink());
        AppLog.info("version", "::" + settingsData.getAppVersionCode() + " :: " + AdConfigKeys.getString(AdConfigKeys.appVersionCode));


        try {
            // Example: app_data "5" stores 5. "abc", an empty string or null makes parseInt throw,
            // and the catch stores 7, the same frequency that setAdsPreferences uses.
            int count = Integer.parseInt(settingsData.getAppData());
            AdConfigKeys.putInt(AdConfigKeys.adFrequency, count);
        } catch (Exception e) {
            e.printStackTrace();
            AdConfigKeys.putInt(AdConfigKeys.adFrequency, 7);

        }


        // Only enabled networks get their IDs replaced. A disabled network keeps whatever IDs were
        // stored before, such as the defaults from setAdsPreferences.
        if (AdConfigKeys.getBoolean(AdConfigKeys.ganEnabled)) {
            AdConfigKeys.putString(AdConfigKeys.ganId, settingsData.getGANId());
            AdConfigKeys.putString(AdConfigKeys.ganInterstitialId, settingsData.getGANInterstitialAds());
            AdConfigKeys.putString(AdConfigKeys.ganBannerId, settingsData.getGANBannerAds());
            AdConfigKeys.putString(AdConfigKeys.ganRewardedId, settingsData.getGANRewarededAds());
            AdConfigKeys.putString(AdConfigKeys.ganNativeId, settingsData.getGANNativeAds());
            AdConfigKeys.putString(AdConfigKeys.ganNativeBannerId, settingsData.getGANNativeBanner());
        }

        if (AdConfigKeys.getBoolean(AdConfigKeys.fbEnabled)) {
            AdConfigKeys.putString(AdConfigKeys.fbAppId, settingsData.getFBId());
            AdConfigKeys.putString(AdConfigKeys.fbInterstitialId, settingsData.getFBInterstitialAds());
            AdConfigKeys.putString(AdConfigKeys.fbBannerId, settingsData.getFBBannerAds());
            AdConfigKeys.putString(AdConfigKeys.fbNativeBannerId, settingsData.getFBNativeBanner());
            AdConfigKeys.putString(AdConfigKeys.fbNativeId, settingsData.getFBNativeAds());
            AdConfigKeys.putString(AdConfigKeys.fbRewardedId, settingsData.getFBRewarededAds());
        }

        if (AdConfigKeys.getBoolean(AdConfigKeys.moEnabled)) {
            AdConfigKeys.putString(AdConfigKeys.moBannerId, settingsData.getMOBannerAds());
            AdConfigKeys.putString(AdConfigKeys.moRewardedId, settingsData.getMORewarededAds());
            AdConfigKeys.putString(AdConfigKeys.moNativeId, settingsData.getMONativeAds());
            AdConfigKeys.putString(AdConfigKeys.moInterstitialId, settingsData.getMOInterstitialAds());
            // The app-open ID is filled from the MO native banner field of the reply.
            AdConfigKeys.putString(AdConfigKeys.appOpenId, settingsData.getMONativeBanner());
            AdConfigKeys.putString(AdConfigKeys.moAppId, settingsData.getMOId());
        }
        AppLog.debug("getMOId", settingsData.getMOId() + " :: ");
    }


    /**
     * Inflates the large house-ad layout for one randomly chosen app from the stored settings and
     * appends it to adContainer. An empty stored JSON leaves the container untouched, and an empty
     * app list hides it. Any exception while parsing or binding, such as a null app type, is
     * printed before the view is added. addView never clears the container, so each call adds
     * another ad view.
     */
    public static void loadNativeAds(Activity context, ViewGroup adContainer) {
        AppLog.info("CUSTOMADS", "::loadNativeAds");
        String adsResponse = AdConfigKeys.getString(AdConfigKeys.adSettingsJson);
        AppLog.debug("CUSTOMADS", "::loadNativeAds" + adsResponse);

        if (!TextUtils.isEmpty(adsResponse)) {

            try {
                LayoutInflater customAdsLayout = context.getLayoutInflater();
                // With a null parent, the layout params of the XML root are not applied. The view
                // only gets a parent later, through addView.
                View customAdsView = customAdsLayout.inflate(R.layout.custom_single_ads, null);
                Gson gson = new Gson();
                AdSettingsResponce adsSetting = gson.fromJson(adsResponse, AdSettingsResponce.class);
                // An empty list hides the container and stops here. This also keeps rand.nextInt
                // below from being called with a bound of 0, which would throw.
                if (adsSetting.getData().getCustomAdsAppList().size() < 1) {
                    adContainer.setVisibility(View.GONE);
                    return;
                }
                Log.d("Single_ad_responsedata", adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());

                ImageView customadsBanner = customAdsView.findViewById(R.id.cus_banner_ads);
                ImageView customAdsAppIcon = customAdsView.findViewById(R.id.appinstall_app_icon);
                ImageView customAdsMainImage = customAdsView.findViewById(R.id.main_img);
                TextView customAdsAppTitle = customAdsView.findViewById(R.id.app_title);
                TextView customAdsAppAndroid = customAdsView.findViewById(R.id.install_txt);
                Random rand = new Random();
                // nextInt(size) gives an index from 0 to size - 1, for example 0, 1 or 2 for three
                // apps, so every listed app is equally likely on each call.
                int adIndex = rand.nextInt(adsSetting.getData().getCustomAdsAppList().size());
                AdSettingsResponce.CustomAdsAppListItem cust_ads = adsSetting.getData().getCustomAdsAppList().get(adIndex);
                // The image paths in the reply are joined directly onto ApiClient.baseUrl with no
                // separator added, so one of the two parts has to supply the slash.
                String bannerurl = ApiClient.baseUrl + cust_ads.getAppBanner();
                String iconurl = ApiClient.baseUrl + cust_ads.getAppIcon();
                Glide.with(context).load(iconurl).into(customAdsAppIcon);
                // customadsBanner gets the icon request and then the banner request. Glide
                // replaces an earlier request on the same view, so the banner is what stays.
                Glide.with(context).load(iconurl).into(customadsBanner);
                Glide.with(context).load(bannerurl).into(customadsBanner);
                Glide.with(context).load(bannerurl).transform(new AdImageTransform(context)).into(customAdsMainImage);
                customAdsAppTitle.setText(cust_ads.getAppName());
                customAdsAppTitle.hasFocusable();
                // A TextView scrolls a marquee only while it is selected, so this keeps a long
                // title moving when the layout ellipsizes with marquee.
                customAdsAppTitle.setSelected(true);
                AppLog.info("app_type", "::" + cust_ads.getApp_type().toLowerCase());
                // The match ignores case, so "Web" or "WEB" gets the WEB label. Every other type,
                // including an unknown one, gets ANDROID.
                if (cust_ads.getApp_type().toLowerCase().equals("web")) {
                    customAdsAppAndroid.setText(WEB);
                } else {
                    customAdsAppAndroid.setText(ANDROID);
                }
                try {
                    // An installed package replaces either label with ANDROID_ENGAGAUGE. If the
                    // check throws, the label chosen above stays.
                    if (appInstalledOrNot(context, cust_ads.getAppPackage())) {
                        customAdsAppAndroid.setText(ANDROID_ENGAGAUGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // One listener serves every clickable part. It reports the hit first, with the
                // host app id and then the ad's app id, and then acts on the label text:
                // ANDROID_ENGAGAUGE launches the installed app, and anything else opens the ad
                // link with ACTION_VIEW.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "" + prefix turns the ids into strings, so a null id is sent as the
                        // text "null".
                        setHitCount("" + adsSetting.getData().getAppId(), "" + cust_ads.getAppId());
                        if (customAdsAppAndroid.getText().equals(ANDROID_ENGAGAUGE)) {
                            Intent i = context.getPackageManager().getLaunchIntentForPackage(cust_ads.getAppPackage());
                            context.startActivity(i);

                        } else {
                            Intent int_i = new Intent(Intent.ACTION_VIEW);
                            int_i.setData(Uri.parse(cust_ads.getAppLink()));
                            context.startActivity(int_i);
                        }
                    }
                };
                customAdsAppTitle.setOnClickListener(clickListener);
                customAdsAppIcon.setOnClickListener(clickListener);
                customadsBanner.setOnClickListener(clickListener);
                customAdsAppAndroid.setOnClickListener(clickListener);
                // The container is clickable as well, so a tap on its area outside the inner views
                // also counts as an ad click.
                adContainer.setOnClickListener(clickListener);
                adContainer.addView(customAdsView);
                adContainer.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * Follows the same flow and rules as loadNativeAds but uses the compact banner layout. Only
     * the icon, title and action label are bound, and no banner or main image is loaded.
     */
    public static void loadBannerAds(Activity context, ViewGroup adContainer) {
        AppLog.info("CUSTOMADS", "::loadNativeAds");
        String adsResponse = AdConfigKeys.getString(AdConfigKeys.adSettingsJson);
        AppLog.info("CUSTOMADS", "::loadNativeAds" + adsResponse);

        if (!TextUtils.isEmpty(adsResponse)) {

            try {
                LayoutInflater customAdsLayout = context.getLayoutInflater();
                View customAdsView = customAdsLayout.inflate(R.layout.custom_banner_ads, null);
                Gson gson = new Gson();
                AdSettingsResponce adsSetting = gson.fromJson(adsResponse, AdSettingsResponce.class);
                if (adsSetting.getData().getCustomAdsAppList().size() < 1) {
                    adContainer.setVisibility(View.GONE);
                    return;
                }

                Log.d("Single_ad_responsedata", adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());

                ImageView customAdsAppIcon = customAdsView.findViewById(R.id.appinstall_app_icon);
                TextView customAdsAppTitle = customAdsView.findViewById(R.id.app_title);
                TextView customAdsAppAndroid = customAdsView.findViewById(R.id.install_txt);
                Random rand = new Random();
                int adIndex = rand.nextInt(adsSetting.getData().getCustomAdsAppList().size());
                // The choice is random on each call, so two containers filled one after the other
                // can show the same app.
                AdSettingsResponce.CustomAdsAppListItem cust_ads = adsSetting.getData().getCustomAdsAppList().get(adIndex);
                String iconurl = ApiClient.baseUrl + cust_ads.getAppIcon();
                Glide.with(context).load(iconurl).into(customAdsAppIcon);
                customAdsAppTitle.setText(cust_ads.getAppName());
                customAdsAppTitle.hasFocusable();
                customAdsAppTitle.setSelected(true);
                if (cust_ads.getApp_type().toLowerCase().equals("web")) {
                    customAdsAppAndroid.setText(WEB);
                } else {
                    customAdsAppAndroid.setText(ANDROID);
                }
                try {
                    if (appInstalledOrNot(context, cust_ads.getAppPackage())) {
                        customAdsAppAndroid.setText(ANDROID_ENGAGAUGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each click sends a hit request, so repeated taps report repeated hits.
                        setHitCount("" + adsSetting.getData().getAppId(), "" + cust_ads.getAppId());
                        if (customAdsAppAndroid.getText().equals(ANDROID_ENGAGAUGE)) {
                            Intent i = context.getPackageManager().getLaunchIntentForPackage(cust_ads.getAppPackage());
                            context.startActivity(i);

                        } else {
                            Intent int_i = new Intent(Intent.ACTION_VIEW);
                            int_i.setData(Uri.parse(cust_ads.getAppLink()));
                            context.startActivity(int_i);
                        }
                    }
                };
                customAdsAppTitle.setOnClickListener(clickListener);
                customAdsAppAndroid.setOnClickListener(clickListener);
                customAdsAppIcon.setOnClickListener(clickListener);
                adContainer.setOnClickListener(clickListener);
                adContainer.addView(customAdsView);
                adContainer.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Uses the same custom_banner_ads layout and the same binding as loadBannerAds. The difference
     * is order: here the view is added and made visible before the click listeners are attached.
     */
    public static void loadShortBannerAds(Activity context, ViewGroup adContainer) {
        AppLog.info("CUSTOMADS", "::loadShortBannerAds");
        String adsResponse = AdConfigKeys.getString(AdConfigKeys.adSettingsJson);
        AppLog.info("CUSTOMADS", "::loadShortBannerAds" + adsResponse);

        if (!TextUtils.isEmpty(adsResponse)) {

            try {
                LayoutInflater customAdsLayout = context.getLayoutInflater();
                View customAdsView = customAdsLayout.inflate(R.layout.custom_banner_ads, null);
                Gson gson = new Gson();
                AdSettingsResponce adsSetting = gson.fromJson(adsResponse, AdSettingsResponce.class);
                if (adsSetting.getData().getCustomAdsAppList().size() < 1) {
                    adContainer.setVisibility(View.GONE);
                    return;
                }
                Log.d("Single_ad_responsedata", "loadShortBannerAds" + adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());

                ImageView customAdsAppIcon = customAdsView.findViewById(R.id.appinstall_app_icon);
                TextView customAdsAppTitle = customAdsView.findViewById(R.id.app_title);
                TextView customAdsAppAndroid = customAdsView.findViewById(R.id.install_txt);
                Random rand = new Random();
                int adIndex = rand.nextInt(adsSetting.getData().getCustomAdsAppList().size());
                AdSettingsResponce.CustomAdsAppListItem cust_ads = adsSetting.getData().getCustomAdsAppList().get(adIndex);
                String iconurl = ApiClient.baseUrl + cust_ads.getAppIcon();
                Glide.with(context).load(iconurl).into(customAdsAppIcon);
                customAdsAppTitle.setText(cust_ads.getAppName());
                customAdsAppTitle.hasFocusable();
                customAdsAppTitle.setSelected(true);
                if (cust_ads.getApp_type().toLowerCase().equals("web")) {
                    customAdsAppAndroid.setText(WEB);
                } else {
                    customAdsAppAndroid.setText(ANDROID);
                }
                try {
                    if (appInstalledOrNot(context, cust_ads.getAppPackage())) {
                        customAdsAppAndroid.setText(ANDROID_ENGAGAUGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The later setVisibility call repeats the VISIBLE state set here.
                adContainer.addView(customAdsView);
                adContainer.setVisibility(View.VISIBLE);
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setHitCount("" + adsSetting.getData().getAppId(), "" + cust_ads.getAppId());
                        if (customAdsAppAndroid.getText().equals(ANDROID_ENGAGAUGE)) {
                            Intent i = context.getPackageManager().getLaunchIntentForPackage(cust_ads.getAppPackage());
                            context.startActivity(i);

                        } else {
                            Intent int_i = new Intent(Intent.ACTION_VIEW);
                            int_i.setData(Uri.parse(cust_ads.getAppLink()));
                            context.startActivity(int_i);
                        }
                    }
                };
                customAdsAppTitle.setOnClickListener(clickListener);
                customAdsAppAndroid.setOnClickListener(clickListener);
                customAdsAppIcon.setOnClickListener(clickListener);
                adContainer.setOnClickListener(clickListener);
                adContainer.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * A package counts as installed when PackageManager returns its info. Only
     * NameNotFoundException maps to false, so any other exception reaches the caller, which in the
     * loaders is caught around the call.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;

        }
        return app_installed;
    }

    /**
     * Writes the built-in defaults used when settings can't be fetched or applied: all three
     * networks enabled, ad frequency 7, ad IDs from string resources and AppConstants, and fixed
     * links and version info. Resources are read through MalyalmTranslatorApp.instance, which must
     * be set before this runs. adSettingsJson is not touched here, so each caller clears it
     * separately.
     */
    public static void setAdsPreferences() {
        AppLog.info("CUSTOMADS", "Entry");
        AdConfigKeys.putBoolean(AdConfigKeys.ganEnabled, true);
        AdConfigKeys.putBoolean(AdConfigKeys.fbEnabled, true);
        AdConfigKeys.putBoolean(AdConfigKeys.moEnabled, true);
        AdConfigKeys.putInt(AdConfigKeys.adFrequency, 7);
        AdConfigKeys.putString(AdConfigKeys.ganInterstitialId, MalyalmTranslatorApp.instance.getString(R.string.ADMOB_INTERSTITIAL));
        AppLog.info("CUSTOM", "EMPTY STRING Successfully" + AdConfigKeys.getString(AdConfigKeys.ganInterstitialId));
        AdConfigKeys.putString(AdConfigKeys.ganBannerId, MalyalmTranslatorApp.instance.getString(R.string.ADMOB_BANNER_ID));
        AdConfigKeys.putString(AdConfigKeys.ganRewardedId, MalyalmTranslatorApp.instance.getString(R.string.ADMOB_REWORDED_ID));
        AdConfigKeys.putString(AdConfigKeys.ganNativeId, MalyalmTranslatorApp.instance.getString(R.string.ADMOB_NATIVE_ID));
        // The native banner slot reuses the native ad resource.
        AdConfigKeys.putString(AdConfigKeys.ganNativeBannerId, MalyalmTranslatorApp.instance.getString(R.string.ADMOB_NATIVE_ID));
        AdConfigKeys.putString(AdConfigKeys.appOpenId, MalyalmTranslatorApp.instance.getString(R.string.ADMOB_APP_OPEN));
        AdConfigKeys.putString(AdConfigKeys.ganInterstitialId, MalyalmTranslatorApp.instance.getString(R.string.ADMOB_INTERSTITIAL));


        AdConfigKeys.putString(AdConfigKeys.fbPlacementSevenId, AppConstants.fbPlacementSeven);
        AdConfigKeys.putString(AdConfigKeys.fbInterstitialId, AppConstants.fbPlacementFour);
        AdConfigKeys.putString(AdConfigKeys.fbBannerId, AppConstants.fbPlacementThree);
        AdConfigKeys.putString(AdConfigKeys.fbRewardedId, AppConstants.fbPlacementSix);
        AdConfigKeys.putString(AdConfigKeys.fbNativeBannerId, AppConstants.fbPlacementOne);
        AdConfigKeys.putString(AdConfigKeys.fbNativeId, AppConstants.fbPlacementFive);
        AdConfigKeys.putString(AdConfigKeys.fbPlacementFiveId, AppConstants.fbPlacementFive);
        AdConfigKeys.putString(AdConfigKeys.fbAppId, "YOUR_FB_APP_ID");


        AdConfigKeys.putString(AdConfigKeys.moAppId, "YOUR_MO_APP_ID");
        // With this default, checkVersionCode prompts whenever the installed versionCode is below
        // 30, for example 29.
        AdConfigKeys.putString(AdConfigKeys.appVersionCode, "30");
        AdConfigKeys.putString(AdConfigKeys.appVersionName, "4.2.7");
        AdConfigKeys.putString(AdConfigKeys.appLinkUrl, "https://play.google.com/store/apps/details?id=com.ac.englishtomalayalamtranslator");
        AdConfigKeys.putString(AdConfigKeys.moreAppsUrl, "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
        AdConfigKeys.putString(AdConfigKeys.privacyPolicyUrl, "https://developer-site.example/privacy-policy.html");
        AdConfigKeys.putString(AdConfigKeys.appLinkUrl, "https://play.google.com/store/apps/details?id=com.ac.englishtomalayalamtranslator");

    }

   /**
    * Reports an ad click as a JSON body with app_id, the id from the settings data, and
    * request_id, the clicked ad's app id. The call is fire-and-forget: the reply and any failure
    * are only logged, nothing is retried or stored, and the click handler does not wait before
    * opening the ad.
    */
   public static void setHitCount(String app_id, String request_id) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("app_id", app_id);
            jsonBody.put("request_id", request_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

        Log.e("request", "::" + requestBody.toString());
        Call<JsonElement> call = ApiClient.getService().setHitApp(requestBody);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e("request", "::" + response.body());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("request", "::" + t.getLocalizedMessage());
            }

        });
    }

    /**
     * Opens FullScreenAdActivity only when the stored settings have status "1". Status "0" returns
     * early. JSON that org.json rejects is only printed, and the empty check decides what happens
     * next. An empty store logs and does nothing. Any other status value, or an exception from
     * Gson or startActivity, shows no ad.
     */
    public static void loadFullScreenAds(Context context) {
        AppLog.debug("FULLSCREEN", " DIALOG SHOW");
        try {
            String string = AdConfigKeys.getString(AdConfigKeys.adSettingsJson);
            AppLog.info("CUSTOMADS", "::OFFER" + string);

            try {
                JSONObject json = new JSONObject(string);
                String status = json.getString("status");
                if (status.equals("0")) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                AdSettingsResponce adSettingsResponce = gson.fromJson(string, AdSettingsResponce.class);
                if (adSettingsResponce.getStatus().equals("1")) {
                    Intent fullscreenad = new Intent(context, FullScreenAdActivity.class);
                    fullscreenad.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    context.startActivity(fullscreenad);
                }
            } else {
                AppLog.debug("FULLSCREEN", " NOT LOADED");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
