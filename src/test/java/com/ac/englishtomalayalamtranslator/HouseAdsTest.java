/*
 * Robolectric tests cover the in-house ads. They load ad settings from the API into AdConfigKeys,
 * draw listed apps in banner, native and short-banner views, start the full-screen ad, and show
 * the update dialog and the offline dialog. setUp starts the test server and a
 * LanguageSelectActivity that hosts every call. Some tests change the API client's base URL and
 * CustomAdsClass.APPLICATION_ID, both static, so tearDown restores both. Helpers load the settings
 * and wait for the cached JSON, parse that cache, retry a random loader until a named app is
 * drawn, and read an app's hit count back from the server.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ac.englishtomalayalamtranslator.customads.adtrack.CustomAdsClass;
import com.ac.englishtomalayalamtranslator.ui.LanguageSelectActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BiConsumer;

import adcore.AdConfigKeys;
import adcore.ApiClient;
import adcore.FullScreenAdActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    /**
     * Captured once when the class loads, so tearDown can put back the values that a test
     * overwrites.
     */
    private static final String PACKAGE = CustomAdsClass.APPLICATION_ID;
    private static final String BASE_URL = ApiClient.baseUrl;
    private Activity host;

    @Before
    public void setUp() {
        AppDriver.startServer();
        host = AppDriver.start(new Intent(AppDriver.app(), LanguageSelectActivity.class));
    }

    @After
    public void tearDown() {
        CustomAdsClass.APPLICATION_ID = PACKAGE;
        ApiClient.baseUrl = BASE_URL;
    }

    @Test
    public void settingsAreAppliedKeptOnStatusZeroAndDefaultedWhenServerIsDown() throws IOException {
        // The test asks the server for the same settings the app fetches, so it can compare the
        // cached copy with the full reply.
        JsonObject reply = ApiClient.getService().setAdsSetting(json("{\"package\":\"" + PACKAGE + "\"}")).execute().body().getAsJsonObject();
        JsonObject data = reply.getAsJsonObject("data");
        loadSettings();
        // The cache must equal the whole reply object, not just its data part.
        assertEquals(reply, stored());
        // ids of a network are stored only while its flag reads true
        for (String[] field : new String[][] {{"gan_banner", AdConfigKeys.ganBannerId}, {"fb_native", AdConfigKeys.fbNativeId},
                {"mo_interstitial", AdConfigKeys.moInterstitialId}, {"mo_id", AdConfigKeys.moAppId}, {"app_version_code", AdConfigKeys.appVersionCode},
                {"app_link", AdConfigKeys.appLinkUrl}}) {
            assertEquals(data.get(field[0]).getAsString(), AdConfigKeys.getString(field[1]));
        }
        // The "app_data" field is saved as the integer ad frequency.
        assertEquals(data.get("app_data").getAsInt(), AdConfigKeys.getInt(AdConfigKeys.adFrequency));

        // An unknown package makes the server reply with status "0". Once that reply appears in
        // the APICALL log, the cache and the frequency must still hold their previous values.
        CustomAdsClass.APPLICATION_ID = "com.example.notserved";
        CustomAdsClass.loadAdsSettings(host);
        assertTrue(AppDriver.waitFor(() -> ShadowLog.getLogsForTag("APICALL").stream().anyMatch(l -> l.msg.contains("{\"status\":\"0\"}"))));
        assertEquals(reply, stored());
        assertEquals(data.get("app_data").getAsInt(), AdConfigKeys.getInt(AdConfigKeys.adFrequency));

        // Binding port 0 reserves a free port. Closing the socket at the end of the block leaves
        // nothing listening there, so the next settings request cannot connect.
        try (ServerSocket unused = new ServerSocket(0)) {
            ApiClient.baseUrl = "http://127.0.0.1:" + unused.getLocalPort() + "/";
        }
        CustomAdsClass.loadAdsSettings(host);
        // When the request fails, the cached JSON is cleared and defaults apply: frequency 7 and
        // version code "30".
        assertTrue(AppDriver.waitFor(() -> AdConfigKeys.getString(AdConfigKeys.adSettingsJson).isEmpty()));
        assertEquals(7, AdConfigKeys.getInt(AdConfigKeys.adFrequency));
        assertEquals("30", AdConfigKeys.getString(AdConfigKeys.appVersionCode));
    }

    @Test
    public void houseAdViewsShowListedAppsAndClicksReportHitAndOpenThem() {
        loadSettings();
        for (JsonElement e : stored().getAsJsonObject("data").getAsJsonArray("custom_ads_app_list")) {
            JsonObject app = e.getAsJsonObject();
            String pkg = app.get("app_package").getAsString();
            String id = app.get("app_id").getAsString();
            // Web apps are checked only as not installed; android apps are checked both before and
            // after install.
            boolean web = app.get("app_type").getAsString().equals("web");
            // an android app is shown before and after it is installed
            for (boolean installed : web ? new boolean[] {false} : new boolean[] {false, true}) {
                if (installed) {
                    // Registering a launcher activity for the package makes the shadow package
                    // manager report the app as installed. The button then reads "Open App", and
                    // clicking it launches that package.
                    ComponentName main = new ComponentName(pkg, pkg + ".Main");
                    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
                    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                    shadowOf(host.getPackageManager()).addActivityIfNotPresent(main);
                    shadowOf(host.getPackageManager()).addIntentFilterForActivity(main, launcher);
                }
                for (BiConsumer<Activity, ViewGroup> loader : Arrays.<BiConsumer<Activity, ViewGroup>>asList(
                        CustomAdsClass::loadBannerAds, CustomAdsClass::loadNativeAds, CustomAdsClass::loadShortBannerAds)) {
                    TextView action = show(loader, app.get("app_name").getAsString()).findViewById(R.id.install_txt);
                    assertEquals(installed ? "Open App" : web ? "Learn More" : "Install Now", action.getText().toString());
                    // hits posts a probe that is counted too, so the count is read before the
                    // click and compared after it.
                    int before = hits(id);
                    action.performClick();
                    Intent opened = AppDriver.nextStarted();
                    if (installed) {
                        assertEquals(pkg, opened.getComponent().getPackageName());
                    } else {
                        assertEquals(Intent.ACTION_VIEW, opened.getAction());
                        assertEquals(app.get("app_link").getAsString(), opened.getDataString());
                    }
                    int[] probes = {0};  // each probe counts itself; the app's report adds one more
                    // For example, if before is 5, the first check expects 7: one for its own
                    // probe and one for the app's report. Each further retry raises the target by
                    // one to cover its extra probe.
                    assertTrue(AppDriver.waitFor(() -> hits(id) == before + ++probes[0] + 1));
                }
            }
        }
        // The native ad's image fills its frame, whose height follows its width.
        ViewGroup ad = show(CustomAdsClass::loadNativeAds, "Daily Word Quiz");
        // A fixed width of 400 with an unspecified height lets the frame work out its height from
        // its width. The image must fill that height exactly.
        ad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        View image = ad.findViewById(R.id.main_img);
        assertTrue(((View) image.getParent()).getMeasuredHeight() > 0);
        assertEquals(((View) image.getParent()).getMeasuredHeight(), image.getMeasuredHeight());
    }

    @Test
    public void fullScreenAdStartsOnlyWithCachedStatusOne() {
        // With no settings cached yet, nothing starts. After the settings load,
        // FullScreenAdActivity starts.
        CustomAdsClass.loadFullScreenAds(host);
        assertNull(AppDriver.nextStarted());
        loadSettings();
        CustomAdsClass.loadFullScreenAds(host);
        assertEquals(FullScreenAdActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerStoredVersionShowsUpdateDialogWhoseButtonOpensAppLink() throws Exception {
        loadSettings();
        // A stored version equal to the installed versionCode shows no dialog; a version one
        // higher shows the update dialog.
        int installed = host.getPackageManager().getPackageInfo(host.getPackageName(), 0).versionCode;
        AdConfigKeys.putString(AdConfigKeys.appVersionCode, "" + installed);
        CustomAdsClass.checkVersionCode(host);
        assertNull(ShadowDialog.getLatestDialog());
        AdConfigKeys.putString(AdConfigKeys.appVersionCode, "" + (installed + 1));
        CustomAdsClass.checkVersionCode(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The update button opens the app_link from the cached settings.
        dialog.findViewById(R.id.update_bttn).performClick();
        Intent store = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(stored().getAsJsonObject("data").get("app_link").getAsString(), store.getDataString());
    }

    @Test
    public void offlineSettingsLoadShowsNoInternetDialogWhoseRetryOpensWirelessSettings() {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing all networks and the active network info makes the app see no connection. The
        // settings load then shows a dialog instead of calling the server, and the dialog's button
        // (the same id as the update dialog's) closes it and opens wireless settings.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        CustomAdsClass.loadAdsSettings(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update_bttn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, AppDriver.nextStarted().getAction());
    }

    private void loadSettings() {
        CustomAdsClass.loadAdsSettings(host);
        // The settings count as loaded once the cached JSON is non-empty.
        assertTrue(AppDriver.waitFor(() -> !AdConfigKeys.getString(AdConfigKeys.adSettingsJson).isEmpty()));
    }

    private static JsonObject stored() {
        return JsonParser.parseString(AdConfigKeys.getString(AdConfigKeys.adSettingsJson)).getAsJsonObject();
    }

    /** Loads ads into fresh containers until the named app is drawn (the loaders pick at random). */
    private ViewGroup show(BiConsumer<Activity, ViewGroup> loader, String name) {
        // Up to 60 attempts are made. Each uses a fresh FrameLayout, so views from an earlier ad
        // cannot match, and the app_title text identifies the app drawn. If the app never appears,
        // an AssertionError is thrown.
        for (int i = 0; i < 60; i++) {
            FrameLayout container = new FrameLayout(host);
            loader.accept(host, container);
            if (((TextView) container.findViewById(R.id.app_title)).getText().toString().equals(name)) {
                return container;
            }
        }
        throw new AssertionError("never shown: " + name);
    }

    private static int hits(String requestId) {
        try {
            // Posts a hit under the fixed app id "probe" with the given request id and returns the
            // server's "count" field. An IOException is rethrown as an AssertionError, so callers
            // and lambdas need no throws clause.
            return ApiClient.getService().setHitApp(json("{\"app_id\":\"probe\",\"request_id\":\"" + requestId + "\"}"))
                    .execute().body().getAsJsonObject().get("count").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static RequestBody json(String body) {
        // Wraps the text as a request body with the UTF-8 JSON media type, for both settings and
        // hit calls.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }
}
