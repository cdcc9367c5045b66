// Stand-in for Facebook Audience Network: only a field type here.
package com.facebook.ads;

public class NativeAd {
}
