/*
 * Translates text entered on this screen through a web service and lets the user copy, share, save
 * or hear it. Input arrives typed, as the intent extra "headtranslation" (translated at once in
 * onCreate) or as speech through the system recognizer, whose top match lands in englishEdt via
 * onActivityResult. A translation starts in wordTranslate and, when that request fails or its body
 * cannot be read, continues in getLanguage. Both requests read source and target codes from static
 * fields of LanguageSelectActivity and from the static flag isEnglishToOtherLan, and both write
 * their status texts and the result into gujratiEdt. Tapping either language header opens
 * LanguageSelectActivity, and onResume shows the language names again when this screen returns.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ac.englishtomalayalamtranslator.MalyalmTranslatorApp;
import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.customads.adtrack.CustomAdsClass;
import com.ac.englishtomalayalamtranslator.model.ListItem;
import com.ac.englishtomalayalamtranslator.utils.AllInOneAdsUtils;
import com.ac.englishtomalayalamtranslator.utils.AssetUtils;
import com.ac.englishtomalayalamtranslator.utils.ShareHelper;
import com.ac.englishtomalayalamtranslator.webservice.WebService;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

import database.WordDatabaseHelper;
import logging.LogHelper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers itself as the TextToSpeech init listener, so onInit is called once the engine created
 * in onCreate is ready.
 */
public class MalyalmOnlineTranslatorActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    AllInOneAdsUtils allInOneAds;
    ImageView ic_translate;
    Button translatorBtn;
    EditText englishEdt, hindiEdt;
    TextView gujratiEdt;
    ImageView ic_mike, ic_share;
    TextView share_txt;
    CardView share_square, translate_sqaure;
    ProgressDialog pd;
    ScrollView scrollView;
    CardView cardtrans;
    TextView speak_square;
    private TextToSpeech tts;
    ImageView voice_txt;
    /**
     * Text handed over in the "headtranslation" extra; when it is non-empty, onCreate copies it
     * into the input field and translates it.
     */
    String getTranslationString;
    /**
     * Static, so its value outlives this activity instance; true sends requests to
     * LanguageSelectActivity.ToLang, false sends them to "en".
     */
    public static boolean isEnglishToOtherLan = true;

    /**
     * Matched in onActivityResult to pick out the speech recognizer's reply.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    MalyalmTranslatorApp mApp;

    ImageView save_txt, copy_txt;
    Toolbar toolbar;
    TextView english_header_Txt, bangla_header_txt;
    FrameLayout frameOnline;
    /**
     * Uses the window's token, so it also works when nothing has focus (after voice input).
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getWindowToken(), 0);
    }
    /**
     * Asks any installed recognizer for free-form speech in the device's default locale; the text
     * comes back asynchronously through onActivityResult, and a device with no recognizer only
     * gets a toast.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Dereferences the view fields, so it must run after onCreate has looked them all up.
     */
    private void setClicker() {
        ic_mike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                promptSpeechInput();
            }
        });
        translatorBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hideSoftKeyboard(MalyalmOnlineTranslatorActivity.this);

                // Queued with post so the scroll runs after the current click has been handled and
                // not in the middle of it.
                scrollView.post(new Runnable() {
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });

                // When offline, no request is made and the message takes the result's place in the
                // output field.
                if (AssetUtils.isNetworkAvailable(MalyalmOnlineTranslatorActivity.this)) {
                    wordTranslate(englishEdt.getText().toString(), true);
                } else {
                    gujratiEdt.setText("Please Check Network Connection...");
                }


            }
        });
        copy_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String englishStr = englishEdt.getText().toString();
                String gujMal = gujratiEdt.getText().toString();
                // Both fields must be non-empty; the output field also holds status texts such as
                // "Please Wait..", which count as non-empty here. With input "hello" and output
                // "X" the copied text is "hello => X".
                if (!TextUtils.isEmpty(englishStr) && !TextUtils.isEmpty(gujMal)) {
                    Uri uri = Uri.parse(getString(R.string.urlShorter));
                    String full_share = englishStr + " => " + gujMal;
                    new ShareHelper(MalyalmOnlineTranslatorActivity.this).copyText(full_share);
                } else {
                    Toast.makeText(getApplicationContext(), "Enter your words", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Speaks the input field, not the translation; see speakOut.
        speak_square.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                speakOut();
            }
        });
        share_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String englishStr = englishEdt.getText().toString();
                String gujMal = gujratiEdt.getText().toString();
                if (!TextUtils.isEmpty(englishStr) && !TextUtils.isEmpty(gujMal)) {
                    Uri uri = Uri.parse(getString(R.string.urlShorter));
                    String full_share = englishStr + " => " + gujMal;

                    // The shared text is the "input => output" pair, a newline, the urlShorter
                    // string resource and a final newline.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "@ExampleHandle");
                    intent.putExtra(Intent.EXTRA_TEXT, full_share + "\n" + uri.toString() + "\n");
                    // The chooser lets the user pick the receiving app on every share instead of a
                    // remembered default.
                    startActivity(Intent.createChooser(intent, "Share To.."));
                } else {
                    Toast.makeText(getApplicationContext(), "Enter your words", Toast.LENGTH_SHORT).show();
                }

            }
        });
        save_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String englishStr = englishEdt.getText().toString();
                String gujMal = gujratiEdt.getText().toString();
                Uri uri = Uri.parse(getString(R.string.urlShorter));
                if (!TextUtils.isEmpty(englishStr) && !TextUtils.isEmpty(gujMal)) {
                    String full_share = englishStr + " => " + gujMal;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "@ExampleHandle");
                    intent.putExtra(Intent.EXTRA_TEXT, full_share + "\n" + uri.toString() + "\n");
                    startActivity(Intent.createChooser(intent, "Share To.."));
                } else {
                    Toast.makeText(getApplicationContext(), "Enter your words", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Stores the current pair as a ListItem whose third value is the epoch time in
        // milliseconds turned into a string and whose fourth is "1"; with either field empty
        // nothing is saved and no message is shown.
        save_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WordDatabaseHelper db = new WordDatabaseHelper(MalyalmOnlineTranslatorActivity.this);
                String englishStr = englishEdt.getText().toString();
                String gujMal = gujratiEdt.getText().toString();
                if (!TextUtils.isEmpty(englishStr) && !TextUtils.isEmpty(gujMal)) {
                    db.addRecord(new ListItem(englishStr, gujMal,
                            "" + new Date().getTime(), "1"));
                    Toast.makeText(getApplicationContext(),
                            "Add Record Successfully",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Hides the action bar's own title and shows the text in the custom toolbar_title view; the
     * navigation icon acts like the back key.
     */
    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Online Translator");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * QUEUE_FLUSH drops anything still being spoken before the new text; the voice is the US
     * English one chosen in onInit, and empty input is ignored.
     */
    private void speakOut() {
        String text = englishEdt.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Primary translation request. A transport failure (onFailure), an HTTP error or an
     * unparsable body falls back to getLanguage.
     */
    private void wordTranslate(final String word, boolean bool) {
        // The target is the selected language unless the flag is false, in which case it is always
        // English.
        String to_lan;
        if(isEnglishToOtherLan){
            to_lan = LanguageSelectActivity.ToLang;
        }
        else{
            to_lan ="en";
        }
        // This placeholder stays until the result arrives or getLanguage shows its own.
        gujratiEdt.setText("Please Wait..");
        // Enables save_txt once a request has started.
        save_txt.setEnabled(true);

        // Level BODY logs the full request and response bodies of this call.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // A new OkHttp client and Retrofit instance are built on every call; the base URL comes
        // from the BASE_URL1 string resource.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.BASE_URL1))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WebService service = retrofit.create(WebService.class);
        // Source code, target code and the raw text are passed in that order.
        Call<JsonElement> wordTranslateText = service.wordTranslate(LanguageSelectActivity.FromLang,  to_lan, word);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // set view text directly.
        wordTranslateText.enqueue(new Callback<JsonElement>() {
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // response.body() is null for non-2xx responses. The resulting exception is caught
                // below, like any mismatch in array shape, and the fallback request is made.
                try {
                    LogHelper.logMessage("res", "=>" + response.body().toString());
                    final String res = response.body().toString();
                    // The Gson element is turned back into JSON text and parsed with org.json. For
                    // a body such as [[["X","hello"]],null,"en"], json0[0] is [["X","hello"]],
                    // json1[0] is ["X","hello"] and json2[0] gives "X".
                    JSONArray json0 = new JSONArray(res);
                    LogHelper.logMessage("res", "=>" + json0.get(0).toString());

                    final JSONArray json1 = json0.getJSONArray(0);
                    LogHelper.logMessage("res", "=>" + json1.get(0).toString());

                    final JSONArray json2 = json1.getJSONArray(0);
                    LogHelper.logMessage("res", "json2" + json2.get(0).toString());

                    // Only json1[0] is read, so any further entries in json1 are not shown.
                    gujratiEdt.setText(json2.get(0).toString());

                    } catch (Exception e) {
                    e.printStackTrace();
                    getLanguage(word);
                }

                // Runs after the catch too, so the result card becomes visible while the fallback
                // request is still pending.
                scrollView.fullScroll(View.FOCUS_DOWN);
                cardtrans.setVisibility(View.VISIBLE);
            }

            // Falls back to the second translation endpoint
            public void onFailure(Call<JsonElement> call, Throwable th) {
            // Network or transport errors go straight to the fallback without showing anything of
            // their own.
            getLanguage(word);

            }
        });
    }
    /**
     * Fallback request to the same base URL, without the logging client. The fixed arguments
     * "gtx" and "t" are passed as they stand, followed by the same codes as in wordTranslate and
     * the text.
     */
    public void getLanguage(String word) {
        // Same target choice as in wordTranslate, so both requests ask for the same language pair.
        String to_lan;
        if(isEnglishToOtherLan){
            to_lan = LanguageSelectActivity.ToLang;
        }
        else{
            to_lan ="en";
        }
        gujratiEdt.setText("Wait for Translate ...");

        // No custom OkHttp client is set here, so Retrofit uses its default one and nothing is
        // logged.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(getString(R.string.BASE_URL1)).addConverterFactory(GsonConverterFactory.create());
        WebService webService = builder.build().create(WebService.class);
        Call<JsonElement> call = webService.getData("gtx", "t", LanguageSelectActivity.FromLang, to_lan, word);
        call.enqueue(new Callback<JsonElement>() {
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.w("TAG", "res" + String.valueOf(response.body()));
                // Kept as null when there is no body, so logging and parsing do not need a
                // separate check.
                String res = response.body() != null ? response.body().toString() : null;
                // For a non-2xx reply nothing below runs: the output keeps "Wait for Translate
                // ..." and no toast appears.
                if (response.isSuccessful()) {
                    try {
                        // Same [0][0][0] path as in wordTranslate; see the trace there.
                        JSONArray json0 = new JSONArray(res);
                        LogHelper.logDetail("res", "json0" + json0);

                        JSONArray json1 = json0.getJSONArray(0);
                        LogHelper.logDetail("res", "json1" + json1);

                        JSONArray json2 = json1.getJSONArray(0);
                        LogHelper.logDetail("res", "json2" + json2.get(0).toString());

                        String translation = json2.get(0).toString();
                        LogHelper.logMessage("response", "result :: "+ translation);
                        gujratiEdt.setText(translation);
                    } catch (Exception e) {
                        // Any parse or shape mismatch shows this text in place of a translation.
                        gujratiEdt.setText("Network Error !!!");
                        e.printStackTrace();
                    }
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    cardtrans.setVisibility(View.VISIBLE);
                    // Sits outside the try, so it appears after a parse failure as well as after a
                    // success.
                    Toast.makeText(getApplicationContext(), "Translating Done", Toast.LENGTH_LONG).show();
                }
            }

            // Transport errors are reported in a toast; the output field keeps its "Wait for
            // Translate ..." text.
            public void onFailure(Call<JsonElement> call, Throwable th) {
                th.printStackTrace();
                Log.w("TAG", "res" + th.getMessage());
                Toast.makeText(getApplicationContext(), "Server Error :: " + th.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Only a successful reply to the speech request with data is used; cancelled recognition
     * leaves the input unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the first recognition result, the recognizer's top match, is put into the input.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && intent != null) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The input is replaced, not appended to, and no translation starts until the user
            // taps translate.
            englishEdt.setText(stringArrayListExtra.get(0));
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shutting the engine down before super releases it even if the activity never spoke.
     */
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Views are looked up before setToolbar and setClicker, which use them; onInit arrives later
     * and touches voice_txt, which is assigned further down.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_online_translator);
            // The application context is cast to the app class, so the manifest must name
            // MalyalmTranslatorApp as the application.
            mApp = (MalyalmTranslatorApp) getApplicationContext() ;
         tts = new TextToSpeech(this, this);

        // Null when the activity was started without the extra; the TextUtils.isEmpty check below
        // covers both null and "".
        getTranslationString = getIntent().getStringExtra("headtranslation");

        gujratiEdt = findViewById(R.id.gujratiEdt);
        englishEdt = findViewById(R.id.englishEdt);
        translatorBtn = findViewById(R.id.translateBtn);
        share_txt = findViewById(R.id.share_txt);
        save_txt = findViewById(R.id.save_txt);
        voice_txt = findViewById(R.id.voice_txt);
        copy_txt = findViewById(R.id.copy_txt);
        ic_mike= findViewById(R.id.ic_mike);
        cardtrans = findViewById(R.id.cardtrans);
        speak_square = findViewById(R.id.speak_square);
        scrollView = findViewById(R.id.scrollView);
        english_header_Txt=findViewById(R.id.english_header_Txt);
        bangla_header_txt=findViewById(R.id.bangla_header_txt);
        final ImageView backIm = findViewById(R.id.backImg);
        // One ads helper is kept for the banner; the header listeners below build their own for
        // interstitials.
        allInOneAds = new AllInOneAdsUtils(this);

        english_header_Txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isEnglishToOtherLan = false;
                setTranslation(view);
            }
        });

        bangla_header_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isEnglishToOtherLan = true;
                setTranslation(view);
            }
        });

        backIm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setToolbar();
        setClicker();

        // The banner goes into frameOnline, which is looked up only here.
        frameOnline = findViewById(R.id.frameOnline);
        allInOneAds.showBannerAd(frameOnline);
        // The auto-translation runs before the header listeners are replaced and before the header
        // names are set; those steps do not affect the request.
        if (!TextUtils.isEmpty(getTranslationString)){
            englishEdt.setText(getTranslationString);
            if (AssetUtils.isNetworkAvailable(this)) {
                wordTranslate(getTranslationString, true);
            } else {
                gujratiEdt.setText("Please Check Network Connection...");
            }
        }

        // These replace the header listeners set above
        bangla_header_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The "translate" extra tells the selector which side to change, "to" for the
                // target here and "from" for the source below; the interstitial is requested right
                // after the new screen is started.
                Intent mIntent = new Intent(MalyalmOnlineTranslatorActivity.this, LanguageSelectActivity.class);
                mIntent.putExtra("translate", "to");
                startActivity(mIntent);
                new AllInOneAdsUtils(MalyalmOnlineTranslatorActivity.this).showInterstitialAd();

            }
        });
        english_header_Txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent mIntent = new Intent(MalyalmOnlineTranslatorActivity.this, LanguageSelectActivity.class);
                mIntent.putExtra("translate", "from");
                startActivity(mIntent);
                new AllInOneAdsUtils(MalyalmOnlineTranslatorActivity.this).showInterstitialAd();


            }
        });

        // Set here for the first display and again in onResume for later returns.
        english_header_Txt.setText(LanguageSelectActivity.FromLangName);
        bangla_header_txt.setText(LanguageSelectActivity.ToLangName);



    }
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }
    /**
     * Chooses US English for every spoken text; voice_txt is enabled only when the engine starts
     * and that language has data and support, and a failure is only logged.
     */
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voice_txt.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
    /**
     * Each id is checked in turn and every path ends in super, whose return value is passed on;
     * the home item is also handed to super after onBackPressed.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ShareHelper shareHelper = new ShareHelper(this);
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        if (itemId == R.id.rate) {
            shareHelper.openShortUrl();
        }

        if (itemId == R.id.EduApp) {
            shareHelper.openDeveloperPage();

        }
        if (itemId == R.id.EntApp) {
            shareHelper.openOtherDeveloperPage();
        }

        if (itemId == R.id.share) {
            shareHelper.shareApp();
        }

        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public void onResume() {
                // The names are read again each time the screen comes to the foreground, so a
                // choice made in LanguageSelectActivity shows here on return.
                english_header_Txt.setText(LanguageSelectActivity.FromLangName);
        bangla_header_txt.setText(LanguageSelectActivity.ToLangName);
        super.onResume();
    }
    /**
     * The dialog cannot be dismissed by touching outside it; it is kept in pd.
     */
    public void setProgressbar() {
        pd = new ProgressDialog(MalyalmOnlineTranslatorActivity.this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("please Wait");
        pd.show();
    }
    /**
     * The view argument is not read; the method works only on the input field's current text.
     */
    public void setTranslation(View view){
        // When the connection check returns false, nothing is requested and nothing is shown here.
        if (!CustomAdsClass.checkInternetVPNConnectionDailog(MalyalmOnlineTranslatorActivity.this))
            return;
        // Any non-empty text, even spaces only, is sent; an empty field gets a toast instead.
        if(englishEdt.getText().toString().length() > 0){
            wordTranslate(englishEdt.getText().toString(), true);
        }else{
            Toast.makeText(MalyalmOnlineTranslatorActivity.this, "Please enter your text", Toast.LENGTH_SHORT).show();
        }
    }

}
