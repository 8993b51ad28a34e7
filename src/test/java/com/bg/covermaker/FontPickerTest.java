/*
 * Drives the font picker activity, ObFontMainActivity, through its tabs and checks what ends up in
 * ObFontSessionManager's stored font list JSON and on disk. Helpers look up a tab's fragment by
 * type, parse the stored JSON back into a FontResponse with Gson, list its catalog ids in stored
 * order, and build a one-file FontFamily for seeding that list. setUp grants the storage
 * permissions before every test, so a test that needs them refused must deny them again itself.
 * The last three tests skip the activity and call AppDataManager.downloadFontList directly, with a
 * Recorder counting its callbacks.
 */
package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppDataManager;
import unnamed.FontDownloadFragment;
import unnamed.FontFamily;
import unnamed.FontFile;
import unnamed.FontFreeFragment;
import unnamed.FontResponse;
import unnamed.FreeFontFragment;
import unnamed.ObFontSessionManager;
import unnamed.RequestQueueHolder;
import unnamed.ResultCallback;

/** The font picker against the server replacement, and the rules its downloads rest on. */
@RunWith(RobolectricTestRunner.class)
public class FontPickerTest {

    @Before
    public void setUp() {
        AppRun.startServer();
        // Granted on the application shadow, before any picker starts; the storage-settings test
        // revokes this grant as its first step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the first fragment of the given type from the support fragment manager. It throws
     * AssertionError when none is attached, so a test fails at the lookup rather than with a null
     * later. The cast requires a FragmentActivity.
     */
    static <T extends Fragment> T tab(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    static FontResponse stored() {
        // Parsed afresh from the saved JSON on each call, so every assertion sees the latest save
        // rather than a copy taken earlier.
        return new Gson().fromJson(ObFontSessionManager.getInstance().getFontListJson(), FontResponse.class);
    }

    /**
     * Keeps stored order and duplicates: the duplicate-download test counts id 701 here, and the
     * ordering test reads positions 0 and 1.
     */
    static ArrayList<Integer> storedCatalogIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (FontFamily family : stored().getData().getFontFamily()) ids.add(family.getCatalogId());
        return ids;
    }

    /**
     * The single font file shares the family's catalog id and gets the URL "fonts/" plus its file
     * name; for example, family(11, "First", "Chivo-Light.ttf") gives the URL
     * "fonts/Chivo-Light.ttf". Both flags are set to 1.
     */
    static FontFamily family(int catalogId, String name, String fontFile) {
        FontFile file = new FontFile();
        file.setCatalogId(catalogId);
        file.setFontName(name);
        file.setFontFile(fontFile);
        file.setFontUrl("fonts/" + fontFile);
        ArrayList<FontFile> files = new ArrayList<>();
        files.add(file);
        FontFamily family = new FontFamily();
        family.setCatalogId(catalogId);
        family.setName(name);
        family.setIsFree(1);
        family.setIsOffline(1);
        family.setFontList(files);
        return family;
    }

    /** Records what AppDataManager's font download reports. */
    static class Recorder implements ResultCallback {
        /**
         * Counters start at 0; error stays null until onError runs and then holds only the latest
         * message.
         */
        int successes, finishes;
        String error;

        @Override public void onSuccess() { successes++; }
        @Override public void onError(String msg) { error = msg; }
        @Override public void onFinish() { finishes++; }
    }

    @Test
    public void aFreeFontFamilyIsDownloadedAndItsFontGoesBackToTheTextTool() throws Exception {
        ObFontMainActivity picker = (ObFontMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ObFontMainActivity.class));
        // The picker has four pages once the storage permissions are granted.
        assertEquals(4, picker.viewPager.getAdapter().getCount());

        // Page 1 holds FreeFontFragment; the tab is looked up only after switching and idling.
        picker.viewPager.setCurrentItem(1);
        AppRun.idle(100);
        final FreeFontFragment free = tab(picker, FreeFontFragment.class);
        // Drawn rows are required as well as data, so that getChildAt(0) below does not return
        // null.
        AppRun.waitFor(() -> free.fontFamilies.size() > 0 && free.fontList.getChildCount() > 0, 15000);
        assertEquals(Integer.valueOf(701), free.fontFamilies.get(0).getCatalogId());
        PickersTest.drawn(picker, free.fontList, R.id.imgFontSample, "font_picker_free");

        free.fontList.getChildAt(0).performClick();
        // Both conditions are needed: catalog id 701 in the saved list and the fragment's task no
        // longer running, so the font file is complete before its length is read.
        AppRun.waitFor(() -> storedCatalogIds().contains(701) && !free.isTaskRunning, 20000);
        // Fonts are stored under a folder named by catalog id, here fontsPath/701/DejaVuSans.ttf.
        File font = new File(AppDataManager.fontsPath + "/701/DejaVuSans.ttf");
        assertTrue(font.getPath(), font.length() > 0);

        // Page 0 is the Downloaded tab, which must now list family 701 first.
        picker.viewPager.setCurrentItem(0);
        AppRun.idle(500);
        final FontDownloadFragment downloaded = tab(picker, FontDownloadFragment.class);
        AppRun.waitFor(() -> downloaded.fontFamilies.size() > 0
                && downloaded.fontFamilies.get(0).getCatalogId() == 701 && downloaded.fontList.getChildCount() > 0, 15000);
        downloaded.fontList.getChildAt(0).performClick();

        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(31122018, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("file://" + font.getPath(), result.getStringExtra("FONT_PATH"));
        assertEquals(701, result.getIntExtra("FONT_FAMILY_ID", -1));
    }

    @Test
    public void thePaidTabShowsItsFontFamilies() throws Exception {
        ObFontMainActivity picker = (ObFontMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ObFontMainActivity.class));
        picker.viewPager.setCurrentItem(2);
        AppRun.idle(100);
        // Page 2 holds a FontFreeFragment, which this test treats as the paid tab.
        PickersTest.drawn(picker, tab(picker, FontFreeFragment.class).fontRecyclerView, R.id.imgFontSample, "font_picker_paid");

        // tab by tab to Downloaded (its page is dropped), back, and away again before the new answer arrives
        final FontFreeFragment paid = tab(picker, FontFreeFragment.class);
        picker.viewPager.setCurrentItem(1);
        picker.viewPager.setCurrentItem(0);
        picker.viewPager.setCurrentItem(1);
        picker.viewPager.setCurrentItem(2);
        final int[] answers = {0}; // the catalog's answers delivered
        // The listener is added to the shared queue only after the first tab tour, so the counter
        // sees requests that finish from here on.
        RequestQueueHolder.getQueue(picker).addRequestFinishedListener(request -> answers[0]++);
        picker.viewPager.setCurrentItem(1);
        picker.viewPager.setCurrentItem(0);
        AppRun.waitFor(() -> answers[0] > 0, 15000);
        // Returning to page 2 must still fill the same fragment instance captured above, so an
        // answer delivered while the page was away has to reach its list.
        picker.viewPager.setCurrentItem(1);
        picker.viewPager.setCurrentItem(2);
        AppRun.waitFor(() -> paid.fontRecyclerView.getChildCount() > 0, 15000);
    }

