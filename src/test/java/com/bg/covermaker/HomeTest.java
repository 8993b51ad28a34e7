package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void startsFromTheLauncherAndReachesTheHomeWithItsThreeTabs() throws Exception {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        AppRun.idle(7000);
        assertTrue(splash.isFinishing());
        Activity home = AppRun.next(splash);
        assertTrue(home instanceof NEWBusinessCardMainActivity);
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("FEATURED", tabs.getTabAt(0).getText().toString());
        assertEquals("CATEGORIES", tabs.getTabAt(1).getText().toString());
        assertEquals("MY DESIGNS", tabs.getTabAt(2).getText().toString());
    }
}
