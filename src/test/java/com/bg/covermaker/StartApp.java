package com.bg.covermaker;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command: launches the app from its icon and saves a screenshot of each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi") // a phone's density: the buttons' words read as on a device
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity splash = AppRun.launch();
        AppRun.shot(splash, "00-splash");
        AppRun.idle(7000);
        Activity home = AppRun.next(splash);
        RecyclerView featured = home.findViewById(R.id.listAllImgByCat);
        AppRun.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 1, 15000);
        AppRun.idle(1000);
        AppRun.shot(home, "01-home-featured");
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        AppRun.idle(3000);
        AppRun.shot(home, "02-home-categories");
        pager.setCurrentItem(2);
        AppRun.idle(1000);
        AppRun.shot(home, "03-home-my-designs");
    }
}