    @Test
    public void storageGrantedInTheAppSettingsOpensTheFontTabs() throws Exception {
        // Overrides the grant made in setUp for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ObFontMainActivity picker = (ObFontMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ObFontMainActivity.class));
        // The picker starts a separate activity to ask for the permissions; AppRun.next returns
        // it.
        Activity dexter = AppRun.next(picker);
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // Both permissions are refused, using the same request code and permission array that the
        // activity asked with.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRun.idle(500);
        assertEquals(View.VISIBLE, picker.grantPermissionButton.getVisibility());
        // With no adapter on the view pager, the font tabs are not built while access is refused.
        assertNull(picker.viewPager.getAdapter());
        shadowOf(picker).clearNextStartedActivities(); // the permission screens so far
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        ShadowActivity.IntentForResult settings = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // granted there; the settings screen answers "cancelled" on the way back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result code is RESULT_CANCELED, yet the tabs must appear. The picker therefore has
        // to check the permissions again on return and not rely on the code.
        shadowOf(picker).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        AppRun.idle(500);
        assertEquals(View.GONE, picker.grantPermissionButton.getVisibility());
        assertEquals(4, picker.viewPager.getAdapter().getCount());
    }

    @Test
    public void aFontFamilyAlreadyDownloadedIsNotDownloadedAgain() throws Exception {
        ObFontMainActivity picker = (ObFontMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ObFontMainActivity.class));
        picker.viewPager.setCurrentItem(1);
        AppRun.idle(100);
        final FreeFontFragment free = tab(picker, FreeFontFragment.class);
        AppRun.waitFor(() -> free.fontFamilies.size() > 0 && free.fontList.getChildCount() > 0, 15000);
        free.fontList.getChildAt(0).performClick();
        AppRun.waitFor(() -> storedCatalogIds().contains(701) && !free.isTaskRunning, 20000);

