package com.ac.englishtomalayalamtranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The host's part for tests and the start example: the stand-in server, the launcher, the main looper. */
public final class AppDriver {
    private static StandInServer server;

    private AppDriver() {
    }

    /** Starts the stand-in server on the port the app's settings name (once per JVM), and makes Retrofit post its callbacks on the main looper as it does on a device. */
    public static synchronized void startServer() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        if (server == null) {
            try {
                server = StandInServer.start(8089);
            } catch (java.io.UncheckedIOException alreadyUp) {
                // another Robolectric sandbox of this JVM started it
            }
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the manifest names as launcher, as the home screen's launcher does. */
    public static Activity launch() {
        return start(launcher());
    }

    /** The intent the launcher sends for the app. */
    public static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    public static Activity start(Intent intent) {
        return build(intent).setup().get();
    }

    /**
     * The activity's controller, not yet created. As Android does at process start, the manifest's
     * providers come first: lifecycle-process's starts ProcessLifecycleOwner (once per application).
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> build(Intent intent) {
        app().getContentResolver().acquireContentProviderClient(app().getPackageName() + ".lifecycle-process").close();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, letting network replies arrive; false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf((android.app.Application) app()).getNextStartedActivity();
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
