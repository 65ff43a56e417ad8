/*
 * Drives ActivityMenu under Robolectric. Its two link buttons must start ACTION_VIEW intents
 * carrying the store_link and more_apps strings, and bringing it back after a stop must leave
 * PuzzleCache.getInstance returning a new object.
 */
package com.ixrivia.wordsearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.puzzles.PuzzleCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void rateUsAndMoreAppsOpenTheirStorePagesInAViewer() {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();

        menu.findViewById(R.id.rateus).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from its own click.
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(menu.getString(R.string.store_link), rate.getDataString());

        menu.findViewById(R.id.moreapp).performClick();
        Intent more = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(menu.getString(R.string.more_apps), more.getDataString());
    }

    @Test
    public void theCacheIsResetEachTimeTheMenuComesBack() {
        ActivityController<ActivityMenu> menu = Robolectric.buildActivity(ActivityMenu.class).setup();
        // The instance is captured before the lifecycle runs so that identity can be compared
        // afterwards.
        PuzzleCache first = PuzzleCache.getInstance();

        // Stop, restart and resume stand for returning to the menu from another screen;
        // assertNotSame compares identity, not contents.
        menu.pause().stop().restart().resume();
        assertNotSame(first, PuzzleCache.getInstance());
    }
}
