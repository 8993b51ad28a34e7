/*
 * Tests the local design store and the screens built on it under Robolectric: the repository's
 * insert, copy, update and delete, the size presets that save a blank design and start an editor,
 * the My Designs tab with its options sheet, and the saved drafts list. Most tests build a card
 * with blankCard and serialise it with Gson. The JSON string goes to the repository, which returns
 * the new row id as a string that is parsed to an int. Screens are hosted in BaseFragmentActivity
 * through hostIntent, and fragmentOf and listOf then reach the fragment and its list. The counts
 * asserted, such as two designs after two inserts, hold only if the store starts empty in each
 * test.
 */
package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.BackgroundJson;
import unnamed.Card;
import unnamed.CustomRatioFragment;
import unnamed.DesignRepository;
import unnamed.MyDesignFragment;
import unnamed.SavedDraftFragment;

/** My Designs, saved drafts, a blank design of a chosen size and the design storage. */
@RunWith(RobolectricTestRunner.class)
public class DesignsTest {

    /**
     * JUnit runs this after every test, including one that failed, so AppRun.endTasks is always
     * called before the next test starts.
     */
    @org.junit.After
    public void endTasks() throws Exception {
        AppRun.endTasks();
    }

    /**
     * Builds a new repository on each call. Tests call it many times and expect every instance to
     * read the designs that the screens and earlier instances stored.
     */
    static DesignRepository repository() {
        return new DesignRepository(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a card with only the given size, both flags set to 1, a fixed background colour and
     * three empty, non-null layer lists, so a test needs no template data from the server.
     */
    static Card blankCard(float width, float height) {
        Card card = new Card();
        card.setWidth(width);
        card.setHeight(height);
        card.setIsOffline(1);
        card.setIsFree(1);
        BackgroundJson background = new BackgroundJson();
        background.setBackgroundColor("#afa8b8");
        card.setBackgroundJson(background);
        card.setTextJson(new ArrayList<>());
        card.setImageStickerJson(new ArrayList<>());
        card.setStickerJson(new ArrayList<>());
        return card;
    }

    /**
     * Passes the fragment to BaseFragmentActivity as a Serializable extra. The cast throws
     * ClassCastException if the fragment's class does not implement Serializable.
     */
    static Intent hostIntent(Object fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", (java.io.Serializable) fragment);
        return intent;
    }

    /**
     * Returns the first attached fragment of the given type. If none is attached, the
     * AssertionError names both the type and the activity. The activity must be a
     * FragmentActivity, or the cast throws.
     */
    static <T extends Fragment> T fragmentOf(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /**
     * The fragment's view must already exist: getView returns null before that, and this line
     * would then throw. The idle call comes after the lookup, so the list is returned only once it
     * has had time to bind its rows.
     */
    static RecyclerView listOf(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.listAllImgByCat);
        AppRun.idle(500);
        return list;
    }

    @Test
    public void duplicateGivesANewIdWithTheSameDesign() {
        DesignRepository repository = repository();
        String json = new Gson().toJson(blankCard(1080, 1920));
        int first = Integer.parseInt(repository.insertDesign(json));
        // A duplicate is made by reading the stored card back and inserting its JSON again, so the
        // copy is an independent row and not a link to the first.
        int copy = Integer.parseInt(repository.insertDesign(new Gson().toJson(repository.getCard(first))));
        assertTrue(first > 0);
        assertNotEquals(first, copy);
        assertEquals(2, repository.getAllDesigns().size());
        // The copy's JSON came from the first card, yet getCard is expected to report the copy's
        // own row id as its re-edit id.
        assertEquals(Integer.valueOf(copy), repository.getCard(copy).getReEdit_Id());
        assertEquals(1920f, repository.getCard(copy).getHeight(), 0f);
    }

    @Test
    public void deleteRemovesOnlyThatDesignAndUpdateReplacesIt() {
        DesignRepository repository = repository();
        int a = Integer.parseInt(repository.insertDesign(new Gson().toJson(blankCard(1080, 1080))));
        int b = Integer.parseInt(repository.insertDesign(new Gson().toJson(blankCard(1500, 500))));
        Card changed = blankCard(1500, 500);
        changed.setSampleImg("/sdcard/Cover Maker/sample.png");
        // updateDesign returns the number of rows it changed, here 1 for the existing id b.
        assertEquals(1, repository.updateDesign(new Gson().toJson(changed), b));
        assertEquals("/sdcard/Cover Maker/sample.png", repository.getCard(b).getSampleImg());

        assertEquals(1, repository.deleteDesign(a));
        assertNull(repository.getCard(a));
        assertNotNull(repository.getCard(b));
        assertEquals(1, repository.getAllDesigns().size());
        // A second delete of an id that is already gone changes no rows and returns 0 instead of
        // throwing.
        assertEquals(0, repository.deleteDesign(a));
    }

    @Test
    public void aChosenSizeSavesABlankDesignAndOpensTheEditorOfItsOrientation() throws Exception {
        Activity host = AppRun.start(hostIntent(new CustomRatioFragment()));

        // The story preset is 1080 by 1920, taller than wide, so it opens the portrait
        // EditorActivity. The bundle carries the saved row's id as re_edit_id and marks the design
        // as custom with 1.
        host.findViewById(R.id.btnInstaStory).performClick();
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        Bundle bundle = editor.getBundleExtra("bundle");
        Card saved = repository().getCard(bundle.getInt("re_edit_id"));
        assertEquals(1080f, saved.getWidth(), 0f);
        assertEquals(1920f, saved.getHeight(), 0f);
        assertEquals(1, bundle.getInt("is_custom_design"));

        // A wider-than-tall preset (1500 wide) opens LandScapEditorActivity instead.
        host.findViewById(R.id.btnTwitterCover).performClick();
        editor = shadowOf(host).getNextStartedActivity();
        assertEquals(LandScapEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1500f, repository().getCard(editor.getBundleExtra("bundle").getInt("re_edit_id")).getWidth(), 0f);

        host.findViewById(R.id.btnCustom_1_Land).performClick();
        editor = shadowOf(host).getNextStartedActivity();
        assertEquals(LandScapEditorActivity.class.getName(), editor.getComponent().getClassName());
        // Three presets were tapped and three rows exist, so each tap stores its own blank design.
        assertEquals(3, repository().getAllDesigns().size());
    }

    @Test
    public void aBlankDesignAppearsInMyDesignsAndIsDuplicatedAndDeleted() throws Exception {
        Activity splash = AppRun.launch();
        // The splash screen gets seven seconds before the home screen is taken as the next started
        // activity.
        AppRun.idle(7000);
        Activity home = AppRun.next(splash);
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Tab 2 is My Designs. With nothing stored, its list holds only the header card, hence one
        // item.
        tabs.getTabAt(2).select();
        AppRun.idle(1000);
        MyDesignFragment myDesigns = fragmentOf(home, MyDesignFragment.class);
        RecyclerView list = listOf(myDesigns);
        assertEquals(1, list.getAdapter().getItemCount());

        // The header card opens the size presets; a preset saves a blank design.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity presets = AppRun.next(home);
        presets.findViewById(R.id.btnInstaSquare).performClick();
        assertEquals(EditorActivity.class.getName(), shadowOf(presets).getNextStartedActivity().getComponent().getClassName());

        // Back on the tab, the list shows it.
        tabs.getTabAt(1).select();
        // Leaving the tab and coming back reloads the list, which then holds the header plus the
        // new design.
        tabs.getTabAt(2).select();
        AppRun.idle(2500);
        assertEquals(2, list.getAdapter().getItemCount());

        // Options sheet: Duplicate.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnMenu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnDuplicate).performClick();
        AppRun.idle(500);
        assertEquals(3, list.getAdapter().getItemCount());
        // Duplicating adds a row to both counts: the list has three items (the header and two
        // designs) and the store has two designs.
        assertEquals(2, repository().getAllDesigns().size());

        // Options sheet: Delete, confirmed.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        AppRun.idle(500);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(500);
        assertEquals(1, repository().getAllDesigns().size());
        // After the confirmed delete, the store is back to one design and the list to two items:
        // the header and that design.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void savedDraftsListTheDesignsOpenOneAndDeleteOne() throws Exception {
        DesignRepository repository = repository();
        int older = Integer.parseInt(repository.insertDesign(new Gson().toJson(blankCard(1080, 1080))));
        int newer = Integer.parseInt(repository.insertDesign(new Gson().toJson(blankCard(1920, 1080))));

        Activity host = AppRun.start(hostIntent(new SavedDraftFragment()));
        RecyclerView list = listOf(fragmentOf(host, SavedDraftFragment.class));
        // Two stored designs give two rows, so this list has no header.
        assertEquals(2, list.getAdapter().getItemCount());

        // A tap opens the design in the preview, as a saved design.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(500);
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), preview.getComponent().getClassName());
        // Position 0 holds the newer design, so the drafts are listed newest first. Its row id
        // reaches EditActivity as re_edit_id.
        assertEquals(newer, preview.getIntExtra("re_edit_id", -1));
        EditActivity shown = PreviewTest.ready((EditActivity) AppRun.start(preview));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btnFabShare).getVisibility()); // a saved design's share buttons
        // The design is 1920 by 1080, a ratio of about 1.78. The 0.02 tolerance covers pixel
        // rounding of the card view.
        assertEquals(1920f / 1080f, (float) shown.cardView.getWidth() / shown.cardView.getHeight(), 0.02f); // the design's own ratio
        AppRun.shot(shown, "draft-preview");

        // A long press deletes it.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AppRun.idle(500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(repository.getCard(older));
        assertNotNull(repository.getCard(newer));
    }
}
