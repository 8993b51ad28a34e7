package com.bg.covermaker;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command: launches the app from its icon and saves a screenshot of each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity splash = AppRun.launch();
        AppRun.shot(splash, "00-splash");
        AppRun.idle(7000);
        Activity home = AppRun.next(splash);
        AppRun.idle(1000);
        AppRun.shot(home, "01-home");
    }
}
