/*
 * Takes a NativeAd left in the static gadnativeads field, shows its headline and body, and
 * destroys it when the user closes the screen or the activity finishes. If the field is empty, the
 * screen closes at once.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.R;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows the native ad the splash loaded (handed over in gadnativeads) full screen until closed.
 */
public class FullScreenHolderActivity extends AppCompatActivity {

    /**
     * Static hand-off slot that must be set before this activity starts; this class clears it
     * after destroying the ad.
     */
    public static NativeAd gadnativeads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_holder);
        if (gadnativeads == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.fullAdHeadline)).setText(gadnativeads.getHeadline());
        ((TextView) findViewById(R.id.fullAdBody)).setText(gadnativeads.getBody());
        findViewById(R.id.fullAdClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseAd();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // isFinishing skips the release on a configuration change, so the recreated instance can
        // still show the same ad.
        if (isFinishing()) {
            releaseAd();
        }
        super.onDestroy();
    }

    private static void releaseAd() {
        // The null check makes a second call harmless: closing runs releaseAd, and onDestroy then
        // runs it again.
        if (gadnativeads != null) {
            gadnativeads.destroy();
            gadnativeads = null;
        }
    }
}
