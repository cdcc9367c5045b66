/*
 * Static shortcut that shows the message as a short toast through AppLogger.showToast.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.content.Context;

import helper.AppLogger;

/** Hands on to helper.AppLogger. */
public class ToastUtils {
    public static void showToast(Context context, String msg) { AppLogger.showToast(context, msg); }
}
