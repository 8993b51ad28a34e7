/*
 * Drives the editor screens under Robolectric with the stub server running. It covers loading a
 * server design into EditorActivity; moving, locking, copying, reordering and hiding layers; undo
 * and redo; saving to an image and opening the share screen; re-editing the saved design; and the
 * resize, rotate and delete handles of a layer. Designs are read from
 * stubs/server/data/designs.json with a Gson that honours only @Expose fields. Each reaches the
 * editor as a Serializable card in a bundle that also holds orientation, re_edit_id and
 * is_fresh_card. The tests read EditorFragment's fields and views directly and feed its sticker
 * views synthetic MotionEvent sequences.
 */
package com.bg.covermaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ui.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import unnamed.Card;
import unnamed.EditorFragment;
import unnamed.Sticker;

/**
 * The class-wide qualifiers give a 411 by 891 dp screen at xxhdpi. The handle test overrides them
 * with the same size at the default density.
 */
@RunWith(RobolectricTestRunner.class)

@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EditorShareTest {

    /**
     * Runs after every test, even a failed one, so AppRun.endTasks is called before the next test.
     */
    @org.junit.After
    public void endTasks() throws Exception {
        AppRun.endTasks();
    }

    /**
     * Returns the first ConfirmDialog2 attached to the editor, or null while none is shown, so it
     * can be polled inside waitFor.
     */
    static unnamed.ConfirmDialog2 findDialog(EditorActivity a) {
        for (androidx.fragment.app.Fragment fr : a.getSupportFragmentManager().getFragments())
            if (fr instanceof unnamed.ConfirmDialog2) return (unnamed.ConfirmDialog2) fr;
        return null;
    }

    /**
     * Finds a text layer by id, or returns null if no layer has that id. The editor test calls it
     * again after each move, undo and redo, and reads the centre from the object returned.
     */
    static Sticker byId(EditorFragment f, int id) {
        for (Sticker x : f.textStickerView.getAllSticker()) if (x.getId() == id) return x;
        return null;
    }

    @Test
    public void lockCopyLayersImageOptions() throws Exception {
        AppRun.startServer();
        // Picks the first server design whose sticker list has more than one layer, because the
        // layers panel check below swaps two image layers.
        JsonObject all = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data/designs.json")), "UTF-8")).getAsJsonObject();
        Card card = null;
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : all.entrySet()) {
            Card c = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(e.getValue(), Card.class);
            if (c.getStickerJson() != null && c.getStickerJson().size() > 1) { card = c; break; } // two layers to reorder
        }
        // If no design has two, design "1" gets a sticker_json of two 120 by 120 layers with ids
        // 10 and 11, at x 600 and 750 (600 + 150k) and y 100, visible and unlocked. It is then
        // read with the same @Expose-only Gson.
        if (card == null) {
            JsonObject o = all.get("1").getAsJsonObject();
            com.google.gson.JsonArray st = new com.google.gson.JsonArray();
            for (int k = 0; k < 2; k++) {
                JsonObject l = new JsonObject();
                l.addProperty("id", 10 + k); l.addProperty("xPos", 600 + 150 * k); l.addProperty("yPos", 100); l.addProperty("sticker_image", "logo_1.png");
                l.addProperty("angle", 0.0); l.addProperty("width", 120.0); l.addProperty("height", 120.0); l.addProperty("opacity", 100);
                l.addProperty("isStickerVisible", true); l.addProperty("isStickerLock", false); l.addProperty("isReEdited", false);
                st.add(l);
            }
            o.add("sticker_json", st);
            card = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(o, Card.class);
        }
        Bundle b = new Bundle();
        b.putInt("orientation", 1);
        // re_edit_id -1 with is_fresh_card true is the unsaved state; the editor test later checks
        // jsonIndex != -1 to see that a save happened.
        b.putInt("re_edit_id", -1);
        b.putBoolean("is_fresh_card", true);
        b.putSerializable("json_obj", card);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        i.putExtra("bundle", b);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.bg.covermaker");
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, i).setup().get();
        EditorFragment f = (EditorFragment) a.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // Waits up to 15 s for the text layers, idles the main looper for two seconds, then
        // requires exactly two image layers on logoStickerView.
        AppRun.waitFor(() -> f.textStickerView.getStickerCount() > 0, 15000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AppRun.waitFor(() -> f.logoStickerView.getStickerCount() == 2, 15000);
        // an image layer's panel, as a tap on the layer opens it
        f.logoStickerView.getOnStickerOperationListener().onStickerSelected(f.logoStickerView.getAllSticker().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.shot(a, "editor_sticker_panel");
        // lock: a locked canvas does not move
        f.backButton.performClick();
        // backButton toggles f.locked here: the first click sets it and the click after the drag
        // clears it.
        assertTrue(f.locked);
        Sticker s = f.textStickerView.getAllSticker().get(0);
        android.graphics.PointF p = new android.graphics.PointF();
        s.computeCenter(p, new float[2], new float[2]);
        float x0 = p.x, y0 = p.y;
        long t = SystemClock.uptimeMillis();
        View v = f.textStickerView;
        // A down, two moves and an up, 50 ms apart, drag from the layer's centre to 120 px right
        // and 60 px down. With the canvas locked, the centre must stay within 1 px of x0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x0 + 60, y0 + 30, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x0 + 120, y0 + 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x0 + 120, y0 + 60, 0));
        AppRun.waitFor(() -> true, 300);
        s.computeCenter(p, new float[2], new float[2]);
        assertEquals(x0, p.x, 1f);
        f.backButton.performClick();
        assertFalse(f.locked);
        // copy the selected text
        f.selectedSticker = s;
        int n = f.textStickerView.getStickerCount();
        f.copyButton.performClick();
        AppRun.waitFor(() -> f.textStickerView.getStickerCount() == n + 1, 3000);
        // layers panel
        f.clearIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(f.layerPanelOpen);
        {
            // The panel's list is measured and laid out at 600 by 1200 by hand so that it has
            // child rows to click. Row 0 shows f.layers.get(0).
            f.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            f.recyclerView.layout(0, 0, 600, 1200);
            View row = f.recyclerView.getChildAt(0);
            Sticker top = f.layers.get(0);
            row.findViewById(com.bg.covermaker.R.id.btnStickerLock).performClick();
            assertTrue(top.isLocked());
            row.findViewById(com.bg.covermaker.R.id.btnStickerVisible).performClick();
            assertFalse(top.isVisible());
            java.util.List<Sticker> before = new java.util.ArrayList<>(f.logoStickerView.getAllSticker());
            // onChange(0, 1) followed by onComplete acts like dragging row 0 onto row 1.
            // Afterwards the view's first sticker must be the one that was second, so the new
            // order reaches logoStickerView.
            f.layerAdapter.onChange(0, 1);
            f.layerAdapter.onComplete();
            assertEquals(before.get(1).getId(), f.logoStickerView.getAllSticker().get(0).getId());
        }
        // btnDelete closes the layers panel; layerPanelOpen must be false again.
        f.btnDelete.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(f.layerPanelOpen);
        // image options panel
        f.cameraButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The image options panel is found by its class name used as a tag. Its Replace Image
        // button must bring up a ConfirmDialog2 within 5 s.
        androidx.fragment.app.Fragment opt = a.getSupportFragmentManager().findFragmentByTag(unnamed.ImageOptFragment.class.getName());
        assertNotNull(opt);
        opt.getView().findViewById(com.bg.covermaker.R.id.btnReplaceImage).performClick();
        AppRun.waitFor(() -> findDialog(a) != null, 5000);
        AppRun.shot(a, "editor2");
        // back: the panel closes first, then the edited design is saved and the editor finishes
        a.onBackPressed();
        AppRun.waitFor(() -> true, 500);
        a.onBackPressed();
        AppRun.waitFor(() -> a.isFinishing(), 20000);
    }

    @Test
    public void editor() throws Exception {
        AppRun.startServer();
        JsonObject all = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data/designs.json")), "UTF-8")).getAsJsonObject();
        // Design "1" of the server data is expected to load two text layers and one image layer.
        Card card = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(all.get("1"), Card.class);
        Bundle b = new Bundle();
        b.putInt("orientation", 1);
        b.putInt("re_edit_id", -1);
        b.putBoolean("is_fresh_card", true);
        b.putSerializable("json_obj", card);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        i.putExtra("bundle", b);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.bg.covermaker"); // provider URIs are set in its onCreate
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, i).setup().get();
        EditorFragment f = (EditorFragment) a.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        assertNotNull(f);
        AppRun.waitFor(() -> f.textStickerView.getStickerCount() == 2, 15000);
        AppRun.waitFor(() -> f.imageStickerView.getStickerCount() == 1, 15000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppRun.shot(a, "editor");
        // move the first text layer by touch
        Sticker s = f.textStickerView.getAllSticker().get(0);
        float[] c = new float[2];
        android.graphics.PointF p = new android.graphics.PointF();
        s.computeCenter(p, new float[2], new float[2]);
        float x0 = p.x, y0 = p.y;
        final int tid = s.getId();
        long t = SystemClock.uptimeMillis();
        View v = f.textStickerView;
        // The same 120 by 60 px drag, this time with the canvas unlocked. The wait requires at
        // least two undo entries afterwards.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x0 + 60, y0 + 30, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x0 + 120, y0 + 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x0 + 120, y0 + 60, 0));
        AppRun.waitFor(() -> f.undoStack.size() >= 2, 5000);
        AppRun.shot(a, "editor_text_selected");
        unnamed.TextOptFragment textPanel = (unnamed.TextOptFragment) a.getSupportFragmentManager().findFragmentByTag(unnamed.TextOptFragment.class.getName());
        textPanel.viewPager.setCurrentItem(6, false); // Style: alignment and case
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppRun.shot(a, "editor_text_style");
        s = byId(f, tid);
        s.computeCenter(p, new float[2], new float[2]);
        // The centre has moved 120 px right within 2 px. After undo it must be back at (x0, y0).
        assertEquals(x0 + 120, p.x, 2f);
        f.performUndo();
        AppRun.waitFor(() -> true, 500);
        s = byId(f, tid);
        s.computeCenter(p, new float[2], new float[2]);
        assertEquals(x0, p.x, 2f);
        assertEquals(y0, p.y, 2f);
        f.performRedo();
        AppRun.waitFor(() -> true, 500);
        s = byId(f, tid);
        s.computeCenter(p, new float[2], new float[2]);

        // save
        f.titleText.performClick();
        AppRun.waitFor(() -> findDialog(a) != null, 5000);
        unnamed.ConfirmDialog2 d = findDialog(a);
        d.onClick(d.getDialog(), 0);
        AppRun.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null
                && shadowOf(a).peekNextStartedActivity().getComponent().getClassName().endsWith("ShareImgActivity"), 20000);
        Intent next = shadowOf(a).getNextStartedActivity();
        String path = next.getStringExtra("img_path");
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and loads no
        // pixels; the saved image must be 1050 by 600.
        android.graphics.BitmapFactory.decodeFile(path, o);
        assertEquals(1050, o.outWidth);
        assertEquals(600, o.outHeight);
        assertTrue(f.jsonIndex != -1);
        // jsonIndex holds the stored row id after the save, so the card can be read back from a
        // new repository.
        Card saved = new unnamed.DesignRepository(a).getCard(f.jsonIndex);
        assertNotNull(saved);
        // re-edit the saved design (as My Designs -> preview -> Edit sends it)
        Bundle rb = new Bundle();
        rb.putInt("orientation", 1);
        // The stored id and is_fresh_card false open the saved card in LandScapEditorActivity. It
        // must load the same two text layers and one image layer.
        rb.putInt("re_edit_id", f.jsonIndex);
        rb.putBoolean("is_fresh_card", false);
        rb.putSerializable("json_obj", saved);
        Intent ri = new Intent(RuntimeEnvironment.getApplication(), com.ui.activity.LandScapEditorActivity.class);
        ri.putExtra("bundle", rb);
        com.ui.activity.LandScapEditorActivity ra = Robolectric.buildActivity(com.ui.activity.LandScapEditorActivity.class, ri).setup().get();
        EditorFragment rf = (EditorFragment) ra.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        AppRun.waitFor(() -> rf.textStickerView.getStickerCount() == 2 && rf.imageStickerView.getStickerCount() == 1, 15000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        for (Sticker x : rf.textStickerView.getAllSticker()) {
            x.computeCenter(p, new float[2], new float[2]);
        }
        for (Sticker x : f.textStickerView.getAllSticker()) {
            x.computeCenter(p, new float[2], new float[2]);
        }
        AppRun.shot(ra, "reedit");
        // The share screen is built from the intent the editor started, so it gets the same
        // img_path.
        Activity share = Robolectric.buildActivity(com.ui.activity.ShareImgActivity.class, next).setup().get();
        AppRun.waitFor(() -> true, 1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppRun.shot(share, "share");
        // Taps share, the image itself and print in turn, taking each started intent off the
        // queue.
        share.findViewById(com.bg.covermaker.R.id.btnShare).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        share.findViewById(com.bg.covermaker.R.id.imgShare).performClick();
        Intent full = shadowOf(share).getNextStartedActivity();
        share.findViewById(com.bg.covermaker.R.id.btnPrint).performClick();
        AppRun.waitFor(() -> true, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Presses the layer handle of this type, moves it by (dx, dy) in two steps and lifts it. */
    static void dragHandle(Activity a, com.ui.view.sticker.StickerView v, int type, float dx, float dy) throws Exception {
        AppRun.shot(a, "editor_handles"); // drawing places the handles
        // If several icons have this type, the last one wins. If none has it, icon stays null and
        // getCenterX throws NullPointerException.
        unnamed.CircleStickerIcon icon = null;
        for (unnamed.CircleStickerIcon c : v.getIcons()) if (c.getIconType() == type) icon = c;
        float x = icon.getCenterX(), y = icon.getCenterY();
        long t = SystemClock.uptimeMillis();
        // Moves half the offset at 50 ms and the full offset at 100 ms, then lifts at the same
        // spot. With dx and dy both 0, the sequence is a tap on the icon.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppRun.idle(300);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void theLayerHandlesResizeTurnAndDeleteATemplatesLayer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the preview of template 2. Its Edit button starts the landscape editor, which is
        // taken as the next activity.
        com.ui.activity.EditActivity preview = PreviewTest.ready(PreviewTest.preview(2));
        preview.findViewById(com.bg.covermaker.R.id.btnEdit).performClick();
        androidx.fragment.app.FragmentActivity a = (androidx.fragment.app.FragmentActivity) AppRun.next(preview); // the landscape editor
        EditorFragment f = (EditorFragment) a.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        com.ui.view.sticker.StickerView v = f.logoStickerView;
        AppRun.waitFor(() -> v.getStickerCount() == 1, 15000);
        AppRun.idle(1000);
        Sticker s = v.getAllSticker().get(0);
        android.graphics.PointF c0 = new android.graphics.PointF(), c = new android.graphics.PointF();
        s.computeCenter(c0, new float[2], new float[2]);
        // Scale is read as scaled width over base width, so growth can be compared as a ratio
        // whatever the layer's size.
        float scale0 = s.getScaledWidth() / s.getWidth(), angle0 = s.getRotation();
        long t = SystemClock.uptimeMillis();
        // A tap at the layer's centre selects it before any handle is dragged.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c0.x, c0.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c0.x, c0.y, 0));
        // Size: the layer keeps its centre and grows
        dragHandle(a, v, 3, 40, 40);
        s.computeCenter(c, new float[2], new float[2]);
        assertEquals(c0.x, c.x, 2f);
        assertEquals(c0.y, c.y, 2f);
        assertTrue(s.getScaledWidth() / s.getWidth() > 2 * scale0);
        // Rotate turns it
        dragHandle(a, v, 2, -40, 40);
        // The rotate handle, type 2, must change the angle by more than 5 degrees; the
        // three-argument assertNotEquals fails only when the two values are within 5 of each
        // other.
        assertNotEquals(angle0, s.getRotation(), 5f);
        // a tap on Delete removes it
        dragHandle(a, v, 0, 0, 0);
        assertEquals(0, v.getStickerCount());
    }
}
