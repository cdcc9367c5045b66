/*
 * Presents a menu screen whose rows either open external pages and share sheets or launch the
 * app's feature screens followed by an interstitial ad. onCreate binds each row from the
 * activity_setting layout and registers this activity as their shared click listener, so onClick
 * dispatches only on the clicked view's id. A back image calls onBackPressed, and a native ad is
 * loaded into a frame at the end of the layout. ShareHelper handles the outward links and sharing,
 * and AllInOneAdsUtils handles every ad call.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.utils.AllInOneAdsUtils;
import com.ac.englishtomalayalamtranslator.utils.ShareHelper;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Row views looked up in onCreate; each one's id matches exactly one branch in onClick.
     */
    LinearLayout privacyll,sharell,ratell,moreappll,spellquizll,missingwordll,translatell,dictionaryll,idiomsll,conversionll,pronouncell;
    /**
     * Container that receives the native ad requested at the end of onCreate.
     */
    FrameLayout setNativeEnd;
    @Override
    public void onClick(View v) {
        // The id checks are separate ifs rather than else-ifs, but a view has a single id, so at
        // most one branch runs per click; a view whose id is not listed here does nothing.
        if (v.getId()==R.id.privacyll)
        {
            // The policy address is fixed here rather than read from the remotely configured
            // values in AdConfigKeys.
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html"));
            startActivity(in);
        }

        if (v.getId()==R.id.sharell)
        {

            new ShareHelper(this).shareApp();


        }
        if (v.getId()==R.id.ratell)
        {

            new ShareHelper(this).openShortUrl();

        }
        if (v.getId()==R.id.moreappll)
        {

            new ShareHelper(this).openDeveloperPage();


        }
        if (v.getId()==R.id.spellquizll)
        {

            // The feature screen is started before the interstitial is requested, and the same
            // order repeats in every branch below; a fresh AllInOneAdsUtils is created per click,
            // so this activity keeps no ad state of its own.
            startActivity(new Intent(this, QuizActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();

        }
        if (v.getId()==R.id.missingwordll)
        {

            startActivity(new Intent(this, MissingWordActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();

        }if (v.getId()==R.id.translatell)
        {

            startActivity(new Intent(this, MalyalmOnlineTranslatorActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();

        }if (v.getId()==R.id.dictionaryll)
        {

            startActivity(new Intent(this, MalyalmMainActivity_New.class));
            new AllInOneAdsUtils(this).showInterstitialAd();

        }
        if (v.getId()==R.id.idiomsll)
        {

            startActivity(new Intent(this, LearnIdiomsPhrasesList.class));
            new AllInOneAdsUtils(this).showInterstitialAd();

        }

        if (v.getId()==R.id.conversionll)
        {

            startActivity(new Intent(this, ConversationActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();

        }

        if (v.getId()==R.id.pronouncell)
        {

            startActivity(new Intent(this, PronounceActivity.class));
            new AllInOneAdsUtils(this).showInterstitialAd();

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Every id must exist in activity_setting, since the listener calls below use these fields
        // without null checks.
        privacyll=findViewById(R.id.privacyll);
        sharell=findViewById(R.id.sharell);
        ratell=findViewById(R.id.ratell);
        moreappll=findViewById(R.id.moreappll);
        spellquizll=findViewById(R.id.spellquizll);
        missingwordll=findViewById(R.id.missingwordll);
        translatell=findViewById(R.id.translatell);
        dictionaryll=findViewById(R.id.dictionaryll);
        idiomsll=findViewById(R.id.idiomsll);
        conversionll=findViewById(R.id.conversionll);
        pronouncell=findViewById(R.id.pronouncell);
        setNativeEnd=findViewById(R.id.setNativeEnd);


        privacyll.setOnClickListener(this);
        sharell.setOnClickListener(this);
        ratell.setOnClickListener(this);
        moreappll.setOnClickListener(this);
        spellquizll.setOnClickListener(this);
        missingwordll.setOnClickListener(this);
        translatell.setOnClickListener(this);
        dictionaryll.setOnClickListener(this);
        idiomsll.setOnClickListener(this);
        conversionll.setOnClickListener(this);
        pronouncell.setOnClickListener(this);


        // The back image behaves like the system back action.
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SettingActivity.this.onBackPressed();

            }
        });

        // Requested last, after the layout is set and the container has been found.
        new AllInOneAdsUtils(this).loadNativeAd(setNativeEnd);
    }
}
