/*
 * onCreateView inflates the layout and finds the two buttons, and onViewCreated sends their clicks
 * to onClick. "Add" opens the system content picker, and its result comes back in onActivityResult
 * under PICK_FONT_REQUEST. addCustomFont then checks the name, refuses duplicates and copies the
 * bytes on the main thread. It runs CustomFontInjector on a background thread and posts the
 * success message back to the main looper. The shared Gson instance also serves the static helpers
 * that read and write the stored font list JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The font picker's "Custom" tab: the user picks a font file (.ttf or .otf) on the device; it is
 * copied into the app's font folder (catalog 22071995) and added to the downloaded fonts as the
 * "Custom" family (CustomFontInjector).
 */
public class CustomFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ObFontCustomFragment";
    /**
     * Results carrying any other request code are ignored in onActivityResult.
     */
    public static final int PICK_FONT_REQUEST = 2207;

    public View rootView;
    public TextView addFontButton;
    public TextView howToButton;
    public Gson gson = new Gson();

    /**
     * Turns stored font-list JSON into a FontResponse with this fragment's Gson; a null string
     * gives null.
     */
    public static FontResponse parseFontResponse(CustomFragment fragment, String json) {
        return fragment.gson.fromJson(json, FontResponse.class);
    }

    /**
     * Serializes the response and replaces the font list saved in ObFontSessionManager.
     */
    public static void saveFontResponse(CustomFragment fragment, FontResponse response) {
        ObFontSessionManager.getInstance().saveFontListJson(fragment.gson.toJson(response));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ob_font_custom_fragment, container, false);
        addFontButton = rootView.findViewById(R.id.btnAddCustomFont);
        howToButton = rootView.findViewById(R.id.btnHowTo);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addFontButton.setOnClickListener(this);
        howToButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAddCustomFont) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is offered; the font check is made afterwards on the file name only.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.ob_font_add_custom_font)), PICK_FONT_REQUEST);
        } else if (v.getId() == R.id.btnHowTo) {
            AppDataManager.getInstance().openFontFragment(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, is ignored silently.
        if (requestCode == PICK_FONT_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            addCustomFont(data.getData());
        }
    }

    /** Copies the picked file into the custom font folder and adds it to the downloaded fonts. */
    public final void addCustomFont(Uri uri) {
        String fileName = getFileName(uri);
        // The check ignores case, so "Roboto.TTF" passes; "font.woff", or a name that could not be
        // found, shows the invalid-font message.
        if (fileName == null || !(fileName.toLowerCase().endsWith(".ttf") || fileName.toLowerCase().endsWith(".otf"))) {
            showMessage(R.string.ob_font_err_valid_font);
            return;
        }
        File folder = new File(AppDataManager.fontsPath + "/22071995");
        File file = new File(folder, fileName);
        // An existing file of the same name is never overwritten, so two different fonts sharing a
        // name cannot both be added.
        if (file.exists()) {
            showMessage(R.string.ob_font_err_exist);
            return;
        }
        try {
            // The result of mkdirs is not checked; if the folder is missing, opening the output
            // stream throws and the catch below handles it.
            folder.mkdirs();
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "addCustomFont: " + e);
            // The partial copy is removed so that a retry is not rejected by the exists check
            // above.
            file.delete();
            showMessage(R.string.ob_font_err_try_again);
            return;
        }
        final CustomFontInjector injector = new CustomFontInjector(this, new CustomFontInfo(file.getAbsolutePath(), fileName));
        final Handler handler = new Handler(Looper.getMainLooper());
        // The injector runs off the main thread. The success Snackbar is posted to the main looper
        // and appears only after run() returns normally.
        new Thread(new Runnable() {
            @Override
            public void run() {
                injector.run();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was detached in the meantime, showMessage skips the
                        // message.
                        showMessage(R.string.ob_font_custom_success);
                    }
                });
            }
        }).start();
    }

    public final String getFileName(Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // getColumnIndex returns -1 when the provider has no display-name column.
                if (cursor.moveToFirst() && index >= 0) {
                    name = cursor.getString(index);
                }
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // getName strips any directory part, e.g. "x/y/Font.otf" becomes "Font.otf", so the copy
        // always lands directly in the font folder.
        return name != null ? new File(name).getName() : null;
    }

    public final void showMessage(int resId) {
        // getString needs an attached fragment, and rootView exists only after onCreateView, so
        // both are checked.
        if (rootView != null && isAdded()) {
            Snackbar.make(rootView, getString(resId), Snackbar.LENGTH_LONG).show();
        }
    }
}
