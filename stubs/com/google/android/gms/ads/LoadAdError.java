// Stand-in for Google Mobile Ads: a load error; with no ad server, loads end in noFill().
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
