package com.ac.englishtomalayalamtranslator.utils;

import helper.AppLogger;

/** Hands on to helper.AppLogger. */
public class DebugLog {
    public static void log(String msg) { AppLogger.logDebug("DebugLog", msg); }
}
