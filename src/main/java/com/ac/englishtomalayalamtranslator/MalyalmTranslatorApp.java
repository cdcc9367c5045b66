/*
 * Application subclass that publishes itself in a static instance field for code that has no
 * Context, such as AdConfigKeys, and constructs an AppOpenManager at startup. It also offers a
 * fire-and-forget sound player.
 */
package com.ac.englishtomalayalamtranslator;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.ac.englishtomalayalamtranslator.utils.AppOpenManager;

import helper.AppLogger;

public class MalyalmTranslatorApp extends Application {

    /** The application; set first in onCreate. */
    public static MalyalmTranslatorApp instance;
    public static int currentScreen;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so everything that runs from here on can already read
        // instance.
        instance = this;
        super.onCreate();
        new AppOpenManager(this);
    }

    /** Plays a raw sound once; action and category only label the log line. */
    public static void playSound(Context context, int rawRes, String action, String category) {
        AppLogger.logDebug("playSound", category + " : " + action);
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        // MediaPlayer.create returns null when the resource cannot be prepared; in that case the
        // sound is skipped silently.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Each player releases itself when playback ends, so overlapping calls each use
                // and free their own player.
                mp.release();
            }
        });
        player.start();
    }
}
