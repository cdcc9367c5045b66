/*
 * Wraps the NotificationChannel constructor, which exists only from API level 26.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.app.NotificationChannel;

public abstract class NotificationHelper {
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
