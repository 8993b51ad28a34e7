/*
 * Covers settings, the user guide, the premium screen and the in-house ad store, each reached from
 * the home after the splash. Shared helpers do the navigation: home() moves past the splash,
 * settings() opens the settings screen and pulls out its SettingFragment, tap() clicks and then
 * idles, and started() reads the next started intent, unwrapping a chooser. Web screens are
 * checked by raising a load error through their own WebViewClient and then retrying. One test
 * stops the shared stub server; its finally block starts a new one on the same port, so later
 * tests can still reach it.
 */
package com.bg.covermaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talrono.obinhouseads.ui.activity.ObAdsMainActivity;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.user_guide.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.StubServer;
import unnamed.*;

/** Settings, user guide, premium and the in-house ad store. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Same launch as the preview tests: the splash, an idle of 7000, then the activity the splash
     * opens.
     */
    static Activity home() throws Exception {
        Activity splash = AppRun.launch();
        AppRun.idle(7000);
        return AppRun.next(splash);
    }

    /** Settings from the home; entries are taken from the fragment, as the toolbar has a btnMoreApp too. */
    static SettingFragment settings(Activity home) throws Exception {
        return DesignsTest.fragmentOf(AppRun.next(tap(home, R.id.btnSetting)), SettingFragment.class);
    }

    /** The Intent an activity started, unwrapped from a chooser. */
    static Intent started(Activity a) {
        // Each call takes the next intent from the queue, so repeated calls see successive starts.
        // If nothing was started, the test fails with "nothing started".
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        // Share and similar actions wrap the real intent in an ACTION_CHOOSER that holds it under
        // EXTRA_INTENT; any other intent is returned as it is.
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }

    /**
     * Returns the activity itself, so a tap can be passed straight into started() or
     * AppRun.next().
     */
    static Activity tap(Activity a, int id) {
        tap(a.findViewById(id));
        return a;
    }

    static void tap(View v) {
        v.performClick();
        // Idles 300 after each click so the work the click posted runs before the test reads its
        // effects.
        AppRun.idle(300);
    }

    /**
     * Registers a mail activity with an ACTION_SENDTO filter for the mailto scheme, so the
     * feedback and email entries find an activity for their intents.
     */
    static void mailAppInstalled() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter f = new IntentFilter(Intent.ACTION_SENDTO);
        f.addDataScheme("mailto");
        pm.addActivityIfNotPresent(mail);
        pm.addIntentFilterForActivity(mail, f);
    }

    /**
     * Taps the entry and checks that the web screen loaded url. It then reports a host lookup
     * error through the view's WebViewClient, so the error view shows. Clicking the error view
     * must load retryUrl, and a finished page must hide the error again.
     */
    static void webScreenRetries(Activity settings, View entry, String url, String retryUrl) throws Exception {
        tap(entry);
        Activity web = AppRun.next(settings);
        WebView view = web.findViewById(R.id.webview);
        View error = web.findViewById(R.id.errorView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", url);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(retryUrl, shadowOf(view).getLastLoadedUrl());
        client.onPageFinished(view, retryUrl);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void eachSettingsEntryOpensItsScreenOrIntent() throws Exception {
        // The mail activity is registered before any entry is tapped, so every mailto intent below
        // resolves.
        mailAppInstalled();
        Activity home = home();
        SettingFragment f = settings(home);
        Activity s = f.getActivity();
        AppRun.idle(500);
        AppRun.shot(s, "settings");

        // More apps opens the developer's store page; Share sends text ending in the app's store
        // details link.
        tap(f.btnMoreApp);
        assertEquals("market://developer?id=CoverMakerStudio", started(s).getDataString());
        tap(f.btnShare);
        Intent share = started(s);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.bg.covermaker"));

        // Feedback opens its own screen, and Submit sends a mailto intent whose body starts with
        // the typed text.
        tap(f.btnFeedBack);
        Activity feedback = AppRun.next(s);
        ((EditText) feedback.findViewById(R.id.feedback)).setText("More templates please");
        Intent mail = started(tap(feedback, R.id.btnSubmit));
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("More templates please"));

        // The about screen shows the version as "Version: 1", and its email link opens a mailto.
        tap(f.btnAboutUs);
        Activity about = AppRun.next(s);
        assertEquals("Version: 1", ((TextView) about.findViewById(R.id.verCode)).getText().toString());
        AppRun.shot(about, "about");
        assertEquals("info@studio.example", started(tap(about, R.id.abtEmail)).getData().getSchemeSpecificPart());

        // The tutorial retries the same url it first loaded, while the privacy policy retries a
        // different address.
        webScreenRetries(s, f.btnVideoTutorial, AppConstants.TUTORIAL_VIDEO_URL, AppConstants.TUTORIAL_VIDEO_URL);
        webScreenRetries(s, f.btnPrivacyPolicy, "https://policy-site.example/home", "https://policy.example/privacy");

        // rating: below the threshold of 4 stars the dialog turns into a feedback form sent by email, 4 stars open the store
        tap(f.btnRateUs);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof ConfirmDialog);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3f);
        // A rating of 3 starts nothing; it only reveals the feedback part of the same dialog,
        // whose submit mails the text and closes it.
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.layFeedbackPart).getVisibility());
        ((EditText) rate.findViewById(R.id.feedbackText)).setText("Too few fonts");
        rate.findViewById(R.id.btnFeedbackSubmit).performClick();
        assertEquals("info@company.example", started(s).getData().getSchemeSpecificPart());
        assertFalse(rate.isShowing());
        // The dialog is opened again, since the last one closed. This time 4 stars go straight to
        // the store and close the dialog.
        tap(f.btnRateUs);
        rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4f);
        assertEquals("http://play.google.com/store/apps/details?id=com.bg.covermaker", started(s).getDataString());
        assertFalse(rate.isShowing());

        assertTrue(f.switchNotification.isChecked());
        tap(f.switchNotification);
        // A freshly opened settings screen reads the switch as unchecked, so the tap's choice is
        // stored and not only shown.
        assertFalse(settings(home).switchNotification.isChecked());
    }

    @Test
    public void userGuidePagesThroughToDone() throws Exception {
        // The guide has three pages. Skip is visible on the second; on the last, Next reads DONE
        // and Skip is hidden, and one more tap finishes the activity.
        SettingFragment f = settings(home());
        tap(f.btnUserGuide);
        UserGuideActivity guide = (UserGuideActivity) AppRun.next(f.getActivity());
        tap(guide, R.id.btnNext);
        assertEquals(View.VISIBLE, guide.btnSkip.getVisibility());
        tap(guide, R.id.btnNext);
        assertEquals("DONE", guide.btnNext.getText().toString());
        assertEquals(View.INVISIBLE, guide.btnSkip.getVisibility());
        assertFalse(guide.isFinishing());
        tap(guide, R.id.btnNext);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void premiumShowsThePlansAndACancelledBuyLeavesTheUserUnpaid() throws Exception {
        SettingFragment s = settings(home());
        tap(s.btnPremium);
        // The premium intent is read from the queue and started by hand, so its come_from of
        // setting can be checked first.
        Intent intent = shadowOf(s.getActivity()).getNextStartedActivity();
        assertEquals("setting", intent.getBundleExtra("bundle").getString("come_from"));
        Activity premium = AppRun.start(intent);
        AppRun.idle(1500);
        PremiumFragment f = DesignsTest.fragmentOf(premium, PremiumFragment.class);
        for (int id : new int[]{R.id.layOneMonths, R.id.laySixMonths, R.id.layTwelveMonths, R.id.btnSubsPurchase})
            assertEquals(View.VISIBLE, premium.findViewById(id).getVisibility());
        assertEquals("Continue", f.btnSubsPurchase.getText().toString());
        AppRun.shot(premium, "premium");
        // Choosing six months and pressing purchase must leave the session unpaid and keep the
        // purchase button shown.
        tap(premium, R.id.laySixMonths);
        tap(premium, R.id.btnSubsPurchase);
        AppRun.idle(1000);
        assertFalse(SessionManager.getInstance().isPurchased());
        assertEquals(View.VISIBLE, f.btnSubsPurchase.getVisibility());
    }

    @Test
    public void moreAppsListsTheServersAppsAndGamesAndReportsAnInstall() throws Exception {
        Activity home = home();
        // The toolbar's more apps button opens the ad store, whose second tab is APPS.
        ObAdsMainActivity store = (ObAdsMainActivity) AppRun.next(tap(home, R.id.btnMoreApp));
        TabLayout tabs = store.findViewById(R.id.tabLayout);
        assertEquals("APPS", tabs.getTabAt(1).getText().toString());
        AdsAppsFragment apps = DesignsTest.fragmentOf(store, AdsAppsFragment.class);
        AdsGamesFragment games = DesignsTest.fragmentOf(store, AdsGamesFragment.class);
        // Each fragment splits the server's six entries between a main list and a first five list,
        // so the wait is on their sum. App 1 heads advertiseList, while App 6 heads
        // firstFiveItems.
        AppRun.waitFor(() -> apps.advertiseList.size() + apps.firstFiveItems.size() == 6
                && games.advertises.size() + games.firstFiveItems.size() == 6, 10000);
        assertEquals("App 1", apps.advertiseList.get(0).getName());
        assertEquals("App 6", apps.firstFiveItems.get(0).getName());
        assertEquals("Game 1", games.advertises.get(0).getName());
        tabs.getTabAt(1).select();
        AppRun.idle(500);
        AppRun.shot(store, "apps");
        // Tapping the first of the first five starts a view intent whose data ends with that
        // item's url. The install must then show up in the server's recorded installs under the
        // item's ads_id.
        FeaturedTemplatesTest.tap(apps.firstFiveList, 0);
        AdvertiseItem item = apps.firstFiveItems.get(0);
        Intent open = started(store);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().endsWith(item.getUrl()));
        AppRun.waitFor(() -> AppRun.server.getData().getInstalls().toString().contains("\"ads_id\":" + item.getAdsId()), 5000);
    }

    @Test
    public void cachedAdsOutliveAFailedSyncAndFillTheUnpaidHomesAdStrip() throws Exception {
        Activity home = home();
        AppRun.next(tap(home, R.id.btnMoreApp)).finish();
        // Opening and closing the store once syncs the ads, so the shared AdsManager2 holds 12
        // before the server stops.
        AppRun.waitFor(() -> AdsManager2.getInstance().getAdvertises().size() == 12, 15000);
        StubServer server = AppRun.server;
        // With the server down, the next sync fails. The store must still page through the 12
        // cached ads and show its error view without covering them.
        server.stop();
        try {
            ObAdsMainActivity store = (ObAdsMainActivity) AppRun.next(tap(home, R.id.btnMoreApp));
            AdvertiseFragment featured = DesignsTest.fragmentOf(store, AdvertiseFragment.class);
            AppRun.idle(2000);
            assertEquals(12, featured.advertisePager.getAdapter().getCount());
            assertEquals(View.VISIBLE, featured.errorView.getVisibility());
            Rect slider = new Rect(), error = new Rect();
            assertTrue(featured.advertisePager.getGlobalVisibleRect(slider));
            featured.errorView.getGlobalVisibleRect(error);
            assertFalse("the error view hides the cached ads", Rect.intersects(slider, error));
            AppRun.shot(store, "offline-featured");

            assertFalse(SessionManager.getInstance().isPurchased());
            // Starting the home again from its own intent, as an unpaid user, shows the same 12
            // cached ads in its ad strip.
            NEWBusinessCardMainActivity again = (NEWBusinessCardMainActivity) AppRun.start(home.getIntent());
            AppRun.idle(1000);
            assertEquals(12, again.advertisePager.getAdapter().getCount());
            assertEquals(View.VISIBLE, again.findViewById(R.id.layAdvertisePager).getVisibility());
        } finally {
            // Starts a new stub server on the old port and puts it back in the shared
            // AppRun.server, whether or not the assertions passed.
            AppRun.server = StubServer.start(server.getPort());
        }
    }
}
