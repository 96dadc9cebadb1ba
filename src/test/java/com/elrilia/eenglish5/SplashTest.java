/*
 * Checks Splash1's delayed hand-over by joining its t rather than idling the looper. After the
 * wait, the splash must have started MainActivity and be finishing. If it is destroyed first, it
 * must start nothing.
 */
package com.elrilia.eenglish5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void opensMainMenuAfterItsWaitAndFinishes() throws Exception {
        Splash1 splash = Robolectric.setupActivity(Splash1.class);
        // Nothing may start straight after setup, before the wait.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Waits at most 8 s. join returns as soon as t ends.
        splash.t.join(8000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheWaitOpensNothing() throws Exception {
        ActivityController<Splash1> controller = Robolectric.buildActivity(Splash1.class).setup();
        Splash1 splash = controller.get();
        // The activity is destroyed before the wait can elapse.
        controller.pause().stop().destroy();
        splash.t.join(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
