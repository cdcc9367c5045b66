// Stand-in for AppLovin: the configuration handed to the init callback, empty here.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
