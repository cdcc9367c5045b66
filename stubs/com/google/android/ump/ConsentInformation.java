// Stand-in for UMP (consent): no consent server, every update succeeds with no form required and
// consent given, unless a test withholds it. As on a device, the answer is kept with the app's data.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences store;

    ConsentInformation(Context context) {
        store = context.getSharedPreferences("ump_standin", Context.MODE_PRIVATE);
    }

    /** Test hook: the user does not consent, so updates leave ads not allowed. */
    public void withholdConsent() {
        store.edit().putBoolean("withheld", true).apply();
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            store.edit().putBoolean("canRequestAds", !store.getBoolean("withheld", false)).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return store.getBoolean("canRequestAds", false);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
