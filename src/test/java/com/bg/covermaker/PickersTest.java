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
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.BaseFragmentActivity;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.my_art.MyArtActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.BackgroundOptFragment;
import unnamed.ColorPickerDialog;
import unnamed.HintPanel;
import unnamed.HomeActivity;
import unnamed.MyArtFragment;
import unnamed.PermissionFragment;
import unnamed.PremiumFragment;
import unnamed.PurchaseFragment;
import unnamed.SessionManager;
import unnamed.StickerFragment;

/** Stickers (J09), backgrounds (J10) and My Art (J11), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Before
    public void setUp() {
        AppRun.startServer();
    }

    static Intent pickerIntent(Class<? extends Activity> screen, int stickerType) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("logo_sticker_type", stickerType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    static <T> T fragment(Activity activity, Class<T> type) {
        return type.cast(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    static Intent resultOf(Activity activity) {
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    static void clickFirstItem(final RecyclerView list) throws Exception {
        AppRun.waitFor(() -> list.getChildCount() > 0, 15000);
        list.getChildAt(0).performClick();
        AppRun.idle(100);
    }

    // ---------- J09 ----------

    @Test
    public void aGraphicOfACatalogGoesBackToTheEditorForAProUser() throws Exception {
        SessionManager.getInstance().setPurchased(true);
        Activity screen = AppRun.start(pickerIntent(StickerActivityPortrait.class, 1));
        final StickerFragment stickers = fragment(screen, StickerFragment.class);
        AppRun.waitFor(() -> stickers.tabLayout.getTabCount() > 1, 15000);
        assertEquals("Pick Your Own", stickers.tabLayout.getTabAt(0).getText().toString());
        stickers.viewPager.setCurrentItem(1);
        AppRun.idle(100);
        HintPanel panel = (HintPanel) stickers.pagerAdapter.getItem(1);
        clickFirstItem(panel.recyclerView);
        Intent result = resultOf(screen);
        assertTrue(result.getStringExtra("img_path"), result.getStringExtra("img_path").endsWith(".png"));
        assertEquals(1, result.getIntExtra("orientation", 0));
    }

    @Test
    public void aLockedPackOffersTheVideoWhichNeverLoadsAndThePremiumScreen() throws Exception {
        SessionManager.getInstance().setPurchased(false);
        Activity screen = AppRun.start(pickerIntent(StickerActivityPortrait.class, 2));
        final StickerFragment stickers = fragment(screen, StickerFragment.class);
        AppRun.waitFor(() -> stickers.tabLayout.getTabCount() > 1, 15000);
        stickers.viewPager.setCurrentItem(1);
        AppRun.idle(100);
        HintPanel panel = (HintPanel) stickers.pagerAdapter.getItem(1);
        assertFalse(panel.isFree);
        clickFirstItem(panel.recyclerView);
        assertFalse(screen.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnWatchVideo).performClick();
        AppRun.idle(500);
        assertEquals("Failed to load video. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.progressRewardRetry).getVisibility());
        assertFalse(screen.isFinishing());

        dialog.findViewById(R.id.btnPurchase).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("openPurchase", false));
        Activity homeActivity = AppRun.start(home);
        assertTrue(homeActivity.isFinishing());
        Intent premium = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), premium.getComponent().getClassName());
        assertTrue(premium.getSerializableExtra("EXTRA_FRAGMENT_SIGNUP") instanceof PremiumFragment);
    }

    @Test
    public void anOwnImageFromTheGalleryIsCroppedAndGoesBackAsASticker() throws Exception {
        File picked = png(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        Activity screen = AppRun.start(pickerIntent(StickerActivityPortrait.class, 3));
        final StickerFragment stickers = fragment(screen, StickerFragment.class);
        AppRun.waitFor(() -> stickers.tabLayout.getTabCount() > 0 && screen.findViewById(R.id.btnAddToGallery) != null, 15000);
        PermissionFragment own = (PermissionFragment) stickers.pagerAdapter.getItem(0);

        // what "Choose Image" of its option list runs once the permissions are granted
        own.openGallery();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(3111, pick.requestCode);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.idle(100);

        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        Activity cropper = AppRun.start(crop.intent);
        assertEquals("crop failed: " + UCrop.getError(shadowOf(cropper).getResultIntent()), Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        AppRun.idle(100);

        Intent result = resultOf(screen);
        String path = result.getStringExtra("img_path");
        assertTrue(path, path.startsWith("file:") && path.endsWith(".png"));
        assertTrue(new File(Uri.parse(path).getPath()).length() > 0);
    }

    // ---------- J10 ----------

    @Test
    public void aColourSwatchGoesBackAsTheBackgroundColour() throws Exception {
        Activity screen = AppRun.start(pickerIntent(BackgroundActivityPortrait.class, 0));
        final BackgroundOptFragment backgrounds = fragment(screen, BackgroundOptFragment.class);
        AppRun.waitFor(() -> backgrounds.tabLayout.getTabCount() > 0 && screen.findViewById(R.id.btnRedColor) != null, 15000);
        screen.findViewById(R.id.btnRedColor).performClick();
        Intent result = resultOf(screen);
        assertEquals(Color.parseColor("#cb1e31"), result.getIntExtra("bg_color", 0));
        assertEquals("", result.getStringExtra("img_path"));
    }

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

    @Test
    public void anImageOfACatalogGoesBackAsTheBackgroundForAProUser() throws Exception {
        SessionManager.getInstance().setPurchased(true);
        Activity screen = AppRun.start(pickerIntent(BackgroundActivityPortrait.class, 0));
        final BackgroundOptFragment backgrounds = fragment(screen, BackgroundOptFragment.class);
        AppRun.waitFor(() -> backgrounds.tabLayout.getTabCount() > 1, 15000);
        backgrounds.viewPager.setCurrentItem(1);
        AppRun.idle(100);
        PurchaseFragment catalog = (PurchaseFragment) backgrounds.pagerAdapter.getItem(1);
        clickFirstItem(catalog.recyclerView);
        Intent result = resultOf(screen);
        assertTrue(result.getStringExtra("img_path"), result.getStringExtra("img_path").endsWith(".png"));
    }

    // ---------- J11 ----------

    static File png(File dir, String name) throws Exception {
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
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
        assertEquals(0, art.adapter.getItemCount());
    }

    @Test
    public void anImageAddedFromTheGalleryGoesBackToTheEditor() throws Exception {
        File picked = png(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.png");
        Activity screen = AppRun.start(pickerIntent(MyArtActivityPortrait.class, 0));
        MyArtFragment art = fragment(screen, MyArtFragment.class);

        art.pickImage();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(3111, request.requestCode);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.idle(100);

        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_art/holiday.png");
        assertTrue(copy.exists());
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
