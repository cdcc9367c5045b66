/*
 * Handles two broadcasts: after a device boot it reschedules the alarm through AlarmScheduler and
 * returns, and for any other broadcast it shows a notification whose text is the intent's "wod"
 * extra.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

    String logTag = "DualAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action or context skips the boot check and falls through to the notification
        // path.
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                Log.d(logTag, "onReceive: BOOT_COMPLETED");
                // reschedule the alarm after a reboot
                AlarmScheduler.scheduleAlarm(context, AlarmReceiver.class, 9,30);
                return;
            }
        }

        Log.d(logTag, "onReceive: "+intent.getStringExtra("wod"));
        AlarmScheduler.showNotification(context, "Learn New Words", intent.getStringExtra("wod"));
    }
}
