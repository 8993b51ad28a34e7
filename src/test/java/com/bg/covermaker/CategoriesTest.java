/*
 * Robolectric tests that drive the app from launch, through the splash screen, to the home
 * screen's second tab, against the stub server that AppRun starts. One test stops the server to
 * reach the error view, restarts it on the same port in a finally block, and checks that tapping
 * the error view loads the list. The other follows the first sync, a retry, search, a category's
 * tab of templates, the preview intent and the next start's template sync. Network work is awaited
 * with conditions and timeouts.
 */
package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.core.database.providers.BusinessCardContentProvider;
import stubserver.StubServer;

import unnamed.CatalogRepository;
import unnamed.CategoryAdapter;
import unnamed.SampleImageListFragment;
import unnamed.SampleItem;

/** The CATEGORIES tab syncs the server's categories, filters them, and opens a category's tabs of templates. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * An adapter that is not yet set counts as an empty list.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static int position(RecyclerView list, String name) {
        // Searches the adapter's category list, so it finds a row even when that row is scrolled
        // out of view; a missing name fails the test.
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        for (int i = 0; i < adapter.categories.size(); i++) {
            if (name.equals(adapter.categories.get(i).getName())) return i;
        }
        throw new AssertionError("no row " + name);
    }

    static int count(android.net.Uri uri) {
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void withTheServerDownTheErrorViewRetriesOnATap() throws Exception {
        AppRun.startServer();
        AppRun.server.stop();
        RecyclerView list;
        View errorView;
        try {
            Activity splash = AppRun.launch();
            // Advances the main looper 7000 ms so the splash screen can start its next activity
            // before next() reads it.
            AppRun.idle(7000);
            Activity home = AppRun.next(splash);
            ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
            list = home.findViewById(R.id.listAllCategory);
            // The error view and the search box sit two levels above the list, in the view that
            // holds its SwipeRefreshLayout.
            errorView = ((View) list.getParent().getParent()).findViewById(R.id.errorView);
            AppRun.waitFor(() -> errorView.getVisibility() == View.VISIBLE, 10000);
            // Even offline, the list reports one row.
            assertEquals(1, rows(list));
            AppRun.shot(home, "categories-offline");
        } finally {
            // Restarting in finally keeps the port served for the rest of this test and for later
            // tests, even when an assertion above fails.
            AppRun.server = StubServer.start(AppRun.server.getPort());
        }
        errorView.performClick();
        // With the server back, the retry tap loads all five rows.
        AppRun.waitFor(() -> rows(list) == 5, 10000);
    }

    @Test
    public void categoriesAreSyncedFilteredAndOpenTheirTemplates() throws Exception {
        Activity splash = AppRun.launch();
        AppRun.idle(7000);
        Activity home = AppRun.next(splash);
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        AppRun.idle(500);

        // Nothing is stored yet: the first visit syncs the categories without a tap.
        RecyclerView list = home.findViewById(R.id.listAllCategory);
        View errorView = ((View) list.getParent().getParent()).findViewById(R.id.errorView);
        // Five rows are shown but four categories are stored, so the list holds one row more than
        // the store.
        AppRun.waitFor(() -> rows(list) == 5, 10000);
        assertEquals(View.GONE, errorView.getVisibility());
        AppRun.shot(home, "categories");
        assertEquals(4, new CatalogRepository(home).getAllCategories().size());

        // A retry updates the stored rows and adds none.
        errorView.performClick();
        // Waiting for the refresh to end first keeps the row check from passing on the rows shown
        // before the retry.
        AppRun.waitFor(() -> !((SwipeRefreshLayout) list.getParent()).isRefreshing(), 10000);
        AppRun.waitFor(() -> rows(list) == 5, 10000);
        assertEquals(4, new CatalogRepository(home).getAllCategories().size());

        // The search box filters by name.
        EditText search = ((View) list.getParent().getParent()).findViewById(R.id.searchIP);
        search.setText("trav");
        // Only one row matches this text; clearing the box restores all five.
        AppRun.waitFor(() -> rows(list) == 1, 5000);
        search.setText("");
        AppRun.waitFor(() -> rows(list) == 5, 5000);

        // A tap opens the category screen on that category's tab.
        int travel = position(list, "Travel");
        // Scrolling first makes sure the row is bound, since findViewHolderForAdapterPosition
        // returns null for rows without a view.
        list.scrollToPosition(travel);
        AppRun.idle(100);
        list.findViewHolderForAdapterPosition(travel).itemView.performClick();
        // peek leaves the intent queued, so AppRun.next below still starts it.
        Intent open = shadowOf(home).peekNextStartedActivity();
        int catalogId = open.getIntExtra("catalog_id", -1);
        Activity category = AppRun.next(home);
        assertTrue(category instanceof BusinessCardMainActivity);
        TabLayout catalogTabs = category.findViewById(R.id.tabs);
        assertEquals(4, catalogTabs.getTabCount());
        ViewPager pager = category.findViewById(R.id.viewpager);
        // The pager opens on the tapped category's tab, not on the first tab.
        assertEquals("Travel", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());

        // Its tab lists that category's templates from the server; a free one opens the preview.
        SampleImageListFragment page = null;
        // The page for this category is found by the catalog_id that the intent carried.
        for (Fragment f : ((FragmentActivity) category).getSupportFragmentManager().getFragments()) {
            if (f instanceof SampleImageListFragment && ((SampleImageListFragment) f).catalogId == catalogId) page = (SampleImageListFragment) f;
        }
        final SampleImageListFragment travelPage = page;
        // Null entries and items with json id -11 are left out of the count; exactly three others
        // must arrive, and the loop below checks that each carries this catalog id.
        AppRun.waitFor(() -> travelPage.items.stream().filter(i -> i != null && i.getJsonId() != -11).count() == 3, 10000);
        AppRun.shot(category, "category-templates");
        for (SampleItem item : travelPage.items) {
            if (item != null && item.getJsonId() != -11) assertEquals(Integer.valueOf(catalogId), item.catalogId);
        }
        int free = -1;
        for (int i = 0; i < travelPage.items.size(); i++) {
            SampleItem it = travelPage.items.get(i);
            // The first item with getIsFree() == 1 is the one tapped.
            if (it != null && it.getJsonId() != -11 && it.getIsFree() == 1) { free = i; break; }
        }
        travelPage.recyclerView.scrollToPosition(free);
        AppRun.idle(100);
        travelPage.recyclerView.findViewHolderForAdapterPosition(free).itemView.performClick();
        AppRun.idle(100);
        // Unlike peek, get consumes the started intent.
        Intent preview = shadowOf(category).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals((int) travelPage.items.get(free).getJsonId(), preview.getIntExtra("json_id", -1));

        // The next start's sync stores the templates of the stored categories.
        assertEquals(0, count(BusinessCardContentProvider.CONTENT_URI));
        AppRun.launch();
        AppRun.waitFor(() -> count(BusinessCardContentProvider.CONTENT_URI) > 0, 15000);
    }
}
