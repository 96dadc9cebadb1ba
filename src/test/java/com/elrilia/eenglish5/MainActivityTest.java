/*
 * Checks the main menu's one navigation path. It sets up the activity, clicks its button and pops
 * the started intent to confirm that the intent targets MainActivity1.
 */
package com.elrilia.eenglish5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonOpensTrackList() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(R.id.button).performClick();
        assertEquals(MainActivity1.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
