/*
 * Runs the home screen of an English–Malayalam word app: it gathers ad consent, shows a random
 * fact and a word from the bundled database, and routes taps on cards, drawer items and bottom
 * tabs to other screens, often followed by an interstitial ad. Typing in the search box hides the
 * home scroll view and shows a list filled from a database search; tapping a result opens the
 * detail screen. onCreate's call order matters: consentInformationForm assigns consentInformation
 * before it is read, initDB sets dbhelper before the search watcher and the alarm code in
 * startClickEvent use it, and allinoneads exists before any handler or the exit dialog needs it.
 * Back first clears the search, then shows the exit dialog built once in setBackDialog.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.customads.adtrack.CustomAdsClass;
import com.ac.englishtomalayalamtranslator.model.FactJson;
import com.ac.englishtomalayalamtranslator.model.ListItem;
import com.ac.englishtomalayalamtranslator.utils.AlarmReceiver;
import com.ac.englishtomalayalamtranslator.utils.AllInOneAdsUtils;
import com.ac.englishtomalayalamtranslator.utils.AlarmScheduler;
import com.ac.englishtomalayalamtranslator.utils.AssetUtils;
import com.ac.englishtomalayalamtranslator.utils.DebugLog;
import com.ac.englishtomalayalamtranslator.utils.ShareHelper;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import adapter.WordListAdapter;
import adcore.AdConfigKeys;
import database.WordDatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Also acts as the drawer's item listener, so onNavigationItemSelected below receives the
 * side-menu taps. The bottom bar has its own listener in initNavigation.
 */
