/*
 * Runs a card design editor screen in which text, image and logo stickers sit in three separate
 * StickerView layers over background and frame images. The four directional handlers and the
 * bottom handler call a move method on the layer picked by the selectedSticker and selectedType
 * pair, unless locked is set. Image editing first records imageAction, addImageMode and
 * pendingAction and then calls requestPermissions; the path that openCamera captures is the later
 * source for startCrop. Two AsyncTasks write a given bitmap into the application image directory
 * under a timestamp name, and saveReEditJson stores the current layers as Gson json in a design
 * row keyed by jsonIndex. releaseResources cancels both tasks, recycles the cached bitmaps and
 * nulls most fields, so the other methods are not meant to run after it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.bg.covermaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener, fragment listener, sticker edit callback and card view listener,
 * so the overridden control and edit methods below are driven by those sources rather than called
 * from inside this class.
 */
public class EditorFragment extends BaseFragment3 implements View.OnClickListener, FragmentHost.FragmentListener, StickerEditCallback, MyCardViewNew.CardViewListener {
    private static final String TAG = "NEWEditorFragment";

    public Activity activity;

    public TextView titleText;

    public ImageView backButton;
    public StickerView textStickerView;
    public StickerView imageStickerView;
    public StickerView logoStickerView;
    public ImageView backgroundImage;
    public ImageView btnTextStyle;
    public ImageView btnDelete;

    public LinearLayout layerPanel;
    public LinearLayout bottomPanel;
    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat layoutFont;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat framePanel;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat gradientPanel;
    public LinearLayoutCompat borderPanel;
    public LinearLayoutCompat layoutLayers;
    public LinearLayoutCompat layoutShare;

    public ImageView backgroundView;
    public ImageView backgroundView2;
    public ImageView frameImageView;
    public ImageView copyButton;
    public ImageView btnEraser;

    public MyCardViewNew cardView;


    public ItemAdapter billingHelper;

    public ImageLoader2 imageLoader;
    public Gson gson;

    public CameraImagePicker cameraHelper;
    public DeviceImagePicker devicePicker;
    public InterstitialAd interstitialAd;

    public AdvertiseHandler adManager;
    public ImageView clearIcon;
    public ImageView addTextButton2;
    public ImageView addStickerButton;


    public DesignRepository colorHelper;
    public ContentStore dbAccess;

    public Card cardData;

    public Card masterJson;

    /**
     * Read together with selectedType by every move handler; a sticker whose class and type code
     * do not match falls through to the logo layer.
     */
    public Sticker selectedSticker = null;

    public SaveImageTask exportTask;
    public SaveImageTask2 saveAndShareTask;
    public BackgroundJson background = new BackgroundJson();
    public List<Sticker> layers = new ArrayList<>();
    public LayerTouchHelper itemTouchHelper;
    public String frameUrl = "";
    public String backgroundUrl = "";

    /**
     * A value of -1 means no design row has been stored yet; saveReEditJson replaces it with the
     * id returned by insertDesign.
     */
    public int jsonIndex = -1;
    /**
     * Set to 0 by onEditImage when the card has a frame image and to 1 by enterEditMode, in both
     * cases before requestPermissions runs.
     */
    public int pendingAction = 1;
    public int imageAction = 1;

    /**
     * Static and shared by all instances; createTextJson multiplies it into the default text size,
     * so it must be set before any text is created.
     */
    public static float screenDensity;

    /**
     * Fixed type codes compared against selectedType; the -1 start value matches none of them.
     */
    public int textType = 1;
    public int imageType = 2;
    public int logoType = 3;
    public int selectedType = -1;

    public LayerPosition fontStyle = new LayerPosition();
    public ArrayList<LayerPosition> fontStyles = new ArrayList<>();
    /**
     * The undo button is enabled only while this holds more than one card, so a single entry can
     * never be undone; redo needs just one entry.
     */
    public ArrayList<Card> undoStack = new ArrayList<>();
    public ArrayList<Card> redoStack = new ArrayList<>();

    /**
     * Filled in by openCamera and parsed as the crop source Uri by startCrop, so startCrop depends
     * on openCamera having run first.
     */
    public String cameraImagePath;
    public int addImageMode = 1;
    public boolean cameraRequested = false;

