/*
 * Tests the text tool both in isolation and inside the editor. Panels and dialogs run in
 * BaseFragmentActivity, either empty or given a fragment as a Serializable extra. Panel actions go
 * to a dynamic proxy of StickerEditCallback whose handler records each call's name and arguments,
 * read back with last(). Results from the quote list and the font picker are fed back with
 * receiveResult. The last test parses design 1 from the stub server's designs.json into a real
 * editor and drives its text layer with synthetic touches.
 */
package com.bg.covermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.DialogFragmentHost;
import unnamed.EditorFragment;
import unnamed.FontFragment;
import unnamed.OpacityFragment;
import unnamed.QuoteListFragment;
import unnamed.StickerEditCallback;
import unnamed.TextColorFragment;
import unnamed.TextOptFragment;
import unnamed.TextStickerDrawable;

/** The text tool: the text entry dialog with its quotes, and the panels that change a text layer. */
@RunWith(RobolectricTestRunner.class)
public class TextToolTest {

    /**
     * Ends background tasks after every test, including one that failed.
     */
    @org.junit.After
    public void endTasks() throws Exception {
        AppRun.endTasks();
    }

    @Before
    public void setUp() {
        AppRun.startServer();
    }

    /** Records the calls the text tool makes on the editor. */
    static class Calls implements InvocationHandler {
        /**
         * names and args are parallel lists, where index i of each belongs to the same recorded
         * call.
         */
        final List<String> names = new ArrayList<>();
        final List<Object[]> args = new ArrayList<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] a) {
            // Object's own methods are answered here and never recorded. toString gives editor,
            // hashCode is always 1, and equals is true only for the proxy itself.
            if (method.getDeclaringClass() == Object.class) {
                return "toString".equals(method.getName()) ? "editor" : ("hashCode".equals(method.getName()) ? 1 : proxy == a[0]);
            }
            names.add(method.getName());
            // A call with no arguments arrives with a null array; storing an empty one keeps
            // last() from returning null.
            args.add(a == null ? new Object[0] : a);
            // Every recorded call returns null, so only methods returning void or an object type
            // can be recorded.
            return null;
        }

        /**
         * Scans from the newest call backwards, so the latest call with that name wins; if there
         * is none, the test fails with the full call list. Example: after setFont(a) and then
         * setFont(b), last("setFont") returns b's arguments.
         */
        Object[] last(String name) {
            for (int i = names.size() - 1; i >= 0; i--) {
                if (names.get(i).equals(name)) return args.get(i);
            }
            throw new AssertionError(name + " was not called; calls: " + names);
        }

        /**
         * Each call makes a new proxy, but all of them record into this same handler.
         */
        StickerEditCallback editor() {
            return (StickerEditCallback) Proxy.newProxyInstance(StickerEditCallback.class.getClassLoader(),
                    new Class<?>[]{StickerEditCallback.class}, this);
        }
    }

    /**
     * BaseFragmentActivity receives the fragment through the EXTRA_FRAGMENT_SIGNUP extra, so the
     * fragment must be Serializable or this cast throws.
     */
    static Intent hostIntent(Object fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", (java.io.Serializable) fragment);
        return intent;
    }

    /**
     * Returns the first fragment of that type the support fragment manager lists, and fails the
     * test when none is attached.
     */
    static <T extends Fragment> T fragmentOf(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    static void clickRow(final RecyclerView list, final int position) throws Exception {
        // A row has a view holder only once it is laid out, so the click waits up to 5000 for it
        // and then idles 100.
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.idle(100);
    }

    /** Shows the text dialog on the host; the text it confirms lands in confirmed[0]. */
    static DialogFragmentHost showTextDialog(Activity host, String[] confirmed) {
        DialogFragmentHost dialog = DialogFragmentHost.newInstance("", false);
        // The listener writes into the caller's one element array, which is how the confirmed text
        // gets out of the anonymous class.
        dialog.setListener(new DialogFragmentHost.DialogListener() {
            @Override public void onConfirm(boolean isUpdate, String text) { confirmed[0] = text; }
            @Override public void onClose() { }
        });
        // Shown with its class name as tag, then idled so that its view exists before the test
        // looks inside it.
        dialog.show(((FragmentActivity) host).getSupportFragmentManager(), DialogFragmentHost.class.getName());
        AppRun.idle(200);
        return dialog;
    }

    @Test
    public void aQuoteFromTheListBecomesTheNewText() throws Exception {
        Activity host = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class));
        final String[] confirmed = new String[1];
        DialogFragmentHost dialog = showTextDialog(host, confirmed);

        // the list button of the dialog opens the quotes
        dialog.getView().findViewById(R.id.btnClear).performClick();
        // The dialog starts the quote screen for a result, from the host activity.
        ShadowActivity.IntentForResult quotes = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BaseFragmentActivity.class.getName(), quotes.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a request started from a fragment carries
        // extra bits above them in the activity's request code.
        assertEquals(523, quotes.requestCode & 0xffff);
        Activity list = AppRun.start(quotes.intent);
        QuoteListFragment quoteList = fragmentOf(list, QuoteListFragment.class);
        clickRow(quoteList.listQuoteBtCat, 0);   // opens the first category
        clickRow(quoteList.listQuoteBtCat, 1);   // its first quote
        // Picking a quote finishes the list and returns the quote as selected_quote.
        assertTrue(list.isFinishing());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("Quality is our promise.", picked.getStringExtra("selected_quote"));

        // Returning that result to the host puts the quote into the dialog's input, and OK then
        // confirms it through the listener.
        shadowOf(host).receiveResult(quotes.intent, Activity.RESULT_OK, picked);
        AppRun.idle(100);
        assertEquals("Quality is our promise.", dialog.textInput.getText().toString());
        dialog.getView().findViewById(R.id.btnOk).performClick();
        assertEquals("Quality is our promise.", confirmed[0]);
    }

    /** A word wider than the dialog is broken into lines, even where one letter alone is wider than a line. */
    @Test
    public void autoParagraphBreaksAWordOfWideLettersIntoLines() throws Exception {
        Activity host = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class));
        final String[] confirmed = new String[1];
        DialogFragmentHost dialog = showTextDialog(host, confirmed);

        dialog.textInput.setText("வணக்கம்");   // Tamil "hello"; its letter ண is wider than the dialog's line
        dialog.getView().findViewById(R.id.txtAutoParagraph).performClick();
        // OK runs on a daemon thread joined for at most 10000, so a hang while fitting the text
        // fails the test instead of blocking it. Being a daemon, a stuck thread cannot keep the
        // JVM alive.
        Thread ok = new Thread(() -> dialog.getView().findViewById(R.id.btnOk).performClick());
        ok.setDaemon(true);
        ok.start();
        ok.join(10000);
        assertFalse("the dialog froze fitting the text", ok.isAlive());
        // The text must contain a line break, yet with the breaks removed it must equal the typed
        // word, so no letter is lost or added.
        assertTrue(confirmed[0], confirmed[0].contains("\n"));
        assertEquals("வணக்கம்", confirmed[0].replace("\n", ""));
    }

    @Test
    public void theTextPanelsChangeTheTextLayerAndTheFontPickerGivesItAFont() throws Exception {
        Calls calls = new Calls();
        TextOptFragment textOpt = new TextOptFragment();
        // The recording proxy is set as the callback before the fragment is hosted, so every panel
        // it creates reports to the same Calls.
        textOpt.setCallback(calls.editor());
        Activity host = AppRun.start(hostIntent(textOpt));
        AppRun.idle(200);
        assertEquals(10, textOpt.pagerAdapter.getCount());
        assertEquals("Color", textOpt.pagerAdapter.getPageTitle(3).toString());
        assertEquals("Font", textOpt.pagerAdapter.getPageTitle(4).toString());

        // a colour swatch: colors.json's fourth colour
        textOpt.viewPager.setCurrentItem(3);
        AppRun.idle(100);
        TextColorFragment colors = (TextColorFragment) textOpt.pagerAdapter.getItem(3);
        clickRow(colors.recyclerView, 3);
        // The swatch must pass the parsed int colour as setTextColor's first argument. The picker
        // button only has to cause an openTextColorPicker call, which last() checks by throwing if
        // there was none.
        assertEquals(Color.parseColor("#F44336"), calls.last("setTextColor")[0]);
        colors.getView().findViewById(R.id.btnColorPicker).performClick();
        calls.last("openTextColorPicker");

        // the opacity bar
        OpacityFragment opacity = (OpacityFragment) textOpt.pagerAdapter.getItem(7);
        // Progress 40 must reach setTextOpacity as the float 40, so the value is passed on without
        // scaling.
        opacity.portraitSeekBar.setProgress(40);
        assertEquals(40f, calls.last("setTextOpacity")[0]);

        // a bundled font, then "more" for the font picker
        textOpt.viewPager.setCurrentItem(4);
        AppRun.idle(300);
        FontFragment fonts = (FontFragment) textOpt.pagerAdapter.getItem(4);
        // The font list's first row holds the bundled family with its own nested list, and the
        // second row holds the get more button; both must be laid out.
        AppRun.waitFor(() -> fonts.fontList.findViewHolderForAdapterPosition(0) != null
                && fonts.fontList.findViewHolderForAdapterPosition(1) != null, 5000);
        RecyclerView familyFonts = fonts.fontList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listAllFont);
        clickRow(familyFonts, 0);
        // setFont takes the font path as its second argument, and its third argument must not be
        // null.
        assertEquals("fonts/Chivo-Light.ttf", calls.last("setFont")[1]);
        assertNotNull(calls.last("setFont")[2]);

        fonts.fontList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnGetMore).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ObFontMainActivity.class.getName(), picker.intent.getComponent().getClassName());
        // As with the quotes, only the low 16 bits of the request code are compared.
        assertEquals(1712, picker.requestCode & 0xffff);
        Intent chosen = new Intent();
        chosen.putExtra("FONT_PATH", "file:///data/fonts/701/DejaVuSans.ttf");
        chosen.putExtra("FONT_FAMILY_ID", 701);
        // The picker's result comes back with the result code the tool checks and a FONT_PATH,
        // which must become the path of the next setFont call.
        shadowOf(host).receiveResult(picker.intent, 31122018, chosen);
        AppRun.idle(100);
        assertEquals("file:///data/fonts/701/DejaVuSans.ttf", calls.last("setFont")[1]);
    }

    @Test
    public void theStyleButtonsAlignTheEditorsTextLayerAndKeepItsColour() throws Exception {
        ToolsTest.grantStorage();
        // Design 1 is read directly from the stub server's data file and parsed with Gson, keeping
        // only fields marked @Expose, into the Card the editor receives as json_obj.
        com.google.gson.JsonObject design = new com.google.gson.JsonParser().parse(new String(java.nio.file.Files.readAllBytes(
                new java.io.File("stubs/server/data/designs.json").toPath()), "UTF-8")).getAsJsonObject().getAsJsonObject("1");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("orientation", 1);
        // re_edit_id -1 means no saved design, the value the preview test rules out for a design
        // that was saved.
        bundle.putInt("re_edit_id", -1);
        bundle.putBoolean("is_fresh_card", true);
        bundle.putSerializable("json_obj", new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(design, unnamed.Card.class));
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.bg.covermaker");
        EditorActivity editor = (EditorActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("bundle", bundle));
        EditorFragment f = (EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // The design has two text layers; after they appear, an extra idle lets the editor finish
        // laying them out.
        AppRun.waitFor(() -> f.textStickerView.getStickerCount() == 2, 15000);
        AppRun.idle(1000);

        // a tap on the text layer opens the text tool; its Style page holds the alignment buttons
        TextStickerDrawable text = (TextStickerDrawable) f.textStickerView.getAllSticker().get(0);
        // The first text layer's center, shifted by the sticker view's position in the window,
        // gives the window point for a down and an up touch. The touches select the layer and open
        // the text tool.
        android.graphics.PointF center = new android.graphics.PointF();
        text.computeCenter(center, new float[2], new float[2]);
        int[] at = new int[2];
        f.textStickerView.getLocationInWindow(at);
        ToolsTest.touch(editor.getWindow().getDecorView(), android.view.MotionEvent.ACTION_DOWN, at[0] + center.x, at[1] + center.y);
        ToolsTest.touch(editor.getWindow().getDecorView(), android.view.MotionEvent.ACTION_UP, at[0] + center.x, at[1] + center.y);
        AppRun.idle(500);
        TextOptFragment opt = fragmentOf(editor, TextOptFragment.class);
        // Page 6 of the tool is Style, and the alignment buttons are looked up in that page's
        // view.
        opt.viewPager.setCurrentItem(6);
        AppRun.idle(300);
        android.view.View style = opt.pagerAdapter.getItem(6).getView();
        int color = text.textColor;
        // Each pair holds a button and the alignment it must produce: left 1, center 2, right 3.
        // Right comes first and again last, so the change from center back to right is checked
        // too. After every tap the text colour must stay unchanged.
        int[][] buttons = {{R.id.btnRightAlignment, 3}, {R.id.btnLeftAlignment, 1}, {R.id.btnCenterAlignment, 2}, {R.id.btnRightAlignment, 3}};
        for (int[] button : buttons) {
            style.findViewById(button[0]).performClick();
            AppRun.idle(100);
            assertEquals(button[1], text.getAlignment());
            assertEquals(color, text.textColor);
        }
        AppRun.shot(editor, "text-right-aligned");
        // the design the editor saves keeps the alignment
        AppRun.waitFor(() -> f.masterJson.getTextJson().stream().anyMatch(json -> json.getId() == text.getId() && json.getTextAlign() == 3), 5000);
    }
}
