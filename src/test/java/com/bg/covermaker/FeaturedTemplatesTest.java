/*
 * Tests the home screen's first list against the stub server. It checks the first page, a second
 * page loaded by scrolling to the end, what tapping a free and a paid template starts, and
 * recovery after the session token is replaced with one the server does not know. The templates
 * helper reduces the adapter's items to real templates. featuredIds reads the expected ids from
 * stubs/server/data/templates.json, so the loaded list can be compared with the server's data as a
 * set.
 */
package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.CategoryImageAdapter2;
import unnamed.SampleImageListFragment2;
import unnamed.SampleItem;
import unnamed.SessionManager;
import unnamed.SwipeRefreshListener;

/** The home's FEATURED tab lists the server's featured templates, pages on scroll, and opens them. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedTemplatesTest {

    /** The templates shown (not the loading or "load more" rows). */
    static ArrayList<SampleItem> templates(RecyclerView list) {
        ArrayList<SampleItem> out = new ArrayList<>();
        for (SampleItem item : ((CategoryImageAdapter2) list.getAdapter()).items) {
            // Null items, items with a null json id and items with json id -11 are skipped.
            if (item != null && item.getJsonId() != null && item.getJsonId() != -11) out.add(item);
        }
        return out;
    }

    static void tap(RecyclerView list, int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that has
        // no view, which would make itemView throw.
        list.scrollToPosition(position);
        AppRun.idle(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        AppRun.idle(100);
    }

    @Test
    public void featuredTabShowsTheServersTemplatesPagesOnScrollAndOpensThem() throws Exception {
        Activity splash = AppRun.launch();
        AppRun.idle(7000);
        Activity home = AppRun.next(splash);
        RecyclerView list = home.findViewById(R.id.listAllImgByCat);
        // The first page holds 10 templates. Scrolling to the last row must bring the total to 12.
        AppRun.waitFor(() -> list.getAdapter() != null && templates(list).size() == 10, 10000);
        AppRun.shot(home, "featured");

        // Scrolling to the end asks the second page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> templates(list).size() == 12, 10000);
        java.util.Set<Integer> shown = new java.util.HashSet<>();
        for (SampleItem item : templates(list)) shown.add(item.getJsonId());
        // Compared as sets, so order and duplicates do not matter, only that exactly the featured
        // ids appear.
        assertEquals(featuredIds(), shown);

        // A free template opens the preview with its json_id.
        int free = -1, paid = -1;
        ArrayList<SampleItem> items = ((CategoryImageAdapter2) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            SampleItem it = items.get(i);
            if (it == null || it.getJsonId() == null || it.getJsonId() == -11) continue;
            if (it.getIsFree() == 1 && free < 0) free = i;
            if (it.getIsFree() == 0 && paid < 0) paid = i;
        }
        tap(list, free);
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the tapped template's json_id, read at the same adapter position.
        assertEquals((int) items.get(free).getJsonId(), preview.getIntExtra("json_id", -1));

        // A paid template sends a user who has not bought the app to the premium screen.
        tap(list, paid);
        Intent premium = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), premium.getComponent().getClassName());
        // Without a purchase, the paid template opens the premium screen with come_from set to
        // "pro_card".
        assertEquals("pro_card", premium.getBundleExtra("bundle").getString("come_from"));
    }

    @Test
    public void aStaleTokenIsReplacedAndTheListStillLoads() throws Exception {
        Activity splash = AppRun.launch();
        AppRun.idle(7000);
        Activity home = AppRun.next(splash);
        RecyclerView list = home.findViewById(R.id.listAllImgByCat);
        AppRun.waitFor(() -> list.getAdapter() != null && templates(list).size() == 10, 10000);
        String token = SessionManager.getInstance().getSessionToken();

        // A token the server doesn't know is stale: a pull to refresh gets "Token Expired." and a new token.
        SessionManager.getInstance().setSessionToken("stale-token");
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // Calls a refresh listener on each SampleImageListFragment2 directly, as a pull
            // gesture would, to trigger a reload with the stale token.
            if (f instanceof SampleImageListFragment2) new SwipeRefreshListener((SampleImageListFragment2) f).onRefresh();
        }
        AppRun.waitFor(() -> templates(list).size() == 10 && !"stale-token".equals(SessionManager.getInstance().getSessionToken()), 10000);
        assertNotEquals("stale-token", SessionManager.getInstance().getSessionToken());
        // The new token must differ from both the stale one and the one held before the test
        // changed it.
        assertNotEquals(token, SessionManager.getInstance().getSessionToken());
    }

    /** The json_id of the featured templates in the server's data. */
    static java.util.Set<Integer> featuredIds() throws Exception {
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/templates.json")), "UTF-8");
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(json).getAsJsonArray()) {
            // Only entries with is_featured equal to 1 count. An entry without the field makes get
            // return null, and getAsInt then throws.
            if (e.getAsJsonObject().get("is_featured").getAsInt() == 1) ids.add(e.getAsJsonObject().get("json_id").getAsInt());
        }
        return ids;
    }
}
