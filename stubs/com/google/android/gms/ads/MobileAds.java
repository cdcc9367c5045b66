// Stand-in for Google Mobile Ads: no ad server, initialization just reports done.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static int initializeCalls;

    /** Test hook: how many times the SDK was asked to start. */
    public static int initializeCalls() {
        return initializeCalls;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializeCalls++;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
