/*
 * Launches the app from its launcher entry and checks that the splash screen gives way to
 * NEWBusinessCardMainActivity with its three titled tabs. A second test answers the rating dialog
 * that the first back press opens, then checks each later back press.
 */
package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.material.tabs.TabLayout;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void startsFromTheLauncherAndReachesTheHomeWithItsThreeTabs() throws Exception {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        // After 7000 ms idle, the splash must be finishing, and the activity it started must be
        // the home screen.
        AppRun.idle(7000);
        assertTrue(splash.isFinishing());
        Activity home = AppRun.next(splash);
        assertTrue(home instanceof NEWBusinessCardMainActivity);
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Titles are compared as exact upper-case strings.
        assertEquals("FEATURED", tabs.getTabAt(0).getText().toString());
        assertEquals("CATEGORIES", tabs.getTabAt(1).getText().toString());
        assertEquals("MY DESIGNS", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void aUserWhoAnsweredTheRatingStillGetsAskedToExitOnEveryBackPress() throws Exception {
        Activity splash = AppRun.launch();
        AppRun.idle(7000);
        Activity home = AppRun.next(splash);
        // the first back press asks for a rating; "Never" answers it for good
        home.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // btnRatingNegative dismisses the rating dialog.
        rating.findViewById(R.id.btnRatingNegative).performClick();
        AppRun.idle(300);
        assertFalse(rating.isShowing());
        // each later back press, the fourth too, says how to exit; the prompt lapses after two seconds
        for (int press = 1; press <= 3; press++) {
            home.onBackPressed();
            // The toast count equals the loop index because the first press showed a dialog, not a
            // toast. For example, on loop pass 1 (the second press overall) exactly one toast has
            // been shown.
            assertEquals("back press " + (press + 1), press, ShadowToast.shownToastCount());
            assertEquals("press back again to exit app !", ShadowToast.getTextOfLatestToast());
            // Idling 2500 ms lets each press start afresh rather than count as a second press.
            AppRun.idle(2500);
        }
        // The same dialog is still the latest, so no later press reopened the rating.
        assertSame(rating, ShadowDialog.getLatestDialog());
    }
}
