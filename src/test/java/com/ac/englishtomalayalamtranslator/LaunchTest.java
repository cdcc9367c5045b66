/*
 * Checks the launch path when no ad fills: after the test server starts, launching the app must
 * start the home activity and finish the splash.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ac.englishtomalayalamtranslator.ui.MalyalmMainActivity_New;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void launcherLandsOnHomeWhenNoAdFills() {
        Activity splash = AppDriver.launch();
        final Intent[] home = new Intent[1];
        // Polls until a started intent appears and keeps it in a one-element array, because a
        // lambda can only capture effectively final locals.
        assertTrue(AppDriver.waitFor(() -> (home[0] = AppDriver.nextStarted()) != null));
        assertEquals(MalyalmMainActivity_New.class.getName(), home[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
