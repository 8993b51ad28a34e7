/*
 * Drives the template preview under Robolectric, starting each time from the splash and the home's
 * featured list. preview() pages through that list until the wanted json id shows up and taps it.
 * ready() then waits for the Edit button to be enabled, which the tests take as the design being
 * loaded. The tests check what follows Edit: saving and opening the editor, the retry path when
 * images cannot be saved, refused permissions, and the photo picker. Photos is registered under
 * the MediaStore authority, so the picker lists exactly the files a test adds to Photos.paths.
 */
package com.bg.covermaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.BusinessCardApplication;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;
import com.ui.obgallarylib.activity.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.Card;
import unnamed.DesignRepository;
import unnamed.EditorFragment;
import unnamed.SampleItem;

/** The template preview and filling its photo slots, from the home's featured list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    /**
     * Hands cleanup to AppRun.endTasks after every test, including one that failed.
     */
    @org.junit.After
    public void endTasks() throws Exception {
        AppRun.endTasks();
    }

    /** The device's photo library: the photos a test puts in, as MediaStore lists them. */
    public static class Photos extends ContentProvider {
        /**
         * The photos the provider lists, in order; row ids count from 1 along this order. The list
         * is static because Robolectric builds the provider instance itself, so a test can reach
         * it only through the class.
         */
        static final ArrayList<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs as many values as the projection has columns, so each row is read as
            // id, file name, path and index in that order. Selection, arguments and sort order are
            // ignored. Example: with one path, /cache/photo1.png, the single row is 1, photo1.png,
            // /cache/photo1.png, 0.
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) c.addRow(new Object[]{i + 1, new File(paths.get(i)).getName(), paths.get(i), i});
            return c;
        }

        /**
         * Every uri reports a PNG type, and inserts, deletes and updates change nothing, since the
         * tests only read the library.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the preview of the featured template json_id from the launcher, scrolling to the page that lists it. */
    static EditActivity preview(int jsonId) throws Exception {
        // Launches from the splash and idles 7000 before taking the next activity, the home.
        Activity splash = AppRun.launch();
        AppRun.idle(7000);
        Activity home = AppRun.next(splash);
        RecyclerView list = home.findViewById(R.id.listAllImgByCat);
        // The first page counts as loaded once the adapter lists ten templates; the wait is capped
        // at 10000.
        AppRun.waitFor(() -> list.getAdapter() != null && FeaturedTemplatesTest.templates(list).size() == 10, 10000);
        int at = -1;
        // Each pass looks for the id among the listed templates. If it is absent, the loop scrolls
        // to the last item to ask for the next page and waits until more templates are listed than
        // before. at is the item's index in the adapter's own items list, which is the position
        // the tap uses.
        while (at < 0) {
            for (SampleItem item : FeaturedTemplatesTest.templates(list)) if (item.getJsonId() == jsonId) at = ((unnamed.CategoryImageAdapter2) list.getAdapter()).items.indexOf(item);
            // The count is taken before scrolling, so the wait below can tell that a new page
            // arrived.
            int shown = FeaturedTemplatesTest.templates(list).size();
            if (at < 0) { // the next page, as a scroll to the end asks it
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                AppRun.waitFor(() -> FeaturedTemplatesTest.templates(list).size() > shown, 10000);
            }
        }
        // The tap starts the preview, which is read as the activity after the home.
        FeaturedTemplatesTest.tap(list, at);
        return (EditActivity) AppRun.next(home);
    }

    /**
     * Waits up to 15000 for Edit to be enabled and returns the same activity, so calls chain as
     * ready(preview(id)).
     */
    static EditActivity ready(EditActivity preview) throws Exception {
        AppRun.waitFor(() -> preview.findViewById(R.id.btnEdit).isEnabled(), 15000);
        return preview;
    }

    @Test
    public void previewShowsAnOnlineTemplateAndEditSavesItAndOpensTheEditor() throws Exception {
        // Template 14 is previewed once ready; its sample must be drawn and the retry button must
        // stay gone.
        EditActivity preview = ready(preview(14));
        ImageView sample = preview.findViewById(R.id.sampleImageView);
        AppRun.waitFor(() -> sample.getDrawable() != null, 10000);
        assertEquals(View.GONE, preview.findViewById(R.id.btnReTry).getVisibility());
        // the design's images are cached and the card points at them
        assertTrue(preview.cardJson.getBackgroundJson().getBackgroundImage().startsWith("file://"));
        // The first image sticker's uri is parsed back to a path, which must name an existing file
        // and not merely a file: string.
        assertTrue(new File(Uri.parse(preview.cardJson.getImageStickerJson().get(0).getImageStickerImage()).getPath()).isFile());
        AppRun.shot(preview, "preview");

        // Counting designs before and after Edit shows that the click saves exactly one new design
        // before the editor is started.
        int designs = new DesignRepository(preview).getAllDesigns().size();
        preview.findViewById(R.id.btnEdit).performClick();
        assertEquals(designs + 1, new DesignRepository(preview).getAllDesigns().size());
        Intent editor = shadowOf(preview).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is told which saved design it edits through re_edit_id, which must be a real
        // id and not -1.
        assertEquals(preview.reEditId, editor.getBundleExtra("bundle").getInt("re_edit_id"));
        assertNotEquals(-1, preview.reEditId);

        // the editor shows the template's layers; an unpaid user sees the watermark, which leads to premium
        EditorActivity ed = (EditorActivity) AppRun.start(editor);
        // The editor fragment is found by its class name as tag. The wait is for the template's
        // two text layers and one image layer.
        EditorFragment f = (EditorFragment) ed.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        AppRun.waitFor(() -> f.textStickerView.getStickerCount() == 2 && f.imageStickerView.getStickerCount() == 1, 15000);
        assertEquals(View.VISIBLE, ed.findViewById(R.id.layWaterMark).getVisibility());
        AppRun.shot(ed, "editor-from-preview");
        ed.findViewById(R.id.btnWaterMarkClose).performClick();
        // Closing the watermark starts the premium screen, tagged water_mark as where it came
        // from.
        Intent premium = shadowOf(ed).getNextStartedActivity();
        assertEquals("water_mark", premium.getBundleExtra("bundle").getString("come_from"));
    }

    @Test
    public void anImageThatCannotBeSavedShowsRetryAndRetryLoadsTheDesign() throws Exception {
        // The image cache folder's path under the files dir. Its parent is created first so that
        // createNewFile below can put a plain file there.
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), BusinessCardApplication.IMAGE_CACHE_FOLDER);
        cache.getParentFile().mkdirs();
        assertTrue(cache.createNewFile()); // a file where the image cache folder goes: no image can be saved
        EditActivity preview = preview(14);
        View retry = preview.findViewById(R.id.btnReTry);
        AppRun.waitFor(() -> retry.getVisibility() == View.VISIBLE, 15000);
        AppRun.shot(preview, "preview-retry");
        assertTrue(retry.getZ() > preview.cardView.getZ()); // drawn above the card
        assertFalse(preview.findViewById(R.id.btnEdit).isEnabled());
        // Removing the blocking file before Retry lets the second attempt cache the images. The
        // preview then becomes ready and Retry hides again.
        assertTrue(cache.delete());
        retry.performClick();
        ready(preview);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void refusedStoragePermissionsShowTheCodesMessage() throws Exception {
        // Template 9, with no storage permission granted, so Edit opens the permission screen as
        // the next activity.
        EditActivity preview = ready(preview(9));
        preview.findViewById(R.id.btnEdit).performClick();
        Activity dexter = AppRun.next(preview);
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // Both requested permissions are answered as denied.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRun.idle(500);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Need Permissions", shadowOf((android.app.AlertDialog) dialog).getTitle().toString());
    }

    @Test
    public void editOnATemplateWithPhotoSlotsOpensThePickerWhoseChoiceGoesIntoTheCard() throws Exception {
        // A 30 by 30 PNG of one colour, written to the cache dir, becomes the only photo in the
        // library.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap b = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff2196f3);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photos.paths.add(photo.getPath());
        // Queries to MediaStore now reach Photos. Both storage permissions are granted before
        // Edit, so the permission screen lets the flow go on to the picker.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        EditActivity preview = ready(preview(9));
        assertEquals(1, preview.isOffline);
        preview.findViewById(R.id.btnEdit).performClick();
        AppRun.next(preview); // Dexter's permission screen
        AppRun.idle(500);
        // On a template with photo slots, Edit starts the picker for a result instead of opening
        // the editor directly.
        ShadowActivity.IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(223, pick.requestCode);

        PhotoPickerActivity picker = (PhotoPickerActivity) AppRun.start(pick.intent);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // The grid must list just the one photo put into Photos.
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 1, 10000);
        AppRun.idle(500);
        AppRun.shot(picker, "picker-open");
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(500);
        AppRun.shot(picker, "picker");
        // Next finishes the picker. Its result holds a Card under bg_image_res whose first image
        // slot already has the chosen photo's file uri.
        picker.findViewById(R.id.btnNext).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        Card card = (Card) result.getSerializableExtra("bg_image_res");
        assertEquals(Uri.fromFile(photo).toString(), card.getImageStickerJson().get(0).getImageStickerImage());

        // Handing that result back to the preview makes it start the editor, with the filled card
        // passed as json_obj.
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Intent editor = shadowOf(preview).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        Card edited = (Card) editor.getBundleExtra("bundle").getSerializable("json_obj");
        assertEquals(Uri.fromFile(photo).toString(), edited.getImageStickerJson().get(0).getImageStickerImage());
    }
}
