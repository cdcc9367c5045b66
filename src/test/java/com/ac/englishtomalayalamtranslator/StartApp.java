/*
 * Launches the app as a user would and follows the splash to the first screen it starts. It lets
 * pending work run, then prints that screen's class name and each visible text to standard output.
 */
package com.ac.englishtomalayalamtranslator;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start example (README): not a test, `mvn test` leaves it out; ./start runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppDriver.startServer();
        AppDriver.launch();
        final Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = AppDriver.nextStarted()) != null);
        Activity screen = AppDriver.start(next[0]);
        // The condition never holds, so this waits for waitFor's full time, letting the screen
        // finish loading before its texts are read.
        AppDriver.waitFor(() -> false);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : AppDriver.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
