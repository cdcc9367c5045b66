/*
 * Inflates activity_full_screen_ad, hands its full_ad_container to CustomAdsClass.loadNativeAds to
 * fill, and finishes when close_ad_txt is tapped.
 */
package adcore;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.customads.adtrack.CustomAdsClass;

/**
 * Full-screen house ad: shows one ad from the cached settings until the user closes it.
 */
public class FullScreenAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain full_ad_container and close_ad_txt, because both lookups are
        // used directly without null checks.
        setContentView(R.layout.activity_full_screen_ad);
        FrameLayout adContainer = findViewById(R.id.full_ad_container);
        CustomAdsClass.loadNativeAds(this, adContainer);
        findViewById(R.id.close_ad_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
