/*
 * Android fragment for editing a card built from three sticker layers (text, logo, image) stacked
 * with a background and a frame image inside a container. Editor callbacks act on the current
 * sticker of one layer: text callbacks rebuild the sticker from its JSON with a new style and swap
 * it in, and logo callbacks hand the sticker to runOperation with a numeric code. Most edit
 * callbacks set isChanged first. Two AsyncTask subclasses write a bitmap off the main thread, then
 * update fragment state through the static setters, which assign a field and return the assigned
 * value.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ui.BusinessCardApplication;
import com.ui.eraser.EraserActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EditorFragment extends BaseFragment2 implements
        View.OnClickListener,
        DialogFragmentHost.DialogListener,
        EditorCallback,
        MyCardViewNew.CardViewListener
{

    // ---------------------------------------------------------------------------------------------
    // Constants & Static fields
    // ---------------------------------------------------------------------------------------------
    private static final String TAG = "NEWEditorFragment";
    /**
     * Request code passed to startActivityForResult when the eraser screen is opened; the result
     * for that screen comes back under this same code.
     */
    private static final int REQUEST_ERASER = 1422;
    public static float screenDensity;

    // ---------------------------------------------------------------------------------------------
    // Core data & service references
    // ---------------------------------------------------------------------------------------------
    public Card cardData;
    public Activity activity;
    public ImageLoader2 imageLoader;

    // ---------------------------------------------------------------------------------------------
    // Sticker views (three independent sticker layers)
    // ---------------------------------------------------------------------------------------------
    public StickerView textStickerView;
    public StickerView logoStickerView;
    public StickerView imageStickerView;
    public FrameLayout container;
    public ImageView backgroundView;
    public ImageView frameImageView;

    // ---------------------------------------------------------------------------------------------
    // UI controls — toolbar, panels, buttons
    // ---------------------------------------------------------------------------------------------
    public RecyclerView recyclerView;
    public ImageView bgTransparentView;
    public ImageView btnEraser;
    public ImageView addStickerButton;
    public ImageView btnTextStyle;
    public TextView titleText;
    public ImageView btnDelete;
    public LinearLayout layerPanel;

    // ---------------------------------------------------------------------------------------------
    // Editor state & flags
    // ---------------------------------------------------------------------------------------------
    public String cameraImagePath;
    public String lastSavedPath = "";
    public boolean isPositionLocked = false;
    public boolean isUpdated = false;
    public boolean isBackgroundImage = true;
    /**
     * -1 is the "no index" value; SaveImageTask2 puts lastIndex back to -1 once a save finishes.
     */
    public int jsonIndex = -1;
    public int lastIndex = -1;
    public boolean isChanged = false;
    public boolean isSaving = false;
    public boolean isLayer = false;
    public boolean isPreview = false;
    public boolean lockHintShown = false;
    /**
     * Starts at tool 1; setActiveTool changes it from outside.
     */
    public int activeTool = 1;

    public Sticker selectedSticker = null;
    /**
     * textType and imageType are compared with selectedType in centerSticker. selectedType starts
     * at -1, which matches neither, so until a type is set the logo layer is the one moved.
     */
    public int textType = 1;
    public int imageType = 2;
    public int selectedType = -1;
    public ImageView backgroundImage;

    // ---------------------------------------------------------------------------------------------
    // Tasks
    // ---------------------------------------------------------------------------------------------
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String>
    {
        public SaveImageTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Bitmap... bitmaps)
        {
            // The pattern gives day, month and four-digit year, an underscore, then hours, minutes
            // and seconds. The file name therefore changes only once per second, and two saves
            // started within the same second get the same path.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            String path = BusinessCardApplication.imageSavePath + timeStamp;
            // saveBitmap receives the fragment and only the first bitmap passed to execute(); any
            // further bitmaps are ignored.
            return saveBitmap(EditorFragment.this, bitmaps[0], path);
        }

        @Override
        public void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // Order on the main thread: hide the progress, enter preview mode, remember the
            // returned path as lastSavedPath, then hand that path to handleSavedImage.
            hideSaveProgress();
            Log.i(TAG, "Image saved at:" + s);
            setPreviewMode(EditorFragment.this, true);
            setLastSavedPath(EditorFragment.this, s);
            handleSavedImage(EditorFragment.this, s);
        }
    }

    class SaveImageTask2 extends AsyncTask<Bitmap, Integer, String>
    {
        public SaveImageTask2() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // This variant shows the progress in onPreExecute, on the main thread, before the
            // background write starts.
            showSaveProgress();
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            String path = BusinessCardApplication.imageSavePath + timeStamp;
            return saveImage(EditorFragment.this, bitmaps[0], path);
        }

        @Override
        public void onPostExecute(String s)
        {
            super.onPostExecute(s);
            Log.i(TAG, "Image saved at:" + s);
            hideSaveProgress();
            loadSavedFile(EditorFragment.this, "file://" + s);
            setSaving(EditorFragment.this, false);
            setLastIndex(EditorFragment.this, -1);
            invokeSaveComplete(EditorFragment.this);
        }
    }

    @Override
    public void saveSticker() {
        // Text style 1 is applied by reading the current text sticker's JSON, changing the style,
        // building a new sticker from that JSON and replacing the old one in textStickerView.
        // Nothing happens when there is no current sticker or it is not a text sticker, though
        // isChanged is still set.
        isChanged = true;
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextStickerDrawable) {
                TextStickerDrawable textSticker = (TextStickerDrawable) currentSticker;
                TextStickerJson kt = textSticker.getTextJson(currentSticker.getTypeName());

                kt.setTextStyle(1);
                textSticker = createTextSticker(kt);
                textStickerView.replace(textSticker);
            }
        }
    }

    @Override
    public void closeEditor() {
        isChanged = true;
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextStickerDrawable) {
                TextStickerDrawable textSticker = (TextStickerDrawable) currentSticker;
                TextStickerJson kt = textSticker.getTextJson(currentSticker.getTypeName());

                // Same rebuild-and-replace steps as saveSticker, but with text style 2.
                kt.setTextStyle(2);
                textSticker = createTextSticker(kt);
                textStickerView.replace(textSticker);
            }
        }
    }

    @Override
    public void resetTransform() {
        isChanged = true;
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextStickerDrawable) {
                TextStickerDrawable textSticker = (TextStickerDrawable) currentSticker;
                TextStickerJson kt = textSticker.getTextJson(currentSticker.getTypeName());

                // Same rebuild-and-replace steps, with text style 3.
                kt.setTextStyle(3);
                textSticker = createTextSticker(kt);
                textStickerView.replace(textSticker);
            }
        }
    }

    @Override
    public void showLayers() {
        isChanged = true;
        if (textStickerView != null) {
            TextStickerDrawable textSticker = null;
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextStickerDrawable) {
                textSticker = (TextStickerDrawable) currentSticker;
            }

            if (textSticker != null) {
                // Operation 11 runs only when the current sticker of the text layer is a
                // TextStickerDrawable.
                runOperation(11, textSticker);
            }
        }
    }

    @Override
    public void toggleLock() {

        Log.e(TAG, "OnStickerStopProgress");
        isChanged = true;
        if (logoStickerView != null) {
            Sticker currentSticker = logoStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                // Operation 7 is applied to the current logo sticker, and only when it is a
                // DrawableSticker.
                runOperation(7, currentSticker);
            }
        }
    }

    @Override
    public void centerSticker() {
        Log.i(TAG, "OnControlLeft");
        // When isPositionLocked is set, the sticker is not moved and the "Unlock your position"
        // tooltip appears once. lockHintShown then stays true until an unlocked move clears it.
        // Trace: locked, tap, tooltip; locked, tap, nothing; unlocked, tap, move and reset;
        // locked, tap, tooltip again.
        if (!isPositionLocked) {
            lockHintShown = false;

            Sticker sticker = selectedSticker;
            // The layer is chosen from both the class of selectedSticker and selectedType. A text
            // sticker with selectedType 1 moves the text layer, and a drawable with selectedType 2
            // moves the image layer. Every other case, including a null selection, moves the logo
            // layer, so textStickerView or imageStickerView is used only when that combination
            // matches.
            if (sticker != null && sticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveLeft();
            } else if (sticker != null && sticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveLeft();
            } else {
                logoStickerView.moveLeft();
            }
        } else if (!lockHintShown) {

            showTooltip("Unlock your position");
            lockHintShown = true;
        }
    }

    @Override
    public void onEditTextDialogClose() {
        Log.i(TAG, "EditText Dialog OnClose()");
    }

    @Override
    public void cropAspect()
    {
        if (logoStickerView != null)
        {
            DrawableSticker drawableSticker = null;
            Sticker currentSticker = logoStickerView.getCurrentSticker();
            // instanceof is false for null, so a missing current sticker takes the logging branch
            // and drawableSticker stays null.
            if (currentSticker instanceof DrawableSticker) {
                drawableSticker = (DrawableSticker) currentSticker;
            } else {
                Log.i(TAG, "OnCropClick : Currant Sticker Not Found.");
            }

            try {
                if (drawableSticker != null) {
                    if (drawableSticker.getUrl() != null && drawableSticker.getUrl().length() > 0) {
                        Log.i(TAG, "OnCropClick : path " + drawableSticker.getUrl());
                        // The sticker URL is resolved and stored in cameraImagePath before
                        // startCrop() runs. An empty or null URL only logs and does not start a
                        // crop.
                        cameraImagePath = resolveImagePath(drawableSticker.getUrl());
                        startCrop();

                    } else {
                        Log.i(TAG, "OnCropClick : path is null ");
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from resolving the path or starting the crop is printed and
                // swallowed, so the editor stays open.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cropShape()
    {
        if (logoStickerView != null)
        {
            DrawableSticker drawableSticker = null;
            Sticker currentSticker = logoStickerView.getCurrentSticker();
            if (currentSticker instanceof DrawableSticker) {
                drawableSticker = (DrawableSticker) currentSticker;
            } else {
                Log.i(TAG, "OnEraserClick : Currant Sticker Not Found.");
            }

            try {
                if (drawableSticker != null) {
                    if (drawableSticker.getUrl() != null && drawableSticker.getUrl().length() > 0) {
                        Log.i(TAG, "OnEraserClick : path " + drawableSticker.getUrl());

                        // Opens EraserActivity with the resolved sticker path under the "img_path"
                        // extra. This happens only when the current logo sticker is a
                        // DrawableSticker with a non-empty URL.
                        Intent intent = new Intent(activity, EraserActivity.class);
                        Bundle bundle = new Bundle();
                        String path = resolveImagePath(drawableSticker.getUrl());
                        bundle.putString("img_path", path);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_ERASER);
                    } else {
                        Log.i(TAG, "OnEraserClick : path is null ");
                    }
                }
            } catch (Throwable e) {
                // Failures from resolving the path or launching the activity are printed and not
                // rethrown.
                e.printStackTrace();
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Static accessors
    // ---------------------------------------------------------------------------------------------
    public static Sticker setSelectedSticker(EditorFragment fragment, Sticker sticker) {
        // Each static setter below assigns the field on the given fragment and returns the same
        // value. The nested save tasks update the fragment through these setters, as in
        // setPreviewMode(EditorFragment.this, true).
        fragment.selectedSticker = sticker;
        return sticker;
    }

    public static String setLastSavedPath(EditorFragment fragment, String path) {
        fragment.lastSavedPath = path;
        return path;
    }

    public static void updateSticker(EditorFragment fragment, Sticker sticker) {
        // Static forwarder to the instance method of the same name; the instance does the work.
        fragment.updateSticker(sticker);
    }

    public static int setJsonIndex(EditorFragment fragment, int index) {
        fragment.jsonIndex = index;
        return index;
    }

    public static boolean setSaving(EditorFragment fragment, boolean saving) {
        fragment.isSaving = saving;
        return saving;
    }

    public static void setFrameVisible(EditorFragment fragment, boolean visible) {
        fragment.setFrameVisible(visible);
    }

    public static int setSelectedType(EditorFragment fragment, int type) {
        fragment.selectedType = type;
        return type;
    }

    public static void selectSticker(EditorFragment fragment, Sticker sticker) {
        fragment.selectSticker(sticker);
    }

    public static int setActiveTool(EditorFragment fragment, int tool) {
        fragment.activeTool = tool;
        return tool;
    }

    public static boolean setUpdated(EditorFragment fragment, boolean updated) {
        fragment.isUpdated = updated;
        return updated;
    }

    public static int setLastIndex(EditorFragment fragment, int index) {
        fragment.lastIndex = index;
        return index;
    }

    @Override
    public void setBackgroundColor(int color) {
        isChanged = true;
        if (logoStickerView != null) {
            Sticker currentSticker = logoStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                // The colour is applied only when the sticker already reports
                // isStickerColorChange() as true. Stickers that report false keep their colour,
                // and runOperation is not called for them.
                if (currentSticker.isStickerColorChange()) {
                    currentSticker.setStickerColorChange(true);
                    currentSticker.setColor(color);
                    logoStickerView.setStickerColor(currentSticker, color);
                    // postInvalidate schedules a redraw of the logo layer so the new colour shows,
                    // before operation 7 is recorded for the sticker.
                    logoStickerView.postInvalidate();
                    runOperation(7, currentSticker);
                }
            }
        }
    }

    @Override
    public void openAlignmentPicker() {
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            // With a text sticker selected, the bottom dialog opens with that sticker's type name
            // and true. With no current sticker, it opens with an empty string and false. A
            // non-text current sticker opens nothing.
            if (currentSticker != null) {
                if (currentSticker instanceof TextStickerDrawable) {
                    showBottomDialog(currentSticker.getTypeName(), true);
                }
            } else {
                showBottomDialog("", false);
            }
        }
    }

    public static void showBottomDialog(EditorFragment fragment, String text, boolean show) {
        fragment.showBottomDialog(text, show);
    }

    public static boolean setPreviewMode(EditorFragment fragment, boolean preview) {
        fragment.isPreview = preview;
        return preview;
    }

    public static void showLayerPanel(EditorFragment fragment, boolean show) {
        fragment.showLayerPanel(show);
    }

    public final void setFrameVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden frame takes up no layout space either.
        frameImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setStickersLocked(boolean locked) {
        if (logoStickerView != null) {
            // Only stickers on the logo layer get the lock flag; the text and image layers are
            // untouched.
            for (Sticker sticker : logoStickerView.getAllSticker()) {
                sticker.setLocked(locked);
            }
        }
        // The layer list is refreshed even when logoStickerView is null, so the list still
        // reflects the current lock state.
        refreshLayerList();
    }

    public static void showTooltip(EditorFragment fragment, String message) {
        fragment.showTooltip(message);
    }

    public static Card prepareCard(EditorFragment fragment, Card card) {
        return fragment.prepareCard(card);
    }

    // Slides the layer panel in or out
    public final void showLayerPanel(boolean show) {
        try {
            // The list is refreshed and isLayer updated before the animation starts, so isLayer
            // already holds the requested state while the 700 ms slide is still running.
            refreshLayerList();
            isLayer = show;
            if (show) {
                Log.i(TAG, "isLayer : " + show);
                // The panel slides in from the left once (repeat 0). LayerPanelShowListener
                // receives this fragment for the animation callbacks.
                YoYo.with(Techniques.SlideInLeft).duration(700L).repeat(0).withListener(new LayerPanelShowListener(this)).playOn(layerPanel);
            } else {
                Log.i(TAG, "isLayer : " + show);
                // Slides the panel out to the left over 700 ms. The separate hide listener handles
                // what follows the slide-out.
                YoYo.with(Techniques.SlideOutLeft).duration(700L).repeat(0).withListener(new LayerPanelHideListener(this)).playOn(layerPanel);
            }
        } catch (Throwable e) {
            // An animation failure is printed only. isLayer has already been set by this point, so
            // it can hold the new state even though the panel did not move.
            e.printStackTrace();
        }
    }

}