public class MalyalmMainActivity_New extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    EditText searchEdt;
    TextView selected_word_txt,hindi_selected_word_txt;
    CardView voicecard,favcard,trasnlatecard,idimcrd,phracrd,snscrd,quotecard,learnconversation;
    LinearLayout shrcrd,rtecrd,mracrd;
    CardView explorewordcard;
    ImageView ic_mike,ic_clear;
    /**
     * Created in onCreate before any listener is set. Handlers here call it to preload, load and
     * show ads after navigation.
     */
    AllInOneAdsUtils allinoneads;
    LinearLayout listLayout;
    ListView wordList;
    WordDatabaseHelper dbhelper;
    WordListAdapter baseAdapter;
    /**
     * Starts empty, so the list shows nothing until the first search replaces the adapter.
     */
    List<ListItem> listItemList=new ArrayList<>();
    /**
     * Tags the speech recognizer request so onActivityResult can tell its result apart.
     */
    private final int  REQ_CODE_SPEECH_INPUT=100;
    ScrollView scrollview_selection;
    private FirebaseAnalytics mFirebaseAnalytics;
    CardView nativeAds,nativeAdsSec;
    FrameLayout bannerViewAds,nativeAdsm;
    TextView todayFacts,txtQuoteShare,txtfactShare;
    CardView cardPronounces,cardGames;
    FrameLayout bannerAdNew;
    /**
     * Holds the POST_NOTIFICATIONS check result from onCreate; it is read only there.
     */
    private int notify;
    CardView settingcard;
    /**
     * dialog is the exit dialog built once by setBackDialog and reused by showDailog; dialognotify
     * is rebuilt on each call to makenotificationpermission.
     */
    Dialog dialog,dialognotify;
    CardView cardMissingWord;
    private BottomNavigationView bottomNavView;
    private RelativeLayout contentView;
    CardView idimsphrasescard;
    private DrawerLayout drawer;
    private AppBarConfiguration mAppBarConfiguration;
    private NavController navController;
    private NavigationView navigationView;
    LinearLayout privacyll,sharell,ratell,moreappll;
    /**
     * Assigned in consentInformationForm and read right after that call in onCreate, so the form
     * method must run first.
     */
    private ConsentInformation consentInformation;
    /**
     * Guards initializeMobileAdsSdk so the ads SDK starts at most once, even if onCreate and the
     * consent callback both find that ads may be requested.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled =
            new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main);
        // Must run before the next line, because it assigns consentInformation. Its update request
        // is asynchronous, so the check below sees only the state stored from earlier sessions.
        consentInformationForm();
        // Consent given in an earlier session lets the SDK start at once.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
        AudienceNetworkAds.initialize(getApplicationContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        allinoneads = new AllInOneAdsUtils(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        searchEdt = findViewById(R.id.searchEdt);
        selected_word_txt = findViewById(R.id.selected_word_txt);
        hindi_selected_word_txt = findViewById(R.id.hindi_selected_word_txt);
        voicecard = findViewById(R.id.voicesearchcard);
        favcard = findViewById(R.id.favritescard);
        trasnlatecard = findViewById(R.id.translatecard);
        idimcrd = findViewById(R.id.idiomscard);
        phracrd = findViewById(R.id.phrasescard);
        snscrd = findViewById(R.id.sentensecard);
        shrcrd = findViewById(R.id.sharecard);
        rtecrd = findViewById(R.id.ratecard);
        mracrd = findViewById(R.id.morecard);
        quotecard = findViewById(R.id.learnquote);
        learnconversation = findViewById(R.id.learnconversation);
        cardPronounces = findViewById(R.id.cardPronounces);
        cardGames = findViewById(R.id.cardGames);
        txtfactShare = findViewById(R.id.txtSharefact);
        explorewordcard = findViewById(R.id.explorewordcard);
        cardMissingWord = findViewById(R.id.cardMissingWord);
        idimsphrasescard = findViewById(R.id.idimsphrasescard);
        txtQuoteShare = findViewById(R.id.txtQuoteShare);
        settingcard = findViewById(R.id.settingcard);
        listLayout = findViewById(R.id.listLayout);
        wordList = findViewById(R.id.wordList);
        ic_mike = findViewById(R.id.ic_mike);
        ic_clear = findViewById(R.id.ic_clear);
        scrollview_selection = findViewById(R.id.scrollview_selection);
        todayFacts = findViewById(R.id.todayFacts);
        nativeAds = findViewById(R.id.nativeAds);
        nativeAdsSec = findViewById(R.id.nativeAdsSec);
        bannerViewAds = findViewById(R.id.bannerAdNewMain);
        nativeAdsm = findViewById(R.id.nativeAdsm);
        privacyll = findViewById(R.id.privacyll);
        sharell = findViewById(R.id.sharell);
        ratell = findViewById(R.id.ratell);
        moreappll = findViewById(R.id.moreappll);
        CustomAdsClass.checkVersionCode(this);
        // Counts one launch per onCreate and may show the rate dialog, so it runs before the rest
        // of the screen is set up.
        rateCounter(this);
        setGsonFacts();
        // Must come before searchInit and startClickEvent, since both read dbhelper.
        initDB();
        searchInit();
        startClickEvent();
        initNavigation();
        // Subscribes to a messaging topic. A toast on every launch reports whether the
        // subscription succeeded.
        FirebaseMessaging.getInstance().subscribeToTopic("icappmalyalm").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                String msg = "Subscribed";
                if (!task.isSuccessful()) {
                    msg = "Subscribe failed";
                }
                Toast.makeText(MalyalmMainActivity_New.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        notify= ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS);
        // Any result other than PERMISSION_GRANTED opens the dialog that sends the user to the
        // app's settings page.
        if (notify!=PackageManager.PERMISSION_GRANTED) {
            makenotificationpermission();
        }

        // A failure in any ad call is printed and skips the remaining ad calls, but onCreate still
        // goes on to build the exit dialog.
        try {
            // The same banner loader fills all three containers, including the ones named for
            // native ads.
            allinoneads.loadBannerAd(bannerViewAds);
            allinoneads.loadBannerAd(nativeAds);
            allinoneads.loadBannerAd(nativeAdsm);
            allinoneads.preloadAds();
            allinoneads.loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Last, because the dialog loads an exit ad through allinoneads.
        setBackDialog();
    }


    /**
     * Asks the consent platform whether consent is needed. On success it shows the form only if
     * required, and once the form closes or fails it starts the ads SDK if requests are now
     * allowed. A failed info update is only logged, so ads then depend on the earlier check in
     * onCreate.
     */
    private void consentInformationForm() {
        String SAMPLE_DEVICE_ID_HASH = "Device-Hash-ID";
        // Debug settings force the EEA geography only on a test device whose hashed id matches the
        // added value; other devices use their real region.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(SAMPLE_DEVICE_ID_HASH)
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // The error is null when the form was shown and dismissed, or was
                                // not needed. Either way the consent check below still runs.
                                if (loadAndShowError != null) {
                                    Log.w("TAG", String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    Log.w("TAG", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });
    }

    /**
     * Links the drawer toggle to the toolbar and installs listeners for both menus. syncState is
     * needed so the hamburger icon matches the drawer's current open state.
     */
    private void initNavigation() {
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        bottomNavView = findViewById(R.id.bottom_nav_view);
        contentView = findViewById(R.id.content_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.open_nav, R.string.close_nav);
        drawer.addDrawerListener(toggle);

        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Separate if blocks test each id. A tapped tab opens its screen and then asks for an
        // interstitial, and returning true lets the tab show as selected even for ids not handled
        // here.
        bottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener(){
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item){
                if (item.getItemId() == R.id.action_online) {
                    startActivity(new Intent(MalyalmMainActivity_New.this, MalyalmOnlineTranslatorActivity.class));
                    allinoneads.showInterstitialAd();
                }  if (item.getItemId() == R.id.action_grammer) {
                    startActivity(new Intent(MalyalmMainActivity_New.this, SentencesActivity.class));
                    allinoneads.showInterstitialAd();
                }  if (item.getItemId() == R.id.action_setting) {
                    startActivity(new Intent(MalyalmMainActivity_New.this, SettingActivity.class));
                    allinoneads.showInterstitialAd();
                }
                return true;
            }
        });
    }
    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller sees false and goes on. Every
        // later call returns at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
    /**
     * Shows a small dialog whose button opens this app's system settings page. If the activity
     * window is no longer valid, show throws BadTokenException, which is caught and printed.
     */
    private void makenotificationpermission() {
        try {
            dialognotify = new Dialog(this);
            Objects.requireNonNull(dialognotify.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialognotify.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialognotify.setCancelable(true);
            dialognotify.setContentView(R.layout.notifydialog);

            dialognotify.findViewById(R.id.txtnotify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Toast.makeText(getApplicationContext(),"Please Provide Notification permision \uD83D\uDD75\uD83D\uDD75\uD83D\uDD75",Toast.LENGTH_SHORT).show();

                    // Open this app's system settings page so the user can grant the permission
                    Intent intent = new Intent();
                    // NEW_TASK is needed because the settings page is started from the application
                    // context rather than from the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package-scheme URI names this app, so the settings screen opens on its own
                    // details page.
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    getApplicationContext().startActivity(intent);
                    dialognotify.dismiss();
                }
            });
            dialognotify.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
    /**
     * Launches the system speech recognizer in free-form mode for the device's default locale. The
     * text comes back through onActivityResult under REQ_CODE_SPEECH_INPUT. If no activity can
     * handle the intent, a toast says speech is not supported.
     */
    private void promptSpeechInput() {
        Intent intent=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try
        {
            startActivityForResult(intent,REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the search box to the word list. Each edit with text runs a fresh database search and
     * installs a new adapter, so typing "ab" queries first "a", then "ab".
     */
    private void searchInit() {
        baseAdapter = new WordListAdapter(listItemList, getApplicationContext());
        wordList.setAdapter(baseAdapter);
        wordList.setTextFilterEnabled(true);
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                if (s.toString().length() > 0) {
                    ic_clear.setVisibility(View.VISIBLE);
                }else {
                    ic_clear.setVisibility(View.GONE);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    Log.d("data", "s:" + s);
                    listLayout.setVisibility(View.VISIBLE);
                    scrollview_selection.setVisibility(View.GONE);
                    // baseAdapter is reassigned, not refilled, so the item click handler below
                    // always reads rows from the latest search result.
                    baseAdapter = new WordListAdapter(dbhelper.searchWords(s.toString()), getApplicationContext());
                    wordList.setAdapter(baseAdapter);
                    baseAdapter.notifyDataSetChanged();
                } else {
                    // Emptying the box, by typing, the clear icon or back, restores the home
                    // scroll view; the old adapter stays attached but hidden.
                    listLayout.setVisibility(View.GONE);
                    scrollview_selection.setVisibility(View.VISIBLE);
                }
            }
        });
        ic_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which then hides the list.
                searchEdt.setText("");
            }
        });
        wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position indexes the current adapter. The item is passed whole as the "word"
                // extra, which putExtra accepts only if ListItem is Serializable or Parcelable.
                ListItem selectedItem = (ListItem) baseAdapter.getItem(position);
                Log.i("selectedItem","=>"+selectedItem.EnglishWord);
                startActivity(new Intent(MalyalmMainActivity_New.this, MalyalmDetailActivity.class).putExtra("word", selectedItem));
                allinoneads.showInterstitialAd();
            }
        });
    }

    /**
     * Attaches click handlers to every home card and link, then schedules reminder alarms. Most
     * screen-opening taps start the activity and then request an interstitial; the favourites card
     * only preloads, the idioms and phrases cards show no ad, and the combined idioms and phrases
     * card uses showLearnAd.
     */
    private void startClickEvent() {
        txtQuoteShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareHelper(MalyalmMainActivity_New.this).shareApp();

            }
        });
        settingcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this, SettingActivity.class));
                allinoneads.showInterstitialAd();
            }
        });
        ic_mike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });
        voicecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });
        txtfactShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares whatever fact setGsonFacts placed in todayFacts.
                new ShareHelper(MalyalmMainActivity_New.this).shareFact(todayFacts.getText().toString());
            }
        });
        trasnlatecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent translateIntent = new Intent(MalyalmMainActivity_New.this, MalyalmOnlineTranslatorActivity.class);
                // Passes the current search text so the translator screen can prefill it; it may
                // be empty.
                translateIntent.putExtra("headtranslation", searchEdt.getText().toString());
                startActivity(translateIntent);
                allinoneads.showInterstitialAd();
            }
        });
        favcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this, FavouritListActivity.class));
                allinoneads.preloadAds();
            }
        });
        idimcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this, IdiomsListActivity.class));
            }
        });
        phracrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this, PharsesListActivity.class));
            }
        });
        snscrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this, SentencesActivity.class));
                allinoneads.showInterstitialAd();
            }
        });
        shrcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               new ShareHelper(MalyalmMainActivity_New.this).shareApp();
            }
        });
        rtecrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               new ShareHelper(MalyalmMainActivity_New.this).openShortUrl();
            }
        });
        mracrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareHelper(MalyalmMainActivity_New.this).openDeveloperPage();
            }
        });

        explorewordcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this, LearnSpellActivity.class));
                allinoneads.showInterstitialAd();
            }
        });
        quotecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this, InspireActivity.class));
                allinoneads.showInterstitialAd();
            }
        });
        learnconversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this, ConversationActivity.class));
                allinoneads.showInterstitialAd();
            }
        });

        cardPronounces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this,PronounceActivity.class));
                allinoneads.showInterstitialAd();
            }
        });

        cardGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this,QuizActivity.class));
                allinoneads.showInterstitialAd();
            }
        });

        cardMissingWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this,MissingWordActivity.class));
                allinoneads.showInterstitialAd();
            }
        });
        idimsphrasescard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmMainActivity_New.this,LearnIdiomsPhrasesList.class));
                allinoneads.showLearnAd();
            }
        });
        privacyll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html")));
            }
        });

        sharell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareHelper(MalyalmMainActivity_New.this).shareApp();

            }
        });
        ratell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareHelper(MalyalmMainActivity_New.this).openShortUrl();

            }
        });

        moreappll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareHelper(MalyalmMainActivity_New.this).openDeveloperPage();

            }
        });
        // Schedule word reminder notifications, once at a fixed time and once at a random time
        ListItem firstWord = dbhelper.getAllWords().get(0);
        // getAllWords().get(0) throws IndexOutOfBoundsException if the database returns no words.
        // Nothing here catches it, so onCreate would fail.
        ListItem secondWord = dbhelper.getAllWords().get(0);
        ListItem thirdWord = dbhelper.getAllWords().get(0);
        String firstEnglish,firstTranslation,secondEnglish,secondTranslation,thirdEnglish,thirdTranslation;
        firstEnglish=firstWord.EnglishWord;
        firstTranslation=firstWord.HindiWord;
        secondEnglish=secondWord.EnglishWord;
        secondTranslation=secondWord.HindiWord;
        thirdEnglish=thirdWord.EnglishWord;
        thirdTranslation=thirdWord.HindiWord;
        // The message has the form "E1 : T1 ,\n E2 : T2 ,\n E3 : T3", built from each word's
        // EnglishWord and HindiWord.
        String res=firstEnglish+" : "+firstTranslation+" ,\n "+secondEnglish+" : "+secondTranslation+" ,\n "+thirdEnglish+" : "+thirdTranslation;
        AlarmScheduler.scheduleAlarm(this, AlarmReceiver.class, res, 11, 40);
        // nextInt(22) yields 0 to 21 and nextInt(60) yields 0 to 59. These are the two numbers
        // passed in place of the fixed 11 and 40 above.
        AlarmScheduler.scheduleAlarm(this, AlarmReceiver.class, res, new Random().nextInt(22), new Random().nextInt(60));
    }

    /**
     * Copies and opens the bundled database, then shows its first word on the home card. An
     * IOException is only printed, leaving the card's layout text, but an empty word list still
     * throws, since only IOException is caught.
     */
    public void initDB() {
        try {
            dbhelper = new WordDatabaseHelper(getApplicationContext());
            // createDatabase runs before openDatabase because the open step needs the database
            // file to exist first.
            dbhelper.createDatabase();
            dbhelper.openDatabase();
            ListItem random = dbhelper.getAllWords().get(0);
            selected_word_txt.setText(random.EnglishWord);
            hindi_selected_word_txt.setText(random.HindiWord);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // Only the speech request code is handled. Cancelled or empty results (not RESULT_OK or
        // null data) leave the search box unchanged.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                if (resultCode==RESULT_OK && null!=data)
                {
                    ArrayList<String> result_arr= data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Setting the first recognized phrase fires the text watcher, so a search runs
                    // at once. The cursor then goes to the end, for example index 5 for "hello".
                    searchEdt.setText(result_arr.get(0));
                    searchEdt.setSelection(result_arr.get(0).length());
                }
                break;
        }
    }

    /**
     * Never calls super, so back never closes the screen directly. With text present it clears the
     * search; otherwise it shows the exit dialog, whose yes button is the way out.
     */
    @Override
    public void onBackPressed() {
        if (searchEdt.getText().toString().length() > 0) {
            searchEdt.setText("");
        } else {
            showDailog();
        }
    }

    /**
     * Each matching branch opens a screen and shows an interstitial through a new AllInOneAdsUtils
     * instance, not the shared field; share and rate go through ShareHelper. Any item, handled or
     * not, closes the drawer and is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.nav_word) {
            startActivity(new Intent(this, InspireActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();
        }
        if (item.getItemId() == R.id.nav_quiz) {
            startActivity(new Intent(this, QuizActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();
        }
        if (item.getItemId() == R.id.nav_miss) {
            startActivity(new Intent(this, MissingWordActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();
        }
        if (item.getItemId() == R.id.nav_grammer) {
            startActivity(new Intent(this, LearnIdiomsPhrasesList.class));
            new AllInOneAdsUtils(this).showInterstitialAd();
        }
        if (item.getItemId() == R.id.nav_conv) {
            startActivity(new Intent(this, ConversationActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();
        }
        if (item.getItemId() == R.id.nav_tran) {
            startActivity(new Intent(this, MalyalmOnlineTranslatorActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();
        }
        if (item.getItemId() == R.id.nav_fav) {
            startActivity(new Intent(this, FavouritListActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();
        }
        if (item.getItemId() == R.id.nav_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();
        }
        if (item.getItemId() == R.id.nav_share) {
            // Share App Direct
            new ShareHelper(this).shareApp();
        }
        if (item.getItemId() == R.id.nav_rate) {
            new ShareHelper(MalyalmMainActivity_New.this).openShortUrl();
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        // Preloads ads each time the screen returns to the foreground, before the superclass
        // resumes.
        allinoneads.preloadAds();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the banner on every start, in addition to the load done once in onCreate.
        allinoneads.showBannerAd(bannerViewAds);
    }

    /**
     * Reads the stored launch counter, adds one and saves it. When it reaches 5, the rate dialog
     * opens and the counter resets, so stored 4 becomes 5, shows the dialog and becomes 0; the
     * next launch stores 1. The new value is also kept in the static AdConfigKeys.rateCount.
     */
    public void rateCounter(Activity mActivity) {

        AdConfigKeys.rateCount = AdConfigKeys.getInt("5") + 1;
        DebugLog.log("Rate Counter : " + AdConfigKeys.rateCount);
        AdConfigKeys.putInt("5", AdConfigKeys.rateCount);
        if (AdConfigKeys.getInt("5") == 5) {
            showRateDialog(mActivity);
            AdConfigKeys.putInt("5", 0);
        } else if (AdConfigKeys.getInt("5") == 5) {
            CustomAdsClass.checkVersionCode(mActivity);
        }
    }

    /**
     * Builds the exit dialog once and keeps it in dialog for showDailog. No dismisses it, yes
     * calls finishAffinity to close this activity and those below it in the task that share its
     * affinity, and the underlined feedback link opens the rating page.
     */
    public void setBackDialog() {
        dialog = new Dialog(this);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_layout);
        TextView dialog_feedback = dialog.findViewById(R.id.dialog_feedback);
        dialog_feedback.getPaint().setUnderlineText(true);
        FrameLayout dialog_adsExit = dialog.findViewById(R.id.dialog_adsExit);
        dialog.findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MalyalmMainActivity_New.this.finishAffinity();
            }
        });
        dialog_feedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new ShareHelper(MalyalmMainActivity_New.this).openShortUrl();
            }
        });
        // The exit ad loads into the dialog's frame now, so it is already in place when back shows
        // the dialog.
        allinoneads.loadExitAd(dialog_adsExit);

    }

    /**
     * Parses the facts asset with Gson and shows one fact chosen at random. With 40 facts,
     * nextInt(40) picks index 0 to 39. An empty list makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public void setGsonFacts() {
        FactJson mFactJson = new Gson().fromJson(AssetUtils.readAsset(this, "facts.json"), FactJson.class);
        String data = mFactJson.getFacts().get(new Random().nextInt(mFactJson.getFacts().size())).getData();
        todayFacts.setText(data);
        Log.e("data","==>"+mFactJson.getFacts().size()+"  ::: "+data);
    }

    /**
     * Skips showing while the activity is finishing. A BadTokenException from a window that is no
     * longer valid is swallowed.
     */
    public void showDailog() {
        try{
            if (!isFinishing()) {
                dialog.show();
            }
        }catch (WindowManager.BadTokenException e) {
        }
    }

    /**
     * Creates a new full-screen dialog on every call. The window background is transparent, so
     * only the layout's own background shows.
     */
    public void showRateDialog(final Activity mActivity) {
        // The full-screen no-title theme lets the transparent background set below cover the whole
        // screen behind the layout.
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rate_dialog);
        TextView mRateNow = dialog.findViewById(R.id.iv_rate_now);
        // The rate_ad view only closes the dialog.
        dialog.findViewById(R.id.rate_ad).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mRateNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed before the store page opens, so it is gone when the user
                // comes back. The page is chosen by this app's package name.
                dialog.dismiss();
                String packagename = MalyalmMainActivity_New.this.getPackageName();
                MalyalmMainActivity_New.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
            }
        });
        TextView tv_share = dialog.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Shares through the activity passed in, not this one, though onCreate passes this
                // activity.
                new ShareHelper(mActivity).shareApp();
            }
        });
        TextView tv_noway = dialog.findViewById(R.id.iv_noway);
        tv_noway.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing here leaves the counter already reset by rateCounter, so the dialog
                // returns after five more launches.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
