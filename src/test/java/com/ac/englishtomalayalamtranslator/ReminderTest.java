/*
 * Checks the daily word reminders: the alarms the splash and home schedule, the notification the
 * receiver posts, and rescheduling on boot. alarms reads the scheduled list of the shadow
 * AlarmManager. time asserts a daily interval and a trigger within the coming day, then formats
 * the local hour and minute. notifications reads what the shadow NotificationManager posted.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ac.englishtomalayalamtranslator.ui.MalyalmSplashActivity;
import com.ac.englishtomalayalamtranslator.utils.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** "HH:MM" of the alarm, checked to repeat daily from its next occurrence. */
    private static String time(ScheduledAlarm alarm) {
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        long now = System.currentTimeMillis();
        // The trigger may lie up to a minute in the past, to allow for time spent scheduling, and
        // at most one day ahead, so it is the next occurrence of its time of day.
        assertTrue(alarm.triggerAtTime > now - 60000 && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(alarm.triggerAtTime);
        // Uses the default time zone, so an alarm set for 11:40 local time formats as "11:40".
        return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void splashAndHomeScheduleTheDailyReminders() {
        AppDriver.startServer();
        AppDriver.launch();
        final Intent[] home = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (home[0] = AppDriver.nextStarted()) != null));
        AppDriver.start(home[0]);

        Map<String, String> words = new HashMap<>();
        for (ScheduledAlarm alarm : alarms()) {
            // The saved intent of the pending intent shows which receiver the alarm targets and
            // the words it carries in the wod extra.
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AlarmReceiver.class.getName(), sent.getComponent().getClassName());
            // Keyed by time, so if two alarms share a minute, only the words of the later one are
            // kept.
            words.put(time(alarm), sent.getStringExtra("wod"));
        }
        assertTrue(words.toString(), words.containsKey("18:48"));
        // The 11:40 words are removed so the containsValue check below can only match another
        // slot.
        String wod = words.remove("11:40");
        assertNotNull(wod);
        // The extra holds three "English : Malayalam" pairs, separated by space, comma, newline,
        // space.
        String[] pairs = wod.split(" ,\n ");
        assertEquals(wod, 3, pairs.length);
        for (String pair : pairs) {
            // Each pair is an English word made of letters, apostrophes, spaces or hyphens, then "
            // : ", then text with at least one character in the Malayalam Unicode block.
            assertTrue(pair, pair.matches("[a-zA-Z' -]+ : .*[\u0D00-\u0D7F].*"));
        }
        // The home's random slot carries the same words (it can replace the splash's 18:48;
        // 1 time in 1320 it falls on 11:40 itself, and this line fails).
        assertTrue(words.toString(), words.containsValue(wod));
    }

    @Test
    public void alarmBroadcastPostsTheWords() {
        // Calls the receiver directly. The notification must use the extra as its text unchanged,
        // and tapping it must open the splash.
        Intent alarm = new Intent(AppDriver.app(), AlarmReceiver.class).putExtra("wod", "water : വെള്ളം ,\n book : പുസ്തകം");
        new AlarmReceiver().onReceive(AppDriver.app(), alarm);
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Learn New Words", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("water : വെള്ളം ,\n book : പുസ്തകം", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MalyalmSplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootInAnyCaseReschedulesAt930WithoutNotifying() {
        // The action here is in lower case. The receiver must still leave exactly one alarm, at
        // 09:30, and post no notification.
        new AlarmReceiver().onReceive(AppDriver.app(), new Intent("android.intent.action.boot_completed"));
        assertEquals(1, alarms().size());
        assertEquals("09:30", time(alarms().get(0)));
        assertTrue(notifications().isEmpty());
    }
}
