/*
 * Holds app-wide static values: language codes and names, a dictionary folder path, ad unit and
 * placement identifiers, push ids, a test-mode flag, ad type labels and a list of sample image
 * addresses. Most fields are public and not final, so any class can reassign them and every reader
 * then sees the new value.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.os.Environment;

public abstract class AppConstants {

    /**
     * Source and target language settings, kept as code and display-name pairs; they are not
     * final, so a reassignment is seen by every reader.
     */
    public static String sourceLangCode="en";
    public static String targetLangCode="ml";
    public static String sourceLangName="English";
    public static String targetLangName="Malyalam";

    /**
     * Evaluated once when the class is first loaded, by appending a folder name to the external
     * storage root path.
     */
    public static final String dictionaryDirPath = Environment.getExternalStorageDirectory().toString() + "/Hindi Dictinary/";

    public static String appKeyOne="YOUR_APP_KEY_1";
    public static String appKeyTwo="YOUR_APP_KEY_2";
    public static String appKeyThree="YOUR_APP_KEY_3";


    public static String fbPlacementOne="YOUR_FB_PLACEMENT_ID_1";
    public static String fbPlacementTwo="YOUR_FB_PLACEMENT_ID_2";

    public static String fbPlacementThree="YOUR_FB_PLACEMENT_ID_3";
    public static String fbPlacementFour="YOUR_FB_PLACEMENT_ID_4";

    public static String fbPlacementFive="YOUR_FB_PLACEMENT_ID_5";
    public static String fbPlacementSix="YOUR_FB_PLACEMENT_ID_3";
    public static String fbPlacementSeven="YOUR_FB_PLACEMENT_ID_5";

// for admob test ads
    public static String admobTestBannerId = "ca-app-pub-3940256099942544/1044960115";
    /**
     * AppOpenManager loads its ad from admobTestAppOpenId when AllInOneAdsUtils.useTestAds is set.
     */
    public static String admobTestInterstitialId = "ca-app-pub-3940256099942544/8691691433";
    public static String admobTestRewardedId = "ca-app-pub-3940256099942544/6300978111";
    public static String admobTestAppOpenId = "ca-app-pub-3940256099942544/3419835294";

    public static String videoPlacementOne = "VID_HD_9_16_39S_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String videoPlacementTwo = "VID_HD_9_16_39S_APP_INSTALL#YOUR_PLACEMENT_ID";


    public static String pushAppIdOne = "YOUR_PUSH_APP_ID_1";
    public static String pushAppIdTwo = "YOUR_PUSH_APP_ID_2";
    public static String pushAppIdThree = "YOUR_PUSH_APP_ID_3";

    public static String   appNumericId = "YOUR_APP_NUMERIC_ID";
    /**
     * A boxed Boolean, so reading it as a primitive unboxes it.
     */
    public static Boolean testModeEnabled  = false;


    /**
     * Plain string labels that name ad kinds.
     */
    public static String  bannerAdType  = "banner";
    public static String  interstitialAdType  = "Interstitial_Ads";





    /**
     * Fixed array of seven remote image addresses, indexed 0 to 6.
     */
    public static String[] sampleImageUrls = {
            "https://cdn.pixabay.com/photo/2015/02/08/13/09/flower-628480_960_720.jpg",
            "https://cdn.pixabay.com/photo/2020/07/06/16/28/forest-5377537_960_720.jpg",
            "https://cdn.pixabay.com/photo/2019/06/29/14/26/bellflower-4306339_960_720.jpg",
            "https://pixabay.com/photos/curcuma-blossom-bloom-violet-flora-4534487/",
            "https://cdn.pixabay.com/photo/2021/01/26/08/35/violet-5950797_960_720.jpg",
            "https://cdn.pixabay.com/photo/2020/05/10/15/34/iris-5154476_960_720.jpg",
            "https://cdn.pixabay.com/photo/2014/08/26/21/43/material-428579_960_720.jpg"

    };

}
