/*
 * Schedules daily repeating broadcasts to a given receiver and posts the reminder notification,
 * which opens the splash screen when tapped. scheduleAlarm builds a broadcast intent, adds the
 * text under the wod extra when it is given, and sets a wakeup alarm at the next time the given
 * hour and minute come round. showNotification registers the channel before each post and reuses
 * one notification id, so a new reminder replaces the one already showing.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.ui.MalyalmSplashActivity;

import java.util.Calendar;

/**
 * Daily word reminders: one repeating alarm per time slot, and the notification the receiver posts.
 */
public class AlarmScheduler {

    public static final String CHANNEL_ID = "word_reminder";
    private static final int NOTIFICATION_ID = 1001;

    public static void scheduleAlarm(Context context, Class<?> receiver, int hour, int minute) {
        scheduleAlarm(context, receiver, null, hour, minute);
    }

    /** The request code hour*60+minute keeps one alarm per slot; the same slot is replaced. */
    public static void scheduleAlarm(Context context, Class<?> receiver, String text, int hour, int minute) {
        Intent intent = new Intent(context, receiver);
        if (text != null) {
            intent.putExtra("wod", text);
        }
        // FLAG_UPDATE_CURRENT swaps the new text into a slot's existing intent; for example, 8:30
        // gives request code 8*60+30 = 510.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hour * 60 + minute, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time equal to now or already passed today moves to tomorrow, so the first firing does
        // not happen at once.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From that first trigger the alarm repeats every INTERVAL_DAY, and RTC_WAKEUP lets it
        // wake the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void showNotification(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second channel, so this can
        // run before every post.
        manager.createNotificationChannel(NotificationHelper.createNotificationChannel(
                CHANNEL_ID, "Word reminders", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, MalyalmSplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.home_ic_notify)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