        // A second click on the same row must start no task and must leave exactly one family with
        // catalog id 701 in the stored list.
        free.fontList.getChildAt(0).performClick();
        AppRun.idle(500);
        assertFalse(free.isTaskRunning);
        int count = 0;
        for (int id : storedCatalogIds()) if (id == 701) count++;
        assertEquals(1, count);
    }

    @Test
    public void aTemplateFontOnDiskIsAddedWithoutADownload() throws Exception {
        // A four-byte file is written into fontCacheDir under the same name that the font URL ends
        // with.
        File dir = new File(AppDataManager.fontCacheDir);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "OnDisk.ttf"))) {
            out.write(new byte[]{0, 1, 0, 0});
        }
        FontFile file = new FontFile();
        file.setFontFile("OnDisk.ttf");
        file.setFontName("Text");
        file.setFontUrl(AppConstants.FONT_BASE_URL + "OnDisk.ttf");
        ArrayList<FontFile> list = new ArrayList<>();
        list.add(file);

        Recorder recorder = new Recorder();
        // The Recorder is checked straight after the call, with no wait.
        AppDataManager.getInstance().downloadFontList(list, recorder);
        // reported at once, with no request made
        assertEquals(1, recorder.successes);
        // The family is added under catalog id 17122018 even though the FontFile sets no catalog
        // id.
        assertTrue(storedCatalogIds().contains(17122018));
        // The assertion inside runs only for the matching family; the contains check above ensures
        // one exists.
        for (FontFamily family : stored().getData().getFontFamily()) {
            if (family.getCatalogId() == 17122018) {
                assertEquals("file://" + new File(dir, "OnDisk.ttf").getPath(), family.getFontList().get(0).getFontUrl());
            }
        }
    }

    @Test
    public void aFailedFontDownloadIsReportedWithItsUrl() throws Exception {
        FontFile file = new FontFile();
        file.setFontFile("NoSuchFont.ttf");
        file.setFontName("Text");
        file.setFontUrl(AppConstants.FONT_BASE_URL + "NoSuchFont.ttf");
        ArrayList<FontFile> list = new ArrayList<>();
        list.add(file);

        final Recorder recorder = new Recorder();
        AppDataManager.getInstance().downloadFontList(list, recorder);
        // onFinish is awaited, since onSuccess never runs for this download.
        AppRun.waitFor(() -> recorder.finishes > 0, 15000);
        assertEquals(0, recorder.successes);
        // The error message is the URL that failed, exactly as it was requested.
        assertEquals(AppConstants.FONT_BASE_URL + "NoSuchFont.ttf", recorder.error);
        // A failed download leaves no file of that name in the cache directory.
        assertFalse(new File(AppDataManager.fontCacheDir, "NoSuchFont.ttf").exists());
    }

    @Test
    public void theOrderOfTheDownloadedFontsIsKept() throws Exception {
        // The stored list is replaced with two families that share one font file. It is saved
        // before the picker opens, so the Downloaded tab reads it on start.
        FontResponse response = stored();
        response.getData().getFontFamily().clear();
        response.getData().getFontFamily().add(family(11, "First", "Chivo-Light.ttf"));
        response.getData().getFontFamily().add(family(12, "Second", "Chivo-Light.ttf"));
        ObFontSessionManager.getInstance().saveFontListJson(new Gson().toJson(response));

        ObFontMainActivity picker = (ObFontMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ObFontMainActivity.class));
        // No page switch is needed, since the Downloaded tab is page 0 and exists from the start.
        final FontDownloadFragment downloaded = tab(picker, FontDownloadFragment.class);
        AppRun.waitFor(() -> downloaded.fontFamilies.size() == 2, 15000);
        assertEquals(Integer.valueOf(11), downloaded.fontFamilies.get(0).getCatalogId());

        // what dragging the first row below the second does
        downloaded.adapter.onItemMove(0, 1);
        // After onItemMove(0, 1) and onDataChanged, the saved order must become 12, 11, which is
        // awaited next.
        downloaded.adapter.onDataChanged();
        AppRun.waitFor(() -> storedCatalogIds().get(0) == 12, 10000);
        assertEquals(Integer.valueOf(11), storedCatalogIds().get(1));

        // A new picker instance reads only the saved JSON, so it proves the new order persisted:
        // Second before First.
        ObFontMainActivity again = (ObFontMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ObFontMainActivity.class));
        final FontDownloadFragment reopened = tab(again, FontDownloadFragment.class);
        AppRun.waitFor(() -> reopened.fontFamilies.size() == 2, 15000);
        assertEquals("Second", reopened.fontFamilies.get(0).getName());
        assertEquals("First", reopened.fontFamilies.get(1).getName());
    }
}
