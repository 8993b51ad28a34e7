/*
 * Opens the sticker, background and My Art picker screens, either directly or from EditorActivity,
 * acts on them, and reads back the result intent each screen finishes with. Helpers build a picker
 * intent with a nested "bundle" extra, find fragments by a tag equal to their class name, assert a
 * RESULT_OK finish, take screenshots once a grid shows its images, and write small PNG files. The
 * editor test chains several pickers: each is opened by an editor button, its result is returned
 * through giveBack, and EditorFragment's state is checked after each step. AppRun.startServer runs
 * before each test and AppRun.endTasks after it.
 */
package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditorActivity;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.my_art.MyArtActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import unnamed.BackgroundOptFragment;
import unnamed.Card;
import unnamed.ColorPickerDialog;
import unnamed.SeekBarHost;
import unnamed.EditorFragment;
import unnamed.HintPanel;
import unnamed.HomeActivity;
import unnamed.MyArtFragment;
import unnamed.PermissionFragment;
import unnamed.PremiumFragment;
import unnamed.PurchaseFragment;
import unnamed.SessionManager;
import unnamed.Sticker;
import unnamed.StickerFragment;

/** Stickers, backgrounds and My Art, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @org.junit.After
    public void endTasks() throws Exception {
        // Runs after every test, including failed ones.
        AppRun.endTasks();
    }

    @Before
    public void setUp() {
        AppRun.startServer();
    }

    /**
     * Puts orientation 1 and the given sticker type into a Bundle stored under the "bundle" extra.
     * The sticker tests pass 2 and 3, while the background and My Art tests pass 0.
     */
    static Intent pickerIntent(Class<? extends Activity> screen, int stickerType) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("logo_sticker_type", stickerType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    static <T> T fragment(Activity activity, Class<T> type) {
        // Looks the fragment up by a tag equal to its full class name; type.cast(null) returns
        // null, so a fragment added under any other tag comes back as null.
        return type.cast(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /**
     * Requires a finishing screen with RESULT_OK before returning its result intent; giveBack
     * passes this on to the editor.
     */
    static Intent resultOf(Activity activity) {
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    /** Draws the screen once its grid's last item shows its image, as the device does, and again once their animation is over. */
    static void drawn(Activity screen, RecyclerView list, int image, String name) throws Exception {
        // Waits until the last laid-out row's image view has a drawable, not just until rows
        // exist.
        AppRun.waitFor(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(image)).getDrawable() != null, 15000);
        AppRun.shot(screen, name);
        AppRun.idle(1000);
        AppRun.shot(screen, name);
        // The grid's layout animation must be over by the second shot.
        assertTrue(list.getLayoutAnimation().isDone());
    }

    /**
     * Waits for at least one row so that getChildAt(0) is not null, then idles briefly for the
     * click's effects.
     */
    static void clickFirstItem(final RecyclerView list) throws Exception {
        AppRun.waitFor(() -> list.getChildCount() > 0, 15000);
        list.getChildAt(0).performClick();
        AppRun.idle(100);
    }

    // ---------- stickers ----------

    @Test
    public void aLockedPackOffersTheVideoWhichNeverLoadsAndThePremiumScreen() throws Exception {
        // Without a purchase, the Frames panel at tab 2 must report isFree false. Clicking its
        // first item must show a dialog instead of finishing the screen.
        SessionManager.getInstance().setPurchased(false);
        Activity screen = AppRun.start(pickerIntent(StickerActivityPortrait.class, 2));
        final StickerFragment stickers = fragment(screen, StickerFragment.class);
        AppRun.waitFor(() -> stickers.tabLayout.getTabCount() > 1, 15000);
        assertEquals("Frames", stickers.tabLayout.getTabAt(2).getText().toString());
        stickers.viewPager.setCurrentItem(2);
        AppRun.idle(100);
        // The panel is taken from the pager adapter by position and cast to HintPanel.
        HintPanel panel = (HintPanel) stickers.pagerAdapter.getItem(2);
        assertFalse(panel.isFree);
        clickFirstItem(panel.recyclerView);
        assertFalse(screen.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnWatchVideo).performClick();
        AppRun.idle(500);
        // Watching the video fails with this toast, hides the retry progress, and leaves the
        // screen open.
        assertEquals("Failed to load video. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.progressRewardRetry).getVisibility());
        assertFalse(screen.isFinishing());

        // The purchase button starts HomeActivity with openPurchase set to true.
        dialog.findViewById(R.id.btnPurchase).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("openPurchase", false));
        // When started, that HomeActivity finishes at once after starting BaseFragmentActivity,
        // passing a PremiumFragment as the serializable "EXTRA_FRAGMENT_SIGNUP" extra.
        Activity homeActivity = AppRun.start(home);
        assertTrue(homeActivity.isFinishing());
        Intent premium = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), premium.getComponent().getClassName());
        assertTrue(premium.getSerializableExtra("EXTRA_FRAGMENT_SIGNUP") instanceof PremiumFragment);
    }

    @Test
    public void anOwnImageFromTheGalleryIsCroppedAndGoesBackAsASticker() throws Exception {
        // Writes an 8x8 PNG into the cache directory to stand in for the gallery's choice.
        File picked = png(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        Activity screen = AppRun.start(pickerIntent(StickerActivityPortrait.class, 3));
        final StickerFragment stickers = fragment(screen, StickerFragment.class);
        AppRun.waitFor(() -> stickers.tabLayout.getTabCount() > 0 && screen.findViewById(R.id.btnAddToGallery) != null, 15000);
        // Page 0 of this screen, with sticker type 3, is a PermissionFragment.
        PermissionFragment own = (PermissionFragment) stickers.pagerAdapter.getItem(0);

        // what "Choose Image" of its option list runs once the permissions are granted
        own.openGallery();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The gallery request uses request code 3111, the same code the My Art screen uses.
        assertEquals(3111, pick.requestCode);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.idle(100);

        // Request code 69 is UCrop's crop request code. The crop activity is actually run, and its
        // result is passed back unchanged.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        Activity cropper = AppRun.start(crop.intent);
        // The failure message includes UCrop.getError from the cropper's result, to show why a
        // crop failed.
        assertEquals("crop failed: " + UCrop.getError(shadowOf(cropper).getResultIntent()), Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        AppRun.idle(100);

        Intent result = resultOf(screen);
        String path = result.getStringExtra("img_path");
        // The sticker path must be a "file:" URI ending in ".png" that points to a non-empty file.
        assertTrue(path, path.startsWith("file:") && path.endsWith(".png"));
        assertTrue(new File(Uri.parse(path).getPath()).length() > 0);
    }

    // ---------- backgrounds ----------

    @Test
    public void theColourPickerGoesBackAsTheBackgroundColour() throws Exception {
        Activity screen = AppRun.start(pickerIntent(BackgroundActivityPortrait.class, 0));
        final BackgroundOptFragment backgrounds = fragment(screen, BackgroundOptFragment.class);
        AppRun.waitFor(() -> backgrounds.tabLayout.getTabCount() > 0 && screen.findViewById(R.id.btnCustomColor) != null, 15000);
        screen.findViewById(R.id.btnCustomColor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog);
        ((SeekBar) dialog.findViewById(R.id.colorPickerRed)).setProgress(0x12);
        ((SeekBar) dialog.findViewById(R.id.colorPickerGreen)).setProgress(0x34);
        ((SeekBar) dialog.findViewById(R.id.colorPickerBlue)).setProgress(0x56);
        dialog.findViewById(R.id.colorPickerOk).performClick();
        AppRun.idle(100);
        Intent result = resultOf(screen);
        assertEquals(Color.rgb(0x12, 0x34, 0x56), result.getIntExtra("bg_color", 0));
    }

    // ---------- stickers, backgrounds and My Art from the editor ----------

    static Activity open(Activity editor, int button) throws Exception {
        // Clicks the editor button and starts the activity it requested for a result, so the
        // picker's own intent is the same one the editor is waiting on.
        editor.findViewById(button).performClick();
        return AppRun.start(shadowOf(editor).getNextStartedActivityForResult().intent);
    }

    static void giveBack(Activity editor, Activity picker) {
        // receiveResult pairs the picker's starting intent with the editor's pending request, then
        // delivers the picker's RESULT_OK data.
        shadowOf(editor).receiveResult(picker.getIntent(), Activity.RESULT_OK, resultOf(picker));
        AppRun.idle(100);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStickerABackgroundColourOrImageAndMyArtLandOnTheEditorsCanvas() throws Exception {
        SessionManager.getInstance().setPurchased(false);
        // Two images in my_art make the My Art grid show three items later, since the image files
        // start at position 1.
        png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_art"), "badge.png");
        png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_art"), "star.png");
        // Design "1" is read from the stub server's data with the path relative to the working
        // directory. Only @Expose fields are deserialized into Card.
        JsonObject designs = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data/designs.json")), "UTF-8")).getAsJsonObject();
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        // re_edit_id -1 and is_fresh_card true open the editor on a new card built from that
        // design.
        bundle.putInt("re_edit_id", -1);
        bundle.putBoolean("is_fresh_card", true);
        bundle.putSerializable("json_obj", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(designs.get("1"), Card.class));
        Activity editor = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("bundle", bundle));
        EditorFragment f = fragment(editor, EditorFragment.class);
        // The design's two text stickers must be on the canvas before any picker is opened.
        AppRun.waitFor(() -> f.textStickerView.getStickerCount() == 2, 15000);

        Activity screen = open(editor, R.id.btnGraphics);
        StickerFragment stickers = fragment(screen, StickerFragment.class);
        AppRun.waitFor(() -> stickers.tabLayout.getTabCount() > 1, 15000);
        // Tab 0 is "Pick Your Own"; the free catalog panel is on tab 1.
        assertEquals("Pick Your Own", stickers.tabLayout.getTabAt(0).getText().toString());
        stickers.viewPager.setCurrentItem(1);
        AppRun.idle(100);
        HintPanel panel = (HintPanel) stickers.pagerAdapter.getItem(1);
        assertTrue(panel.isFree);
        drawn(screen, panel.recyclerView, R.id.stickerThumb, "pickers_stickers");
        clickFirstItem(panel.recyclerView);
        giveBack(editor, screen);
        // The chosen sticker is added to the logo layer, not the text layer.
        AppRun.waitFor(() -> f.logoStickerView.getStickerCount() == 1, 15000);

        Activity colours = open(editor, R.id.btnBackgroundImage);
        AppRun.waitFor(() -> colours.findViewById(R.id.btnRedColor) != null, 15000);
        colours.findViewById(R.id.btnRedColor).performClick();
        giveBack(editor, colours);
        // The red swatch is stored as the string "#CB1E31", and the background view is painted
        // with that colour.
        assertEquals("#CB1E31", f.background.getBackgroundColor());
        assertEquals(Color.parseColor("#cb1e31"), ((ColorDrawable) f.backgroundView2.getBackground()).getColor());

        // btnBackground opens the colour swatches inside the editor, with no separate screen.
        editor.findViewById(R.id.btnBackground).performClick();
        AppRun.idle(100);
        SeekBarHost swatches = fragment(editor, SeekBarHost.class);
        clickFirstItem(swatches.recyclerView);
        AppRun.shot(editor, "editor_bg_colours");
        // The stored colour is the swatch masked to 24 bits and formatted as six upper-case hex
        // digits; for example, 0xFFCB1E31 becomes "#CB1E31".
        assertEquals(String.format("#%06X", 0xFFFFFF & swatches.adapter.colors.get(0)), f.background.getBackgroundColor());
        editor.findViewById(R.id.btnColorPicker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.colorPickerRed)).setProgress(0x12);
        picker.findViewById(R.id.colorPickerOk).performClick();
        AppRun.idle(100);
        assertEquals(0x12, Color.red(((ColorDrawable) f.backgroundView2.getBackground()).getColor()));

        // The background screen is opened again; its page 1 holds the free image catalog.
        screen = open(editor, R.id.btnBackgroundImage);
        BackgroundOptFragment backgrounds = fragment(screen, BackgroundOptFragment.class);
        AppRun.waitFor(() -> backgrounds.tabLayout.getTabCount() > 1, 15000);
        backgrounds.viewPager.setCurrentItem(1);
        AppRun.idle(100);
        PurchaseFragment catalog = (PurchaseFragment) backgrounds.pagerAdapter.getItem(1);
        assertTrue(catalog.isFree);
        drawn(screen, catalog.recyclerView, R.id.stickerThumb, "pickers_backgrounds");
        clickFirstItem(catalog.recyclerView);
        String image = resultOf(screen).getStringExtra("img_path");
        giveBack(editor, screen);
        // The editor keeps the returned path as backgroundImagePath; the image is then loaded into
        // the background view.
        assertTrue(image, f.backgroundImagePath.equals(image) && image.endsWith(".png"));
        AppRun.waitFor(() -> f.backgroundView2.getDrawable() != null, 15000);

        screen = open(editor, R.id.btnMyArt);
        MyArtFragment art = fragment(screen, MyArtFragment.class);
        drawn(screen, art.recyclerView, R.id.stickerThumb, "pickers_my_art");
        assertEquals(3, art.recyclerView.getChildCount());
        // Measuring and laying out the grid by hand creates the view holder for position 1 so it
        // can be clicked.
        art.recyclerView.measure(0, 0);
        art.recyclerView.layout(0, 0, 1000, 1000);
        art.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.idle(100);
        giveBack(editor, screen);
        // The My Art image is a second logo sticker.
        AppRun.waitFor(() -> f.logoStickerView.getStickerCount() == 2, 15000);
        PointF centre = new PointF();
        for (Sticker added : f.logoStickerView.getAllSticker()) {
            added.computeCenter(centre, new float[2], new float[2]);
            // Each logo sticker's centre must lie within 5% of the view's centre; for a width of
            // 1000, that means 500 plus or minus 50.
            assertEquals(f.logoStickerView.getWidth() / 2f, centre.x, f.logoStickerView.getWidth() / 20f);
            assertEquals(f.logoStickerView.getHeight() / 2f, centre.y, f.logoStickerView.getHeight() / 20f);
        }
        AppRun.shot(editor, "pickers_editor");
    }

    // ---------- My Art ----------

    static File png(File dir, String name) throws Exception {
        // Creates the directory if needed and overwrites any file of the same name. The 8x8 blue
        // image is written as PNG, a lossless format for which the quality value 100 has no
        // effect.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void anEmptyMyArtFolderShowsTheEmptyView() throws Exception {
        Activity screen = AppRun.start(pickerIntent(MyArtActivityPortrait.class, 0));
        MyArtFragment art = fragment(screen, MyArtFragment.class);
        // With no files in my_art, the empty view shows and the adapter has no items.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
        assertEquals(0, art.adapter.getItemCount());
    }

    @Test
    public void anImageAddedFromTheGalleryGoesBackToTheEditor() throws Exception {
        File picked = png(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.png");
        Activity screen = AppRun.start(pickerIntent(MyArtActivityPortrait.class, 0));
        MyArtFragment art = fragment(screen, MyArtFragment.class);

        // pickImage sends a gallery request with code 3111; the picked file is returned as a file
        // URI.
        art.pickImage();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(3111, request.requestCode);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.idle(100);

        // The picked image is copied into my_art under its original name.
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_art/holiday.png");
        assertTrue(copy.exists());
        // With one image, the adapter holds two items, and the image is at position 1.
        assertEquals(2, art.adapter.getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyView).getVisibility());

        art.recyclerView.measure(0, 0);
        art.recyclerView.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder holder = art.recyclerView.findViewHolderForAdapterPosition(1);
        holder.itemView.performClick();
        AppRun.idle(100);
        Intent result = resultOf(screen);
        assertEquals("file://" + copy.getAbsolutePath(), result.getStringExtra("img_path"));
    }

    @Test
    public void anImageOfMyArtIsDeletedAfterConfirmation() throws Exception {
        File saved = png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_art"), "badge.png");
        Activity screen = AppRun.start(pickerIntent(MyArtActivityPortrait.class, 0));
        MyArtFragment art = fragment(screen, MyArtFragment.class);
        assertEquals(2, art.adapter.getItemCount());

        art.recyclerView.measure(0, 0);
        art.recyclerView.layout(0, 0, 1000, 1000);
        // A long click, not a normal click, opens the confirmation dialog.
        art.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AppRun.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        assertFalse(saved.exists());
        assertEquals(1, art.adapter.getItemCount());
        assertFalse(screen.isFinishing());
    }
}
