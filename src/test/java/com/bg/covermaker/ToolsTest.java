/*
 * Drives the app's image-layer tools under Robolectric with native graphics: UCrop's crop screen,
 * the eraser activity, the shape-crop list and editor, and the sticker option panels. Static
 * helpers write solid PNG inputs to the app's files dir, find fragments, send touches and wait for
 * saves. Most tests launch a started intent through AppRun, feed the finished screen's result back
 * with receiveResult, then check pixels of the output file. The editor test runs crop, eraser and
 * shape crop in order on one layer, and each step waits for the layer's URL to change from the one
 * the previous step left.
 */
package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;
import com.ui.activity.EditorActivity;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.view.TouchImageView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.AdsManager;
import unnamed.ApiHelper;
import unnamed.Card;
import unnamed.EditorFragment;
import unnamed.EraserFragment;
import unnamed.ShapeModel;

/** Image sticker tools: the aspect crop (uCrop stand-in), the eraser and the shape crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

    /**
     * Runs after every test; cleanup is left to AppRun.endTasks, since all tests share one
     * sandbox.
     */
    @org.junit.After
    public void endTasks() throws Exception {
        AppRun.endTasks();
    }

    /**
     * Returns a solid-colour ARGB_8888 image written as lossless PNG; FileOutputStream overwrites
     * a file of the same name, so each test passes its own name. Example: png("crop_src.png", 200,
     * 100, Color.RED) gives a 200x100 all-red file.
     */
    static File png(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Searches only the activity's top-level fragments and returns the first instance of the type,
     * or null; child fragments need childOf.
     */
    static <T extends Fragment> T fragmentOf(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Grants both storage permissions on the shadow application so the save paths' permission
     * checks succeed with no dialog.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits for the activity to finish its save, passing Dexter's permission screen if one opens (the storage permission is granted). */
    static void finishSave(Activity activity) throws Exception {
        // Each poll drains the started-activity queue; getNextStartedActivity consumes each
        // intent, so only the permission library's screen is actually launched and any other
        // started intent is dropped. The wait ends once the activity is finishing.
        AppRun.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if ("com.karumi.dexter.DexterActivity".equals(next.getComponent().getClassName())) {
                    try {
                        AppRun.start(next);
                    } catch (Exception e) {
                        // The lambda cannot throw checked exceptions, so a start failure is
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            }
            return activity.isFinishing();
        }, 15000);
    }

    /**
     * A single-pointer event whose down time and event time are both now; x and y are in the
     * receiving view's own coordinates. The event is recycled after dispatch because
     * MotionEvent.obtain takes it from a pool.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // ---------------------------------------------------------------- image sticker panels

    @Test
    public void stickerPanelsDriveTheSelectedLayer() throws Exception {
        // Parallel lists: entry i of args is the first argument of call i, or null for a call with
        // no arguments, so args.get(calls.indexOf(name)) reads the first call of that name.
        final ArrayList<String> calls = new ArrayList<>();
        final ArrayList<Object> args = new ArrayList<>();
        unnamed.StickerEditCallback callback = (unnamed.StickerEditCallback) java.lang.reflect.Proxy.newProxyInstance(
                ToolsTest.class.getClassLoader(), new Class[]{unnamed.StickerEditCallback.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    args.add(a == null ? null : a[0]);
                    return null;
                });
        // A bare host activity whose only view is a FrameLayout given the container id the panel
        // is committed into.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        android.widget.FrameLayout frame = new android.widget.FrameLayout(host);
        frame.setId(R.id.layoutTextFragment);
        host.setContentView(frame);
        // Values the panel should show; the opacity of 80 is checked later on the Opacity tab's
        // seek bar.
        unnamed.StickerData sticker = new unnamed.StickerData(1);
        sticker.setColor("#FF0000");
        sticker.setOpacity(80);
        sticker.setAngle(30.0);
        sticker.setStickerColorChange(true);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("logo_sticker", sticker);
        unnamed.StickerSubOptFragment panel = new unnamed.StickerSubOptFragment();
        panel.setCallback(callback);
        panel.setArguments(bundle);
        // commitNow adds the panel synchronously, so its views and tabs exist before the idle.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.layoutTextFragment, panel).commitNow();
        AppRun.idle(100);

        com.google.android.material.tabs.TabLayout tabs = host.findViewById(R.id.tabLayout);
        // Six tabs, with Opacity as the last one at index 5.
        assertEquals(6, tabs.getTabCount());
        assertEquals("Opacity", tabs.getTabAt(5).getText().toString());
        AppRun.shot(host, "tools_sticker_panel");

        androidx.viewpager.widget.ViewPager pager = host.findViewById(R.id.viewpager);
        pager.setCurrentItem(5, false);
        AppRun.idle(100);
        // The opacity page may sit in the activity's fragment manager or in the panel's child
        // manager, so both are tried; childOf fails the test if neither has it.
        unnamed.StickerOpacityFragment opacity = fragmentOf((FragmentActivity) host, unnamed.StickerOpacityFragment.class) != null
                ? fragmentOf((FragmentActivity) host, unnamed.StickerOpacityFragment.class)
                : childOf(panel, unnamed.StickerOpacityFragment.class);
        assertEquals(80, opacity.seekBar.getProgress());
        // The seek-bar listener methods are called directly instead of dragging; the callback must
        // receive a Float, because a boxed 40f only equals another Float.
        opacity.onProgressChanged(opacity.seekBar, 40, true);
        opacity.onStopTrackingTouch(opacity.seekBar);
        assertTrue(calls.contains("setOpacity"));
        assertEquals(40f, args.get(calls.indexOf("setOpacity")));
        assertTrue(calls.contains("onStickerStopProgress"));

        // Selecting a colour directly on the Color page must reach setStickerColor with the chosen
        // int.
        unnamed.StickerColorFragment color = childOf(panel, unnamed.StickerColorFragment.class);
        color.onColorSelected(0, Color.BLUE);
        assertEquals(Color.BLUE, args.get(calls.indexOf("setStickerColor")));
    }

    /**
     * Like fragmentOf but over the parent's child fragments, and it fails the test instead of
     * returning null.
     */
    static <T extends Fragment> T childOf(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    // ---------------------------------------------------------------- aspect crop (uCrop stand-in)

    static Intent crop(UCrop uCrop) throws Exception {
        // Starts the request from a throwaway activity, checks the for-result intent targets
        // UCropActivity, then builds that screen with it; the screen must finish during setup with
        // no input, and its result intent is returned.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        uCrop.start(host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), intent.getComponent().getClassName());
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, intent).setup().get();
        assertTrue(cropScreen.isFinishing());
        return shadowOf(cropScreen).getResultIntent();
    }

    @Test
    public void aspectCropCutsTheCenteredRatio() throws Exception {
        // A 200x100 source cropped at 1:1 should give the centred 100x100 square.
        File source = png("crop_src.png", 200, 100, Color.RED);
        File square = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crop_square.png");
        Intent result = crop(UCrop.of(Uri.fromFile(source), Uri.fromFile(square)).withAspectRatio(1, 1));
        assertEquals(Uri.fromFile(square), UCrop.getOutput(result));
        Bitmap out = BitmapFactory.decodeFile(square.getAbsolutePath());
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());

        // no ratio asked: the source's own ratio, scaled down to the max result size
        File whole = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crop_whole.png");
        // Here a 200x100 source keeps its 2:1 ratio within 50x50, so the expected size is 50x25;
        // the output format is set to PNG for this request.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        crop(UCrop.of(Uri.fromFile(source), Uri.fromFile(whole)).withMaxResultSize(50, 50).withOptions(options));
        out = BitmapFactory.decodeFile(whole.getAbsolutePath());
        assertEquals(50, out.getWidth());
        assertEquals(25, out.getHeight());

        // an image that cannot be read comes back as UCrop's error
        File missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.png");
        // A file that was never written; the crop screen must still finish, with RESULT_ERROR and
        // an error in its result intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UCrop.of(Uri.fromFile(missing), Uri.fromFile(whole)).start(host);
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(UCrop.RESULT_ERROR, shadowOf(cropScreen).getResultCode());
        assertNotNull(UCrop.getError(shadowOf(cropScreen).getResultIntent()));
    }

    /** Hands a finished screen's result back to the editor that started it for a result. */
    static void backToEditor(Activity editor, Activity screen, Intent started) {
        // The original started intent is passed so the editor can match the result to its pending
        // request.
        shadowOf(editor).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * The editor updates the selected sticker's URL after handling a result, so a change from the
     * previous URL is the signal used here that the tool's output was applied.
     */
    static String urlAfter(EditorFragment f, String before) throws Exception {
        AppRun.waitFor(() -> !before.equals(f.logoStickerView.getCurrentSticker().getUrl()), 15000);
        return f.logoStickerView.getCurrentSticker().getUrl();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void editorCropsErasesAndShapeCropsAnImageLayer() throws Exception {
        // Storage is granted and the local server started before the editor opens, because the
        // editor's startup and saves use both.
        grantStorage();
        AppRun.startServer();
        com.google.gson.JsonObject design = new com.google.gson.JsonParser().parse(new String(java.nio.file.Files.readAllBytes(
                new File("stubs/server/data/designs.json").toPath()), "UTF-8")).getAsJsonObject().getAsJsonObject("2"); // its sticker layer has a colour
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("re_edit_id", -1);
        bundle.putBoolean("is_fresh_card", true);
        // Only the Card fields marked with Expose are read from design "2"; the bundle mimics
        // opening a fresh card for editing.
        bundle.putSerializable("json_obj", new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(design, Card.class));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("bundle", bundle);
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.bg.covermaker");
        EditorActivity editor = (EditorActivity) AppRun.start(open);
        EditorFragment f = (EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // The editor is ready once its sticker view holds the design's single layer; the extra
        // idle lets layout settle before the tap.
        AppRun.waitFor(() -> f.logoStickerView.getStickerCount() == 1, 15000);
        AppRun.idle(1000);

        // a tap on the layer where the window shows it selects it and opens its panel
        PointF center = new PointF();
        // computeCenter gives the layer's centre in the sticker view's coordinates; adding the
        // view's window location converts it to decor-view coordinates, where the down/up pair
        // acts as a tap.
        f.logoStickerView.getAllSticker().get(0).computeCenter(center, new float[2], new float[2]);
        int[] at = new int[2];
        f.logoStickerView.getLocationInWindow(at);
        touch(editor.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, at[0] + center.x, at[1] + center.y);
        touch(editor.getWindow().getDecorView(), MotionEvent.ACTION_UP, at[0] + center.x, at[1] + center.y);
        AppRun.idle(500);
        // The tap must open the sticker panel as a top-level fragment of the editor; its pager
        // switches tools below.
        unnamed.StickerSubOptFragment panel = fragmentOf(editor, unnamed.StickerSubOptFragment.class);
        androidx.viewpager.widget.ViewPager pager = panel.getView().findViewById(R.id.viewpager);
        // Each tool step waits for the URL to differ from this value.
        String url = f.logoStickerView.getCurrentSticker().getUrl();
        AppRun.shot(editor, "tools_editor_selected");

        // colour: a swatch of the Color tab tints the layer on the canvas
        pager.setCurrentItem(4, false);
        AppRun.idle(100);
        childOf(panel, unnamed.StickerColorFragment.class).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick(); // black
        assertEquals(Color.BLACK, f.logoStickerView.getCurrentSticker().getColor());
        AppRun.shot(editor, "tools_editor_tinted");
        // Drawing the view into a bitmap reads the canvas result; masking off alpha leaves RGB,
        // which must be 0 (black) whatever opacity the layer has.
        Bitmap tinted = Bitmap.createBitmap(f.logoStickerView.getWidth(), f.logoStickerView.getHeight(), Bitmap.Config.ARGB_8888);
        f.logoStickerView.draw(new android.graphics.Canvas(tinted));
        assertEquals(0, tinted.getPixel((int) center.x, (int) center.y) & 0xffffff); // black, at the layer's opacity

        // aspect crop
        pager.setCurrentItem(3, false);
        AppRun.idle(100);
        childOf(panel, unnamed.StickerCropFragment.class).getView().findViewById(R.id.btnLayAspectCrop).performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity screen = AppRun.start(started);
        AppRun.waitFor(screen::isFinishing, 15000);
        backToEditor(editor, screen, started);
        url = urlAfter(f, url);
        // The layer's new URL must be exactly the crop's output URI.
        assertEquals(UCrop.getOutput(shadowOf(screen).getResultIntent()).toString(), url);
        AppRun.shot(editor, "tools_editor_cropped");

        // eraser
        pager.setCurrentItem(0, false);
        AppRun.idle(100);
        childOf(panel, unnamed.StickerOptionsFragment.class).getView().findViewById(R.id.btnEraser).performClick();
        started = shadowOf(editor).getNextStartedActivityForResult().intent;
        EraserActivity eraser = openEraser(started);
        EraserFragment e = fragmentOf(eraser, EraserFragment.class);
        // The eraser button is clicked before stroking, as in the standalone eraser tests.
        eraser.findViewById(R.id.btn_eraser).performClick();
        stroke(e);
        eraser.findViewById(R.id.btnSave).performClick();
        AppRun.idle(400);
        finishSave(eraser);
        backToEditor(editor, eraser, started);
        url = urlAfter(f, url);
        // The file behind the new URL must have its centre erased to full transparency.
        Bitmap erased = BitmapFactory.decodeFile(Uri.parse(url).getPath());
        assertEquals(0, Color.alpha(erased.getPixel(erased.getWidth() / 2, erased.getHeight() / 2)));
        AppRun.shot(editor, "tools_editor_erased");

        // shape crop
        pager.setCurrentItem(3, false);
        AppRun.idle(100);
        childOf(panel, unnamed.StickerCropFragment.class).getView().findViewById(R.id.btnLayShapeCrop).performClick();
        started = shadowOf(editor).getNextStartedActivityForResult().intent;
        ObCShapeListActivity list = (ObCShapeListActivity) AppRun.start(started);
        Intent shaped = shapeCrop(list, "tools_editor_shape");
        backToEditor(editor, list, started);
        url = urlAfter(f, url);
        assertEquals(Uri.fromFile(new File(shaped.getStringExtra("CSHAPE_PATH"))).toString(), url);
        AppRun.shot(editor, "tools_editor_shaped");
    }

    // ---------------------------------------------------------------- eraser

    static EraserActivity openEraser(File image) throws Exception {
        // The image goes in as a file URI string under img_path, the key the eraser's result also
        // uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraserActivity.class);
        intent.putExtra("img_path", Uri.fromFile(image).toString());
        return openEraser(intent);
    }

    /**
     * Waits until the fragment exists, has loaded its bitmap and the touch view reports a zoom
     * above 0, because stroke computes touch positions from that zoom and offset.
     */
    static EraserActivity openEraser(Intent intent) throws Exception {
        EraserActivity activity = (EraserActivity) AppRun.start(intent);
        AppRun.waitFor(() -> {
            EraserFragment f = fragmentOf(activity, EraserFragment.class);
            return f != null && f.editBitmap != null && f.touchImageView.getCurrentZoom() > 0;
        }, 15000);
        return activity;
    }

    /** Drags across the bitmap's middle row with the eraser's brush (which sits brushOffsetY above the finger). */
    static void stroke(EraserFragment f) {
        // Screen position is offset + bitmap position * zoom. The stroke runs along the middle row
        // from bitmap x 2 to width - 2 in ten moves; for a 60-wide bitmap the moves land at bitmap
        // x 7.6, 13.2, up to 58.
        TouchImageView view = f.touchImageView;
        PointF offset = view.getTransForm();
        float zoom = view.getCurrentZoom();
        float y = offset.y + f.editBitmap.getHeight() / 2f * zoom + EraserFragment.brushOffsetY;
        touch(view, MotionEvent.ACTION_DOWN, offset.x + 2 * zoom, y);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, offset.x + (2 + i * (f.editBitmap.getWidth() - 4) / 10f) * zoom, y);
        }
        touch(view, MotionEvent.ACTION_UP, offset.x + (f.editBitmap.getWidth() - 2) * zoom, y);
    }

    /**
     * Reads the in-memory bitmap being edited, not a saved file.
     */
    static int centerAlpha(EraserFragment f) {
        return Color.alpha(f.editBitmap.getPixel(f.editBitmap.getWidth() / 2, f.editBitmap.getHeight() / 2));
    }

    @Test
    public void eraserErasesUndoesRedoesAndSavesAPng() throws Exception {
        grantStorage();
        // A 60x60 opaque blue source, so the centre starts at alpha 255.
        EraserActivity activity = openEraser(png("eraser_src.png", 60, 60, Color.BLUE));
        EraserFragment f = fragmentOf(activity, EraserFragment.class);
        assertEquals(255, centerAlpha(f));

        activity.findViewById(R.id.btn_eraser).performClick();
        stroke(f);
        // One stroke clears the centre and records exactly one undo path.
        assertEquals(0, centerAlpha(f));
        assertEquals(1, f.undoPaths.size());

        // Undo must restore the centre and redo must erase it again.
        activity.findViewById(R.id.img_undo).performClick();
        assertEquals(255, centerAlpha(f));
        activity.findViewById(R.id.img_redo).performClick();
        assertEquals(0, centerAlpha(f));

        AppRun.shot(activity, "tools_eraser");
        // The save runs through finishSave, because it may pass through a permission screen before
        // finishing.
        activity.findViewById(R.id.btnSave).performClick();
        AppRun.idle(400);
        finishSave(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("img_path");
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(path).getPath());
        assertNotNull(path, saved);
        // The centre row is erased but the pixel at y=2, far above the stroke, stays opaque,
        // showing only the stroked band was cleared.
        assertEquals(0, Color.alpha(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
        assertEquals(255, Color.alpha(saved.getPixel(saved.getWidth() / 2, 2)));
    }

    @Test
    public void eraserUndoAfterResetChangesNothing() throws Exception {
        // No storage grant here, since this test never saves.
        EraserActivity activity = openEraser(png("eraser_reset.png", 60, 60, Color.GREEN));
        EraserFragment f = fragmentOf(activity, EraserFragment.class);
        activity.findViewById(R.id.btn_eraser).performClick();
        stroke(f);
        assertEquals(0, centerAlpha(f));

        // Reset restores the bitmap and clears the undo list, so the later undo and redo must
        // leave the centre opaque and the undo counter hidden.
        f.onResetClick();
        assertEquals(255, centerAlpha(f));
        assertEquals(0, f.undoPaths.size());
        activity.findViewById(R.id.img_undo).performClick();
        activity.findViewById(R.id.img_redo).performClick();
        assertEquals(255, centerAlpha(f));
        assertEquals(View.GONE, activity.findViewById(R.id.undoCount).getVisibility());
    }

    // ---------------------------------------------------------------- shape crop

    static final ArrayList<String> tokens = new ArrayList<>();

    /**
     * Must run before a shape activity starts: it starts the server, clears tokens, resets the
     * session key, records every user type the manager hands to saveUserType into tokens, marks
     * the user as not purchased and sets the source image as a file URI.
     */
    static void setUpShapeCrop(File image) {
        AppRun.startServer();
        tokens.clear();
        AdsManager.getInstance().setSessionKey("");
        AdsManager.getInstance().setCallback(new ApiHelper() {
            @Override
            public void saveUserType(String userType) {
                tokens.add(userType);
            }

            @Override
            public void showSignUpScreen() {
            }
        });
        AdsManager.getInstance().setPurchased(false);
        AdsManager.getInstance().setImagePath(Uri.fromFile(image).toString());
    }

    @SuppressWarnings("unchecked")
    static ArrayList<ShapeModel.ImageItem> shapesOf(ObCShapeListActivity activity) {
        // The items are read through the activity's static getItems; the unchecked warning is
        // suppressed for the generic return.
        return ObCShapeListActivity.getItems(activity);
    }

    @Test
    public void shapeListShowsTheLastPageWithoutMore() throws Exception {
        setUpShapeCrop(png("shape_list_src.png", 80, 80, Color.MAGENTA));
        ObCShapeListActivity list = (ObCShapeListActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ObCShapeListActivity.class));
        // The list loads its first page from the server; 12 shapes are expected, and a non-empty
        // tokens list shows the manager passed on a user type.
        AppRun.waitFor(() -> shapesOf(list) != null && shapesOf(list).size() > 0, 15000);
        AppRun.idle(200);
        int count = shapesOf(list).size();
        assertEquals(12, count);
        assertTrue(!tokens.isEmpty());
        // the server said there is no next page: asking for more adds nothing and leaves no loading row
        list.onLoadMore(2, false);
        AppRun.idle(200);
        assertEquals(count, shapesOf(list).size());
        for (ShapeModel.ImageItem item : shapesOf(list)) {
            assertNotNull(item);
        }
    }

    /** Picks the first shape of the list, saves the crop and hands its result back to the list; returns the list's result. */
    static Intent shapeCrop(ObCShapeListActivity list, String name) throws Exception {
        // The grid is measured and laid out by hand at 480x800 so it creates child views that can
        // be clicked; the first child picks the first shape.
        AppRun.waitFor(() -> shapesOf(list) != null && shapesOf(list).size() > 0, 15000);
        RecyclerView grid = list.findViewById(R.id.shapeListView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        AppRun.shot(list, name + "_list");
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ObCShapeMainActivity.class.getName(), open.getComponent().getClassName());
        ObCShapeMainActivity main = (ObCShapeMainActivity) AppRun.start(open);
        ObCShapeStickerView image = main.findViewById(R.id.ImageSrc);
        // The editor is ready once both the source sticker and the mask drawable are loaded.
        AppRun.waitFor(() -> image.getCurrentSticker() != null
                && ((android.widget.ImageView) main.findViewById(R.id.transShape)).getDrawable() != null, 15000);
        AppRun.shot(main, name);
        main.findViewById(R.id.save).performClick();
        finishSave(main);
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        // The editor's result is fed to the list, which must then finish with its own fixed result
        // code and pass on the path.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(main).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals(31122018, shadowOf(list).getResultCode());
        return shadowOf(list).getResultIntent();
    }

    static Bitmap copyOut(String path, String name) throws Exception {
        // Keeps a copy in target/screens for inspection, replacing an older one; Files.copy throws
        // if that directory does not exist. The decoded bitmap comes from the original path.
        java.nio.file.Files.copy(new File(path).toPath(), new File("target/screens/" + name + ".png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void shapeCropKeepsTheImageInsideTheMaskHole() throws Exception {
        grantStorage();
        // A 120x120 red source: the saved crop must be red at its centre, inside the mask hole,
        // and transparent at (1,1), outside it.
        setUpShapeCrop(png("shape_src.png", 120, 120, Color.RED));
        ObCShapeListActivity list = (ObCShapeListActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ObCShapeListActivity.class));
        String path = shapeCrop(list, "tools_shape_crop").getStringExtra("CSHAPE_PATH");
        Bitmap saved = copyOut(path, "tools_shape_result");
        assertNotNull(path, saved);
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(0, Color.alpha(saved.getPixel(1, 1)));
    }

    @Test
    public void shapeCropPanelsFillAndAdjust() throws Exception {
        grantStorage();
        setUpShapeCrop(png("shape_fill_src.png", 100, 60, Color.RED));
        // Opens the shape editor directly with a mask file from the server data, skipping the
        // list; its result comes back under crop_result instead of CSHAPE_PATH.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ObCShapeMainActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("shapeUrl", Uri.fromFile(new File("stubs/server/data/images/item_401_1.png").getAbsoluteFile()).toString());
        open.putExtra("bundle", bundle);
        ObCShapeMainActivity main = (ObCShapeMainActivity) AppRun.start(open);
        ObCShapeStickerView image = main.findViewById(R.id.ImageSrc);
        AppRun.waitFor(() -> image.getCurrentSticker() != null, 15000);

        main.findViewById(R.id.btnAdjustment).performClick();
        AppRun.idle(100);
        View rotateLeft = main.findViewById(R.id.btnAntiClockWiseRotate);
        // This button reacts to a touch down/up pair rather than a click; one press rotates the
        // sticker by -1 degree.
        touch(rotateLeft, MotionEvent.ACTION_DOWN, 1, 1);
        touch(rotateLeft, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(-1f, image.getCurrentSticker().getRotation(), 0.01f);
        main.findViewById(R.id.btnFlipHorizontal).performClick();
        assertTrue(image.getCurrentSticker().isFlippedHorizontally);

        main.findViewById(R.id.btnBackground).performClick();
        AppRun.idle(100);
        unnamed.ShapeTabsFragment tabs = fragmentOf(main, unnamed.ShapeTabsFragment.class);
        assertEquals(4, ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        unnamed.ColorPickerFragment colors = childOf(tabs, unnamed.ColorPickerFragment.class);
        // Picking green from the Background tab's colour picker must switch the editor to mode 1.
        unnamed.ColorPickerFragment.getColorListener(colors).onColorSelected(0, Color.GREEN);
        assertEquals(1, main.mode);
        AppRun.shot(main, "tools_shape_fill");

        main.findViewById(R.id.save).performClick();
        finishSave(main);
        String path = shadowOf(main).getResultIntent().getStringExtra("crop_result");
        Bitmap saved = copyOut(path, "tools_shape_fill_result");
        assertNotNull(path, saved);
        // The centre keeps the red image while the corner outside the mask takes the green fill.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(Color.GREEN, saved.getPixel(1, 1));
    }
}