    /**
     * When true, every move handler refuses to move and shows the unlock tooltip; hintShown limits
     * that tooltip to one showing until an unlocked move clears it.
     */
    public boolean locked = false;

    public AssetManager assets;

    /**
     * Each of these bitmaps is recycled and nulled in releaseResources.
     */
    public Bitmap bitmapMain = null;
    public Bitmap bitmapOne = null;
    public Bitmap bitmapTwo = null;
    public Bitmap bitmapThree = null;
    public Bitmap bitmapFour = null;
    public Bitmap bitmapFive = null;
    public Bitmap bitmapSix = null;
    public Bitmap bitmapSeven = null;
    public Bitmap bitmapEight = null;
    public Bitmap bitmapNine = null;
    public Bitmap bitmapTen = null;
    public Bitmap bitmapEleven = null;
    public boolean hintShown = false;
    public ImagePickerCallback cameraListener = new ImagesChosenListener(this);

    /**
     * Save-for-share task: the progress view is shown before the write, and it is hidden and the
     * saved file is loaded once the write finishes.
     */
    class SaveImageTask2 extends AsyncTask<Bitmap, Integer, String> {

        public SaveImageTask2() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showSaveProgress();
        }

        @Override
        public String doInBackground(Bitmap... bitmap) {
            // The pattern gives day, month, four-digit year, an underscore, then hours, minutes
            // and seconds, so file names only have one-second resolution.
            SimpleDateFormat outFormat = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
            String imageFile = outFormat.format(new Date());
            // Runs off the main thread; the returned string is the saved path, which is handed to
            // onPostExecute on the main thread.
            return saveBitmapForShare(EditorFragment.this, bitmap[0], BusinessCardApplication.imageDirectory + imageFile);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.i(TAG, "Image saved at:" + result);
            hideSaveProgress();
            loadImage("file://" + result);
            // The saving flag is cleared and the last index is reset to -1 before onSaveComplete,
            // so completion handling sees the finished state.
            setSaving(EditorFragment.this, false);
            setLastIndex(EditorFragment.this, -1);

            onSaveComplete(EditorFragment.this);

        }
    }

    public final void showPermissionDialog() {
        // Returns without a dialog when the activity is no longer usable, because
        // AlertDialog.Builder needs a live activity window.
        if (!ActivityUtils.isActivityAlive(activity)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new CancelDialogListener(this));
        builder.setNegativeButton("Cancel", new DismissDialogListener(this));
        builder.show();
    }

    /**
     * Premium users and tablets lose the bottom panel, and everyone else gets it back along with
     * the text style button; this second branch is the only one that touches btnTextStyle.
     */
    public final void updateAdVisibility() {
        boolean premiumUser = SessionManager.getInstance().isPremiumUser();
        boolean isTabletSize = AppConstants.isTablet;

        // Each view is null-checked because releaseResources nulls them and this may be called
        // afterwards.
        if (premiumUser || isTabletSize) {
            if (bottomPanel != null) {
                bottomPanel.setVisibility(View.GONE);
            }
        } else {
            if (btnTextStyle != null) {
                btnTextStyle.setVisibility(View.VISIBLE);
            }
            if (bottomPanel != null) {
                bottomPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the layer button between its active and disabled icon; a null list, as left by
     * releaseResources, counts the same as an empty one.
     */
    public final void updateLayerButton() {
        if (clearIcon != null) {
            if (layers != null && layers.size() > 0) {
                clearIcon.setEnabled(true);
                clearIcon.setImageResource(R.drawable.ic_editor_layer);
            } else {
                clearIcon.setEnabled(false);
                clearIcon.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    /**
     * Undo needs more than one stacked card and redo needs at least one, as the two size checks
     * show; each button also swaps to a matching disabled icon.
     */
    public final void updateUndoRedoButtons() {
        if (addTextButton2 != null) {
            if (undoStack != null && undoStack.size() > 1) {
                addTextButton2.setEnabled(true);
                addTextButton2.setImageResource(R.drawable.ic_editor_undo_arrow);
            } else {
                addTextButton2.setEnabled(false);
                addTextButton2.setImageResource(R.drawable.ic_editor_undo_arrow_disable);
            }
        }

        if (addStickerButton != null) {
            if (redoStack != null && redoStack.size() > 0) {
                addStickerButton.setEnabled(true);
                addStickerButton.setImageResource(R.drawable.ic_editor_redo_arrow);
            } else {
                addStickerButton.setEnabled(false);
                addStickerButton.setImageResource(R.drawable.ic_editor_redo_arrow_disable);
            }
        }
    }

    /**
     * Save-for-preview task: it shows no progress view before the write, but it still hides the
     * progress view afterwards, then turns on preview mode and records the saved path before
     * handleSavedImage runs.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {

        public SaveImageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Bitmap... bitmap) {
            SimpleDateFormat outFormat = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
            String imageFile = outFormat.format(new Date());
            // Uses the same timestamp naming as the share task, but the write goes through
            // saveBitmapForPreview.
            return saveBitmapForPreview(EditorFragment.this, bitmap[0], BusinessCardApplication.imageDirectory + imageFile);

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            hideSaveProgress();
            Log.i(TAG, "Image saved at:" + result);
            setPreviewMode(EditorFragment.this, true);
            setLastSavedPath(EditorFragment.this, result);
            handleSavedImage(result);
        }
    }

    /**
     * The static bridges below let code that holds only a fragment reference reach these instance
     * members; each one just forwards its arguments.
     */
    public static void addStickerAt(EditorFragment fragment, int position, Sticker sticker) {
        fragment.runOperation(position, sticker);
    }

    /**
     * Returns the value it assigns, so a caller can use it in an expression.
     */
    public static int setPendingAction(EditorFragment fragment, int action) {
        fragment.pendingAction = action;
        return action;
    }

    public static void callHandleSavedImage(EditorFragment fragment, String path) {
        fragment.handleSavedImage(path);
    }

    public static void callDiscardCropImage(EditorFragment fragment, String path) {
        fragment.discardCropImage(path);
    }

    public static void callShareImage(EditorFragment fragment, String path) {
        fragment.shareImage(path);
    }

    public static void callLoadImage(EditorFragment fragment, String path) {
        fragment.loadImage(path);
    }

    /**
     * Opens menu 4 with no argument bundle.
     */
    @Override
    public void resetEffects() {
        showMenu(4, (Bundle) null);
    }

    /**
     * When unlocked, calls moveTop on the text layer only if the sticker is a TextStickerDrawable
     * and the text type is selected, on the image layer only for a DrawableSticker with the image
     * type, and on the logo layer otherwise, including when nothing is selected.
     */
    @Override
    public void cancelCrop() {
        Log.i(TAG, "OnControlTop");

        if (!locked) {
            hintShown = false;

            if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveTop();

            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveTop();

            } else {
                logoStickerView.moveTop();
            }

        } else if (!hintShown) {
            showTooltip("Unlock your position");
            hintShown = true;
        }
    }

    /**
     * Uses the same layer choice and lock handling as cancelCrop, but calls moveBottom.
     */
    @Override
    public void onControlBottom() {
        Log.i(TAG, "OnControlBottom");

        if (!locked) {
            hintShown = false;

            if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveBottom();

            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveBottom();

            } else {
                logoStickerView.moveBottom();
            }

        } else if (!hintShown) {
            showTooltip("Unlock your position");
            hintShown = true;
        }
    }

    /**
     * Uses the same layer choice and lock handling as cancelCrop, but calls moveLeft.
     */
    @Override
    public void onControlLeft() {
        if (!locked) {
            hintShown = false;

            if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveLeft();

            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveLeft();

            } else {
                logoStickerView.moveLeft();
            }

        } else if (!hintShown) {
            showTooltip("Unlock your position");
            hintShown = true;
        }
    }

    @Override
    public void onStickerCustomColorPicker() {
        Log.i(TAG, "OnStickerCustomColorPicker ");
        // Opens the color picker in mode 2.
        openColorPicker(2);
    }

    /**
     * Both paths set imageAction and addImageMode to 2 and then request permissions; the only
     * difference is pendingAction, which is 0 when the card has a non-empty frame image and 1
     * otherwise.
     */
    @Override
    public void onEditImage() {
        Card card = this.cardData;
        // Every link in the chain is null-checked, so a card without frame json, or with a null or
        // empty frame image, goes to enterEditMode.
        if (card != null && card.getFrameJson() != null && this.cardData.getFrameJson().getFrameImage() != null
                && !this.cardData.getFrameJson().getFrameImage().isEmpty()) {
            imageAction = 2;
            addImageMode = 2;
            pendingAction = 0;
            requestPermissions();
        } else {
            enterEditMode();
        }
    }

    /**
     * Shakes the text and logo layers for 700 ms with two repeats; the image layer is not
     * animated, and any animation error is caught so it cannot crash the editor.
     */
    public final void shakeControls() {
        try {
            YoYo.with(Techniques.Shake)
                    .duration(700L)
                    .repeat(2)
                    .playOn(textStickerView);
            YoYo.with(Techniques.Shake)
                    .duration(700L)
                    .repeat(2)
                    .playOn(logoStickerView);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void enterEditMode() {
        imageAction = 2;
        addImageMode = 2;
        pendingAction = 1;
        requestPermissions();

    }

    /**
     * Writes the crop result to a new file in the app files directory, named with the current
     * milliseconds, so repeated crops do not overwrite each other.
     */
    public final void startCrop() {
        try {
            // The U_Crop_Image_ prefix is the same marker that discardCropImage looks for.
            File aFile = new File(activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png");
            // Uri.parse throws on a null cameraImagePath; the catch below only prints it, so the
            // crop silently does not start.
            styleCrop(setCropMaxSize(UCrop.of(Uri.parse(cameraImagePath), Uri.fromFile(aFile))))
                    .start(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void openCamera() {
        // Stops if the activity is gone or the fragment is detached, since the picker is built on
        // the activity.
        if (!ActivityUtils.isActivityAlive(activity) || !isAdded()) {
            return;
        }

        if (!CameraUtils.isCameraAvailable(activity)) {
            // The snackbar is anchored to titleText, so this path needs that view to exist.
            Snackbar.make(titleText, "Your device doesn't support camera", Snackbar.LENGTH_LONG).show();
            return;
        }

        //launch camera
        cameraRequested = true;
        cameraHelper = new CameraImagePicker(activity);
        cameraHelper.setImagePickerCallback(cameraListener);
        cameraHelper.a(true);
        cameraHelper.b(true);
        // The path comes from the picker after it is set up and is kept for startCrop.
        cameraImagePath = cameraHelper.i();
        Log.i(TAG, "filepath: " + cameraImagePath);
    }

    /**
     * Drops references to views, helpers, tasks and cached bitmaps held by the editor.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (billingHelper != null) {
            billingHelper = null;
        }
        // cancel(true) lets the running tasks be interrupted, so their onPostExecute callbacks do
        // not run against the nulled fields below.
        AsyncTask task = exportTask;
        if (task != null) {
            task.cancel(true);
        }
        AsyncTask shareTask = saveAndShareTask;
        if (shareTask != null) {
            shareTask.cancel(true);
        }
        if (adManager != null) {
            adManager = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (colorHelper != null) {
            colorHelper = null;
        }
        if (dbAccess != null) {
            dbAccess = null;
        }
        cardData = null;
        backButton = null;
        btnDelete = null;
        backgroundView = null;
        backgroundView2 = null;
        clearIcon = null;
        addTextButton2 = null;
        addStickerButton = null;
        btnTextStyle = null;
        titleText = null;
        frameImageView = null;
        copyButton = null;
        backgroundImage = null;
        btnEraser = null;
        imageStickerView = null;
        textStickerView = null;
        logoStickerView = null;
        cardView = null;
        layerPanel = null;
        bottomPanel = null;
        addTextButton = null;
        layoutFont = null;
        addImageButton = null;
        cameraButton = null;
        framePanel = null;
        backgroundButton = null;
        backgroundImageButton = null;
        gradientPanel = null;
        borderPanel = null;
        layoutLayers = null;
        layoutShare = null;
        devicePicker = null;
        cameraHelper = null;
        adManager = null;
        interstitialAd = null;
        assets = null;
        colorHelper = null;
        dbAccess = null;
        selectedSticker = null;
        this.undoStack = null;
        this.redoStack = null;
        masterJson = null;
        background = null;
        layers = null;
        itemTouchHelper = null;
        fontStyle = null;
        fontStyles = null;
        // Recycling frees the bitmap pixels right away, so no view may still be drawing these
        // bitmaps when this runs.
        Bitmap bitmap = bitmapMain;
        if (bitmap != null) {
            bitmap.recycle();
            bitmapMain = null;
        }
        Bitmap bitmap1 = bitmapOne;
        if (bitmap1 != null) {
            bitmap1.recycle();
            bitmapOne = null;
        }
        Bitmap bitmap2 = bitmapTwo;
        if (bitmap2 != null) {
            bitmap2.recycle();
            bitmapTwo = null;
        }
        Bitmap bitmap3 = bitmapThree;
        if (bitmap3 != null) {
            bitmap3.recycle();
            bitmapThree = null;
        }
        Bitmap bitmap4 = bitmapFour;
        if (bitmap4 != null) {
            bitmap4.recycle();
            bitmapFour = null;
        }
        Bitmap bitmap5 = bitmapFive;
        if (bitmap5 != null) {
            bitmap5.recycle();
            bitmapFive = null;
        }
        Bitmap bitmap6 = bitmapSix;
        if (bitmap6 != null) {
            bitmap6.recycle();
            bitmapSix = null;
        }
        Bitmap bitmap7 = bitmapSeven;
        if (bitmap7 != null) {
            bitmap7.recycle();
            bitmapSeven = null;
        }
        Bitmap bitmap8 = bitmapEight;
        if (bitmap8 != null) {
            bitmap8.recycle();
            bitmapEight = null;
        }
        Bitmap bitmap9 = bitmapNine;
        if (bitmap9 != null) {
            bitmap9.recycle();
            bitmapNine = null;
        }
        Bitmap bitmap10 = bitmapTen;
        if (bitmap10 != null) {
            bitmap10.recycle();
            bitmapTen = null;
        }
        Bitmap bitmap11 = bitmapEleven;
        if (bitmap11 != null) {
            bitmap11.recycle();
            bitmapEleven = null;
        }
        ArrayList<Card> undo = this.undoStack;
        if (undo != null) {
            undo.clear();
        }
        ArrayList<Card> redo = this.redoStack;
        if (redo != null) {
            redo.clear();
        }
        if (cardData != null) {
            cardData = null;
        }
        if (masterJson != null) {
            masterJson = null;
        }
        if (devicePicker != null) {
            devicePicker = null;
        }
        if (background != null) {
            background = null;
        }
        if (billingHelper != null) {
            billingHelper = null;
        }
        List<Sticker> layerList = layers;
        if (layerList != null) {
            layerList.clear();
            layers = null;
        }
        if (cameraHelper != null) {
            cameraHelper = null;
        }
        if (itemTouchHelper != null) {
            itemTouchHelper = null;
        }
        if (fontStyle != null) {
            fontStyle = null;
        }
        if (fontStyles != null) {
            fontStyles = null;
        }
    }

    /**
     * Logs the parent back stack when it has entries, and otherwise logs the child fragment
     * manager's entry count; any failure is only printed.
     */
    public final void logFragmentBackStack() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                Log.i(TAG, "Remove Fragment : " + fragmentManager.e());
            } else {
                Log.i(TAG, "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built before the liveness check, but it is shown only when the activity is
     * alive and the fragment is attached; any failure is only printed.
     */
    public final void showStopEditingDialog() {
        try {
            BaseDialog dialog = ConfirmDialog.newInstance(getString(R.string.dialog_confirm),
                    getString(R.string.stop_editing_dialog),
                    getString(R.string.yes), getString(R.string.no));
            dialog.setOnDialogClickListener(new StopEditingDialogListener(this));
            if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                BaseDialog.show(dialog, this.activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a stored image name into a loadable path: offline cards read from the assets,
     * other names are prefixed with the image server address.
     */
    public final String resolveImagePath(String imagePath) {
        // Paths that already carry a file, http or https scheme come back unchanged; imagePath
        // must not be null, and cardData with a non-null offline flag is needed for the branch
        // below.
        if (!imagePath.startsWith("file://") && !imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            // For an offline card, a bare name such as bg_01.png is copied out of the assets into
            // the asset directory, and the path of that copy is returned.
            if (cardData.getIsOffline().intValue() == 1) {
                Log.e(TAG, "Img from Assets");
                return AssetFileHelper.getFilePath(AssetFileHelper.copyAsset(this.activity, imagePath, BusinessCardApplication.assetDirectory));
            }
            // For an online card, the same bare name becomes AppConstants.baseImageUrl followed by
            // bg_01.png.
            imagePath = AppConstants.baseImageUrl + imagePath;
        }
        return imagePath;
    }

    /**
     * Only logs, and only for paths containing the crop file prefix that startCrop uses.
     */
    public final void discardCropImage(String filepath) {
        if (filepath.contains("U_Crop_Image_")) {
            Log.e(TAG, "Delete Crop image");
        }
    }

    public final void showTooltip(String message) {
        try {
            if (ActivityUtils.isActivityAlive(this.activity)) {
                // The tooltip is anchored to backgroundView2 and is skipped while the activity is
                // not alive; any builder failure is only printed.
                TooltipPopup.Builder builder = new TooltipPopup.Builder(backgroundView2, R.style.Tooltip);
                builder.setCancelable(true);
                builder.setDismissOnClick(false);
                builder.setCornerRadius(20.0F);
                builder.setGravity(80);
                builder.setOnDismissListener(new TooltipDismissListener(this));
                builder.setText(message);
                builder.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a default text layer at position 20, 20 with no rotation; the size scales with
     * screenDensity, so a density of 3.0 gives 60 and a density never set gives 0.
     */
    public final TextJson createTextJson(String text) {
        TextJson textJson = new TextJson();
        Float defaultPosition = 20.0F;
        textJson.setXPos(defaultPosition);
        textJson.setYPos(defaultPosition);
        textJson.setText(text);
        textJson.setSize(screenDensity * 20.0F);
        // Formatting 0 as six upper-case hex digits yields #000000, which is black.
        textJson.setColor(String.format("#%06X", 0));
        textJson.setTextAlign(2);
        textJson.setFontName("fonts/Chivo-Light.ttf");
        textJson.setAngle(0.0);
        return textJson;
    }

    /**
     * Uses the same layer choice and lock handling as cancelCrop, but calls moveRight.
     */
    @Override
    public void onControlRight() {
        if (!locked) {
            hintShown = false;

            if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveRight();

            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveRight();

            } else {
                logoStickerView.moveRight();
            }

        } else if (!hintShown) {
            showTooltip("Unlock your position");
            hintShown = true;
        }
    }

    /**
     * Builds a card json from the current editor state and stores it so the design can be edited again.
     */
    public final void saveReEditJson(String sampleImage) {
        // Does nothing unless both cardData and masterJson are present, because width, height and
        // the featured flag come from the first and the background color from the second.
        if (cardData != null && this.masterJson != null) {
            Card card = new Card();
            FrameJson frameJson = new FrameJson();
            BackgroundJson backgroundJson = new BackgroundJson();
            ArrayList<ImageStickerJson> imageStickers = new ArrayList<>();
            ArrayList<StickerJson> logoStickers = new ArrayList<>();
            ArrayList<TextJson> texts = new ArrayList<>();
            Card master = this.masterJson;
            if (master != null) {
                // The master card gets the same sample image as the new card, so both point at the
                // latest render.
                master.setSampleImg(sampleImage);
            }
            card.setSampleImg(sampleImage);
            card.setPreviewOriginall(true);
            card.setIsFeatured(cardData.getIsFeatured());
            // The stored card is always marked offline and free with json id 0, whatever the
            // source card was.
            card.setIsOffline(1);
            card.setIsFree(1);
            card.setJsonId(0);
            card.setWidth(cardData.getWidth());
            card.setHeight(cardData.getHeight());
            Log.e(TAG, "*** frameImageView ***");
            Log.i(TAG, "frameImageView : " + frameUrl);
            frameJson.setFrameImage(frameUrl);
            Log.e(TAG, "*** bgImageView ***");
            Log.i(TAG, "bgImageView : " + backgroundUrl);
            backgroundJson.setBackgroundImage(backgroundUrl);
            // Copies the master background color, or stores an empty string when the master has no
            // background json or color.
            backgroundJson.setBackgroundColor(this.masterJson.getBackgroundJson() != null
                    && this.masterJson.getBackgroundJson().getBackgroundColor() != null
                    ? this.masterJson.getBackgroundJson().getBackgroundColor() : "");
            Log.e(TAG, "*** stickerContainer ***");
            if (this.imageStickerView != null) {
                Log.i(TAG, "stickerContainer Sticker Size : "
                        + (this.imageStickerView != null ? "" + this.imageStickerView.getStickerCount() : "null"));
                // Iterates over a copied list, so changes to the view's stickers during the loop
                // do not affect it.
                List stickerList = new ArrayList<>(this.imageStickerView.getAllSticker());
                for (int index = 0; index < stickerList.size(); index++) {
                    StickerView container = this.imageStickerView;
                    if (container != null) {
                        ImageStickerJson imageStickerJson = container.getImageStickerJson((Sticker) stickerList.get(index));
                        // Each image path goes through getStorableImagePath before it is stored,
                        // rather than being saved as it is.
                        imageStickerJson.setImageStickerImage(getStorableImagePath(((Sticker) stickerList.get(index)).getImagePath()));
                        imageStickers.add(imageStickerJson);
                    }
                }
            }
            Log.e(TAG, "*** logoContainer ***");
            if (this.logoStickerView != null) {
                Log.i(TAG, "logoContainer Sticker Size : "
                        + (this.logoStickerView != null ? "" + this.logoStickerView.getStickerCount() : "null"));
                List stickerList = new ArrayList<>(this.logoStickerView.getAllSticker());
                for (int index = 0; index < stickerList.size(); index++) {
                    StickerView container = this.logoStickerView;
                    if (container != null) {
                        StickerJson stickerJson = container.getStickerJson((Sticker) stickerList.get(index));
                        stickerJson.setStickerImage(getStorableImagePath(((Sticker) stickerList.get(index)).getImagePath()));
                        logoStickers.add(stickerJson);
                    }
                }
            }
            Log.e(TAG, "*** textContainer ***");
            if (textStickerView != null) {
                Log.i(TAG, "textContainer Sticker Size : "
                        + (textStickerView != null ? "" + textStickerView.getStickerCount() : "null"));
                List stickerList = new ArrayList<>(textStickerView.getAllSticker());
                for (int index = 0; index < stickerList.size(); index++) {
                    // Every sticker in the text layer is cast to TextStickerDrawable, so any other
                    // sticker type there throws ClassCastException.
                    texts.add(((TextStickerDrawable) stickerList.get(index)).getTextJson());
                }
            }
            card.setFrameJson(frameJson);
            card.setBackgroundJson(backgroundJson);
            card.setImageStickerJson(imageStickers);
            card.setStickerJson(logoStickers);
            card.setTextJson(texts);
            ContentStore store = this.dbAccess;
            // When either store helper has been released, nothing is persisted, though the card is
            // still built and logged.
            if (store != null) {
                DesignRepository repository = this.colorHelper;
                if (repository != null) {
                    int index = this.jsonIndex;
                    // With jsonIndex 7 and row 7 present, that row is updated; if row 7 is gone, a
                    // new row is inserted and its id replaces 7; with -1 the card is always
                    // inserted.
                    if (index != -1) {
                        if (store.isRecordExists(BusinessCardContentProvider.designContentUri, null, "id", Long.valueOf(index))) {
                            this.colorHelper.updateDesign(gson.toJson(card), this.jsonIndex);
                        } else {
                            this.jsonIndex = Integer.valueOf(this.colorHelper.insertDesign(gson.toJson(card)));
                        }
                    } else {
                        this.jsonIndex = Integer.valueOf(repository.insertDesign(gson.toJson(card)));
                    }
                }
            }
            Log.i(TAG, "Re Edit Json : " + card.toString());
        }
    }

    /**
     * Null and empty paths are ignored; otherwise the image is loaded into backgroundImage, not
     * frameImageView.
     */
    public final void loadFrameImage(String imagePath) {
        if (imagePath != null && imagePath.length() != 0) {
            imageLoader.loadImage(this.backgroundImage, imagePath, new NoOpDrawableListener(this));
        }
    }

}
