/*
 * Runs the card editor screen. It turns a Card template into three StickerView layers (image, text
 * and logo stickers) laid over background, frame and sample image views, and it routes toolbar
 * clicks and tool-panel callbacks to those layers. The Card model in masterJson follows each edit:
 * edits call runOperation or applyJsonChange, which rebuilds masterJson from a clone, while undo
 * and redo move Card snapshots between undoStack and redoStack and replay them through loadCard
 * and loadDesign. Save and image actions set imageAction and ask for permissions; applyToolMode
 * maps imageAction to the export choice, the camera choice or the exit save, the two AsyncTasks
 * write PNG files plus a re-edit json, and shareImage opens the share screen. Lifecycle order
 * matters: onAttach stores the activity, onCreate reads the card, onCreateView binds views,
 * onViewCreated measures the screen, wires listeners and applies the template, and onDestroyView,
 * onDestroy and onDetach release everything.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.util.Pair;
import androidx.core.app.ActivityOptionsCompat;
import com.bumptech.glide.Priority;
import com.bg.covermaker.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.GsonBuilder;
import com.ui.activity.BaseFragmentActivity;
import com.ui.user_guide.UserGuideActivity;
import com.yalantis.ucrop.UCrop;
import android.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.ui.eraser.EraserActivity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.widget.Toast;
import com.ui.activity.ShareImgActivity;
import android.graphics.Typeface;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.my_art.MyArtActivityLandscape;
import com.ui.fragment.my_art.MyArtActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

/**
 * The editor fragment is its own click listener, text-dialog listener, tool-panel callback
 * (StickerEditCallback), card-view listener and image-option listener. Every toolbar button and
 * every tool panel therefore reports back to methods of this class, and the panels reach the
 * sticker layers only through it. The many public fields and static accessors further down exist
 * so that separate listener, runnable and task classes can read and change the editor's state.
 */
public class EditorFragment extends BaseFragment3
        implements
        View.OnClickListener,
        DialogFragmentHost.DialogListener,
        StickerEditCallback,
        MyCardViewNew.CardViewListener,
        ImageOptFragment.ImageOptListener {

    /**
     * Log tag for part of the methods. Many other methods write the same text inline as the tag,
     * so filtering the log on this one value catches messages from both groups.
     */
    private static final String TAG = "NEWEditorFragment";

    // Saves the card bitmap in the background, then closes the editor.
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {
        public SaveImageTask() {
        }

        /**
         * Runs on a worker thread. The file name is IMAGE_PREFIX followed by a timestamp in the
         * pattern ddMMyyyy_HHmmss: two-digit day and month, four-digit year, an underscore, then
         * 24-hour hours, minutes and seconds. The static saveImage helper calls the instance
         * saveBitmap, which writes the PNG into saveFolder, writes a second copy and stores the
         * re-edit json. Only bitmaps[0] is used, so execute must be given at least one bitmap or
         * the index access throws.
         */
        @Override
        public String doInBackground(Bitmap... bitmaps) {
            String s = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            return EditorFragment.saveImage(EditorFragment.this, bitmaps[0],
                    BusinessCardApplication.IMAGE_PREFIX + s);
        }

        /**
         * Runs on the UI thread before the background work starts, so the wait dialog is on screen
         * for the whole time the PNG and the re-edit json are being written; onPostExecute takes
         * it down again.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            EditorFragment.this.showPleaseWaitDialog();
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.i(TAG, "Image saved at:" + s);
            EditorFragment.this.dismissDialog();
            EditorFragment.callLoadImage(EditorFragment.this, "file://" + s);
            EditorFragment.setCardChanged(EditorFragment.this, false);
            EditorFragment.setPendingSaveMode(EditorFragment.this, -1);
            EditorFragment.callFinishEditing(EditorFragment.this);
        }
    }

    // Saves the card bitmap in the background and hands the saved path on.
    class ExportImageTask extends AsyncTask<Bitmap, Integer, String> {
        public ExportImageTask() {
        }

        /**
         * Same timestamp naming as SaveImageTask, but it goes through the static saveBitmap
         * helper, which calls the instance saveImage. That variant writes the PNG into
         * SAVE_DIRECTORY instead of saveFolder; both variants also write a second copy and store
         * the re-edit json.
         */
        @Override
        public String doInBackground(Bitmap... bitmaps) {
            String s = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            return EditorFragment.saveBitmap(EditorFragment.this, bitmaps[0],
                    BusinessCardApplication.IMAGE_PREFIX + s);
        }

        /**
         * Unlike SaveImageTask this shows no wait dialog before the work starts, although
         * onPostExecute still calls dismissDialog.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Records the saved path in lastSavedPath, which onResume checks to post SaveRunnable, and
         * switches on preview mode before handing the path to shareImage. shareImage still drops
         * the request unless canShare and isBold both hold at this moment.
         */
        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            EditorFragment.this.dismissDialog();
            Log.i(TAG, "Image saved at:" + s);
            EditorFragment.setPreviewMode(EditorFragment.this, true);
            EditorFragment.setLastSavedPath(EditorFragment.this, s);
            EditorFragment.callShareImage(EditorFragment.this, s);
        }
    }

    /**
     * Display density from DisplayMetrics, set in onViewCreated. Being static, every editor
     * instance shares the latest value. It scales the copy offset, the default text size and the
     * text size conversion in createTextSticker, and it is 0 until the first onViewCreated has
     * run.
     */
    public static float screenDensity;
    /**
     * Layer list panel bound to layLayers; showLayerPanel slides it in and out with YoYo
     * animations.
     */
    public LinearLayout layerPanel;
    /**
     * Watermark strip bound to layWaterMark. Clicking it opens the premium screen;
     * updateAdVisibility hides it for premium users and on tablets.
     */
    public LinearLayout bottomPanel;
    /**
     * The LinearLayoutCompat fields in this group are toolbar buttons whose names differ from the
     * ids they are bound to in onCreateView (layoutFont is btnText, framePanel is btnSticker,
     * gradientPanel is btnGraphics, borderPanel is btnShapes, layoutLayers is btnTextArt,
     * layoutShare is btnMyArt). onClick dispatches on view ids, never on these fields.
     */
    public LinearLayoutCompat addTextButton;
    /**
     * Adapter over the shared layers list. setupLayerList creates it once, and refreshLayerList
     * only notifies it, so the list object it holds must stay the same instance.
     */
    public ItemAdapter layerAdapter;
    public LinearLayoutCompat layoutFont;
    public LinearLayoutCompat addImageButton;
    /**
     * Drag helper that setupLayerList attaches to recyclerView so the logo layers can be reordered
     * by touch.
     */
    public ItemTouchHelper itemTouchHelper;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat framePanel;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat gradientPanel;
    public LinearLayoutCompat borderPanel;
    public LinearLayoutCompat layoutLayers;
    public LinearLayoutCompat layoutShare;
    /**
     * Design store. getJsonFromBundle reads a saved card from it by jsonIndex, and saveReEditJson
     * inserts or updates the re-edit json in it.
     */
    public DesignRepository designRepository;
    /**
     * Path of the image currently being worked on. openCamera sets it to the capture target,
     * onImagePicked to the accepted file, and cropAspect to the crop source, which startCrop then
     * parses as a URI.
     */
    public String cameraImagePath;
    /**
     * Gallery picker. It is created by showImagePicker and rebuilt in onActivityResult when it is
     * null at the moment a gallery result arrives.
     */
    public DeviceImagePicker devicePicker;
    /**
     * Camera picker. openCamera creates it; onActivityResult rebuilds it from cameraImagePath when
     * it is null at the moment a camera result arrives.
     */
    public CameraImagePicker cameraHelper;
    /**
     * Builds the ad requests that loadInterstitialAd sends.
     */
    public AdvertiseHandler adManager;
    /**
     * Full-screen ad offered before saving. It stays null for purchased or ad-free users, and
     * while it is null loadInterstitialAd does nothing and showInterstitialAd saves directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * Held so releaseResources can cancel a running export; cancel(true) also interrupts its
     * worker thread.
     */
    public ExportImageTask exportImageTask;
    /**
     * Held so releaseResources can cancel a running save.
     */
    public SaveImageTask saveImageTask;
    /**
     * Screen width in pixels, set in onViewCreated; canvasWidth2 receives the same value.
     */
    public int canvasWidth;
    /**
     * Asset manager, first taken from the activity in onAttach and replaced in onCreate by the
     * application context's asset manager.
     */
    public AssetManager assets;
    public int canvasHeight;
    public Gson gson;
    /**
     * Host activity, stored in onAttach and nulled by releaseResources. Most UI entry points check
     * it with ActivityUtils.isActivityAlive before using it, because it can be null after the
     * fragment has been torn down.
     */
    public Activity activity;
    /**
     * Card read from the arguments in onCreate. It is the template applyTemplate draws, and its
     * size and offline flag are read by export options, copy and the path helpers.
     */
    public Card cardData;
    /**
     * Bound to btnClose in onCreateView; its clicks reach onClick, which calls handleBack.
     */
    public ImageView backgroundView;
    /**
     * Content store. saveReEditJson uses it to check whether a design row with the id in jsonIndex
     * already exists before choosing update or insert.
     */
    public ContentStore dbAccess;
    /**
     * Bound to btnCopy; onClick answers it with copySelectedSticker.
     */
    public ImageView copyButton;
    /**
     * Image loader used for frame, background, sample and remote sticker images, with the results
     * delivered to listener objects.
     */
    public ImageLoader2 imageLoader;
    /**
     * Bound to btnShowSample; it gets a touch listener in onViewCreated rather than a click
     * listener.
     */
    public ImageView btnEraser;
    /**
     * Bound to btnLock. setLockState swaps its icon between locked and unlocked.
     */
    public ImageView backButton;
    /**
     * Bound to btnLayer. updateLayerButton enables it only while the layers list has entries.
     */
    public ImageView clearIcon;
    /**
     * Bound to btnUndo. updateUndoRedoButtons enables it only when undoStack holds more than one
     * snapshot.
     */
    public ImageView addTextButton2;
    /**
     * Bound to btnRedo. updateUndoRedoButtons enables it only when redoStack holds at least one
     * snapshot.
     */
    public ImageView addStickerButton;
    /**
     * Bound to btnWaterMarkClose. Both save paths hide it before the card is captured.
     */
    public ImageView btnTextStyle;
    /**
     * Bound to btnSave. Snackbars for pick, share and camera errors are anchored on it as well.
     */
    public TextView titleText;
    /**
     * Bound to bgImageView. It shows the card background as an image or a plain colour and is the
     * anchor view for tooltips.
     */
    public ImageView backgroundView2;
    /**
     * Transparent-background view; both save paths hide it before the card is captured.
     */
    public ImageView bgTransparentView;
    /**
     * Frame image view filled by applyTemplate from the card's frame json; setFrameVisible shows
     * or hides it.
     */
    public ImageView frameImageView;
    /**
     * Bound to imgSample. loadFrameImage puts the card's sample image into it, and setPanelVisible
     * toggles it.
     */
    public ImageView backgroundImage;
    /**
     * Bound to btnCloseLayer; onClick closes the layer panel only when it is open.
     */
    public ImageView btnDelete;
    /**
     * Image-sticker layer, given sticker type 2 in onCreateView; controls reach it when
     * selectedType equals imageType.
     */
    public StickerView imageStickerView;
    /**
     * Text-sticker layer, given sticker type 1 in onCreateView; controls reach it when
     * selectedType equals textType.
     */
    public StickerView textStickerView;
    /**
     * Logo-sticker layer, given sticker type 3 in onCreateView. Copy of logo stickers, crop,
     * eraser, colour, opacity and the layer list all act on this layer, and controls fall back to
     * it when no other layer matches.
     */
    public StickerView logoStickerView;
    public Card savedCard;
    /**
     * Card frame. setAspect sizes it to the card's width-to-height ratio in applyTemplate,
     * loadCard and loadDesign, and shareImage uses it as the shared transition element.
     */
    public MyCardViewNew cardView;
    /**
     * Holder for tool panels (layoutTextFragment). showFragment replaces its content, while
     * showEditorContainer and hideEditorContainer animate it in and out.
     */
    public FrameLayout container;
    /**
     * Layer list inside layerPanel, set up by setupLayerList and emptied of its adapter in
     * releaseViews.
     */
    public RecyclerView recyclerView;
    /**
     * What onImagePicked does with an accepted image: 1 adds it as a new logo sticker, 2 passes it
     * to replaceStickerOrBgImage, where currentMenu and pendingAction decide. Other values drop
     * the image.
     */
    public int addImageMode = 1;
    /**
     * Target of sticker images in replaceStickerOrBgImage and setStickerImage: 0 puts the image
     * into the current image sticker, 1 replaces the current logo sticker, 2 adds a new logo
     * sticker.
     */
    public int pendingAction = 1;
    /**
     * Set to true whenever showImagePicker runs.
     */
    public boolean showingPicker = false;
    /**
     * Position lock toggled by btnLock. While true, every move, zoom and rotate control shows the
     * unlock tooltip instead of acting, and applyChanges records nothing.
     */
    public boolean locked = false;
    /**
     * Step that applyToolMode runs: 1 shows the export size choice, 2 the camera or gallery
     * choice, 3 prepares the save before leaving. Callers set it before requestPermissions.
     */
    public int imageAction = 1;
    public boolean hasUnsavedChanges = false;
    public boolean enabled = true;
    /**
     * Exposed to helper classes through setActiveTool.
     */
    public int activeTool = AppConstants.TEXT_SELECTED;
    /**
     * Layer type of the current selection. It is compared against textType (1) and imageType (2);
     * any other value sends move, zoom and rotate controls to the logo layer.
     */
    public int selectedType = 0;
    /**
     * Frame image path as resolved by applyTemplate; saveReEditJson writes it as the frame image
     * of the stored design.
     */
    public String copiedText = "";
    /**
     * Resolved background image path, or empty when the background is a plain colour.
     * setBackgroundColor clears it, and saveReEditJson stores it.
     */
    public String backgroundImagePath = "";
    public int selectedIndex = -1;
    /**
     * handleBack saves instead of finishing when this is 1 and the card shows no changes;
     * SaveImageTask resets it to -1 once the file is written.
     */
    public int pendingSaveMode = -1;
    /**
     * Holds the is_fresh_card argument; onCreate combines it with jsonIndex to decide isNewCard.
     */
    public boolean isAnimating = false;
    public int lastAction2 = 0;
    /**
     * Set by text, sticker, background and copy edits, and cleared by performUndo and performRedo.
     * The isActive, isAddNewEnabled, isStickerAddAllowed and isRecordingEnabled accessors all
     * return this value.
     */
    public boolean backgroundChanged = false;
    /**
     * Set whenever masterJson is rebuilt by loadCard or applyJsonChange. handleBack saves on exit
     * while it is true; SaveImageTask and shareImage clear it.
     */
    public boolean cardChanged = false;
    /**
     * Sticker most recently reported as selected by the sticker listeners. copySelectedSticker and
     * the move, zoom and rotate controls act on it, together with selectedType.
     */
    public Sticker selectedSticker = null;
    /**
     * Request codes exposed through getActionBrowse, getActionCamera and getActionSave for the
     * helper classes.
     */
    public int actionBrowse = 1;
    public int actionCamera = 2;
    public int actionSave = 3;
    public int pendingPosition = -1;
    /**
     * Card snapshots for undo. applyTemplate pushes the starting model, so undo stays disabled
     * until a second snapshot exists (size above 1).
     */
    public ArrayList<Card> undoStack = new ArrayList<>();
    /**
     * Card snapshots for redo; performUndo moves snapshots here and performRedo moves them back.
     */
    public ArrayList<Card> redoStack = new ArrayList<>();
    /**
     * Last sticker id handed out. It is incremented before each new sticker, so the first sticker
     * of a template gets 1; applyTemplate resets it to 0.
     */
    public int stickerCount = 0;
    public BackgroundJson cardJson = new BackgroundJson();
    /**
     * True unless the editor reopened a saved design (re_edit_id not -1) without the is_fresh_card
     * flag; performUndo copies it into redoFlag.
     */
    public boolean isNewCard = false;
    public boolean redoFlag = false;
    /**
     * Open tool: 2 image options, 3 text, 4 stickers, 5 adjust, 6 sticker options, 7 background, 8
     * my art, -1 none. replaceStickerOrBgImage uses it to decide whether a picked image becomes a
     * sticker or the background.
     */
    public int currentMenu = -1;
    /**
     * Exposed through no shown accessor; kept at 1.
     */
    public int panelMode = 1;
    /**
     * Logo stickers in reverse of the logo layer's order, so the top layer is listed first. The
     * adapter holds this very list, so it is cleared and refilled in place rather than replaced.
     */
    public List<Sticker> layers = new ArrayList<>();
    /**
     * True while the layer panel is shown; handleBack and btnCloseLayer close the panel first when
     * it is set.
     */
    public boolean layerPanelOpen = false;
    /**
     * Pending layer move, exposed to the drag listener classes through several accessors.
     */
    public LayerPosition layerPosition = new LayerPosition();
    /**
     * Layer moves made so far, exposed through getFontStyles and getLayerPositionList.
     */
    public ArrayList<LayerPosition> layerPositions = new ArrayList<>();
    /**
     * Gate for shareImage: it proceeds only while this is true and clears it at once, so each time
     * it is set allows one share.
     */
    public boolean isBold = false;
    /**
     * False between onPause and onResume, so a save callback that arrives while the fragment is
     * paused does not open the share screen.
     */
    public boolean canShare = true;
    /**
     * Path of the last exported image. onResume posts SaveRunnable after 250 ms while it is
     * non-empty.
     */
    public String lastSavedPath = "";
    /**
     * Exposed through isStickersLoaded and setDirty.
     */
    public boolean isCardLoaded = false;
    public Bitmap backgroundBitmap = null;
    public Bitmap frameBitmap = null;
    public Bitmap textureBitmap = null;
    public Bitmap gradientBitmap = null;
    public Bitmap borderBitmap = null;
    public Bitmap overlayBitmap = null;
    public Bitmap patternBitmap = null;
    public Bitmap logoBitmap = null;
    public Bitmap stickerBitmap = null;
    public Bitmap textBitmap = null;
    public Bitmap previewBitmap = null;
    public Bitmap tempBitmap = null;
    public int selectedTab = 1;
    /**
     * Single callback object for both the gallery and the camera picker. It is built with this
     * fragment, so picked images come back into the editor.
     */
    public ImagePickListener cameraListener = new ImagesChosenListener(this);

    /**
     * Same as callPostUiRefresh: both post EditorRefreshRunnable2 through postUiRefresh.
     */
    public static void callRefreshEditor(EditorFragment fragment) {
        fragment.postUiRefresh();
    }

    public static void callShowImagePicker(EditorFragment fragment) {
        fragment.showImagePicker();
    }

    public static TextView getTitleText(EditorFragment fragment) {
        return fragment.titleText;
    }

    public static void callLoadInterstitialAd(EditorFragment fragment) {
        fragment.loadInterstitialAd();
    }

    public static void callHideControlsAndSave(EditorFragment fragment) {
        fragment.hideControlsAndSave();
    }

    public static void callPostUiRefresh(EditorFragment fragment) {
        fragment.postUiRefresh();
    }

    /**
     * Same as callRefreshLayerList: both refill the layers list and notify the adapter.
     */
    public static void callRefreshStickers(EditorFragment fragment) {
        fragment.refreshLayerList();
    }

    public static ArrayList getRedoStack(EditorFragment fragment) {
        return fragment.redoStack;
    }

    /**
     * Returns masterJson, the edited model, not the cardData template.
     */
    public static Card getCardData(EditorFragment fragment) {
        return fragment.masterJson;
    }

    public static ArrayList getUndoStack(EditorFragment fragment) {
        return fragment.undoStack;
    }

    /**
     * Same as callRefreshControls: both update the undo and redo buttons.
     */
    public static void callInvalidateUndoOption(EditorFragment fragment) {
        fragment.updateUndoRedoButtons();
    }

    public static ImageLoader2 getImageLoader(EditorFragment fragment) {
        return fragment.imageLoader;
    }

    public static ContentStore getDbAccess(EditorFragment fragment) {
        return fragment.dbAccess;
    }

    /**
     * Returns jsonIndex, the saved-design id, not the selectedIndex field.
     */
    public static int getSelectedIndex(EditorFragment fragment) {
        return fragment.jsonIndex;
    }

    public static Gson getGson(EditorFragment fragment) {
        return fragment.gson;
    }

    public static boolean getHasUnsavedChanges(EditorFragment fragment) {
        return fragment.hasUnsavedChanges;
    }

    public static void callFinishEditing(EditorFragment fragment) {
        fragment.finishEditing();
    }

    public static boolean isBackgroundChanged(EditorFragment fragment) {
        return fragment.backgroundChanged;
    }

    public static void callHideEditorContainer(EditorFragment fragment) {
        fragment.hideEditorContainer();
    }

    public static StickerView getImageStickerView(EditorFragment fragment) {
        return fragment.imageStickerView;
    }

    public static int getActionBrowse(EditorFragment fragment) {
        return fragment.actionBrowse;
    }

    public static int getActionCamera(EditorFragment fragment) {
        return fragment.actionCamera;
    }

    public static void callRefreshLayerList(EditorFragment fragment) {
        fragment.refreshLayerList();
    }

    public static int getActionSave(EditorFragment fragment) {
        return fragment.actionSave;
    }

    public static Activity getHostActivity(EditorFragment fragment) {
        return fragment.activity;
    }

    public static StickerView getTextStickerView(EditorFragment fragment) {
        return fragment.textStickerView;
    }

    public static String getLastSavedPath(EditorFragment fragment) {
        return fragment.lastSavedPath;
    }

    public static BackgroundJson getCardJson(EditorFragment fragment) {
        return fragment.cardJson;
    }

    public static Card getSavedCard(EditorFragment fragment) {
        return fragment.savedCard;
    }

    public static ItemTouchHelper getItemTouchHelper(EditorFragment fragment) {
        return fragment.itemTouchHelper;
    }

    /**
     * Returns layerPositions, the list of layer moves.
     */
    public static ArrayList getFontStyles(EditorFragment fragment) {
        return fragment.layerPositions;
    }

    public static StickerView getLogoStickerView(EditorFragment fragment) {
        return fragment.logoStickerView;
    }

    public static List getLayers(EditorFragment fragment) {
        return fragment.layers;
    }

    public static LayerPosition getLayerPosition(EditorFragment fragment) {
        return fragment.layerPosition;
    }

    public static LinearLayout getLayerPanel(EditorFragment fragment) {
        return fragment.layerPanel;
    }

    public static int getSelectedTab(EditorFragment fragment) {
        return fragment.selectedTab;
    }

    /**
     * Replays the original template through loadCard, which applies only the change fields
     * recorded in it and then replaces masterJson with a clone.
     */
    public static void callRefreshCard(EditorFragment fragment) {
        fragment.loadCard(fragment.cardData);
    }

    public static boolean isLayerPanelOpen(EditorFragment fragment) {
        return fragment.layerPanelOpen;
    }

    public static MyCardViewNew getCardView(EditorFragment fragment) {
        return fragment.cardView;
    }

    public static void callRefreshControls(EditorFragment fragment) {
        fragment.updateUndoRedoButtons();
    }

    public static ImageView getBgTransparentView(EditorFragment fragment) {
        return fragment.bgTransparentView;
    }

    public static void callApplyToolMode(EditorFragment fragment) {
        fragment.applyToolMode();
    }

    /**
     * Loads backgroundImagePath into the background view again; an empty path leaves the view as
     * it is.
     */
    public static void callRefreshBackground(EditorFragment fragment) {
        fragment.loadImageInto(fragment.backgroundView2, fragment.backgroundImagePath);
    }

    public static void callOpenAppSettings(EditorFragment fragment) {
        fragment.openAppSettings();
    }

    /**
     * Used instead of the size list when the card is 2048 px or more on either side. The dialog is
     * shown only while the activity is alive and the fragment added, and ConfirmDialogListener2
     * handles the answer. Any failure, for example a missing string resource, is printed and
     * swallowed.
     */
    public final void showSaveDialog() {
        try {
            ConfirmDialog2 confirmDialog = ConfirmDialogFragment2.newInstance(
                    getString(R.string.dialog_confirm), getString(R.string.save_dialog), getString(R.string.yes), getString(R.string.no));
            confirmDialog.setDialogListener(new ConfirmDialogListener2(this));
            if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                ConfirmDialog2.showDialog(confirmDialog, activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicates the selected sticker 10 dp down and to the right of the original: the offset is
     * 10 × screenDensity px, so 30 px at density 3. Text stickers are copied through their json
     * and matrix; image stickers (type 2) and logo stickers are rebuilt as DrawableSticker from
     * the layer's sticker data. A hidden or missing selection only logs.
     */
    public final void copySelectedSticker() {
        float xPos = 10.0f * screenDensity;
        float yPos = 10.0f * screenDensity;

        if (selectedSticker != null && selectedSticker.isVisible()) {
            backgroundChanged = true;
            if (selectedSticker instanceof TextStickerDrawable) {
                ++stickerCount;
                TextStickerJson textSticker = ((TextStickerDrawable) selectedSticker).toStickerDataWithId();
                // The copy's matrix starts from the source's stored values and is then shifted by
                // the offset, so size and rotation carry over unchanged.
                Sticker sticker = createTextSticker(textSticker);
                Matrix mirrposx = new Matrix();
                mirrposx.setValues(textSticker.getValues());
                mirrposx.postTranslate(xPos, yPos);
                sticker.setMatrix(mirrposx);
                textStickerView.addSticker(sticker, stickerCount);
            } else if (selectedSticker instanceof DrawableSticker) {
                DrawableSticker drawableSticker;
                // Type 2 is the image layer set in onCreateView; every other drawable sticker is
                // treated as a logo sticker.
                if (selectedSticker.getStickerType() == 2) {
                    ImageStickerJson imageSticker = imageStickerView.buildStickerDataWithDrawable(selectedSticker, activity);

                    try {
                        if (imageSticker.getDrawable() != null) {
                            // stickerCount grows only after a drawable was obtained, so a copy
                            // without a drawable does not use up an id.
                            drawableSticker = new DrawableSticker(imageSticker.getDrawable(), imageSticker.getWidth(), imageSticker.getHeight());
                            ++stickerCount;
                            drawableSticker.setUrl(imageSticker.getImageStickerImage());
                            drawableSticker.setOpacity(imageSticker.getOpacity());
                            imageStickerView.queueAddSticker(drawableSticker, stickerCount, imageSticker.getXPos() + xPos, imageSticker.getYPos() + yPos, cardData.getWidth(), cardData.getHeight(), screenDensity, imageSticker.getAngle(), false);
                        }

                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                } else {
                    StickerData stickerData = logoStickerView.buildLogoSticker(selectedSticker, activity);

                    try {
                        if (stickerData.getDrawable() != null) {
                            drawableSticker = new DrawableSticker(stickerData.getDrawable(), stickerData.getWidth(), stickerData.getHeight());
                            ++stickerCount;
                            drawableSticker.setUrl(stickerData.getStickerImage());
                            drawableSticker.setOpacity(stickerData.getOpacity());
                            drawableSticker.setStickerColorChange(stickerData.getStickerColorChange());
                            drawableSticker.setVisible(stickerData.getStickerVisible());
                            drawableSticker.setLocked(stickerData.getStickerLock());
                            logoStickerView.queueAddSticker(drawableSticker, stickerCount, stickerData.getXPos() + xPos, stickerData.getYPos() + yPos, cardData.getWidth(), cardData.getHeight(), screenDensity, stickerData.getAngle(), false);
                            // The stored colour tint is applied to the queued copy;
                            // Color.parseColor throws on a malformed string and the catch below
                            // prints it.
                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                logoStickerView.applyStickerColor(drawableSticker, Color.parseColor(stickerData.getColor()));
                            }

                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                }
            }
        } else {
            Log.e(TAG, "copyCurrantSticker getting NULL. OR Sticker is not visible.");
        }
    }

    /**
     * Clears FontSelection.lastLabel and currentMenu even when the container is already hidden.
     * The exit animation depends on orientation: top to bottom in portrait, left to right in
     * landscape. Visibility turns GONE right after startAnimation, so layout treats the container
     * as gone while the animation still plays on it.
     */
    public final void hideEditorContainer() {
        FontSelection.lastLabel = "";
        currentMenu = -1;
        try {
            Log.i(TAG, "#hideEditorContainer()");
            if (container.getVisibility() == View.VISIBLE) {
                Animation animation;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Log.e(TAG, "ORIENTATION_PORTRAIT");
                    animation = AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom_exit_anim);
                } else {
                    Log.e(TAG, "ORIENTATION_LANDSCAPE");
                    animation = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_exit_anim);
                }
                container.startAnimation(animation);
                container.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts EditorRefreshRunnable2 to the UI thread, so callers on worker threads can ask for a
     * refresh. Nothing is posted once the activity is gone or the fragment detached.
     */
    public final void postUiRefresh() {
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(new EditorRefreshRunnable2(this));
        }
    }

    /**
     * Fills layers from the logo layer in reverse order (top first), then builds the adapter with
     * select and move listeners and attaches an ItemTouchHelper for drag. onViewCreated calls it
     * once; later changes go through refreshLayerList, which reuses this adapter.
     */
    public final void setupLayerList() {
        layers.clear();
        layers.addAll(logoStickerView.getAllSticker());
        Collections.reverse(layers);
        Log.i(TAG, "Total Sticker Size : " + layers.size());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        layerAdapter = new ItemAdapter(layers);
        layerAdapter.setSelectListener(new StickerActionListener(this));
        layerAdapter.setMoveListener(new EditorDragListener(this));
        recyclerView.setAdapter(layerAdapter);
        ItemTouchCallback touchCallback = new ItemTouchCallback(layerAdapter);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        updateLayerButton();
    }

    /**
     * Maps imageAction to its step: 1 shows the export size options, 2 the camera or gallery
     * choice, 3 prepares the save before leaving. Other values do nothing.
     */
    public final void applyToolMode() {
        switch (imageAction) {
            case 1: {
                showExportOptions();
                break;
            }

            case 2: {
                showCameraOptions();
                break;
            }

            case 3: {
                prepareSave();
                break;
            }
        }
    }

    /**
     * Skipped for purchased users. The listener is attached right after the first load request,
     * and loadInterstitialAd is the only entry point for later requests.
     */
    public final void setupInterstitialAd() {
        if (AppPreferences.getInstance().isPurchased()) {
            return;
        }
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad2_save));
        loadInterstitialAd();
        interstitialAd.setAdListener(new InterstitialAdListener3(this));
    }

    /**
     * Refills the shared layers list in place from the logo layer, reversed, and notifies the
     * adapter, so the adapter's list reference stays valid. After releaseResources has nulled
     * layers, only the adapter notification and the button update run.
     */
    public final void refreshLayerList() {
        List<Sticker> list = layers;
        if (list != null) {
            list.clear();
            layers.addAll(logoStickerView.getAllSticker());
            Collections.reverse(layers);
            Log.i(TAG, "stickerList Size : " + layers.size());
        }
        RecyclerView.Adapter adapter = layerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateLayerButton();
    }

    /**
     * Back handling in priority order: an open layer panel is closed; else a tool panel on the
     * back stack is popped; else the card is saved or the activity finished. An unchanged card
     * (cardChanged false) that is null or marked preview-original just finishes unless
     * pendingSaveMode is 1. Otherwise imageAction 3 plus the permission check leads to the save
     * step, and AppPreferences is told a refresh is required.
     */
    public void handleBack() {
        Log.e(TAG, "onBackPressed()");
        boolean panelOpen = layerPanelOpen;
        if (panelOpen) {
            showLayerPanel(!panelOpen);
            return;
        }
        try {
            FontSelection.lastLabel = "";
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                // popBackStackImmediate returns whether an entry was popped, and that result is
                // logged. removeFragment(-1) then pops once more if entries remain, hides the
                // container and resets currentMenu.
                Log.i(TAG, "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                removeFragment(-1);
                return;
            }
            Log.i(TAG, "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        if (!cardChanged) {
            Card card = this.cardData;
            if (card == null || card.getPreviewOriginal()) {
                if (pendingSaveMode == 1) {
                    imageAction = 3;
                    requestPermissions();
                    AppPreferences.getInstance().setRefreshRequired(true);
                    return;
                }
                finishEditing();
                return;
            }
        }
        imageAction = 3;
        requestPermissions();
        AppPreferences.getInstance().setRefreshRequired(true);
    }

    /**
     * Opens the system app-details screen for this package with request code 123; onActivityResult
     * answers code 123 by asking for the permissions again.
     */
    public final void openAppSettings() {
        try {
            if (ActivityUtils.isActivityAlive(activity)) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                startActivityForResult(intent, 123);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the newest redo snapshot through loadDesign and then moves it onto undoStack, so the
     * next undo can take it back. redoFlag and backgroundChanged are cleared first. An empty stack
     * only logs; failures are printed and swallowed.
     */
    public final void performRedo() {
        try {
            Log.i(TAG, "Perform redo Operation.");
            if (redoStack != null && redoStack.size() > 0) {
                redoFlag = false;
                backgroundChanged = false;
                loadDesign(redoStack.get(redoStack.size() - 1));
                undoStack.add(redoStack.get(redoStack.size() - 1));
                redoStack.remove(redoStack.get(redoStack.size() - 1));
                updateUndoRedoButtons();
                Log.e(TAG, "REDO ARRAY SIZE : " + redoStack.size());
            } else {
                Log.e(TAG, "Redo List is Empty.");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least two snapshots, since the bottom one is the starting card. The newest snapshot
     * is replayed through loadCard and moved to redoStack. Example: undoStack [start, A] becomes
     * [start] with redoStack [A], and the buttons are updated. redoFlag takes the value of
     * isNewCard.
     */
    public final void performUndo() {
        try {
            Log.i(TAG, "Perform undo Operation.");
            if (undoStack != null && undoStack.size() > 1) {
                if (isNewCard) {
                    redoFlag = true;
                } else {
                    redoFlag = false;
                }
                backgroundChanged = false;
                loadCard(undoStack.get(undoStack.size() - 1));
                redoStack.add(undoStack.get(undoStack.size() - 1));
                undoStack.remove(undoStack.get(undoStack.size() - 1));
                updateUndoRedoButtons();
                Log.e(TAG, "UNDO ARRAY SIZE : " + undoStack.size());
            } else {
                Log.e(TAG, "Undo List is Empty.");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the gallery with metadata and thumbnail generation; onActivityResult hands request
     * 3111 to this picker, and cameraListener receives the chosen images. backgroundChanged and
     * showingPicker are set even when the activity is gone and no picker opens.
     */
    public final void showImagePicker() {
        backgroundChanged = true;
        showingPicker = true;

        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            devicePicker = new DeviceImagePicker(activity);
            devicePicker.setImagePickerCallback(cameraListener);
            devicePicker.setGenerateMetadata(true);
            devicePicker.setGenerateThumbnails(true);
            devicePicker.pickImage();
        }
    }

    /**
     * Called from onDestroyView. It detaches click listeners, empties the sticker layers and
     * containers, and drops every view reference, so the fragment does not keep the old view tree
     * alive. The LinearLayoutCompat buttons are emptied with removeAllViews before being dropped.
     */
    public final void releaseViews() {
        if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
            backgroundView = null;
        }

        if (copyButton != null) {
            copyButton.setOnClickListener(null);
            copyButton = null;
        }

        if (btnEraser != null) {
            btnEraser.setOnClickListener(null);
            btnEraser = null;
        }


        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (clearIcon != null) {
            clearIcon.setOnClickListener(null);
            clearIcon = null;
        }


        if (addTextButton2 != null) {
            addTextButton2.setOnClickListener(null);
            addTextButton2 = null;
        }

        if (addStickerButton != null) {
            addStickerButton.setOnClickListener(null);
            addStickerButton = null;
        }


        if (btnTextStyle != null) {
            btnTextStyle.setOnClickListener(null);
            btnTextStyle = null;
        }

        if (titleText != null) {
            titleText.setOnClickListener(null);
            titleText = null;
        }

        if (backgroundView2 != null) {
            backgroundView2.setOnClickListener(null);
            backgroundView2 = null;
        }


        if (bgTransparentView != null) {
            bgTransparentView.setOnClickListener(null);
            bgTransparentView = null;
        }

        if (frameImageView != null) {
            frameImageView.setOnClickListener(null);
            frameImageView = null;
        }
        if (backgroundImage != null) {
            backgroundImage.setOnClickListener(null);
            backgroundImage = null;
        }
        if (btnDelete != null) {
            btnDelete.setOnClickListener(null);
            btnDelete = null;
        }


        // Each layer is emptied of stickers before its reference is dropped.
        if (imageStickerView != null) {
            imageStickerView.removeAllStickers();
            imageStickerView = null;
        }
        if (textStickerView != null) {
            textStickerView.removeAllStickers();
            textStickerView = null;
        }
        if (logoStickerView != null) {
            logoStickerView.removeAllStickers();
            logoStickerView = null;
        }
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        // Removing the adapter detaches the adapter that holds the shared layers list.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }



        if (layerPanel != null) {
            layerPanel.removeAllViews();
            layerPanel = null;
        }

        if(bottomPanel!=null){
            bottomPanel.removeAllViews();
            bottomPanel = null;
        }

        if (addTextButton != null) {
            addTextButton.removeAllViews();
            addTextButton = null;
        }
        if (layoutFont != null) {
            layoutFont.removeAllViews();
            layoutFont = null;
        }
        if (addImageButton != null) {
            addImageButton.removeAllViews();
            addImageButton = null;
        }
        if (cameraButton != null) {
            cameraButton.removeAllViews();
            cameraButton = null;
        }
        if (framePanel != null) {
            framePanel.removeAllViews();
            framePanel = null;
        }
        if (backgroundButton != null) {
            backgroundButton.removeAllViews();
            backgroundButton = null;
        }
        if (backgroundImageButton != null) {
            backgroundImageButton.removeAllViews();
            backgroundImageButton = null;
        }
        if (gradientPanel != null) {
            gradientPanel.removeAllViews();
            gradientPanel = null;
        }
        if (borderPanel != null) {
            borderPanel.removeAllViews();
            borderPanel = null;
        }
        if (layoutLayers != null) {
            layoutLayers.removeAllViews();
            layoutLayers = null;
        }
        if (layoutShare != null) {
            layoutShare.removeAllViews();
            layoutShare = null;
        }
    }

    /**
     * Requests a new ad only when an ad object exists and is not already loading, so repeated
     * calls do not stack requests.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(adManager.initAdRequest());
        }
    }

    /**
     * Asks for camera and both storage permissions together through Dexter.
     * EditorPermissionListener receives the outcome and PermissionErrorIgnorer receives request
     * errors; onSameThread delivers the callbacks on the calling thread. Save, export and
     * add-image actions set imageAction before calling this.
     */
    public final void requestPermissions() {
        if (ActivityUtils.isActivityAlive(activity)) {
            Dexter.withActivity(activity)
                    .withPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new EditorPermissionListener(this)).withErrorListener(new PermissionErrorIgnorer(this))
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Used after the interstitial or in its place. It hides the watermark close button and the
     * transparent background view, then posts SaveCardsRunnable, which runs only after this call
     * returns, once the GONE changes are in place. It needs both views and all three sticker
     * layers; when the two views are already released it only logs.
     */
    public final void hideControlsAndSave() {
        ImageView textStyleButton = this.btnTextStyle;
        if (textStyleButton != null && bgTransparentView != null) {
            if (textStickerView != null && imageStickerView != null && logoStickerView != null) {
                textStyleButton.setVisibility(View.GONE);
                bgTransparentView.setVisibility(View.GONE);
                new Handler().post(new SaveCardsRunnable(this));
            }
            return;
        }
        Log.i(TAG,
                "saveCards: ImageView.setVisibility(int) : After mInterstitialAd calose. : Issue Resolve. ");
    }

    /**
     * Exit-save path (imageAction 3). Hides the same two views where they still exist and posts
     * DrawingCacheRunnable to run after this call returns.
     */
    public final void prepareSave() {
        ImageView textStyleButton = this.btnTextStyle;
        if (textStyleButton != null) {
            textStyleButton.setVisibility(View.GONE);
        }
        ImageView transparentView = this.bgTransparentView;
        if (transparentView != null) {
            transparentView.setVisibility(View.GONE);
        }
        new Handler().post(new DrawingCacheRunnable(this));
    }

    /**
     * Offers capture or gallery in a list dialog handled by ConfirmDialogListener. The dialog is
     * built even when the activity is gone but is shown only while it is alive.
     */
    public final void showCameraOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("Capture Image");
        options.add("Choose Image");
        ConfirmDialog2 dialog = DialogBuilder.newListDialog(options, "Camera Options:");
        dialog.setDialogListener(new ConfirmDialogListener(this));
        if (ActivityUtils.isActivityAlive(this.activity)) {
            ConfirmDialog2.showDialog(dialog, this.activity);
        }
    }


    /**
     * Value of selectedType that sends controls to the image layer; textType and logoType further
     * down match the types given to the layers in onCreateView.
     */
    public int imageType = 2;
    /**
     * lastCardId holds the screen height in pixels, set in onViewCreated.
     */
    public int lastAction = 0, lastCardId;
    /**
     * Row id of the saved design being edited, or -1. saveReEditJson inserts a new row when it is
     * -1 or the row is missing and then stores the new id here, so later saves update that row.
     */
    public int jsonIndex = -1;
    /**
     * is_custom_design argument. Value 1 delays LockHintRunnable by 500 ms in onViewCreated; other
     * values show the lock tooltip at once.
     */
    public int customDesignFlag = -1;
    /**
     * Working Card model. It starts as the same object as cardData, is replaced by a clone in
     * applyJsonChange and loadCard, and saveReEditJson reads its background colour and records the
     * sample image on it.
     */
    public Card masterJson;
    /**
     * Portrait unless the card is wider than tall; showMenu uses it to choose the portrait or
     * landscape picker activity.
     */
    public int orientation = AppConstants.ORIENTATION_PORTRAIT;
    public int canvasWidth2 = 0;
    public boolean isSaving = false;
    public boolean isBackPending = false;

    /**
     * Does nothing when the container is already visible, so repeated showFragment calls do not
     * replay the enter animation. The animation is bottom to top in portrait and right to left in
     * landscape, mirroring hideEditorContainer.
     */
    public final void showEditorContainer() {
        try {
            Animation bottomUp;
            Log.i("NEWEditorFragment", "#showEditorContainer() 1");

            if (container.getVisibility() == View.VISIBLE) {
                return;
            }

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.e("NEWEditorFragment", "ORIENTATION_PORTRAIT");
                bottomUp = AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top_enter_anim);
            } else {
                Log.e("NEWEditorFragment", "ORIENTATION_LANDSCAPE");
                bottomUp = AnimationUtils.loadAnimation(activity, R.anim.right_to_left_enter_anim);
            }


            Log.i("NEWEditorFragment", "#showEditorContainer() 2");

            container.setVisibility(View.VISIBLE);
            container.startAnimation(bottomUp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as postUiRefresh but posts DeferredRefreshTask; invokeRelease reaches it.
     */
    public final void runOnUiThreadIfAttached() {
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DeferredRefreshTask(this));
        }
    }

    /**
     * Ad-free users save immediately. Others see the interstitial when it is loaded, and save
     * immediately when it is not; when the ad does show, nothing is saved here.
     */
    public final void showInterstitialAd() {
        if (AppPreferences.getInstance().isAdFree()) {
            hideControlsAndSave();
        } else {
            if (this.interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.e("NEWEditorFragment", "mInterstitialAd not loaded yet.");
                hideControlsAndSave();
            }
        }
    }

    /**
     * Cards of 2048 px or more on either side skip the size choice and get the confirm dialog.
     * Smaller cards get an Original and an HD entry with sizes computed here: a 1080 × 1920 card
     * lists "Original (1080 × 1920)" and "HD (2160 × 3840)". A null cardData does nothing.
     */
    public final void showExportOptions() {
        if (cardData != null) {
            if (cardData.getWidth() >= 2048.0f || cardData.getHeight() >= 2048.0f) {
                showSaveDialog();
            } else {
                try {
                    ArrayList<String> list = new ArrayList<>();
                    list.add("Original (" + (int) (cardData.getWidth() * 1.0f) + " × " + (int) (cardData.getHeight() * 1.0f) + ")");
                    list.add("HD (" + (int) (cardData.getWidth() * 2.0f) + " × " + (int) (cardData.getHeight() * 2.0f) + ")");
                    ConfirmDialog2 dialog = DialogBuilder.newListDialog(list, "Select option");
                    dialog.setDialogListener(new DialogChoiceListener(this));
                    if (ActivityUtils.isActivityAlive(activity)) {
                        ConfirmDialog2.showDialog(dialog, activity);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dispatches returns by request code: 3112 background screen, 3111 gallery, 4222 camera, 1712
     * sticker and my-art screens, REQUEST_ERASER, the crop request and 123 from app settings.
     * Unknown codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 3112:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imgPath = data.getStringExtra("img_path");
                    // -2207 is only the fallback when no colour extra is sent, so a colour equal
                    // to it is treated as absent. An image path wins over a colour when both
                    // arrive.
                    int bgColor = data.getIntExtra("bg_color", -2207);

                    if (imgPath != null && !imgPath.isEmpty()) {
                        onBackgroundImageChange(imgPath);
                    } else if (bgColor != -2207) {
                        setBackgroundColor(bgColor);
                    }
                } else {
                    Log.e("NEWEditorFragment", "REQUEST_FOR_BACKGROUND intent is null or result code is " + resultCode);
                }
                break;
            case 3111:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Rebuilt when devicePicker is null at this point, so the returned intent can
                    // still be parsed.
                    if (null == devicePicker && ActivityUtils.isActivityAlive(activity) && isAdded()) {
                        devicePicker = new DeviceImagePicker(activity);
                        devicePicker.setImagePickerCallback(cameraListener);
                    }

                    if (null != devicePicker) {
                        devicePicker.handleResult(data);
                    }
                } else {
                    Log.e("NEWEditorFragment", "PICK_IMAGE_DEVICE intent is null or result code is " + resultCode);
                }
                break;
            case 4222:
                try {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // The rebuilt camera picker is reinitialized with the capture path that
                        // openCamera stored in cameraImagePath.
                        if (null == cameraHelper && ActivityUtils.isActivityAlive(activity) && isAdded()) {
                            cameraHelper = new CameraImagePicker(activity);
                            cameraHelper.setImagePickerCallback(cameraListener);
                            cameraHelper.reinitialize(cameraImagePath);
                        }

                        if (null != cameraHelper) {
                            cameraHelper.handleResult(data);
                        }
                    } else {
                        Log.e("NEWEditorFragment", "PICK_IMAGE_CAMERA intent is null or result code is " + resultCode);

                        // With RESULT_OK but no intent, the stored capture path is used directly;
                        // any other outcome shows the pick-failed snackbar.
                        if (resultCode == Activity.RESULT_OK && cameraImagePath != null && cameraImagePath.length() > 0) {
                            onImagePicked(cameraImagePath);
                        } else {
                            Snackbar.make(titleText, R.string.err_failed_to_pick_img, Snackbar.LENGTH_LONG).show();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 1712:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imgPath = data.getStringExtra("img_path");

                    if (imgPath != null && !imgPath.isEmpty()) {
                        addStickerFromPath(imgPath);
                    }
                } else {
                    Log.e("NEWEditorFragment", "REQUEST_FOR_STICKER intent is null or result code is " + resultCode);
                }
                break;
            case REQUEST_ERASER:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imgPath = data.getStringExtra("img_path");

                    if (imgPath != null && !imgPath.isEmpty()) {
                        Log.e("NEWEditorFragment", "Eraser image: " + ImageSaver.toFileUri(imgPath));
                        // The erased image replaces the current logo sticker, or becomes a new
                        // logo sticker when none is selected.
                        replaceStickerDrawable(ImageSaver.toFileUri(imgPath), logoStickerView, false);
                    } else {
                        Log.e("NEWEditorFragment", "Eraser image getting Null or Empty");
                    }
                } else {
                    Log.e("NEWEditorFragment", "REQUEST_FOR_STICKER intent is null or result code is " + resultCode);
                }
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // getOutput reads the cropped file URI from the result; the crop then goes to
                    // addStickerFromStorage on the logo layer.
                    final Uri resultUri = UCrop.getOutput(data);

                    Log.e("NEWEditorFragment", "Cropped image: " + resultUri);

                    if (resultUri != null) {
                        try {
                            if (resultUri.toString().length() > 0) {
                                addStickerFromStorage(ImageSaver.toFileUri(resultUri.toString()), logoStickerView, false);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        final Throwable cropError = UCrop.getError(data);
                        if (cropError != null && cropError.getMessage() != null) {
                            Log.e("NEWEditorFragment", "cropError: " + cropError.getMessage());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 123:
                // Back from app settings: the permissions are checked again.
                requestPermissions();
                break;
            default:
                break;

        }
    }

    /**
     * Stores the host as an Activity; the cast throws for a context that is not an Activity.
     * onCreate relies on activity being set here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        this.assets = activity.getAssets();
    }

    /**
     * Single dispatcher for the toolbar, by view id. Graphics, shapes and text-art set
     * pendingAction 2 (add as a new logo sticker) and logoStickerType 1, 2 or 3 before opening the
     * sticker screen. Save and add-image set imageAction and go through requestPermissions.
     * Unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddText:
                showBottomDialog("", false);
                break;
            case R.id.btnClose:
                handleBack();
                break;
            case R.id.btnGraphics:
                pendingAction = 2;
                this.logoStickerType = 1;
                showMenu(4, null);
                break;
            case R.id.btnShapes:
                pendingAction = 2;
                this.logoStickerType = 2;
                showMenu(4, null);
                break;
            case R.id.btnSave:
                // Save marks the save as pending in preferences and chooses the export size step.
                AppPreferences.getInstance().setSavePending(true);
                imageAction = 1;
                requestPermissions();
                break;
            case R.id.btnRedo:
                performRedo();
                break;
            case R.id.btnUndo:
                performUndo();
                break;
            case R.id.btnBackground:
                this.showMenu(5, null);
                break;

            case R.id.btnCloseLayer:
                if (layerPanelOpen) {
                    showLayerPanel(!layerPanelOpen);
                }
                break;
            case R.id.btnLayer:
                showLayerPanel(!layerPanelOpen);
                break;
            case R.id.btnTextArt:
                pendingAction = 2;
                this.logoStickerType = 3;
                showMenu(4, null);
                break;
            case R.id.btnLock:
                setLockState(!locked, true);
                break;
            case R.id.btnAddImage:
                imageAction = 2;
                // addImageMode 1 makes the picked image a new logo sticker.
                addImageMode = 1;
                requestPermissions();
                break;

            case R.id.btnCamera:
                showMenu(2, null);
                break;
            case R.id.btnText:
                showMenu(3, null);
                break;
            case R.id.btnSticker:
                // Keeps whatever logoStickerType the last graphics, shapes or text-art click set.
                pendingAction = 2;
                showMenu(4, null);
                break;
            case R.id.btnMyArt:
                pendingAction = 2;
                showMenu(8, null);
                break;

            case R.id.btnBackgroundImage:
                showMenu(7, null);
                break;

            case R.id.btnCopy:
                copySelectedSticker();
                break;

            case R.id.btnWaterMarkClose:
            case R.id.layWaterMark: {
                // Both watermark views open the premium screen inside BaseFragmentActivity, with
                // the source tagged as water_mark in the bundle.
                Intent intent = new Intent(activity, BaseFragmentActivity.class);
                PremiumFragment fragment = new PremiumFragment();
                Bundle extra = new Bundle();
                extra.putString("come_from", "water_mark");
                intent.putExtra("bundle", extra);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the helpers, then reads the arguments. jsonIndex must be read before
     * getJsonFromBundle, which looks the card up in designRepository by that id and falls back to
     * the serialized json_obj. re_edit_id reads as 0 when absent, since Bundle.getInt defaults to
     * 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader(activity);
        adManager = new AdvertiseHandler(activity);
        designRepository = new DesignRepository(activity);
        dbAccess = new ContentStore(activity);
        assets = activity.getApplicationContext().getAssets();
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeSpecialFloatingPointValues()
                .create();

        Bundle data = getArguments();
        if (data != null) {
            jsonIndex = data.getInt("re_edit_id");
            cardData = getJsonFromBundle(data);
            // masterJson starts as the same object as cardData; applyTemplate later writes sticker
            // ids into it.
            masterJson = cardData;
            customDesignFlag = data.getInt("is_custom_design");
            isAnimating = data.getBoolean("is_fresh_card");
            // Example: re_edit_id 5 with is_fresh_card false gives isNewCard false; re_edit_id -1
            // gives true whatever the flag says.
            isNewCard = !(jsonIndex != -1 && !isAnimating);
            if (cardData != null) {
                // A square card counts as portrait: 1080 × 1080 gives a difference of 0, while
                // 1920 × 1080 gives 840 and landscape.
                if (cardData.getWidth() - cardData.getHeight() <= 0.0F) {
                    orientation = AppConstants.ORIENTATION_PORTRAIT;
                } else {
                    orientation = AppConstants.ORIENTATION_LANDSCAPE;
                }
                Log.e("NEWEditorFragment", "Orientation : " + orientation);
            }
            Log.i("NEWEditorFragment", "" + (cardData != null ? cardData.toString() : null));
        }
    }

    /**
     * Binds the views. Several fields are bound to ids unlike their names: titleText is btnSave,
     * backButton is btnLock, clearIcon is btnLayer, addTextButton2 is btnUndo, addStickerButton is
     * btnRedo, copyButton is btnCopy, backgroundView is btnClose and btnTextStyle is
     * btnWaterMarkClose. The tool container starts hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_editor_new, container, false);

        cardView = fragmentView.findViewById(R.id.layoutFHostFront);
        bottomPanel = fragmentView.findViewById(R.id.layWaterMark);

        btnTextStyle = fragmentView.findViewById(R.id.btnWaterMarkClose);

        logoStickerView = fragmentView.findViewById(R.id.logoContainer);
        imageStickerView = fragmentView.findViewById(R.id.stickerContainer);
        textStickerView = fragmentView.findViewById(R.id.textContainer);
        backgroundView2 = fragmentView.findViewById(R.id.bgImageView);
        bgTransparentView = fragmentView.findViewById(R.id.bgTransparentView);
        frameImageView = fragmentView.findViewById(R.id.frameImageView);

        titleText = fragmentView.findViewById(R.id.btnSave);
        backButton = fragmentView.findViewById(R.id.btnLock);
        clearIcon = fragmentView.findViewById(R.id.btnLayer);
        addTextButton2 = fragmentView.findViewById(R.id.btnUndo);
        addStickerButton = fragmentView.findViewById(R.id.btnRedo);
        btnEraser = fragmentView.findViewById(R.id.btnShowSample);
        copyButton = fragmentView.findViewById(R.id.btnCopy);
        backgroundView = fragmentView.findViewById(R.id.btnClose);
        backgroundImage = fragmentView.findViewById(R.id.imgSample);

        this.container = fragmentView.findViewById(R.id.layoutTextFragment);
        this.container.setVisibility(View.GONE);

        addTextButton = fragmentView.findViewById(R.id.btnAddText);
        addImageButton = fragmentView.findViewById(R.id.btnAddImage);
        layoutFont = fragmentView.findViewById(R.id.btnText);
        framePanel = fragmentView.findViewById(R.id.btnSticker);
        gradientPanel = fragmentView.findViewById(R.id.btnGraphics);
        borderPanel = fragmentView.findViewById(R.id.btnShapes);
        layoutLayers = fragmentView.findViewById(R.id.btnTextArt);
        layoutShare = fragmentView.findViewById(R.id.btnMyArt);
        backgroundButton = fragmentView.findViewById(R.id.btnBackground);
        backgroundImageButton = fragmentView.findViewById(R.id.btnBackgroundImage);
        cameraButton = fragmentView.findViewById(R.id.btnCamera);
        recyclerView = fragmentView.findViewById(R.id.layerListView);
        btnDelete = fragmentView.findViewById(R.id.btnCloseLayer);
        layerPanel = fragmentView.findViewById(R.id.layLayers);

        // Types 2, 1 and 3 are the values imageType, textType and logoType compare against, and
        // copySelectedSticker treats type 2 as the image layer.
        imageStickerView.setStickerType(2);
        textStickerView.setStickerType(1);
        logoStickerView.setStickerType(3);

        return fragmentView;
    }

    /**
     * Dismisses any wait dialog and releases resources. onDetach calls releaseResources again,
     * which then finds most fields already null and skips them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        releaseResources();
    }

    /**
     * Releases the views; this runs before onDestroy, so the views are gone before
     * releaseResources recycles bitmaps.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("NEWEditorFragment", " @@@@@@@@@@@@@@@@@@ onDestroyView @@@@@@@@@@@@@@@@@@@@");

        releaseViews();
    }

    /**
     * Second releaseResources call in the teardown sequence.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        Log.d("NEWEditorFragment", " @@@@@@@@@@@@@@@@@@ onDetach @@@@@@@@@@@@@@@@@@@@");

        releaseResources();
    }

    /**
     * Stops sharing while paused, so a late save callback cannot open the share screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        canShare = false;
    }

    /**
     * Re-enables sharing and switches the three sticker layers to software rendering. When an
     * export path is remembered, SaveRunnable is posted 250 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();

        canShare = true;
        textStickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageStickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        logoStickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        updateAdVisibility();
        if(!lastSavedPath.equals("") && lastSavedPath.length() != 0) {
            new Handler().postDelayed(new SaveRunnable(this), 250);
        }
    }

    /**
     * Order matters: screen metrics set screenDensity before applyTemplate sizes the stickers,
     * applyTemplate runs before the sticker listeners are registered, and the layer list is built
     * after the template has queued its stickers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Launch state 0 records the user stage: 1 on first launch, 2 otherwise.
        if (AppPreferences.getInstance().getLaunchState() == 0) {
            if (AppPreferences.getInstance().isFirstLaunch()) {
                AppPreferences.getInstance().setUserStage(1);
            } else {
                AppPreferences.getInstance().setUserStage(2);
            }
        }

        if (AppPreferences.getInstance().isFirstLaunch() && ActivityUtils.isActivityAlive(activity)) {
            Intent intent = new Intent(activity, UserGuideActivity.class);
            this.startActivity(intent);
        }

        if (ActivityUtils.isActivityAlive(activity)) {

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            // screenDensity is static, so the latest editor's display overwrites it for all
            // instances.
            int swVal = dm.widthPixels;
            canvasWidth = swVal;
            lastCardId = dm.heightPixels;
            screenDensity = dm.density;
            this.canvasWidth2 = swVal;
        }

        if (!AppPreferences.getInstance().isAdFree()) {
            setupInterstitialAd();
        }
        updateAdVisibility();

        copyButton.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        titleText.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        bottomPanel.setOnClickListener(this);
        btnTextStyle.setOnClickListener(this);
        btnDelete.setOnClickListener(this);


        addTextButton2.setOnClickListener(this);
        addStickerButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        layoutFont.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        framePanel.setOnClickListener(this);
        gradientPanel.setOnClickListener(this);
        borderPanel.setOnClickListener(this);
        layoutLayers.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        backgroundImageButton.setOnClickListener(this);
        // Taps on clickView go through EditorGestureListener; the eraser button uses its own touch
        // listener rather than a click listener.
        EditorGestureListener gestureListener = new EditorGestureListener(this);
        view.findViewById(R.id.clickView).setOnTouchListener(new EditorTouchListener(this, gestureListener));
        btnEraser.setOnTouchListener(new TouchListener(this));

        this.applyTemplate(this.cardData);
        this.textStickerView.setOnStickerOperationListener(new StickerListener(this));
        this.imageStickerView.setOnStickerOperationListener(new StickerEventListener2(this));
        this.logoStickerView.setOnStickerOperationListener(new StickerEventListener(this));


        try {
            // Boolean.parseBoolean returns true only for the text "true" in any letter case; any
            // other resource value hides the background colour button.
            boolean isAllowAddBg = Boolean.parseBoolean(getString(R.string.is_allow_add_bg_color));
            Log.e("NEWEditorFragment", "isAllowAddBg: " + isAllowAddBg);

            if (isAllowAddBg) {
                backgroundButton.setVisibility(View.VISIBLE);
            } else {
                backgroundButton.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (this.customDesignFlag == 1) {
            new Handler().postDelayed(new LockHintRunnable(this), 500);
        } else {
            showTooltip("Click on lock icon to fix position");
        }
        setupLayerList();
        loadStickerList(cardData);
    }




    public ItemAdapter billingHelper;
    /**
     * Background json that setBackgroundColor fills; exposed through getMasterCard and
     * getBackgroundView.
     */
    public BackgroundJson background = new BackgroundJson();

    /**
     * Value of selectedType for the text layer; logoType is the logo layer's type.
     */
    public int textType = 1;
    public int logoType = 3;

    /**
     * LayerPosition that loadDesign fills from a changed layer json.
     */
    public LayerPosition fontStyle = new LayerPosition();
    /**
     * Set when openCamera launches the capture.
     */
    public boolean cameraRequested = false;

    /**
     * Decoded sticker bitmaps held by applyTemplate, loadCard and loadDesign; releaseResources
     * recycles each non-null one and clears the field.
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
    /**
     * Keeps the unlock tooltip from repeating: set when the tooltip is shown while locked, cleared
     * by the next control used while unlocked.
     */
    public boolean hintShown = false;

    /**
     * Explains denied permissions. GOTO SETTINGS goes through CancelDialogListener; Cancel only
     * closes the dialog.
     */
    public final void showPermissionDialog() {
        if (!ActivityUtils.isActivityAlive(activity)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new CancelDialogListener(this));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Premium users and tablets lose the watermark strip; others get it and its close button back.
     * In the first case the close button's visibility is left unchanged.
     */
    public final void updateAdVisibility() {
        boolean premiumUser = SessionManager.getInstance().isPremiumUser();
        boolean isTabletSize = AppConstants.isTablet;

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
     * The layer button is enabled with the normal icon while layers exist and disabled with the
     * grey icon otherwise.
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
     * Undo needs more than one snapshot because the starting card sits at the bottom of the stack;
     * redo needs one. Each button also swaps to its disabled icon.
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

    public static void runOperation(EditorFragment fragment, int operation, Sticker sticker) {
        fragment.runOperation(operation, sticker);
    }

    /**
     * Returns the value it stores so helper classes can use it in an expression.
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
     * Opens the sticker screen without touching pendingAction, so the previous target still
     * applies.
     */
    @Override
    public void openStickerPicker() {
        showMenu(4, null);
    }

    /**
     * Sends the nudge to the text layer when a text sticker of textType is selected, to the image
     * layer for a drawable sticker of imageType, and to the logo layer otherwise, including when
     * nothing is selected. While locked it shows the unlock tooltip once until a control is used
     * unlocked.
     */
    @Override
    public void moveUp() {
        Log.i(TAG, "OnControlTop");

        if (!locked) {
            hintShown = false;

            if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveUp();

            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveUp();

            } else {
                logoStickerView.moveUp();
            }

        } else if (!hintShown) {
            showTooltip("Unlock your position");
            hintShown = true;
        }
    }

    /**
     * Same routing and lock handling as moveUp, nudging downward.
     */
    @Override
    public void moveDown() {
        Log.i(TAG, "OnControlBottom");

        if (!locked) {
            hintShown = false;

            if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveDown();

            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveDown();

            } else {
                logoStickerView.moveDown();
            }

        } else if (!hintShown) {
            showTooltip("Unlock your position");
            hintShown = true;
        }
    }

    /**
     * Same routing and lock handling as moveLeft, without the log line.
     */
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

    /**
     * Picker type 2 marks the colour as a sticker colour for ColorPickedListener.
     */
    public void onStickerCustomColorPicker() {
        Log.i(TAG, "OnStickerCustomColorPicker ");
        showColorPicker(2);
    }

    /**
     * When the card has a frame image, the next picked image fills the current image-layer sticker
     * (pendingAction 0); otherwise enterEditMode aims at the logo layer (pendingAction 1). Both
     * use addImageMode 2 and imageAction 2, the camera or gallery choice.
     */
    public void onEditImage() {
        Card card = this.cardData;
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
     * Shakes the text and logo layers, 700 ms with two repeats each, after a template is applied;
     * the image layer is not shaken.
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

    /**
     * Sets up replacement of the current logo sticker by the next picked image, then asks for
     * permissions.
     */
    public void enterEditMode() {
        imageAction = 2;
        addImageMode = 2;
        pendingAction = 1;
        requestPermissions();

    }

    /**
     * Crops the image at cameraImagePath into a new file in the app's files directory named
     * U_Crop_Image_ plus the current time in ms, capped at 1024 × 1024 by limitCropSize and styled
     * by styleCrop. The crop is started from the activity and returns under UCrop.REQUEST_CROP.
     */
    public final void startCrop() {
        try {
            File aFile = new File(activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png");
            styleCrop(limitCropSize(UCrop.of(Uri.parse(cameraImagePath), Uri.fromFile(aFile))))
                    .start(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Devices without a camera get a snackbar and nothing starts. fetchSafely returns the capture
     * path, kept in cameraImagePath so onActivityResult can rebuild the picker or use the file
     * directly.
     */
    public final void openCamera() {
        if (!ActivityUtils.isActivityAlive(activity) || !isAdded()) {
            return;
        }

        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Snackbar.make(titleText, "Your device doesn't support camera", Snackbar.LENGTH_LONG).show();
            return;
        }

        //launch camera
        cameraRequested = true;
        cameraHelper = new CameraImagePicker(activity);
        cameraHelper.setImagePickerCallback(cameraListener);
        cameraHelper.setGenerateMetadata(true);
        cameraHelper.setGenerateThumbnails(true);
        cameraImagePath = cameraHelper.fetchSafely();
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
        // cancel(true) interrupts a running doInBackground; a cancelled AsyncTask then calls
        // onCancelled instead of onPostExecute.
        AsyncTask task = exportImageTask;
        if (task != null) {
            task.cancel(true);
        }
        AsyncTask shareTask = saveImageTask;
        if (shareTask != null) {
            shareTask.cancel(true);
        }
        if (adManager != null) {
            adManager = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (designRepository != null) {
            designRepository = null;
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
        designRepository = null;
        dbAccess = null;
        selectedSticker = null;
        this.undoStack = null;
        this.redoStack = null;
        masterJson = null;
        background = null;
        layers = null;
        itemTouchHelper = null;
        fontStyle = null;
        layerPositions = null;
        // Recycled bitmaps can no longer be drawn; onDestroyView has already released the views
        // when onDestroy reaches this.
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
        if (layerPositions != null) {
            layerPositions = null;
        }
    }

    /**
     * Pops the top back-stack entry when one exists and logs the result, otherwise logs the child
     * back-stack size. showFragment calls it first, so a new tool panel replaces the previous one
     * instead of stacking on it.
     */
    public final void logFragmentBackStack() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                Log.i(TAG, "Remove Fragment : " + fragmentManager.popBackStackImmediate());
            } else {
                Log.i(TAG, "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm dialog for leaving the editor; FinishOnOkListener handles the answer. Failures are
     * printed and swallowed.
     */
    public final void showStopEditingDialog() {
        try {
            ConfirmDialog2 dialog = ConfirmDialogFragment2.newInstance(getString(R.string.dialog_confirm),
                    getString(R.string.stop_editing_dialog),
                    getString(R.string.yes), getString(R.string.no));
            dialog.setDialogListener(new FinishOnOkListener(this));
            if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                ConfirmDialog2.showDialog(dialog, this.activity);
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
        if (!imagePath.startsWith("file://") && !imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            if (cardData.getIsOffline().intValue() == 1) {
                Log.e(TAG, "Img from Assets");
                return ImageSaver.toFileUri(ImageSaver.copyAssetToFile(this.activity, imagePath, BusinessCardApplication.assetDirectory));
            }
            imagePath = AppConstants.baseImageUrl + imagePath;
        }
        return imagePath;
    }

    /**
     * Only logs when the path is a crop output recognised by the U_Crop_Image_ prefix; no file is
     * touched.
     */
    public final void discardCropImage(String filepath) {
        if (filepath.contains("U_Crop_Image_")) {
            Log.e(TAG, "Delete Crop image");
        }
    }

    /**
     * Tooltip anchored below the background view, closable by the user but not by tapping it;
     * DismissListener2 hears the dismissal. Failures are printed and swallowed.
     */
    public final void showTooltip(String message) {
        try {
            if (ActivityUtils.isActivityAlive(this.activity)) {
                TooltipPopup.Builder builder = new TooltipPopup.Builder(backgroundView2, R.style.Tooltip);
                builder.setCancelable(true);
                builder.setDismissOnClick(false);
                builder.setCornerRadius(20.0F);
                builder.setGravity(Gravity.BOTTOM);
                builder.setOnDismissListener(new DismissListener2(this));
                builder.setText(message);
                builder.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults for a new text sticker: position 20, 20; size 20 × screenDensity (60 at density 3);
     * colour "#000000" from formatting 0 as six hex digits; alignment 2; the Chivo Light font
     * asset; no rotation.
     */
    public final TextStickerJson createTextJson(String text) {
        TextStickerJson textJson = new TextStickerJson();
        Float defaultPosition = 20.0F;
        textJson.setXPos(defaultPosition);
        textJson.setYPos(defaultPosition);
        textJson.setText(text);
        textJson.setSize(screenDensity * 20.0F);
        textJson.setColor(String.format("#%06X", 0));
        textJson.setTextAlign(2);
        textJson.setFontName("fonts/Chivo-Light.ttf");
        textJson.setAngle(0.0);
        return textJson;
    }

    /**
     * Builds a card json from the current editor state and stores it so the design can be edited again.
     */
    public final void saveReEditJson(String sampleImage) {
        if (cardData != null && this.masterJson != null) {
            Card card = new Card();
            FrameJson frameJson = new FrameJson();
            BackgroundJson backgroundJson = new BackgroundJson();
            ArrayList<ImageStickerJson> imageStickers = new ArrayList<>();
            ArrayList<StickerData> logoStickers = new ArrayList<>();
            ArrayList<TextStickerJson> texts = new ArrayList<>();
            // The sample image is recorded on masterJson too, so later clones and snapshots carry
            // it.
            Card master = this.masterJson;
            if (master != null) {
                master.setSampleImg(sampleImage);
            }
            card.setSampleImg(sampleImage);
            // Stored designs are marked preview-original, offline and free with json id 0;
            // handleBack finishes without saving for a preview-original card that has no changes.
            card.setPreviewOriginall(true);
            card.setIsFeatured(cardData.getIsFeatured());
            card.setIsOffline(1);
            card.setIsFree(1);
            card.setJsonId(0);
            card.setWidth(cardData.getWidth());
            card.setHeight(cardData.getHeight());
            Log.e(TAG, "*** frameImageView ***");
            Log.i(TAG, "frameImageView : " + copiedText);
            frameJson.setFrameImage(copiedText);
            Log.e(TAG, "*** bgImageView ***");
            Log.i(TAG, "bgImageView : " + backgroundImagePath);
            backgroundJson.setBackgroundImage(backgroundImagePath);
            backgroundJson.setBackgroundColor(this.masterJson.getBackgroundJson() != null
                    && this.masterJson.getBackgroundJson().getBackgroundColor() != null
                    ? this.masterJson.getBackgroundJson().getBackgroundColor() : "");
            Log.e(TAG, "*** stickerContainer ***");
            if (this.imageStickerView != null) {
                Log.i(TAG, "stickerContainer Sticker Size : "
                        + (this.imageStickerView != null ? "" + this.imageStickerView.getStickerCount() : "null"));
                // Each image sticker is converted from the layer's current state, and its URL is
                // made absolute for online cards by resolveImageUrl.
                List stickerList = new ArrayList<>(this.imageStickerView.getAllSticker());
                for (int index = 0; index < stickerList.size(); index++) {
                    StickerView container = this.imageStickerView;
                    if (container != null) {
                        ImageStickerJson imageStickerJson = container.buildStickerDataNoActivity((Sticker) stickerList.get(index));
                        imageStickerJson.setImageStickerImage(resolveImageUrl(cardData, ((Sticker) stickerList.get(index)).getUrl()));
                        imageStickers.add(imageStickerJson);
                    }
                }
            }
            Log.e(TAG, "*** logoContainer ***");
            if (this.logoStickerView != null) {
                Log.i(TAG, "logoContainer Sticker Size : "
                        + (this.logoStickerView != null ? "" + this.logoStickerView.getStickerCount() : "null"));
                // Logo stickers are converted the same way through buildLogoStickerForMove.
                List stickerList = new ArrayList<>(this.logoStickerView.getAllSticker());
                for (int index = 0; index < stickerList.size(); index++) {
                    StickerView container = this.logoStickerView;
                    if (container != null) {
                        StickerData stickerJson = container.buildLogoStickerForMove((Sticker) stickerList.get(index));
                        stickerJson.setStickerImage(resolveImageUrl(cardData, ((Sticker) stickerList.get(index)).getUrl()));
                        logoStickers.add(stickerJson);
                    }
                }
            }
            Log.e(TAG, "*** textContainer ***");
            if (textStickerView != null) {
                Log.i(TAG, "textContainer Sticker Size : "
                        + (textStickerView != null ? "" + textStickerView.getStickerCount() : "null"));
                // Text stickers are serialized with their ids through toStickerDataWithId.
                List stickerList = new ArrayList<>(textStickerView.getAllSticker());
                for (int index = 0; index < stickerList.size(); index++) {
                    texts.add(((TextStickerDrawable) stickerList.get(index)).toStickerDataWithId());
                }
            }
            card.setFrameJson(frameJson);
            card.setBackgroundJson(backgroundJson);
            card.setImageStickerJson(imageStickers);
            card.setStickerJson(logoStickers);
            card.setTextJson(texts);
            ContentStore store = this.dbAccess;
            if (store != null) {
                DesignRepository repository = this.designRepository;
                if (repository != null) {
                    int index = this.jsonIndex;
                    // Example: with jsonIndex -1, insertDesign returns the new row id as text, say
                    // "12", which is parsed and kept, so the next save finds row 12 and updates
                    // it.
                    if (index != -1) {
                        if (store.rowExists(BusinessCardContentProvider.designContentUri, null, "id", Long.valueOf(index))) {
                            this.designRepository.updateDesign(gson.toJson(card), this.jsonIndex);
                        } else {
                            this.jsonIndex = Integer.parseInt(this.designRepository.insertDesign(gson.toJson(card)));
                        }
                    } else {
                        this.jsonIndex = Integer.parseInt(repository.insertDesign(gson.toJson(card)));
                    }
                }
            }
            Log.i(TAG, "Re Edit Json : " + card.toString());
        }
    }

    /**
     * Loads the sample image into the imgSample view; null or empty paths are ignored, and
     * NoOpDrawableListener receives the load result.
     */
    public final void loadFrameImage(String imagePath) {
        if (imagePath != null && imagePath.length() != 0) {
            imageLoader.loadImage(this.backgroundImage, imagePath, new NoOpDrawableListener(this));
        }
    }


    /**
     * Request code for the eraser screen; its result replaces the current logo sticker.
     */
    private static final int REQUEST_ERASER = 1422;
    public boolean isPositionLocked = false;
    public boolean isUpdated = false;
    public boolean isBackgroundImage = true;
    public int lastIndex = -1;
    public boolean isLayer = false;
    /**
     * Set by ExportImageTask after a save.
     */
    public boolean isPreview = false;
    public boolean lockHintShown = false;

    /**
     * Rebuilds the current text sticker from its json with text style 1, which createTextSticker
     * renders in upper case, and swaps it in. Nothing happens without a text sticker selected.
     */
    @Override
    public void setUpperCase() {
        backgroundChanged = true;
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextStickerDrawable) {
                TextStickerDrawable textSticker = (TextStickerDrawable) currentSticker;
                TextStickerJson textJson = textSticker.toStickerData(currentSticker.getTypeName());

                textJson.setTextStyle(1);
                textSticker = createTextSticker(textJson);
                textStickerView.replaceCurrentSticker(textSticker);
            }
        }
    }

    /**
     * Same as setUpperCase with text style 2, rendered in lower case.
     */
    @Override
    public void setLowerCase() {
        backgroundChanged = true;
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextStickerDrawable) {
                TextStickerDrawable textSticker = (TextStickerDrawable) currentSticker;
                TextStickerJson textJson = textSticker.toStickerData(currentSticker.getTypeName());

                textJson.setTextStyle(2);
                textSticker = createTextSticker(textJson);
                textStickerView.replaceCurrentSticker(textSticker);
            }
        }
    }

    /**
     * Same as setUpperCase with text style 3, rendered through
     * TextStickerDrawable.capitalizeWords.
     */
    @Override
    public void setTitleCase() {
        backgroundChanged = true;
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextStickerDrawable) {
                TextStickerDrawable textSticker = (TextStickerDrawable) currentSticker;
                TextStickerJson textJson = textSticker.toStickerData(currentSticker.getTypeName());

                textJson.setTextStyle(3);
                textSticker = createTextSticker(textJson);
                textStickerView.replaceCurrentSticker(textSticker);
            }
        }
    }

    /**
     * Records the current text sticker with runOperation(11), the code applyJsonChange treats as a
     * text update; nothing happens without a text sticker selected.
     */
    @Override
    public void onTextStopProgress() {
        backgroundChanged = true;
        if (textStickerView != null) {
            TextStickerDrawable textSticker = null;
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextStickerDrawable) {
                textSticker = (TextStickerDrawable) currentSticker;
            }

            if (textSticker != null) {
                runOperation(11, textSticker);
            }
        }
    }

    /**
     * Records the current logo sticker with runOperation(7), the logo update code; nothing happens
     * unless a drawable sticker is selected on the logo layer.
     */
    @Override
    public void onStickerStopProgress() {

        Log.e(TAG, "OnStickerStopProgress");
        backgroundChanged = true;
        if (logoStickerView != null) {
            Sticker currentSticker = logoStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                runOperation(7, currentSticker);
            }
        }
    }

    /**
     * Same routing and lock handling as moveUp, nudging left, with explicit null checks on the
     * selection.
     */
    @Override
    public void moveLeft() {
        Log.i(TAG, "OnControlLeft");
        if (!locked) {
            hintShown = false;

            Sticker sticker = selectedSticker;
            if (sticker != null && sticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveLeft();
            } else if (sticker != null && sticker instanceof DrawableSticker && selectedType == imageType) {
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
    public void onClose() {
        Log.i(TAG, "EditText Dialog OnClose()");
    }

    /**
     * Crops the current logo sticker's image. Its URL is resolved to a loadable path, stored in
     * cameraImagePath and handed to startCrop; the result comes back under UCrop.REQUEST_CROP and
     * replaces the sticker.
     */
    @Override
    public void cropAspect()
    {
        if (logoStickerView != null)
        {
            DrawableSticker drawableSticker = null;
            Sticker currentSticker = logoStickerView.getCurrentSticker();
            if (currentSticker instanceof DrawableSticker) {
                drawableSticker = (DrawableSticker) currentSticker;
            } else {
                Log.i(TAG, "OnCropClick : Currant Sticker Not Found.");
            }

            try {
                if (drawableSticker != null) {
                    if (drawableSticker.getUrl() != null && drawableSticker.getUrl().length() > 0) {
                        Log.i(TAG, "OnCropClick : path " + drawableSticker.getUrl());
                        cameraImagePath = resolveImagePath(drawableSticker.getUrl());
                        startCrop();

                    } else {
                        Log.i(TAG, "OnCropClick : path is null ");
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens EraserActivity with the resolved image path of the current logo sticker; the result
     * returns under REQUEST_ERASER. Stickers without a URL only log.
     */
    @Override
    public void openEraser()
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
                e.printStackTrace();
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Static accessors
    // ---------------------------------------------------------------------------------------------
    public static Sticker setSelectedSticker(EditorFragment fragment, Sticker sticker) {
        fragment.selectedSticker = sticker;
        return sticker;
    }

    /**
     * These static setters return the value they store, so helper classes can assign and use it in
     * one expression.
     */
    public static String setLastSavedPath(EditorFragment fragment, String path) {
        fragment.lastSavedPath = path;
        return path;
    }

    public static void updateSticker(EditorFragment fragment, Sticker sticker) {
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

    /**
     * Calls syncSticker, which copies the lock flag onto matching logo stickers.
     */
    public static void selectSticker(EditorFragment fragment, Sticker sticker) {
        fragment.syncSticker(sticker);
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

    /**
     * Recolours the current logo sticker only when it is already marked colour-changeable; others
     * ignore the colour. The change is drawn with postInvalidate and recorded with
     * runOperation(7).
     */
    @Override
    public void setStickerColor(int color) {
        backgroundChanged = true;
        if (logoStickerView != null) {
            Sticker currentSticker = logoStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                if (currentSticker.isStickerColorChange()) {
                    currentSticker.setStickerColorChange(true);
                    currentSticker.setColor(color);
                    logoStickerView.applyStickerColor(currentSticker, color);
                    logoStickerView.postInvalidate();
                    runOperation(7, currentSticker);
                }
            }
        }
    }

    /**
     * With a text sticker selected, opens the text dialog in replace mode with getTypeName() as
     * the starting text; with nothing selected, opens it empty to add a sticker. A selected
     * non-text sticker does nothing.
     */
    @Override
    public void openTextEditor() {
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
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

    /**
     * Shows or hides the frame image view.
     */
    public final void setFrameVisible(boolean visible) {
        frameImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the lock of each logo sticker one by one, then refreshes the layer list so it shows the
     * change.
     */
    public final void setStickersLocked(boolean locked) {
        if (logoStickerView != null) {
            for (Sticker sticker : logoStickerView.getAllSticker()) {
                sticker.setLocked(locked);
            }
        }
        refreshLayerList();
    }

    public static void showTooltip(EditorFragment fragment, String message) {
        fragment.showTooltip(message);
    }

    /**
     * Clones the given card through cloneMasterJson; the result is null when cloning fails.
     */
    public static Card prepareCard(EditorFragment fragment, Card card) {
        return fragment.cloneMasterJson(card);
    }

    // Slides the layer panel in or out
    public final void showLayerPanel(boolean show) {
        try {
            // The list is refreshed before either animation, so the panel opens on the current
            // layers.
            refreshLayerList();
            layerPanelOpen = show;
            if (show) {
                Log.i(TAG, "isLayer : " + show);
                YoYo.with(Techniques.SlideInLeft).duration(700L).repeat(0).withListener(new LayerPanelShowListener(this)).playOn(layerPanel);
            } else {
                Log.i(TAG, "isLayer : " + show);
                YoYo.with(Techniques.SlideOutLeft).duration(700L).repeat(0).withListener(new LayerPanelHideListener(this)).playOn(layerPanel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public ImageView previewImageView;


    // Relative image paths are resolved against the server base URL for online templates, else read from assets.
    public final void applyTemplate(final Card selectedObj) {
        // Ids restart at 1 for this template.
        this.stickerCount = 0;
        if (ActivityUtils.isActivityAlive(this.activity) && this.isAdded()) {
            // Each layer gets its own icon set: scale with StickerTouchHandler2, remove with
            // StickerTouchListener3, rotate with StickerTouchHandler. The layers are transparent,
            // unlocked and not bound to their edges.
            CircleStickerIcon imageScaleIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_scale), 3);
            imageScaleIcon.setNextListener(new StickerTouchHandler2());
            CircleStickerIcon imageRemoveIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_remove), 0);
            imageRemoveIcon.setNextListener(new StickerTouchListener3());
            CircleStickerIcon imageRotateIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_rotate), 2);
            imageRotateIcon.setNextListener(new StickerTouchHandler());
            List<CircleStickerIcon> imageIcons = new ArrayList<>();
            imageIcons.add(imageScaleIcon);
            imageIcons.add(imageRemoveIcon);
            imageIcons.add(imageRotateIcon);
            CircleStickerIcon scaleIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_scale), 3);
            scaleIcon.setNextListener(new StickerTouchHandler2());
            CircleStickerIcon removeIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_remove), 0);
            removeIcon.setNextListener(new StickerTouchListener3());
            List<CircleStickerIcon> emojisIcons = new ArrayList<>();
            CircleStickerIcon rotateIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_rotate), 2);
            rotateIcon.setNextListener(new StickerTouchHandler());
            emojisIcons.add(scaleIcon);
            emojisIcons.add(removeIcon);
            emojisIcons.add(rotateIcon);
            logoStickerView.setIcons(emojisIcons);
            logoStickerView.setBackgroundColor(Color.TRANSPARENT);
            logoStickerView.setLocked(false);
            logoStickerView.setConstrainBounds(false);
            logoStickerView.invalidate();
            imageStickerView.setIcons(imageIcons);
            imageStickerView.setBackgroundColor(Color.TRANSPARENT);
            imageStickerView.setLocked(false);
            imageStickerView.setConstrainBounds(false);
            imageStickerView.invalidate();
            CircleStickerIcon textIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_scale), 3);
            textIcon.setNextListener(new StickerTouchHandler2());
            CircleStickerIcon rotateIcon1 = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_remove), 0);
            rotateIcon1.setNextListener(new StickerTouchListener3());
            CircleStickerIcon moveIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.activity, com.bg.covermaker.R.drawable.sticker_ic_rotate), 2);
            moveIcon.setNextListener(new StickerTouchHandler());
            List<CircleStickerIcon> textIcons = new ArrayList<>();
            textIcons.add(textIcon);
            textIcons.add(rotateIcon1);
            textIcons.add(moveIcon);
            textStickerView.setIcons(textIcons);
            textStickerView.setBackgroundColor(Color.TRANSPARENT);
            textStickerView.setLocked(false);
            textStickerView.setConstrainBounds(false);
            textStickerView.invalidate();
            if (selectedObj != null) {
                try {
                    // Frame and background images: absolute URIs are used as they are, relative
                    // names of online cards get baseUrl in front, and offline names go to the
                    // loader unchanged. The resolved paths are kept in copiedText and
                    // backgroundImagePath for saveReEditJson.
                    if ((selectedObj.getFrameJson() != null) && (selectedObj.getFrameJson().getFrameImage() != null) && (selectedObj.getFrameJson().getFrameImage().length() > 0)) {
                        if ((selectedObj.getFrameJson().getFrameImage().startsWith("http://")) || (selectedObj.getFrameJson().getFrameImage().startsWith("https://")) || (selectedObj.getFrameJson().getFrameImage().startsWith("file://"))) {
                            this.copiedText = selectedObj.getFrameJson().getFrameImage();
                            loadImageInto(this.frameImageView, selectedObj.getFrameJson().getFrameImage());
                        } else if (selectedObj.getIsOffline() == 0) {
                            this.copiedText = AppConstants.baseUrl + selectedObj.getFrameJson().getFrameImage();
                            loadImageInto(this.frameImageView, AppConstants.baseUrl + selectedObj.getFrameJson().getFrameImage());
                        } else {
                            this.copiedText = selectedObj.getFrameJson().getFrameImage();
                            loadImageInto(this.frameImageView, selectedObj.getFrameJson().getFrameImage());
                        }
                    }
                    if (selectedObj.getBackgroundJson() != null) {
                        if ((selectedObj.getBackgroundJson().getBackgroundImage() != null) && (selectedObj.getBackgroundJson().getBackgroundImage().length() > 0)) {
                            if ((selectedObj.getBackgroundJson().getBackgroundImage().startsWith("http://")) || (selectedObj.getBackgroundJson().getBackgroundImage().startsWith("https://")) || (selectedObj.getBackgroundJson().getBackgroundImage().startsWith("file://"))) {
                                this.backgroundImagePath = selectedObj.getBackgroundJson().getBackgroundImage();
                                loadImageInto(this.backgroundView2, selectedObj.getBackgroundJson().getBackgroundImage());
                            } else if (selectedObj.getIsOffline() == 0) {
                                this.backgroundImagePath = AppConstants.baseUrl + selectedObj.getBackgroundJson().getBackgroundImage();
                                loadImageInto(this.backgroundView2, AppConstants.baseUrl + selectedObj.getBackgroundJson().getBackgroundImage());
                            } else {
                                this.backgroundImagePath = selectedObj.getBackgroundJson().getBackgroundImage();
                                loadImageInto(this.backgroundView2, selectedObj.getBackgroundJson().getBackgroundImage());
                            }
                        } else {
                            // No background image: the image is cleared and the json colour, if
                            // any, is painted; Color.parseColor throws on a malformed value and
                            // the catch below shows the error snackbar.
                            this.backgroundView2.setImageBitmap(null);
                            if ((selectedObj.getBackgroundJson().getBackgroundColor() != null) && (!selectedObj.getBackgroundJson().getBackgroundColor().isEmpty())) {
                                this.backgroundView2.setBackgroundColor(Color.parseColor(selectedObj.getBackgroundJson().getBackgroundColor()));
                            }
                        }
                    }
                    // Sample preview: relative names are resolved like the other images, and in
                    // that case the sample view is hidden after the load is started.
                    if ((this.cardData.getSampleImg() != null) && (this.cardData.getSampleImg().length() > 0)) {
                        if ((this.cardData.getSampleImg().startsWith("http://")) || (this.cardData.getSampleImg().startsWith("https://")) || (this.cardData.getSampleImg().startsWith("file://"))) {
                            this.loadFrameImage(this.cardData.getSampleImg());
                        } else {
                            if (this.cardData.getIsOffline() == 0) {
                                this.loadFrameImage(AppConstants.baseUrl + this.cardData.getSampleImg());
                            } else {
                                this.loadFrameImage(this.cardData.getSampleImg());
                            }
                            this.backgroundImage.setVisibility(View.GONE);
                        }
                    }
                    final float cardWidth = selectedObj.getWidth();
                    final float cardHeight = selectedObj.getHeight();
                    // A zero side gives no usable aspect ratio, so loading stops here with an
                    // error snackbar, before shakeControls and before the starting snapshot is
                    // pushed.
                    if ((cardWidth == 0F) || (cardHeight == 0F)) {
                        Log.e("NEWEditorFragment", "Invalid card_width or card_height");
                        Snackbar.make(this.cardView, com.bg.covermaker.R.string.err_process_img, Snackbar.LENGTH_LONG).show();
                        return;
                    } else {
                        imageStickerView.setBaseSize(cardWidth, cardHeight);
                        logoStickerView.setBaseSize(cardWidth, cardHeight);
                        textStickerView.setBaseSize(cardWidth, cardHeight);
                        // Example: a 1080 × 1920 card gives an aspect ratio of 0.5625.
                        cardView.setAspect(cardWidth / cardHeight, cardWidth, cardHeight);
                        cardView.setRestartActivity(this);
                        Log.i("NEWEditorFragment", "Screen Density: " + screenDensity);
                        if (selectedObj.getImageStickerJson() != null) {
                            final ArrayList<ImageStickerJson> imgStickerJsonList = selectedObj.getImageStickerJson();
                            if ((imgStickerJsonList != null) && (imgStickerJsonList.size() > 0)) {
                                Log.i("NEWEditorFragment", imgStickerJsonList.toString());
                                for (final ImageStickerJson imageStickerJson : imgStickerJsonList) {
                                    if ((imageStickerJson != null) && (imageStickerJson.getImageStickerImage() != null) && (imageStickerJson.getImageStickerImage().length() > 0)) {
                                        final float stickerWidth = imageStickerJson.getWidth();
                                        final float stickerHeight = imageStickerJson.getHeight();
                                        final float posX = imageStickerJson.getXPos();
                                        final float posY = imageStickerJson.getYPos();
                                        final double deltaAngle = imageStickerJson.getAngle();
                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);
                                        if (imageStickerJson.getImageStickerImage().startsWith("file://")) {
                                            final Bitmap bitmap = BitmapFactory.decodeFile(imageStickerJson.getImageStickerImage().replace("file://", ""));
                                            this.bitmapTwo = BitmapScaler.scaleToFit(bitmap, stickerWidth, stickerHeight);
                                            if (this.bitmapTwo != null) {
                                                final BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmapTwo);
                                                final DrawableSticker drawableSticker = new DrawableSticker(bitmapDrawable);
                                                // The id is written back into masterJson's entry at
                                                // the same list position, so later edits can find
                                                // this sticker in the model by id.
                                                this.stickerCount++;
                                                (this.masterJson.getImageStickerJson().get(imgStickerJsonList.indexOf(imageStickerJson))).setId(this.stickerCount);
                                                drawableSticker.setUrl(imageStickerJson.getImageStickerImage());
                                                drawableSticker.setResource(imageStickerJson.getOpacity());
                                                // In session mode 1, queueAddStickerFresh is used
                                                // when isMatrixEmpty reports no stored matrix and
                                                // queueAddSticker otherwise. In other modes an empty
                                                // matrix uses queueAddStickerFresh only for stickers
                                                // not re-edited, and a stored matrix uses
                                                // queueAddSticker. File and remote stickers pass
                                                // false as the last argument.
                                                if (SessionManager.getInstance().getMode() == 1) {
                                                    if (this.isMatrixEmpty(imageStickerJson.getValues())) {
                                                        this.imageStickerView.queueAddStickerFresh(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    } else {
                                                        this.imageStickerView.queueAddSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    }
                                                } else if (this.isMatrixEmpty(imageStickerJson.getValues())) {
                                                    if (imageStickerJson.getReEdited()) {
                                                        this.imageStickerView.queueAddSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    } else {
                                                        this.imageStickerView.queueAddStickerFresh(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    }
                                                } else {
                                                    this.imageStickerView.queueAddSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                }
                                            }
                                        } else if ((imageStickerJson.getImageStickerImage().startsWith("http://")) || (imageStickerJson.getImageStickerImage().startsWith("https://")) || (imageStickerJson.getImageStickerImage().startsWith("file://"))) {
                                            this.imageLoader.load(null, imageStickerJson.getImageStickerImage(), new ImageStickerLoadListener3(this, stickerWidth, stickerHeight, imgStickerJsonList, imageStickerJson, posX, posY, cardWidth, cardHeight, deltaAngle), new DrawableTarget3(this), Priority.IMMEDIATE);
                                        } else if (selectedObj.getIsOffline() == 0) {
                                            Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerJson.getImageStickerImage());
                                            this.imageLoader.load(null, AppConstants.baseUrl + imageStickerJson.getImageStickerImage(), new ImageStickerLoadListener3(this, stickerWidth, stickerHeight, imgStickerJsonList, imageStickerJson, posX, posY, cardWidth, cardHeight, deltaAngle), new EditorDrawableTarget(this), Priority.IMMEDIATE);
                                        } else {
                                            // Asset stickers are built at their stored width and
                                            // height and queued with the last argument true.
                                            final Drawable imageStickerImage = createDrawableFromAsset(imageStickerJson.getImageStickerImage());
                                            final DrawableSticker drawableSticker2 = new DrawableSticker(imageStickerImage, stickerWidth, stickerHeight);
                                            this.stickerCount++;
                                            (this.masterJson.getImageStickerJson().get(imgStickerJsonList.indexOf(imageStickerJson))).setId(this.stickerCount);
                                            drawableSticker2.setUrl(imageStickerJson.getImageStickerImage());
                                            drawableSticker2.setResource(imageStickerJson.getOpacity());
                                            if (SessionManager.getInstance().getMode() == 1) {
                                                if (this.isMatrixEmpty(imageStickerJson.getValues())) {
                                                    this.imageStickerView.queueAddStickerFresh(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                } else {
                                                    this.imageStickerView.queueAddSticker(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                }
                                            } else if (this.isMatrixEmpty(imageStickerJson.getValues())) {
                                                if (imageStickerJson.getReEdited()) {
                                                    this.imageStickerView.queueAddSticker(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                } else {
                                                    this.imageStickerView.queueAddStickerFresh(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                }
                                            } else {
                                                this.imageStickerView.queueAddSticker(drawableSticker2, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                            }
                                        }
                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }
                                }
                            } else {
                                Log.i("NEWEditorFragment", "imgStickerJsonList is null");
                            }
                        }
                        // Logo stickers follow the same source and placement rules and also carry
                        // visibility and colour: a non-empty colour marks the sticker
                        // colour-changeable in both the json and the sticker and is parsed after
                        // prefixHash.
                        if (selectedObj.getStickerJson() != null) {
                            final ArrayList<StickerData> logoStickerJsonList = selectedObj.getStickerJson();
                            if ((logoStickerJsonList != null) && (logoStickerJsonList.size() > 0)) {
                                Log.i("NEWEditorFragment", logoStickerJsonList.toString());
                                for (final StickerData stickerData : logoStickerJsonList) {
                                    if ((stickerData != null) && (stickerData.getStickerImage() != null) && (stickerData.getStickerImage().length() > 0)) {
                                        final float stickerWidth = stickerData.getWidth();
                                        final float stickerHeight = stickerData.getHeight();
                                        final float posX = stickerData.getXPos();
                                        final float posY = stickerData.getYPos();
                                        final double deltaAngle = stickerData.getAngle();
                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);
                                        if (stickerData.getStickerImage().startsWith("file://")) {
                                            final Bitmap bitmap = BitmapFactory.decodeFile(stickerData.getStickerImage().replace("file://", ""));
                                            this.bitmapThree = BitmapScaler.scaleToFit(bitmap, stickerWidth, stickerHeight);
                                            if (this.bitmapThree != null) {
                                                final BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmapThree);
                                                final DrawableSticker drawableSticker = new DrawableSticker(bitmapDrawable);
                                                this.stickerCount++;
                                                (this.masterJson.getStickerJson().get(logoStickerJsonList.indexOf(stickerData))).setId(this.stickerCount);
                                                drawableSticker.setUrl(stickerData.getStickerImage());
                                                drawableSticker.setResource(stickerData.getOpacity());
                                                stickerData.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                                drawableSticker.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                                drawableSticker.setVisible(stickerData.getStickerVisible());
                                                if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                    Log.e("NEWEditorFragment", "Sticker Color 1 : " + stickerData.getColor());
                                                    drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(stickerData.getColor())));
                                                }
                                                if (SessionManager.getInstance().getMode() == 1) {
                                                    if (this.isMatrixEmpty(stickerData.getValues())) {
                                                        this.logoStickerView.queueAddStickerFresh(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    } else {
                                                        this.logoStickerView.queueAddSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    }
                                                } else if (this.isMatrixEmpty(stickerData.getValues())) {
                                                    if (stickerData.getReEdited()) {
                                                        this.logoStickerView.queueAddSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    } else {
                                                        this.logoStickerView.queueAddStickerFresh(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                    }
                                                } else {
                                                    this.logoStickerView.queueAddSticker(drawableSticker, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, false);
                                                }
                                            }
                                        } else if ((stickerData.getStickerImage().startsWith("http://")) || (stickerData.getStickerImage().startsWith("https://")) || (stickerData.getStickerImage().startsWith("file://"))) {
                                            this.imageLoader.load(null, stickerData.getStickerImage(), new StickerLoadListener5(this, stickerWidth, stickerHeight, logoStickerJsonList, stickerData, posX, posY, cardWidth, cardHeight, deltaAngle), new DrawableTarget4(this), Priority.IMMEDIATE);
                                        } else if (selectedObj.getIsOffline() == 0) {
                                            Log.i("NEWEditorFragment", "Logo : " + AppConstants.baseUrl + stickerData.getStickerImage());
                                            this.imageLoader.load(null, AppConstants.baseUrl + stickerData.getStickerImage(), new StickerLoadListener5(this, stickerWidth, stickerHeight, logoStickerJsonList, stickerData, posX, posY, cardWidth, cardHeight, deltaAngle), new DrawableTarget5(this), Priority.IMMEDIATE);
                                        } else {
                                            final Drawable stickerImg = createDrawableFromAsset(stickerData.getStickerImage());
                                            final DrawableSticker drawableSticker3 = new DrawableSticker(stickerImg, stickerWidth, stickerHeight);
                                            this.stickerCount++;
                                            (this.masterJson.getStickerJson().get(logoStickerJsonList.indexOf(stickerData))).setId(this.stickerCount);
                                            drawableSticker3.setUrl(stickerData.getStickerImage());
                                            drawableSticker3.setResource(stickerData.getOpacity());
                                            stickerData.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                            drawableSticker3.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                            drawableSticker3.setVisible(stickerData.getStickerVisible());
                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                Log.e("NEWEditorFragment", "Sticker Color 4 : " + stickerData.getColor());
                                                drawableSticker3.setColor(Color.parseColor(ActivityUtils.prefixHash(stickerData.getColor())));
                                            }
                                            if (SessionManager.getInstance().getMode() == 1) {
                                                if (this.isMatrixEmpty(stickerData.getValues())) {
                                                    this.logoStickerView.queueAddStickerFresh(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                } else {
                                                    this.logoStickerView.queueAddSticker(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                }
                                            } else if (this.isMatrixEmpty(stickerData.getValues())) {
                                                if (stickerData.getReEdited()) {
                                                    this.logoStickerView.queueAddSticker(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                } else {
                                                    this.logoStickerView.queueAddStickerFresh(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                                }
                                            } else {
                                                this.logoStickerView.queueAddSticker(drawableSticker3, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle, true);
                                            }
                                        }
                                    } else {
                                        Log.e("NEWEditorFragment", "Logo Sticker image not found");
                                    }
                                }
                            } else {
                                Log.i("NEWEditorFragment", "logoStickerJsonList is null");
                            }
                        }
                        // Text stickers with stored x and y are placed from position, angle and
                        // card size; those without are placed by their stored matrix. Empty text
                        // is skipped with a log line.
                        if (selectedObj.getTextJson() != null) {
                            final ArrayList<TextStickerJson> textJsonList = selectedObj.getTextJson();
                            for (final TextStickerJson textStickerJson : textJsonList) {
                                if ((textStickerJson != null) && (textStickerJson.getText() != null) && (textStickerJson.getText().length() > 0)) {
                                    if ((textStickerJson.getXPos() != null) && (textStickerJson.getYPos() != null)) {
                                        Log.i("NEWEditorFragment", textStickerJson.toString());
                                        final TextStickerDrawable stickerDrawable = this.createTextSticker(textStickerJson);
                                        final float posX = textStickerJson.getXPos();
                                        final float posY = textStickerJson.getYPos();
                                        final double deltaAngle = textStickerJson.getAngle();
                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);
                                        ++this.stickerCount;
                                        (this.masterJson.getTextJson().get(textJsonList.indexOf(textStickerJson))).setId(this.stickerCount);
                                        this.textStickerView.addTextSticker(stickerDrawable, this.stickerCount, posX, posY, cardWidth, cardHeight, screenDensity, deltaAngle);
                                    } else {
                                        final Sticker stickerDrawable2 = this.createTextSticker(textStickerJson);
                                        final Matrix cardViewMatrix = new Matrix();
                                        cardViewMatrix.setValues(textStickerJson.getValues());
                                        stickerDrawable2.setMatrix(cardViewMatrix);
                                        ++this.stickerCount;
                                        (this.masterJson.getTextJson().get(textJsonList.indexOf(textStickerJson))).setId(this.stickerCount);
                                        this.textStickerView.addSticker(stickerDrawable2, this.stickerCount);
                                        Log.e("NEWEditorFragment", "TextSticker json" + cardViewMatrix.toString());
                                    }
                                } else {
                                    Log.e("NEWEditorFragment", "Text not found");
                                }
                            }
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    Snackbar.make(this.cardView, com.bg.covermaker.R.string.err_process_img, Snackbar.LENGTH_LONG).show();
                }
                this.shakeControls();
                Log.i("NEWEditorFragment", "Master Json : " + this.masterJson.toString());
                // The model becomes the first undo snapshot; undo stays disabled until a second
                // one is pushed.
                this.undoStack.add(masterJson);
                return;
            }
            Log.e("NEWEditorFragment", "selectedObj is null");
        }
    }

    /**
     * Stores into hintShown, the tooltip guard used by the move, zoom and rotate controls.
     */
    public static boolean setProcessing(EditorFragment editorFragment, boolean value) {
        editorFragment.hintShown = value;
        return value;
    }

    /**
     * Calls the instance saveBitmap, which writes into saveFolder.
     */
    public static String saveImage(EditorFragment editorFragment, Bitmap bitmap, String fileName) {
        return editorFragment.saveBitmap(bitmap, fileName);
    }

    /**
     * Switches to a plain colour: the image path is cleared and the colour stored as six hex
     * digits of its RGB part, alpha dropped. Example: 0xFF336699 becomes "#336699". Only the value
     * 0 is stored as fully transparent "#00000000"; opaque black, 0xFF000000, becomes "#000000".
     * Recorded with runOperation(12).
     */
    @Override
    public void setBackgroundColor(int colorValue) {
        Log.i("NEWEditorFragment", "OnBackgroundColorChange : " + colorValue);
        backgroundChanged = true;
        this.background.setBackgroundImage("");
        this.backgroundImagePath = "";
        if (colorValue == 0)
            this.background.setBackgroundColor("#00000000");
        else
            this.background.setBackgroundColor(String.format("#%06X", 0xFFFFFF & colorValue));
        backgroundView2.setImageBitmap(null);
        this.backgroundView2.setBackgroundColor(colorValue);

        runOperation(12, null);
    }


    /**
     * Returns isMatrixEmpty, so true means no usable stored matrix.
     */
    public static boolean hasCustomValues(EditorFragment editorFragment, float[] values) {
        return editorFragment.isMatrixEmpty(values);
    }

    /**
     * Generic error dialog with only an OK button; EditorRefreshListener handles the answer.
     * Failures are printed and swallowed.
     */
    @Override
    public void showErrorDialog() {
        try {
            ConfirmDialog2 confirmDialog = ConfirmDialogFragment2.newInstance("Oops!", "Something went wrong.\nPlease try again !", "OK", "");
            confirmDialog.setDialogListener(new EditorRefreshListener(this));
            if (ActivityUtils.isActivityAlive(activity))
                ConfirmDialog2.showDialog(confirmDialog, activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }



    /**
     * Calls the instance saveImage, which writes into SAVE_DIRECTORY.
     */
    public static String saveBitmap(EditorFragment fragment, Bitmap bitmap, String name) {
        return fragment.saveImage(bitmap, name);
    }

    public static void applyJsonChange(EditorFragment fragment, int actionType, Card card) {
        fragment.applyJsonChange(actionType, card);
    }

    public static String getStringFromJson(EditorFragment fragment, Card json, String field) {
        return fragment.resolveImageUrl(json, field);
    }

    /**
     * Calls loadCard, not the instance loadDesign.
     */
    public static void loadDesign(EditorFragment fragment, Card json) {
        fragment.loadCard(json);
    }

    /**
     * Calls syncTextAndLogoUi rather than adding a sticker.
     */
    public static void addTextSticker(EditorFragment fragment, TextStickerJson json, ImageStickerJson imageSticker, StickerData data, boolean moved) {
        fragment.syncTextAndLogoUi(json, imageSticker, data, moved);
    }

    /**
     * Result of the sticker or my-art screen (request 1712). Where the image goes is decided by
     * currentMenu and pendingAction in replaceStickerOrBgImage; showMenu sets currentMenu to 4 or
     * 8 before opening those screens. Empty paths are ignored.
     */
    public void addStickerFromPath(String data) {

        Log.i("NEWEditorFragment", "OnSticker : " + data);
        backgroundChanged = true;
        if (data != null && data.length() > 0) {
            Log.i("NEWEditorFragment", "path: " + data);
            Log.i("NEWEditorFragment", "OnShapeCropSticker: CURRENT_MENU_ : " + currentMenu);

            replaceStickerOrBgImage(data, true);

        }
    }

    /**
     * Picker type 0 marks the colour as a text colour for ColorPickedListener.
     */
    @Override
    public void openTextColorPicker() {

        Log.i("NEWEditorFragment", "OnBackgroundCustomColorPicker ");
        showColorPicker(0);
    }

    /**
     * Same routing and lock handling as moveUp, nudging right; a null selection goes straight to
     * the logo layer.
     */
    @Override
    public void moveRight() {
        Log.i("NEWEditorFragment", "OnControlRight");
        if (!locked) {
            hintShown = false;
            if (selectedSticker == null) {
                logoStickerView.moveRight();
            } else if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.moveRight();
            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.moveRight();
            } else {
                logoStickerView.moveRight();
            }
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }

    /**
     * Nothing happens while paused (canShare false) or unless isBold is set; the flag is cleared
     * at once, so a second callback for the same save does not open the screen twice. An empty
     * path shows a retry snackbar. Above API level 21 the card view is a shared transition
     * element; otherwise the activity starts plainly.
     */
    public final void shareImage(String imgPath) {

        if (!canShare) {
            return;
        }

        if (!isBold) {
            return;

        }
        isBold = false;

        if (imgPath == null || imgPath.length() == 0) {
            Snackbar.make(titleText, "Please try again.", Snackbar.LENGTH_LONG).show();
            return;
        }

        cardChanged = false;

        try {
            dismissDialog();

            if (ActivityUtils.isActivityAlive(activity)) {
                Intent intent = new Intent(activity, ShareImgActivity.class);
                intent.putExtra("img_path", imgPath);
                intent.putExtra("orientation", getResources().getConfiguration().orientation);
                if (Build.VERSION.SDK_INT > 21) {
                    cardView.setTransitionName(getString(com.bg.covermaker.R.string.touch_view_transition));
                    @SuppressWarnings("unchecked") Pair<View, String> p1 =
                            new Pair<View, String>(cardView, getString(com.bg.covermaker.R.string.touch_view_transition));
                    @SuppressWarnings("unchecked")
                    Pair<View, String>[] sharedElements = TransitionHelper.createParticipants(activity, true, p1);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        } catch (Throwable e) {
            Snackbar.make(titleText, "Please try again.", Snackbar.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Saved designs (jsonIndex not -1) come from designRepository, falling back to the json_obj
     * argument when not found; new cards use json_obj directly. The result is null when neither
     * holds a card.
     */
    public final Card getJsonFromBundle(Bundle state) {
        Card json = null;
        if (designRepository != null) {
            if (jsonIndex == -1) {
                json = (Card) state.getSerializable("json_obj");
            } else {
                json = designRepository.getCard(jsonIndex);
                if (json == null) {
                    json = (Card) state.getSerializable("json_obj");
                }
            }
        } else {
            json = (Card) state.getSerializable("json_obj");
        }
        return json;
    }

    /**
     * Copies the visibility of the given sticker onto the logo sticker with the same id and lets
     * the layer apply it, stopping at the first match. If that sticker is the current selection,
     * the tool panel closes.
     */
    public final void updateSticker(Sticker sticker) {
        if (logoStickerView != null) {
            for (Sticker s : logoStickerView.getAllSticker()) {
                if (s.getId() == sticker.getId()) {
                    s.setVisible(sticker.isVisible());
                    logoStickerView.setStickerVisibility(s);
                    break;
                }
            }
            if (selectedSticker != null && selectedSticker.getId() == sticker.getId()) {
                hideEditorContainer();
            }
        }
    }

    /**
     * Copies the lock flag onto every logo sticker with a matching id; unlike updateSticker it
     * does not stop at the first match.
     */
    public final void syncSticker(Sticker sticker) {
        if (logoStickerView != null) {
            for (Sticker s : logoStickerView.getAllSticker()) {
                if (s.getId() == sticker.getId()) {
                    s.setLocked(sticker.isLocked());
                }
            }
        }
    }

    /**
     * Runs ItemSortTask for the card through a TaskCallback, with FragmentResultListener receiving
     * the result. A null card only logs.
     */
    public final void loadStickerList(Card json) {

        if (json != null) {
            TaskCallback.Builder withCallbacks = new TaskCallback.Builder<>();
            withCallbacks.setTask(new ItemSortTask(this, json));
            withCallbacks.setCallback(new FragmentResultListener(this));
            withCallbacks.build().execute();
        } else {
            Log.e("NEWEditorFragment", "shortStickrsList: ");
        }

    }

    /**
     * Same routing and lock handling as moveRight, rotating clockwise.
     */
    @Override
    public void rotateClockwise() {
        Log.i("NEWEditorFragment", "OnControlClockWiseRotate ");
        if (!locked) {
            hintShown = false;
            if (selectedSticker == null) {
                logoStickerView.rotateRight();
            } else if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.rotateRight();
            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.rotateRight();
            } else {
                logoStickerView.rotateRight();
            }
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }

    /**
     * Any closed panel resets currentMenu to -1, whichever menu id is passed.
     */
    @Override
    public void onMenuClosed(int menu) {
        currentMenu = -1;
    }

    /**
     * currentMenu is set to 6 right before the test, so the pendingAction switch runs whenever the
     * path is non-empty: 0 fills the current image sticker, 1 replaces the current logo sticker, 2
     * adds a new logo sticker. Other pendingAction values do nothing.
     */
    @Override
    public void setStickerImage(String path) {

        Log.i("NEWEditorFragment", "OnSticker : " + path);
        backgroundChanged = true;
        if (path != null && path.length() > 0) {
            Log.i("NEWEditorFragment", "path: " + path);
            Log.i("NEWEditorFragment", "OnShapeCropSticker: CURRENT_MENU_ : " + currentMenu);
            currentMenu = 6;
            if (currentMenu == 2 || currentMenu == 4
                    || currentMenu == 6 || currentMenu == 8) {


                switch (pendingAction) {
                    case 0:
                        replaceStickerImage(path, imageStickerView, true);
                        break;
                    case 1:
                        replaceStickerImage(path, logoStickerView, true);
                        break;
                    case 2:
                        backgroundChanged = true;
                        addDrawableSticker(path, logoStickerView, true);
                        break;
                }
            }
        }
    }

    /**
     * Text dialog result. Replace mode rebuilds the current text sticker with the new text and its
     * other settings from toStickerData; add mode builds a sticker from createTextJson defaults
     * with the next id. The text panel is then opened, or refreshed when already open.
     */
    @Override
    public void onConfirm(boolean isReplace, String text) {
        Log.i("NEWEditorFragment", "OnTextOk()");
        backgroundChanged = true;

        try {
            if (isReplace) {
                if (textStickerView != null) {

                    Sticker sticker = textStickerView.getCurrentSticker();

                    if (sticker instanceof TextStickerDrawable) {
                        TextStickerJson newSticker = ((TextStickerDrawable) sticker).toStickerData(text);
                        TextStickerDrawable drawable = createTextSticker(newSticker);
                        textStickerView.replaceCurrentSticker(drawable);

                        Log.e("NEWEditorFragment", "replace Sticker -> Total stickers are: " + textStickerView.getChildCount());
                    }
                }
            } else {
                TextStickerJson textStickerJson = createTextJson(text);
                TextStickerDrawable drawable = createTextSticker(textStickerJson);

                float xPer = textStickerJson.getXPos();
                float yPer = textStickerJson.getYPos();
                double angle = textStickerJson.getAngle();
                stickerCount++;
                // addStickerWhenReady places the new sticker itself, under the incremented
                // stickerCount as its id.
                textStickerView.addStickerWhenReady(drawable, stickerCount, 1);

                Log.e("NEWEditorFragment", "Add new TextSticker -> Total stickers are: " + textStickerView.getChildCount());
            }

            showMenu(3, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Picker type 1 marks the colour as a background colour for ColorPickedListener.
     */
    @Override
    public void openBackgroundColorPicker() {
        Log.i("NEWEditorFragment", "OnBackgroundCustomColorPicker ");
        showColorPicker(1);
    }

    /**
     * Resets the draw flags of the layer that owns the selection and records its current sticker:
     * 7 for the logo layer, also when nothing is selected, 11 for text and 3 for image. While
     * locked it shows the unlock tooltip once.
     */
    @Override
    public void applyChanges() {

        Log.i("NEWEditorFragment", "OnControlClearTouch");
        if (!locked) {
            hintShown = false;
            if (selectedSticker == null) {
                if (logoStickerView != null) {
                    logoStickerView.resetDrawFlagsAsync();
                    runOperation(7, logoStickerView.getCurrentSticker());
                }
            } else if (selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                if (textStickerView != null) {
                    textStickerView.resetDrawFlagsAsync();
                    runOperation(11, textStickerView.getCurrentSticker());
                }
            } else if (selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                if (imageStickerView != null) {
                    imageStickerView.resetDrawFlagsAsync();
                    runOperation(3, imageStickerView.getCurrentSticker());
                }
            } else {
                if (logoStickerView != null) {
                    logoStickerView.resetDrawFlagsAsync();
                    runOperation(7, logoStickerView.getCurrentSticker());
                }
            }
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }

        }
    }

    /**
     * Keeps the colour in FontSelection for the panel, recolours the current text sticker,
     * measures it again and records the change with runOperation(11).
     */
    @Override
    public void setTextColor(int color) {
        FontSelection.textColor = color;
        backgroundChanged = true;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                ((TextStickerDrawable) sticker).setTextColor(color);
                ((TextStickerDrawable) sticker).resizeText();

                stickerView.postInvalidate();

                runOperation(11, sticker);
            }
        }
    }

    /**
     * Same flow as setTextColor for the underline flag.
     */
    @Override
    public void setUnderline(boolean isEnable) {
        Log.i("NEWEditorFragment", "OnTextUnderline: " + isEnable);
        backgroundChanged = true;
        FontSelection.underline = isEnable;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                ((TextStickerDrawable) sticker).setUnderline(isEnable);
                ((TextStickerDrawable) sticker).resizeText();

                stickerView.postInvalidate();

                runOperation(11, sticker);
            }
        }

    }

    /**
     * The float is truncated to an int for applyOpacity. Unlike colour and underline, no
     * runOperation call follows.
     */
    @Override
    public void setTextOpacity(float x) {
        FontSelection.opacity = x;
        backgroundChanged = true;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                ((TextStickerDrawable) sticker).applyOpacity((int) x);
                ((TextStickerDrawable) sticker).resizeText();

                stickerView.postInvalidate();
            }
        }
    }

    /**
     * Applied only on API level 21 and above, while FontSelection is updated on every level. It
     * uses invalidate, which must be called on the UI thread, where the other setters use
     * postInvalidate. No runOperation call follows.
     */
    @Override
    public void setLetterSpacing(float x) {
        FontSelection.letterSpacing = x;
        backgroundChanged = true;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((TextStickerDrawable) sticker).setLetterSpacing(x);
                    ((TextStickerDrawable) sticker).resizeText();
                    stickerView.invalidate();
                }
            }
        }
    }

    /**
     * The second argument to setScaleAndSpacing is fixed at 1.0f; no runOperation call follows.
     */
    @Override
    public void setLineSpacing(float spacing) {
        FontSelection.lineSpacing = spacing;
        backgroundChanged = true;

        StickerView stickerView = textStickerView;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextStickerDrawable) {
                ((TextStickerDrawable) sticker).setScaleAndSpacing(spacing, 1.0f);
                ((TextStickerDrawable) sticker).resizeText();

                stickerView.postInvalidate();
            }
        }

    }

    /**
     * Locks or unlocks all three layers and swaps the lock icon. With showStickers true, each logo
     * sticker's own lock flag is set as well and the layer list refreshed; btnLock passes true.
     */
    public final void setLockState(boolean lock, boolean showStickers) {
        locked = lock;

        textStickerView.setLocked(lock);
        imageStickerView.setLocked(lock);
        logoStickerView.setLocked(lock);

        backButton.setImageResource(lock ? com.bg.covermaker.R.drawable.ic_editor_lock : com.bg.covermaker.R.drawable.ic_editor_unlock);

        if (showStickers) {
            setStickersLocked(lock);
        }
    }

    /**
     * True for null, for arrays not nine long and for nine zeros; one non-zero value makes it
     * false. Example: the identity values {1,0,0,0,1,0,0,0,1} give false, a six-value array gives
     * true.
     */
    public final boolean isMatrixEmpty(float[] mat) {
        if (mat != null) {
            if (mat.length == 9) {
                boolean bn = false;
                for (float aMat : mat) {
                    if (aMat != 0) {
                        bn = true;
                    }
                }
                boolean b = !bn;
                Log.e("NEWEditorFragment", "isMatrixEmpty 1 : " + b);
                return b;
            } else {
                Log.e("NEWEditorFragment", "isMatrixEmpty 2 : true");
                return true;
            }
        } else {
            Log.e("NEWEditorFragment", "isMatrixEmpty 3 : true");
            return true;
        }
    }

    /**
     * Shows the full-screen text dialog on the activity's fragment manager with this fragment as
     * listener. title is the starting text and isApply goes to DialogFragmentHost; onConfirm's
     * isReplace then decides between replacing and adding.
     */
    public final void showBottomDialog(String title, boolean isApply) {
        if (ActivityUtils.isActivityAlive(getActivity()) && isAdded()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                DialogFragmentHost dialog = DialogFragmentHost.newInstance(title, isApply);
                // Show DialogFragment
                dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.setListener(this);
                dialog.show(fm, DialogFragmentHost.class.getName());
            }
        }
    }

    /**
     * Runs AutoSaveTask with the given path through a TaskCallback, with FragmentResultListener
     * receiving the result. applyJsonChange and loadCard call it with an empty path after each
     * model change, SaveImageTask with the saved file URI. Failures are printed and swallowed.
     */
    public final void loadImage(String data) {
        try {
            TaskCallback.Builder brc = new TaskCallback.Builder<>();
            brc.setTask(new AutoSaveTask(this, data));
            brc.setCallback(new FragmentResultListener(this));
            brc.build().execute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty paths are ignored. The background view's colour is cleared before every load, also
     * when the target is the frame view, and BackgroundImageRequestListener receives the outcome
     * together with the path.
     */
    public final void loadImageInto(ImageView imageView, String path) {
        if (path == null || path.length() == 0) {
            return;
        }

        backgroundView2.setBackgroundColor(Color.TRANSPARENT);
        imageLoader.load(imageView, path, new BackgroundImageRequestListener(this, path));
    }

    /**
     * Without a current sticker this falls back to adding a new one. A current drawable sticker
     * gets the new image loaded and swapped in by StickerLogoLoadListener; a current text sticker
     * is left alone with a log line.
     */
    public final void replaceStickerImage(String data, StickerView stickerView, boolean dragable) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            Log.i("NEWEditorFragment", "sticker is null so addNewStickerFromStorage");
            addDrawableSticker(data, stickerView, dragable);

        } else {
            if (sticker instanceof DrawableSticker) {
                Log.i("NEWEditorFragment", "sticker: " + sticker.getMatrix());

                Log.i("NEWEditorFragment", "sticker Dim: " + sticker.getWidth() + "*" + sticker.getHeight());

                imageLoader.loadWithTarget(null, data, new StickerLogoLoadListener(this, sticker,
                                data, dragable, stickerView), new DrawableTarget(this),
                        Priority.IMMEDIATE);

                Log.e("NEWEditorFragment", "Updated DrawableSticker -> Total stickers are: " + stickerView.getChildCount());
            } else {
                Log.e("NEWEditorFragment", "sticker is not instanceof DrawableSticker");
            }

        }
    }

    /**
     * Same flow as replaceStickerImage with LogoStickerLoadListener; it serves eraser results and
     * pendingAction 1.
     */
    public final void replaceStickerDrawable(String dataPath, StickerView stickerView, boolean dragable) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            Log.i("NEWEditorFragment", "sticker is null so addNewStickerFromStorage");
            addDrawableSticker(dataPath, stickerView, dragable);

        } else {
            if (sticker instanceof DrawableSticker) {
                Log.i("NEWEditorFragment", "sticker: " + sticker.getMatrix());

                Log.i("NEWEditorFragment", "sticker Dim: " + sticker.getWidth() + "*" + sticker.getHeight());

                imageLoader.loadWithTarget(null, dataPath, new LogoStickerLoadListener(this, sticker,
                                dataPath, dragable, stickerView), new DrawableTarget6(this),
                        Priority.IMMEDIATE);

                Log.e("NEWEditorFragment", "Updated DrawableSticker -> Total stickers are: " + stickerView.getChildCount());
            } else {
                Log.e("NEWEditorFragment", "sticker is not instanceof DrawableSticker");
            }

        }
    }

    /**
     * Accepts only the extensions jpg, png and jpeg, compared exactly. Files over 20,971,520 bytes
     * (20 × 1024 × 1024) are rejected and deleted. Accepted paths become cameraImagePath and, as
     * file URIs, either a new logo sticker (addImageMode 1) or go through replaceStickerOrBgImage
     * (addImageMode 2).
     */
    public final void onImagePicked(String path) {
        String ext = ImageSaver.getFileExtension(path);
        Log.i("NEWEditorFragment", "EXT: " + ext);
        if (ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg")) {
            if (path != null) {
                File f = new File(path);
                long length = f.length();
                Log.i("NEWEditorFragment", "File size is: " + length);

                if (length > 20971520L) {
                    Snackbar.make(titleText, getString(com.bg.covermaker.R.string.err_img_too_large), Snackbar.LENGTH_LONG).show();
                    ImageSaver.deleteFile(path);
                    return;
                }
                cameraImagePath = path;
                backgroundChanged = true;
                switch (addImageMode) {
                    case 1:
                        Log.i("NEWEditorFragment", "Add New Sticker to logoContainer" + ImageSaver.toFileUri(path));
                        addDrawableSticker(ImageSaver.toFileUri(path), logoStickerView, false);
                        break;
                    case 2:
                        replaceStickerOrBgImage(ImageSaver.toFileUri(path), false);
                        break;
                }
            } else {
                Toast.makeText(activity, com.bg.covermaker.R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(titleText, "Please select valid file", Snackbar.LENGTH_LONG).show();
            Log.e("NEWEditorFragment", "Please select valid file");
        }
    }

    /**
     * Builds a sticker from json in a fixed order: text with style (1 upper, 2 lower, 3
     * capitalized words, otherwise as stored), colour, shadow, opacity, spacing, alignment,
     * underline, font, size. Missing values fall back to black, no shadow, opacity 100 and
     * alignment 2. A malformed colour skips the rest of the colour-to-spacing block, but the
     * sticker is still built.
     */
    public final TextStickerDrawable createTextSticker(TextStickerJson json) {
        TextStickerDrawable sticker = new TextStickerDrawable(activity);

        switch (json.getTextStyle()) {
            case 1:
                sticker.setText(json.getText() != null ? json.getText().toUpperCase() : "");
                break;
            case 2:
                sticker.setText(json.getText() != null ? json.getText().toLowerCase() : "");
                break;
            case 3:
                sticker.setText(json.getText() != null ? TextStickerDrawable.capitalizeWords(json.getText()) : "");
                break;
            default:
                sticker.setText(json.getText() != null ? json.getText() : "");
                break;
        }

        try {
            sticker.setTextColor(json.getColor() != null ? Color.parseColor(ActivityUtils.prefixHash(json.getColor())) : Color.BLACK);
            sticker.setShadow(json.getShadowDistance() != null ? json.getShadowDistance() : 0f, json.getShadowColor() != null ? Color.parseColor(ActivityUtils.prefixHash(json.getShadowColor())) : Color.BLACK);
            sticker.applyOpacity(json.getOpacity() != null ? json.getOpacity() : 100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sticker.setLetterSpacing(json.getLatter_spacing() != null ? json.getLatter_spacing() : 0f);
            }
            sticker.setScaleAndSpacing(json.getLine_spacing() != null ? json.getLine_spacing() : 0f, 1.0f);
        } catch (Throwable e) {
            Log.e("NEWEditorFragment", "Error while parsing color " + json.getColor());
            e.printStackTrace();
        }

        sticker.setTextAlign(json.getTextAlign() != null ? json.getTextAlign() : 2);

        sticker.setUnderline(json.getUnderline() != null ? json.getUnderline() : false);
        sticker.setTextStyle(json.getTextStyle());

        // A font that fails to load is logged and the sticker keeps its default typeface.
        if (json.getFontName() != null && json.getFontName().length() > 0) {
            try {
                sticker.setFontByName(json.getFontName(), ActivityUtils.loadTypeface(activity, json.getFontName()));
            } catch (Throwable e) {
                Log.e("NEWEditorFragment", "Error while parsing font " + json.getFontName());
                e.printStackTrace();
            }
        }

        // The stored size is divided by screenDensity before dpToPx, so size 60 on a density-3
        // screen hands dpToPx the value 20. The raw size is kept as well through setTextSize.
        float calcSize = UiUtils.dpToPx(activity, json.getSize() / screenDensity);
        Log.i("NEWEditorFragment", "Size: " + json.getSize() + "\t calcSize: " + calcSize);
        sticker.getTextPaint().setTextSize(calcSize);
        sticker.setTextSize(json.getSize());

        // Measured once so the placeholder can take the text's size, then measured again after the
        // drawable is set.
        sticker.resizeText();
        Log.i("NEWEditorFragment", "Before resizeText TextSticker width : " + sticker.getWidth() + "\theight: " + sticker.getHeight() + " TEXT : " + json.getText());

        // Transparent placeholder drawable sized to the measured text
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());

        shapeDrawable.setIntrinsicWidth(sticker.getWidth());
        shapeDrawable.setIntrinsicHeight(sticker.getHeight());

        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);

        sticker.setDrawable(shapeDrawable);

        sticker.resizeText();

        Log.i("NEWEditorFragment", "After resizeText TextSticker width : " + sticker.getWidth() + "\theight: " + sticker.getHeight() + " TEXT : " + json.getText());

        return sticker;
    }

    /**
     * Returns null when cloning throws, including for a null card; applyJsonChange stops on that
     * null.
     */
    public final Card cloneMasterJson(Card json) {
        Card json2 = null;
        try {
            json2 = json.clone();
            Log.i("NEWEditorFragment", "getNewMasterJson: SUCCESS");
        } catch (Throwable e) {
            Log.e("NEWEditorFragment", "getNewMasterJson: FAIL" + e);
        }

        return json2;
    }

    /**
     * i tells ColorPickedListener which target the colour is for: 0 from openTextColorPicker, 1
     * background, 2 sticker. Nothing opens once the activity is gone.
     */
    public final void showColorPicker(final int i) {
        ColorPickerDialog customPicker = null;
        try {
            if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                customPicker = ColorPickerDialog.create(activity, ColorPickerDialog.DEFAULT_TYPE);
                customPicker.setListener(new ColorPickedListener(this, i));

                customPicker.setupPicker();
                customPicker.setupButtons();
                customPicker.show();
            } else {
                Log.e("NEWEditorFragment", "activity getting null.");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the PNG into SAVE_DIRECTORY and returns that path. A second copy goes through
     * saveBitmapToFile, and its file URI becomes the sample image of the re-edit json stored by
     * saveReEditJson. ExportImageTask calls it on its worker thread.
     */
    public final String saveImage(Bitmap bitmap, String imageName) {
        String path = null;
        path = ImageSaver.saveBitmapToExternal(activity, bitmap, BusinessCardApplication.SAVE_DIRECTORY, imageName, Bitmap.CompressFormat.PNG);

        String savedPath = saveBitmapToFile(bitmap);
        saveReEditJson(savedPath);

        Log.i("NEWEditorFragment", "End save Img");

        return path;
    }

    /**
     * Caps the crop result at 1024 × 1024 px.
     */
    public final UCrop limitCropSize(UCrop crop) {
        return crop.withMaxResultSize(1024, 1024);
    }




    // Applies the card's background, sticker, text and layer changes to the editor views.
    public final void loadCard(Card card) {
        // Only the changes recorded in the snapshot are applied, not the whole card. Any failure
        // shows the error snackbar, and the model is still replaced at the end; a null card only
        // logs.
        if (card != null) {
            try {
                //background
                if (card.getBackgroundJson() != null) {
                    // Background rules match applyTemplate; with no image the json colour is
                    // painted, or fully transparent when none is stored, and backgroundImagePath
                    // is cleared.
                    if (card.getBackgroundJson().getBackgroundImage() != null && card.getBackgroundJson().getBackgroundImage().length() > 0) {
                        if (card.getBackgroundJson().getBackgroundImage().startsWith("http://") || card.getBackgroundJson().getBackgroundImage().startsWith("https://") || card.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            backgroundImagePath = card.getBackgroundJson().getBackgroundImage();
                            loadImageInto(backgroundView2, card.getBackgroundJson().getBackgroundImage());
                        } else {
                            if (card.getIsOffline() == 0) {
                                backgroundImagePath = AppConstants.baseUrl + card.getBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundView2, AppConstants.baseUrl + card.getBackgroundJson().getBackgroundImage());
                            } else {
                                backgroundImagePath = card.getBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundView2, card.getBackgroundJson().getBackgroundImage());
                            }
                        }
                    } else {
                        backgroundView2.setImageBitmap(null);
                        backgroundImagePath = "";

                        if (card.getBackgroundJson().getBackgroundColor() != null && !card.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            backgroundView2.setBackgroundColor(Color.parseColor(card.getBackgroundJson().getBackgroundColor()));
                        } else {
                            backgroundView2.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                    }
                }

                //sticker & Text Json
                //Image Sticker
                float cardWidth = card.getWidth();
                float cardHeight = card.getHeight();
                // A zero side gives no usable aspect ratio; loading stops with an error snackbar
                // before masterJson is replaced.
                if (cardWidth == 0 || cardHeight == 0) {
                    Log.e("NEWEditorFragment", "Invalid card_width or card_height");
                    Snackbar.make(cardView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();
                    return;
                } else {

                    imageStickerView.setBaseSize(cardWidth, cardHeight);
                    logoStickerView.setBaseSize(cardWidth, cardHeight);
                    textStickerView.setBaseSize(cardWidth, cardHeight);
                    cardView.setAspect(cardWidth / cardHeight, cardWidth, cardHeight);

                    cardView.setRestartActivity(this);

                    // Image status codes here: 1 removes the sticker, 2 rebuilds it from the model
                    // entry, 3 adds it back from the changed json, 4 reloads the current sticker's
                    // image. loadDesign gives 1 and 3 the opposite meanings.
                    if (card.getImageStickerJson() != null && card.getChangedImageStickerJson() != null) {
                        ArrayList<ImageStickerJson> stickerJson = card.getImageStickerJson();
                        ImageStickerJson changedStickerJson = card.getChangedImageStickerJson();
                        switch (changedStickerJson.getStatus()) {
                            case 1:
                                //Image Sticker Removed!!
                                imageStickerView.removeStickerById(changedStickerJson.getId());
                                Log.e("NEWEditorFragment", "ImageSticker Removed!!");
                                break;
                            case 2:
                                //Image Sticker Update
                                Log.e("NEWEditorFragment", "Image Sticker Update");
                                // binarySearch needs stickerJson sorted by id under IdComparator.
                                // An id not found gives a negative index, get throws, and the
                                // outer catch shows the error snackbar.
                                final ImageStickerJson imageStickerEditData = stickerJson.get(Collections.binarySearch(stickerJson, new ImageStickerJson(card.getChangedImageStickerJson().getId()), new IdComparator(this)));
                                // Not re-edited: the sticker is removed at once and rebuilt at its
                                // stored position. Re-edited: it is rebuilt only if still on the
                                // layer.
                                if (!imageStickerEditData.getReEdited()) {

                                        imageStickerView.removeStickerById(imageStickerEditData.getId());


                                    if (imageStickerEditData.getImageStickerImage() != null && imageStickerEditData.getImageStickerImage().length() > 0) {
                                        final float width = imageStickerEditData.getWidth();
                                        final float height = imageStickerEditData.getHeight();
                                        final float posX = imageStickerEditData.getXPos();
                                        final float posY = imageStickerEditData.getYPos();
                                        final double angle = imageStickerEditData.getAngle();

                                        if (imageStickerEditData.getImageStickerImage().startsWith("file://")) {
                                            Log.e("NEWEditorFragment", "MOVE 1 ");

                                            bitmapFive = BitmapScaler.scaleToFit(BitmapFactory.decodeFile(imageStickerEditData.getImageStickerImage().replace("file://", "")), width, height);

                                            if (bitmapFive != null) {
                                                Drawable drawable = null;
                                                drawable = new BitmapDrawable(getResources(), bitmapFive);

                                                final DrawableSticker sticker1 = new DrawableSticker(drawable);

                                                imageStickerView.removeStickerById(imageStickerEditData.getId());

                                                sticker1.setUrl(imageStickerEditData.getImageStickerImage());
                                                sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                imageStickerView.queueAddSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                            }
                                        } else {
                                            if (imageStickerEditData.getImageStickerImage().startsWith("http://") || imageStickerEditData.getImageStickerImage().startsWith("https://")) {
                                                Log.e("NEWEditorFragment", "MOVE 2 ");
                                                // Decodes the loader's cached file, scales it to the
                                                // stored size and queues the replacement under the
                                                // same id.
                                                imageLoader.load(null, imageStickerEditData.getImageStickerImage(), new SuccessListener<ImageResponse>() {

                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {

                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        imageStickerView.removeStickerById(imageStickerEditData.getId());

                                                        Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                        if (bitmap1 != null) {
                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            final DrawableSticker sticker1 = new DrawableSticker(b_drawable);
                                                            sticker1.setUrl(imageStickerEditData.getImageStickerImage());
                                                            sticker1.setOpacity(imageStickerEditData.getOpacity());

                                                            imageStickerView.queueAddSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                        Log.e("NEWEditorFragment", "FIVE 3");

                                                    }
                                                }, Priority.IMMEDIATE);

                                            } else {
                                                if (card.getIsOffline() == 0) {
                                                    Log.e("NEWEditorFragment", "MOVE 3 ");
                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerEditData.getImageStickerImage());
                                                    imageLoader.load(null, AppConstants.baseUrl + imageStickerEditData.getImageStickerImage(), new SuccessListener<ImageResponse>() {
                                                        @Override
                                                        public void onSuccess(final ImageResponse response) {

                                                            Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                            imageStickerView.removeStickerById(imageStickerEditData.getId());

                                                            Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                            if (bitmap1 != null) {
                                                                BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                                final DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                                sticker.setUrl(imageStickerEditData.getImageStickerImage());
                                                                sticker.setOpacity(imageStickerEditData.getOpacity());

                                                                imageStickerView.queueAddSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                            }
                                                        }
                                                    }, new FailureListener() {

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            Log.e("NEWEditorFragment", "FIVE 3");

                                                        }
                                                    }, Priority.IMMEDIATE);

                                                } else {
                                                    Log.e("NEWEditorFragment", "MOVE 4 ");

                                                    final Drawable drawable2 = createDrawableFromAsset(imageStickerEditData.getImageStickerImage());
                                                    final DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                    sticker.setUrl(imageStickerEditData.getImageStickerImage());
                                                    sticker.setOpacity(imageStickerEditData.getOpacity());

                                                    imageStickerView.removeStickerById(imageStickerEditData.getId());

                                                    imageStickerView.queueAddSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);

                                                }

                                            }

                                        }
                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }

                                } else if (imageStickerView.selectStickerById(imageStickerEditData.getId()) != null) {

                                    if (imageStickerEditData.getImageStickerImage() != null && imageStickerEditData.getImageStickerImage().length() > 0) {
                                        final float width = imageStickerEditData.getWidth();
                                        final float height = imageStickerEditData.getHeight();
                                        final float posX = imageStickerEditData.getXPos();
                                        final float posY = imageStickerEditData.getYPos();
                                        final double angle = imageStickerEditData.getAngle();

                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                        if (imageStickerEditData.getImageStickerImage().startsWith("file://")) {
                                            Log.e("NEWEditorFragment", "MOVE 5 ");

                                            bitmapSix = BitmapScaler.scaleToFit(BitmapFactory.decodeFile(imageStickerEditData.getImageStickerImage().replace("file://", "")), width, height);

                                            if (bitmapSix != null) {
                                                Drawable drawable = null;
                                                drawable = new BitmapDrawable(getResources(), bitmapSix);

                                                    imageStickerView.removeStickerById(imageStickerEditData.getId());

                                                    final DrawableSticker sticker1 = new DrawableSticker(drawable);
                                                    sticker1.setUrl(imageStickerEditData.getImageStickerImage());
                                                    sticker1.setOpacity(imageStickerEditData.getOpacity());

                                                    imageStickerView.queueAddSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                            }

                                        } else {
                                            if (imageStickerEditData.getImageStickerImage().startsWith("http://") || imageStickerEditData.getImageStickerImage().startsWith("https://")) {
                                                Log.e("NEWEditorFragment", "MOVE 6 ");

                                                // Here the old sticker is removed only inside the
                                                // callback, so it stays on screen until the new
                                                // image is ready.
                                                imageLoader.load(null, imageStickerEditData.getImageStickerImage(), new SuccessListener<ImageResponse>() {

                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {

                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        imageStickerView.removeStickerById(imageStickerEditData.getId());

                                                        Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                        if (bitmap1 != null) {
                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            final DrawableSticker sticker1 = new DrawableSticker(b_drawable);
                                                            sticker1.setUrl(imageStickerEditData.getImageStickerImage());
                                                            sticker1.setOpacity(imageStickerEditData.getOpacity());


                                                            imageStickerView.queueAddSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                        Log.e("NEWEditorFragment", "FIVE 3");

                                                    }
                                                }, Priority.IMMEDIATE);

                                            } else {
                                                if (card.getIsOffline() == 0) {
                                                    Log.e("NEWEditorFragment", "MOVE 7 ");
                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerEditData.getImageStickerImage());
                                                    imageLoader.load(null, AppConstants.baseUrl + imageStickerEditData.getImageStickerImage(), new SuccessListener<ImageResponse>() {
                                                        @Override
                                                        public void onSuccess(final ImageResponse response) {

                                                            Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                            imageStickerView.removeStickerById(imageStickerEditData.getId());

                                                            Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                            if (bitmap1 != null) {
                                                                BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                                final DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                                sticker.setUrl(imageStickerEditData.getImageStickerImage());
                                                                sticker.setOpacity(imageStickerEditData.getOpacity());

                                                                imageStickerView.queueAddSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                            }

                                                        }
                                                    }, new FailureListener() {

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            Log.e("NEWEditorFragment", "FIVE 3");

                                                        }
                                                    }, Priority.IMMEDIATE);

                                                } else {
                                                    Log.e("NEWEditorFragment", "MOVE 8 ");

                                                    final Drawable drawable2 = createDrawableFromAsset(imageStickerEditData.getImageStickerImage());
                                                    final DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                    imageStickerView.removeStickerById(imageStickerEditData.getId());

                                                    sticker.setUrl(imageStickerEditData.getImageStickerImage());
                                                    sticker.setOpacity(imageStickerEditData.getOpacity());

                                                    imageStickerView.queueAddSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);


                                                }

                                            }

                                        }

                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }

                                }
                                break;
                            case 3:
                                //Image Sticker Undo
                                Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");
                                // Re-adding uses the changed json itself, with its own size,
                                // position and angle, under its original id.
                                if (changedStickerJson != null && changedStickerJson.getImageStickerImage() != null && changedStickerJson.getImageStickerImage().length() > 0) {
                                    final float width = changedStickerJson.getWidth();
                                    final float height = changedStickerJson.getHeight();
                                    final float posX = changedStickerJson.getXPos();
                                    final float posY = changedStickerJson.getYPos();
                                    final double angle = changedStickerJson.getAngle();

                                    Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                    if (changedStickerJson.getImageStickerImage().startsWith("file://")) {

                                        bitmapFour = BitmapScaler.scaleToFit(BitmapFactory.decodeFile(changedStickerJson.getImageStickerImage().replace("file://", "")), width, height);


                                        if (bitmapFour != null) {

                                            Drawable drawable = null;
                                            drawable = new BitmapDrawable(getResources(), bitmapFour);

                                                final DrawableSticker sticker = new DrawableSticker(drawable);
                                                sticker.setUrl(changedStickerJson.getImageStickerImage());
                                                sticker.setOpacity(changedStickerJson.getOpacity());

                                                imageStickerView.queueAddSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                        }

                                    } else {
                                        if (changedStickerJson.getImageStickerImage().startsWith("http://") || changedStickerJson.getImageStickerImage().startsWith("https://")) {

                                            imageLoader.load(null, changedStickerJson.getImageStickerImage(), new SuccessListener<ImageResponse>() {

                                                @Override
                                                public void onSuccess(final ImageResponse response) {


                                                    Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                    Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                    if (bitmap1 != null) {
                                                        BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                        DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                        sticker.setUrl(changedStickerJson.getImageStickerImage());
                                                        sticker.setOpacity(changedStickerJson.getOpacity());
                                                        imageStickerView.queueAddSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                                    }

                                                }
                                            }, new FailureListener() {

                                                @Override
                                                public void onFailure(Throwable error) {
                                                    Log.e("Multiple Image", "FIVE FAIL");
                                                }
                                            }, Priority.IMMEDIATE);

                                        } else {
                                            if (card.getIsOffline() == 0) {
                                                Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + changedStickerJson.getImageStickerImage());
                                                imageLoader.load(null, AppConstants.baseUrl + changedStickerJson.getImageStickerImage(), new SuccessListener<ImageResponse>() {
                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {
                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                        if (bitmap1 != null) {


                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                            sticker.setUrl(changedStickerJson.getImageStickerImage());
                                                            sticker.setOpacity(changedStickerJson.getOpacity());
                                                            imageStickerView.queueAddSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                    }
                                                }, Priority.IMMEDIATE);
                                            } else {

                                                final Drawable drawable2 = createDrawableFromAsset(changedStickerJson.getImageStickerImage());

                                                DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                sticker.setUrl(changedStickerJson.getImageStickerImage());
                                                sticker.setOpacity(changedStickerJson.getOpacity());
                                                imageStickerView.queueAddSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);

                                            }

                                        }

                                    }

                                } else {
                                    Log.e("NEWEditorFragment", "Sticker image not found");
                                }
                                break;
                            case 4:
                                // Selects the sticker by id first, so updateStickerImage replaces
                                // the image of that sticker.
                                final ImageStickerJson imageStickerEditData2 = stickerJson.get(Collections.binarySearch(stickerJson, new ImageStickerJson(card.getChangedImageStickerJson().getId()), new IdComparator(this)));
                                imageStickerView.setCurrentSticker(imageStickerEditData2.getId());
                                updateStickerImage(imageStickerEditData2.getImageStickerImage(), imageStickerView);
                        }
                    }

                    //Logo Sticker
                    if (card.getChangedStickerJson() != null && card.getChangedStickerJson() != null) {
                        ArrayList<StickerData> stickerJson = card.getStickerJson();
                        StickerData changedStickerJson = card.getChangedStickerJson();

                        switch (changedStickerJson.getStatus()) {
                            case 1:
                                //Logo Sticker Removed!!
                                logoStickerView.removeStickerById(changedStickerJson.getId());
                                Log.e("NEWEditorFragment", "Logo Sticker Removed!!");

                                break;
                            case 2:

                                //Logo Sticker Update
                                Log.e("NEWEditorFragment", "Logo Sticker Update");
                                // Same sorting rule as for image stickers, with IdComparator3.
                                final StickerData imageStickerEditData = stickerJson.get(Collections.binarySearch(stickerJson, new StickerData(card.getChangedStickerJson().getId()), new IdComparator3(this)));

                                if (!imageStickerEditData.getReEdited()) {

                                    logoStickerView.removeStickerById(imageStickerEditData.getId());

                                    if (imageStickerEditData.getStickerImage() != null && imageStickerEditData.getStickerImage().length() > 0) {
                                        final float width = imageStickerEditData.getWidth();
                                        final float height = imageStickerEditData.getHeight();
                                        final float posX = imageStickerEditData.getXPos();
                                        final float posY = imageStickerEditData.getYPos();
                                        final double angle = imageStickerEditData.getAngle();

                                        if (imageStickerEditData.getStickerImage().startsWith("file://")) {
                                            Log.e("NEWEditorFragment", "MOVE 1 ");

                                            bitmapSeven = BitmapScaler.scaleToFit(BitmapFactory.decodeFile(imageStickerEditData.getStickerImage().replace("file://", "")), width, height);

                                            if (bitmapSeven != null) {
                                                Drawable drawable = null;
                                                drawable = new BitmapDrawable(getResources(), bitmapSeven);

                                                final DrawableSticker sticker1 = new DrawableSticker(drawable);

                                                logoStickerView.removeStickerById(imageStickerEditData.getId());

                                                sticker1.setUrl(imageStickerEditData.getStickerImage());
                                                sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                sticker1.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                sticker1.setVisible(imageStickerEditData.getStickerVisible());

                                                // The stored colour is applied only when the sticker
                                                // is marked colour-changeable and the colour is
                                                // non-empty.
                                                if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 1 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                    sticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                }
                                                Log.i("NEWEditorFragment", "displayUNDO:- 1");


                                                logoStickerView.queueAddSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                            }
                                        } else {
                                            if (imageStickerEditData.getStickerImage().startsWith("http://") || imageStickerEditData.getStickerImage().startsWith("https://")) {
                                                Log.e("NEWEditorFragment", "MOVE 2 ");
                                                imageLoader.load(null, imageStickerEditData.getStickerImage(), new SuccessListener<ImageResponse>() {

                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {

                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        logoStickerView.removeStickerById(imageStickerEditData.getId());

                                                        Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                        if (bitmap1 != null) {
                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            final DrawableSticker sticker1 = new DrawableSticker(b_drawable);
                                                            sticker1.setUrl(imageStickerEditData.getStickerImage());
                                                            sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                            sticker1.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                            sticker1.setVisible(imageStickerEditData.getStickerVisible());

                                                            if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 2 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                                sticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                            }
                                                            logoStickerView.queueAddSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                        Log.e("NEWEditorFragment", "FIVE 3");

                                                    }
                                                }, Priority.IMMEDIATE);

                                            } else {
                                                if (card.getIsOffline() == 0) {
                                                    Log.e("NEWEditorFragment", "MOVE 3 ");
                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerEditData.getStickerImage());
                                                    imageLoader.load(null, AppConstants.baseUrl + imageStickerEditData.getStickerImage(), new SuccessListener<ImageResponse>() {
                                                        @Override
                                                        public void onSuccess(final ImageResponse response) {

                                                            Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                            logoStickerView.removeStickerById(imageStickerEditData.getId());

                                                            Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                            if (bitmap1 != null) {
                                                                BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                                final DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                                sticker.setUrl(imageStickerEditData.getStickerImage());
                                                                sticker.setOpacity(imageStickerEditData.getOpacity());
                                                                sticker.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                                sticker.setVisible(imageStickerEditData.getStickerVisible());
                                                                if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 3 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                                    sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                                }

                                                                logoStickerView.queueAddSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                            }

                                                        }
                                                    }, new FailureListener() {

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            Log.e("NEWEditorFragment", "FIVE 3");
                                                        }
                                                    }, Priority.IMMEDIATE);

                                                } else {

                                                    Log.e("NEWEditorFragment", "MOVE 4 ");
                                                    final Drawable drawable2 = createDrawableFromAsset(imageStickerEditData.getStickerImage());
                                                    final DrawableSticker sticker = new DrawableSticker(drawable2, width, height);

                                                    sticker.setUrl(imageStickerEditData.getStickerImage());
                                                    sticker.setOpacity(imageStickerEditData.getOpacity());
                                                    sticker.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                    sticker.setVisible(imageStickerEditData.getStickerVisible());
                                                    if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "UNDO Sticker Color Change 4 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                        sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                    }
                                                    logoStickerView.removeStickerById(imageStickerEditData.getId());
                                                    logoStickerView.queueAddSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);


                                                }

                                            }

                                        }
                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }

                                } else if (logoStickerView.selectStickerById(imageStickerEditData.getId()) != null) {

                                    if (imageStickerEditData.getStickerImage() != null && imageStickerEditData.getStickerImage().length() > 0) {
                                        final float width = imageStickerEditData.getWidth();
                                        final float height = imageStickerEditData.getHeight();
                                        final float posX = imageStickerEditData.getXPos();
                                        final float posY = imageStickerEditData.getYPos();
                                        final double angle = imageStickerEditData.getAngle();

                                        Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                        if (imageStickerEditData.getStickerImage().startsWith("file://")) {
                                            Log.e("NEWEditorFragment", "MOVE 5 ");

                                            bitmapEight = BitmapScaler.scaleToFit(BitmapFactory.decodeFile(imageStickerEditData.getStickerImage().replace("file://", "")), width, height);

                                            if (bitmapEight != null) {
                                                Drawable drawable = null;
                                                drawable = new BitmapDrawable(getResources(), bitmapEight);

                                                    logoStickerView.removeStickerById(imageStickerEditData.getId());

                                                    final DrawableSticker sticker1 = new DrawableSticker(drawable);
                                                    sticker1.setUrl(imageStickerEditData.getStickerImage());
                                                    sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                    sticker1.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                    sticker1.setVisible(imageStickerEditData.getStickerVisible());

                                                    if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "UNDO Sticker Color Change 5 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                        sticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                    }

                                                    logoStickerView.queueAddSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                            }

                                        } else {
                                            if (imageStickerEditData.getStickerImage().startsWith("http://") || imageStickerEditData.getStickerImage().startsWith("https://")) {
                                                Log.e("NEWEditorFragment", "MOVE 6 ");
                                                imageLoader.load(null, imageStickerEditData.getStickerImage(), new SuccessListener<ImageResponse>() {

                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {

                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                        if (bitmap1 != null) {
                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            final DrawableSticker sticker1 = new DrawableSticker(b_drawable);
                                                            sticker1.setUrl(imageStickerEditData.getStickerImage());
                                                            sticker1.setOpacity(imageStickerEditData.getOpacity());
                                                            sticker1.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                            sticker1.setVisible(imageStickerEditData.getStickerVisible());
                                                            if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 6 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                                sticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                            }

                                                            logoStickerView.removeStickerById(imageStickerEditData.getId());
                                                            logoStickerView.queueAddSticker(sticker1, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                        Log.e("NEWEditorFragment", "FIVE 3");

                                                    }
                                                }, Priority.IMMEDIATE);

                                            } else {
                                                if (card.getIsOffline() == 0) {
                                                    Log.e("NEWEditorFragment", "MOVE 7 ");
                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + imageStickerEditData.getStickerImage());
                                                    imageLoader.load(null, AppConstants.baseUrl + imageStickerEditData.getStickerImage(), new SuccessListener<ImageResponse>() {
                                                        @Override
                                                        public void onSuccess(final ImageResponse response) {

                                                            Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                            logoStickerView.removeStickerById(imageStickerEditData.getId());

                                                            Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                            if (bitmap1 != null) {
                                                                BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                                final DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                                sticker.setUrl(imageStickerEditData.getStickerImage());
                                                                sticker.setOpacity(imageStickerEditData.getOpacity());
                                                                sticker.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                                sticker.setVisible(imageStickerEditData.getStickerVisible());
                                                                if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 7 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                                    sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                                }


                                                                logoStickerView.queueAddSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                            }

                                                        }
                                                    }, new FailureListener() {

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            Log.e("NEWEditorFragment", "FIVE 3");

                                                        }
                                                    }, Priority.IMMEDIATE);

                                                } else {
                                                    Log.e("NEWEditorFragment", "MOVE 8 ");

                                                    final Drawable drawable2 = createDrawableFromAsset(imageStickerEditData.getStickerImage());
                                                    final DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                    logoStickerView.removeStickerById(imageStickerEditData.getId());

                                                    sticker.setUrl(imageStickerEditData.getStickerImage());
                                                    sticker.setOpacity(imageStickerEditData.getOpacity());
                                                    sticker.setStickerColorChange(imageStickerEditData.getStickerColorChange());
                                                    sticker.setVisible(imageStickerEditData.getStickerVisible());
                                                    if (imageStickerEditData.getStickerColorChange() && imageStickerEditData.getColor() != null && !imageStickerEditData.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "UNDO Sticker Color Change 8 : " + ActivityUtils.prefixHash(imageStickerEditData.getColor()));
                                                        sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(imageStickerEditData.getColor())));
                                                    }

                                                    logoStickerView.queueAddSticker(sticker, imageStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);


                                                }

                                            }

                                        }

                                    } else {
                                        Log.e("NEWEditorFragment", "Sticker image not found");
                                    }

                                }
                                syncTextAndLogoUi(null, null, imageStickerEditData, true);

                                break;
                            case 3:
                                //Logo Sticker Undo
                                Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");
                                if (changedStickerJson != null && changedStickerJson.getStickerImage() != null && changedStickerJson.getStickerImage().length() > 0) {
                                    final float width = changedStickerJson.getWidth();
                                    final float height = changedStickerJson.getHeight();
                                    final float posX = changedStickerJson.getXPos();
                                    final float posY = changedStickerJson.getYPos();
                                    final double angle = changedStickerJson.getAngle();

                                    Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                    if (changedStickerJson.getStickerImage().startsWith("file://")) {

                                        bitmapNine = BitmapScaler.scaleToFit(BitmapFactory.decodeFile(changedStickerJson.getStickerImage().replace("file://", "")), width, height);


                                        if (bitmapNine != null) {

                                            Drawable drawable = null;
                                            drawable = new BitmapDrawable(getResources(), bitmapNine);

                                                final DrawableSticker sticker = new DrawableSticker(drawable);
                                                sticker.setUrl(changedStickerJson.getStickerImage());
                                                sticker.setOpacity(changedStickerJson.getOpacity());
                                                sticker.setStickerColorChange(changedStickerJson.getStickerColorChange());
                                                sticker.setVisible(changedStickerJson.getStickerVisible());

                                                if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 9 : " + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                    sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                }

                                                logoStickerView.queueAddSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                        }

                                    } else {
                                        if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {

                                            imageLoader.load(null, changedStickerJson.getStickerImage(), new SuccessListener<ImageResponse>() {

                                                @Override
                                                public void onSuccess(final ImageResponse response) {


                                                    Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                    Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                    if (bitmap1 != null) {
                                                        BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                        DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                        sticker.setUrl(changedStickerJson.getStickerImage());
                                                        sticker.setOpacity(changedStickerJson.getOpacity());
                                                        sticker.setStickerColorChange(changedStickerJson.getStickerColorChange());
                                                        sticker.setVisible(changedStickerJson.getStickerVisible());
                                                        if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                            Log.e("NEWEditorFragment", "UNDO Sticker Color Change 10 : " + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                            sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                        }
                                                        logoStickerView.queueAddSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);

                                                    }

                                                }
                                            }, new FailureListener() {

                                                @Override
                                                public void onFailure(Throwable error) {
                                                    Log.e("Multiple Image", "FIVE FAIL");
                                                }
                                            }, Priority.IMMEDIATE);

                                        } else {
                                            if (card.getIsOffline() == 0) {
                                                Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.baseUrl + changedStickerJson.getStickerImage());
                                                imageLoader.load(null, AppConstants.baseUrl + changedStickerJson.getStickerImage(), new SuccessListener<ImageResponse>() {
                                                    @Override
                                                    public void onSuccess(final ImageResponse response) {
                                                        Bitmap bitmap2 = BitmapFactory.decodeFile(response.getCacheFile().getPath());

                                                        Bitmap bitmap1 = BitmapScaler.scaleToFit(bitmap2, width, height);

                                                        if (bitmap1 != null) {


                                                            BitmapDrawable b_drawable = new BitmapDrawable(getResources(), bitmap1);
                                                            DrawableSticker sticker = new DrawableSticker(b_drawable);
                                                            sticker.setUrl(changedStickerJson.getStickerImage());
                                                            sticker.setOpacity(changedStickerJson.getOpacity());
                                                            sticker.setStickerColorChange(changedStickerJson.getStickerColorChange());
                                                            sticker.setVisible(changedStickerJson.getStickerVisible());

                                                            if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 11 : " + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                                sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                            }

                                                            logoStickerView.queueAddSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, false);
                                                        }

                                                    }
                                                }, new FailureListener() {

                                                    @Override
                                                    public void onFailure(Throwable error) {
                                                    }
                                                }, Priority.IMMEDIATE);
                                            } else {

                                                final Drawable drawable2 = createDrawableFromAsset(changedStickerJson.getStickerImage());

                                                DrawableSticker sticker = new DrawableSticker(drawable2, width, height);
                                                sticker.setUrl(changedStickerJson.getStickerImage());
                                                sticker.setOpacity(changedStickerJson.getOpacity());
                                                sticker.setStickerColorChange(changedStickerJson.getStickerColorChange());
                                                sticker.setVisible(changedStickerJson.getStickerVisible());

                                                if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                    Log.e("NEWEditorFragment", "UNDO Sticker Color Change 12 : " + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                    sticker.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                }

                                                logoStickerView.queueAddSticker(sticker, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle, true);

                                            }

                                        }

                                    }

                                } else {
                                    Log.e("NEWEditorFragment", "Sticker image not found");
                                    // A re-add without an image leaves the switch here, before the
                                    // panel sync.
                                    break;
                                }
                                syncTextAndLogoUi(null, null, changedStickerJson, true);

                                break;
                            case 4:
                                final StickerData imageStickerEditData2 = stickerJson.get(Collections.binarySearch(stickerJson, new StickerData(card.getChangedStickerJson().getId()), new IdComparator3(this)));
                                logoStickerView.setCurrentSticker(imageStickerEditData2.getId());
                                updateStickerImage(imageStickerEditData2.getStickerImage(), logoStickerView);
                                syncTextAndLogoUi(null, null, imageStickerEditData2, true);

                        }

                    }

                    //Text Sticker
                    if (card.getTextJson() != null && card.getChangedTextJson() != null) {
                        ArrayList<TextStickerJson> textJson = card.getTextJson();
                        TextStickerJson changedStickerTextJson = card.getChangedTextJson();
                        switch (changedStickerTextJson.getStatus()) {
                            case 1:
                                textStickerView.removeStickerById(changedStickerTextJson.getId());
                                Log.e("NEWEditorFragment", "TextSticker Removed!!");
                                break;
                            case 2:
                                // Same sorting rule, with ItemIdComparator.
                                final TextStickerJson textStickerEditData = textJson.get(Collections.binarySearch(textJson, new TextStickerJson(card.getChangedTextJson().getId()), new ItemIdComparator(this)));

                                textStickerView.removeStickerById(textStickerEditData.getId());
                                if (!textStickerEditData.getReEdited()) {
                                    Log.i("NEWEditorFragment", textStickerEditData.toString() + "");

                                    TextStickerDrawable sticker1 = createTextSticker(textStickerEditData);

                                    final float posX = textStickerEditData.getXPos();
                                    final float posY = textStickerEditData.getYPos();
                                    final double angle = textStickerEditData.getAngle();

                                    Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                    textStickerView.addTextSticker(sticker1, textStickerEditData.getId(), posX, posY, cardWidth, cardHeight, screenDensity, angle);

                                } else {


                                    Sticker sticker = createTextSticker(textStickerEditData);

                                    Matrix matrix = new Matrix();
                                    matrix.setValues(textStickerEditData.getValues());

                                    sticker.setMatrix(matrix);


                                    textStickerView.addSticker(sticker, textStickerEditData.getId());

                                    // The values are read back only for the log line.
                                    float[] values = new float[9];
                                    matrix.getValues(values);

                                    Log.e("NEWEditorFragment", "TextSticker json" + matrix.toString() + " isIdentity : " + matrix.isIdentity() + "length : " + values.length);


                                }

                                syncTextAndLogoUi(textStickerEditData, null, null, true);

                                break;
                            case 3:
                                Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");

                                Sticker sticker = createTextSticker(changedStickerTextJson);

                                Matrix matrix = new Matrix();
                                matrix.setValues(changedStickerTextJson.getValues());

                                sticker.setMatrix(matrix);

                                textStickerView.addSticker(sticker, changedStickerTextJson.getId());

                                Log.e("NEWEditorFragment", "TextSticker json" + matrix.toString());
                                syncTextAndLogoUi(changedStickerTextJson, null, null, true);

                                break;
                        }
                    }

                    //Layer change
                    if (card.getChangedLayerJson() != null && card.getChangedLayerJson().getLayerPositionList() != null &&
                            card.getChangedLayerJson().getLayerPositionList().size() != 0) {
                        ArrayList<StickerData> tempLayerList = (ArrayList<StickerData>) card.getStickerJson().clone();

                        for (int i = 0; i < card.getChangedLayerJson().getLayerPositionList().size(); i++) {
                            swapLayerPositions(tempLayerList, card.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition(), card.getChangedLayerJson().getLayerPositionList().get(i).getToPosition());
                            logoStickerView.swapStickers(card.getChangedLayerJson().getLayerPositionList().get(i).getToPosition(), card.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition());
                        }

                        refreshLayerList();

                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
                Snackbar.make(cardView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();
            }

            // masterJson becomes a clone of the replayed card rather than the snapshot object
            // itself; cardChanged marks the work as unsaved and loadImage starts AutoSaveTask.
            masterJson = cloneMasterJson(card);
            refreshLayerList();
            cardChanged = true;
            loadImage("");
        } else
            Log.e("NEWEditorFragment", "selectedObj is null");

    }


    public int isTakeAWayVisible = 0;
    /**
     * Kind of logo sticker passed to the sticker and my-art screens: 1 graphics, 2 shapes, 3 text
     * art, as set by onClick.
     */
    public int logoStickerType = 1;

    /**
     * Opens a tool by id. Panels 2, 3, 5 and 6 are fragments shown in the container and are
     * created only when a different menu is open; reopening 3 or 6 refreshes the existing panel,
     * found by its class-name tag, with the bundle. Pickers 4, 7 and 8 are activities chosen by
     * orientation; 4 and 8 return under 1712, 7 under 3112.
     */
    public void showMenu(int viewId, Bundle bundle) {
        switch (viewId) {
            case 2: {
                if (currentMenu != 2) {
                    currentMenu = 2;
                    ImageOptFragment fragmentNew = new ImageOptFragment();
                    fragmentNew.setListener(this);
                    fragmentNew.setArguments(bundle);
                    showFragment(fragmentNew);
                }
            }
            break;
            case 4: {
                // Sticker picker opens as its own activity, matching the project orientation
                currentMenu = 4;
                if (orientation == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(activity, StickerActivityPortrait.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    myData.putInt("logo_sticker_type", logoStickerType);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 1712);
                } else {
                    Intent intent = new Intent(activity, StickerActivityLandscape.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    myData.putInt("logo_sticker_type", logoStickerType);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 1712);
                }
            }
            break;
            case 7: {
                currentMenu = 7;
                if (orientation == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(activity, BackgroundActivityPortrait.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 3112);
                } else {
                    Intent intent = new Intent(activity, BackgroundActivityLandscape.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 3112);
                }

            }
            break;
            case 3: {
                if (currentMenu != 3) {
                    currentMenu = 3;
                    TextOptFragment stickerSubOptFragment = new TextOptFragment();
                    // The cast works because this fragment implements StickerEditCallback.
                    stickerSubOptFragment.setCallback((StickerEditCallback) this);
                    stickerSubOptFragment.setArguments(bundle);
                    showFragment(stickerSubOptFragment);
                }else{
                    if(ActivityUtils.isActivityAlive(getActivity()) && isAdded()){
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager!=null){
                            TextOptFragment textOptFragment = (TextOptFragment)fragmentManager.findFragmentByTag(TextOptFragment.class.getName());
                            if (textOptFragment!=null){
                                textOptFragment.applyStickerDefaults(bundle);
                            }else
                                Log.e("NEWEditorFragment","TextOptFragment is null");

                        }
                    }
                }
            }
            break;
            case 5: {
                if (currentMenu != 5) {
                    currentMenu = 5;
                    SeekBarHost adjustFragment = new SeekBarHost();
                    adjustFragment.setListener(this);
                    adjustFragment.setArguments(bundle);
                    showFragment(adjustFragment);
                }
            }
            break;
            case 6: {
                if (currentMenu != 6) {
                    currentMenu = 6;
                    StickerSubOptFragment stickerSubOptFragment = new StickerSubOptFragment();
                    stickerSubOptFragment.setCallback((StickerEditCallback) this);
                    stickerSubOptFragment.setArguments(bundle);
                    showFragment(stickerSubOptFragment);
                }else{
                    if(ActivityUtils.isActivityAlive(getActivity()) && isAdded()){
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager!=null){
                            StickerSubOptFragment stickerSubOptFragmentNew = (StickerSubOptFragment)fragmentManager.findFragmentByTag(StickerSubOptFragment.class.getName());
                            if (stickerSubOptFragmentNew!=null){
                                stickerSubOptFragmentNew.setDefaultValues(bundle);
                            }else
                                Log.e("NEWEditorFragment","stickerSubOptFragmentNew is null");
                        }
                    }
                }
            }
            break;
            case 8: {
                currentMenu = 8;
                if (orientation == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(activity, MyArtActivityPortrait.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    myData.putInt("logo_sticker_type", logoStickerType);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 1712);
                } else {
                    Intent intent = new Intent(activity, MyArtActivityLandscape.class);
                    Bundle myData = new Bundle();
                    myData.putInt("orientation", orientation);
                    myData.putInt("logo_sticker_type", logoStickerType);
                    intent.putExtra("bundle", myData);
                    startActivityForResult(intent, 1712);
                }
            }
            break;
        }
    }

    /**
     * Pushes a sticker's settings into FontSelection and into the open text or sticker panel.
     * Missing text values fall back to white, opacity 100, angle 360, no spacing, no underline and
     * style 0; base size is set to 15. With isUndo the panel gets applyStickerDefaults or
     * setDefaultValues, otherwise loadStickerArguments or restoreSticker.
     */
    public final void syncTextAndLogoUi(TextStickerJson textJson, ImageStickerJson imageJson,StickerData logoData,boolean isUndo) {
        Log.i("NEWEditorFragment", "updateUiOnUndoRedo: ");
        if(ActivityUtils.isActivityAlive(getActivity()) && isAdded()){
            if (textJson!=null){
                FontSelection.shadowDistance = textJson!=null && textJson.getShadowDistance()!=null?textJson.getShadowDistance().floatValue():0.0F;
                FontSelection.fontName = textJson!=null && textJson.getFontName()!=null?textJson.getFontName():"";
                FontSelection.color = textJson!=null && textJson.getColor()!=null? Color.parseColor(ActivityUtils.prefixHash(textJson.getColor())):Color.parseColor("#FFFFFF");
                FontSelection.opacity = textJson!=null && textJson.getOpacity()!=null?textJson.getOpacity().intValue():100.0F;
                FontSelection.letterSpacing = textJson!=null && textJson.getLatter_spacing()!=null? textJson.getLatter_spacing().floatValue():0.0F;
                FontSelection.lineSpacing = textJson!=null && textJson.getLine_spacing()!=null?textJson.getLine_spacing().floatValue():0.0F;
                FontSelection.angle = textJson!=null && textJson.getAngle()!=null?textJson.getAngle().floatValue():360.0f;
                FontSelection.baseSize = 15.0F;
                FontSelection.underline = textJson!=null && textJson.getUnderline()!=null?textJson.getUnderline().booleanValue():false;
                FontSelection.textStyle = textJson!=null && textJson.getTextStyle()!=null?textJson.getTextStyle().intValue():0;
                Log.i("NEWEditorFragment","updateUiOnUndoRedo: TEXT STICKER : "+textJson.toString());
                if (isUndo){
                    Bundle bundle = new Bundle();
                    if(ActivityUtils.isActivityAlive(activity)){
                        // Without a live activity the bundle stays empty but is still handed to
                        // the panel.
                        bundle.putSerializable("text_sticker", textJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null){
                        TextOptFragment textOptFragment = (TextOptFragment) fragmentManager.findFragmentByTag(TextOptFragment.class.getName());
                        if (textOptFragment!=null){
                            textOptFragment.applyStickerDefaults(bundle);
                        }else
                            Log.e("NEWEditorFragment","TextOptFragment is null");

                    }
                }else{
                    Bundle bundle = new Bundle();
                    if(ActivityUtils.isActivityAlive(activity)){
                        bundle.putSerializable("text_sticker", textJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null){
                        TextOptFragment textOptFragment = (TextOptFragment) fragmentManager.findFragmentByTag(TextOptFragment.class.getName());
                        if (textOptFragment!=null){
                            textOptFragment.loadStickerArguments(bundle);
                        }else
                            Log.e("NEWEditorFragment","TextOptFragment is null");

                    }
                }
            }
        }

        if(ActivityUtils.isActivityAlive(getActivity()) && isAdded()){
            if (logoData!=null){
                // Logo colours are parsed as stored, without prefixHash, so Color.parseColor needs
                // them to carry the leading #.
                FontSelection.color = logoData!=null && logoData.getColor()!=null && !logoData.getColor().isEmpty()?Color.parseColor(logoData.getColor()):Color.parseColor("#FFFFFF");
                FontSelection.opacity = logoData!=null && logoData.getOpacity()!=null?logoData.getOpacity().intValue():100.0F;
                FontSelection.angle = logoData!=null && logoData.getAngle()!=null?logoData.getAngle().floatValue():360.0f;
                FontSelection.baseSize = 15.0F;
                FontSelection.stickerImage = logoData!=null && logoData.getStickerImage()!=null && !logoData.getStickerImage().isEmpty()?logoData.getStickerImage():"";
                Log.i("NEWEditorFragment","updateUiOnUndoRedo: LOGO STICKER : "+logoData.toString());
                if (isUndo){
                    Bundle bundle = new Bundle();
                    if(ActivityUtils.isActivityAlive(activity)){
                        bundle.putSerializable("logo_sticker", logoData);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null){
                        StickerSubOptFragment stickerSubOptFragmentNew = (StickerSubOptFragment) fragmentManager.findFragmentByTag(StickerSubOptFragment.class.getName());
                        if (stickerSubOptFragmentNew!=null){
                            stickerSubOptFragmentNew.setDefaultValues(bundle);
                        }else
                            Log.e("NEWEditorFragment","stickerSubOptFragmentNew is null");
                    }
                }else{
                    Bundle bundle = new Bundle();
                    if(ActivityUtils.isActivityAlive(activity)){
                        bundle.putSerializable("logo_sticker", logoData);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null){
                        StickerSubOptFragment stickerSubOptFragmentNew = (StickerSubOptFragment) fragmentManager.findFragmentByTag(StickerSubOptFragment.class.getName());
                        if (stickerSubOptFragmentNew!=null){
                            stickerSubOptFragmentNew.restoreSticker(bundle);
                        }else
                            Log.e("NEWEditorFragment","stickerSubOptFragmentNew is null");
                    }
                }
            }
        }
    }

    /**
     * Keeps the font path in FontSelection, applies the font to the current text sticker, measures
     * it again and records it with runOperation(11). Failures are printed and swallowed.
     */
    @Override
    public void setFont(int which, String filepath, Typeface type) {
        FontSelection.fontName = filepath;
        backgroundChanged = true;
        try {
            if (textStickerView != null) {
                Sticker sticker = textStickerView.getCurrentSticker();
                if (sticker != null) {
                    if (sticker instanceof TextStickerDrawable) {
                        ((TextStickerDrawable) sticker).setFont(which, filepath, type);
                        ((TextStickerDrawable) sticker).resizeText();
                        textStickerView.postInvalidate();
                        runOperation(11, sticker);
                    }
                } else {
                    Log.i("NEWEditorFragment", "OnFontChange() -> sticker is null");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the distance for the panel and applies it to the current text sticker; no
     * runOperation call follows.
     */
    @Override
    public void setShadow(float progress, int color) {
        FontSelection.shadowDistance = progress;
        backgroundChanged = true;
        Log.e("NEWEditorFragment", "OnShadow() -> " + progress);
        // The shadow is always drawn in black; the passed color is not used
        if (textStickerView != null) {
            Sticker sticker = textStickerView.getCurrentSticker();
            if (sticker != null) {
                if (sticker instanceof TextStickerDrawable) {
                    ((TextStickerDrawable) sticker).setShadow(progress, Color.BLACK);
                    ((TextStickerDrawable) sticker).resizeText();
                    textStickerView.postInvalidate();
                }
            }
        }

    }

    /**
     * Applies the alignment to the current text sticker, measures it again and records it with
     * runOperation(11).
     */
    @Override
    public void setTextAlignment(int alignment) {
        backgroundChanged = true;
        if (textStickerView != null) {
            Sticker sticker = textStickerView.getCurrentSticker();
            if (sticker != null) {
                if (sticker instanceof TextStickerDrawable) {
                    ((TextStickerDrawable) sticker).setTextAlign(alignment);
                    ((TextStickerDrawable) sticker).resizeText();
                    textStickerView.postInvalidate();
                    runOperation(11, sticker);
                }
            }
        }
    }

    /**
     * Opacity of the current logo sticker, truncated to an int and passed to setResource; no
     * runOperation call follows.
     */
    @Override
    public void setOpacity(float progress) {
        FontSelection.opacity = progress;
        backgroundChanged = true;
        if (logoStickerView != null) {
            Sticker sticker = logoStickerView.getCurrentSticker();
            if (sticker != null) {
                if (sticker instanceof DrawableSticker) {
                    sticker.setResource((int) progress);
                    logoStickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Same routing and lock handling as moveUp; zoomCurrent scales the selected sticker up or down
     * by one step.
     */
    @Override
    public void zoom(boolean zoomIn) {
        Log.i("NEWEditorFragment", "OnControlZoomChange : " + zoomIn);
        if (!locked) {
            hintShown = false;
            if (selectedSticker != null && selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.zoomCurrent(zoomIn);
            } else if (selectedSticker != null && selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.zoomCurrent(zoomIn);
            } else
                logoStickerView.zoomCurrent(zoomIn);
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }

    /**
     * Result from the background screen: the path is kept for saving and loaded into the
     * background view, without a runOperation call.
     */
    public void onBackgroundImageChange(String path) {
        Log.i("NEWEditorFragment", "OnBackgroundImageChange : " + path);
        backgroundChanged = true;
        backgroundImagePath = path;
        loadImageInto(backgroundView2, path);
    }

    /**
     * Same routing and lock handling as moveUp, rotating counterclockwise.
     */
    @Override
    public void rotateAntiClockwise() {
        Log.i("NEWEditorFragment", "OnControlAntiClockWiseRotate ");
        if (!locked) {
            hintShown = false;
            if (selectedSticker != null && selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.rotateLeft();
            } else if (selectedSticker != null && selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.rotateLeft();
            } else
                logoStickerView.rotateLeft();
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }

    /**
     * Same routing and lock handling as moveUp; rotateTo sets the given angle on the selected
     * sticker.
     */
    @Override
    public void rotate(float angle) {
        Log.i("NEWEditorFragment", "OnControlRotateChange ");
        if (!locked) {
            hintShown = false;
            if (selectedSticker != null && selectedSticker instanceof TextStickerDrawable && selectedType == textType) {
                textStickerView.rotateTo(angle);
            } else if (selectedSticker != null && selectedSticker instanceof DrawableSticker && selectedType == imageType) {
                imageStickerView.rotateTo(angle);
            } else
                logoStickerView.rotateTo(angle);
        } else {
            if (!hintShown) {
                showTooltip("Unlock your position");
                hintShown = true;
            }
        }
    }


    /**
     * Serves crop results and pendingAction 0: without a current sticker a new one is added, a
     * current drawable sticker gets the new image through LogoLoadListener, and anything else only
     * logs.
     */
    public final void addStickerFromStorage(String path, StickerView stickerView, boolean isMainText) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            Log.i("NEWEditorFragment", "sticker is null so addNewStickerFromStorage");
            addDrawableSticker(path, stickerView, isMainText);
        } else {
            if (sticker instanceof DrawableSticker) {
                Log.i("NEWEditorFragment", "sticker: " + sticker.getMatrix());
                Log.i("NEWEditorFragment", "sticker Dim: " + sticker.getWidth() + "*" + sticker.getHeight());
                imageLoader.loadImage(null, path, new LogoLoadListener(this, path, isMainText, stickerView), new DrawableTarget7(this), Priority.IMMEDIATE);
                Log.e("NEWEditorFragment","Updated DrawableSticker -> Total stickers are: " + stickerView.getChildCount());
            } else {
                Log.e("NEWEditorFragment","sticker is not instanceof DrawableSticker");
            }
        }
    }

    /**
     * Pops any previous panel through logFragmentBackStack, then replaces the container's content
     * with the new panel, tagged and back-stacked under its class name so showMenu and
     * syncTextAndLogoUi can find it again, and slides the container in. Failures are printed and
     * swallowed.
     */
    public final void showFragment(BaseFragment fragment) {
        try {
            Log.i("NEWEditorFragment", "fragment -> "+fragment.getClass().getName());
            if (ActivityUtils.isActivityAlive(getActivity()) && isAdded()){
                logFragmentBackStack();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager!=null){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim);
                    transaction.addToBackStack(fragment.getClass().getName());
                    transaction.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                    transaction.commit();
                    showEditorContainer();
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Writes into saveFolder and otherwise works like saveImage; SaveImageTask reaches it through
     * the static saveImage.
     */
    public final String saveBitmap(Bitmap bitmap, String strImageName) {
        String imgPath = ImageSaver.saveBitmapToExternal(activity, bitmap, BusinessCardApplication.saveFolder, strImageName, Bitmap.CompressFormat.PNG);
        saveReEditJson(saveBitmapToFile(bitmap));
        Log.i("NEWEditorFragment", "End save Img");
        return imgPath;
    }

    /**
     * Other menus, including -1 after a panel closes, drop the image without a message. Example:
     * with the adjust panel (menu 5) open a picked image becomes the background; after the sticker
     * screen (menu 4) with pendingAction 2 it becomes a new logo sticker.
     */
    public final void replaceStickerOrBgImage(String path, boolean isMainText) {
        Log.i("NEWEditorFragment", "replaceStickerOrBgImage() -> CURRENT_MENU_MODE: " + currentMenu+"\taddStickerTo: "+pendingAction);
        // Menus 2, 4, 6 and 8 place the image as a sticker, menu 5 uses it as background
        if (currentMenu == 2 || currentMenu == 4 || currentMenu == 6 || currentMenu == 8) {
            switch (pendingAction) {
                case 0: {
                    addStickerFromStorage(path, imageStickerView, isMainText);
                }
                break;
                case 1: {
                    replaceStickerDrawable(path, logoStickerView, isMainText);
                }
                break;
                case 2: {
                    backgroundChanged = true;
                    addDrawableSticker(path, logoStickerView, isMainText);
                }
                break;
            }
        } else if (currentMenu == 5) {
            backgroundChanged = true;
            backgroundImagePath = path;
            loadImageInto(backgroundView2, path);
        }
    }

    /**
     * PNG output at quality 100, free-form cropping with the bottom controls shown, and toolbar,
     * status bar and widgets tinted with the app's colours.
     */
    public final UCrop styleCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));
        uCrop = uCrop.withOptions(options);
        return uCrop;
    }

    /**
     * Loads the image at the given path as a new sticker on the given view.
     */
    public final void addDrawableSticker(String path, StickerView stickerView, boolean isMainText) {
        // StickerImageLoadListener4 receives the loaded image with the path, the flag and the
        // target layer; DrawableTarget8 is the load target.
        imageLoader.loadImage(null, path, new StickerImageLoadListener4(this, path, isMainText, stickerView), new DrawableTarget8(this), Priority.IMMEDIATE);
    }

    /**
     * Prefixes relative paths of online cards with the resource root.
     */
    public final String resolveImageUrl(Card card, String path) {
        // Example: for an online card a relative name gets RESOURCE_IMAGE_ROOT_PATH in front;
        // offline cards and absolute URIs come back unchanged.
        if (!path.startsWith("http://") && !path.startsWith("https://") && !path.startsWith("file://") && card.getIsOffline().intValue() == 0) {
            path = AppConstants.RESOURCE_IMAGE_ROOT_PATH + path;
        }
        return path;
    }

    /**
     * Names the file after the current time in ms and returns it as a file URI; only a
     * BitmapDrawable works, other drawables fail the cast.
     */
    public final String saveDrawable(Drawable drawable) {
        String strImageName = Long.valueOf(System.currentTimeMillis()).toString();
        String imgPath = ImageSaver.saveBitmapToExternal(activity, (((BitmapDrawable) drawable).getBitmap()), BusinessCardApplication.saveFolder, strImageName, Bitmap.CompressFormat.PNG);
        imgPath = ImageSaver.toFileUri(imgPath);
        return imgPath;
    }

    /**
     * Opens the asset by its stored name and closes the stream even when decoding fails; a missing
     * asset throws IOException to the caller.
     */
    private Drawable createDrawableFromAsset(String path) throws IOException {
        InputStream stream = activity.getAssets().open(path);
        try {
            return Drawable.createFromStream(stream, null);
        } finally {
            stream.close();
        }
    }

    /**
     * Writes a PNG named after the current time in ms into saveFolder and returns it as a file
     * URI; used as the sample image of the re-edit json.
     */
    public final String saveBitmapToFile(Bitmap bitmap) {
        String strImageName = Long.valueOf(System.currentTimeMillis()).toString();
        String imgPath = ImageSaver.saveBitmapToExternal(activity, bitmap, BusinessCardApplication.saveFolder, strImageName, Bitmap.CompressFormat.PNG);
        imgPath = ImageSaver.toFileUri(imgPath);
        return imgPath;
    }




    /**
     * Redo replay of one snapshot. Unlike loadCard, it applies a change only when the changed json
     * is marked re-edited and has a status, and it records the change back into masterJson through
     * applyJsonChange, which clones the model and reloads. A null card only logs.
     */
    public final void loadDesign(Card selectedObj){
        if (selectedObj != null) {
            try {
                // A changed background is applied as in loadCard, except that online relative
                // names get IMAGE_BASE_URL; it is recorded with code 12.
                if (selectedObj.getChangedBackgroundJson() != null) {

                    if (selectedObj.getChangedBackgroundJson().getBackgroundImage() != null && selectedObj.getChangedBackgroundJson().getBackgroundImage().length() > 0) {

                        if (selectedObj.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || selectedObj.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || selectedObj.getChangedBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            backgroundImagePath = selectedObj.getChangedBackgroundJson().getBackgroundImage();
                            loadImageInto(backgroundView2, selectedObj.getChangedBackgroundJson().getBackgroundImage());
                        } else {
                            if (selectedObj.getIsOffline() == 0) {
                                backgroundImagePath = AppConstants.IMAGE_BASE_URL + selectedObj.getChangedBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundView2, AppConstants.IMAGE_BASE_URL + selectedObj.getChangedBackgroundJson().getBackgroundImage());
                            } else {
                                backgroundImagePath = selectedObj.getChangedBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundView2, selectedObj.getChangedBackgroundJson().getBackgroundImage());
                            }

                        }
                    } else {
                        backgroundView2.setImageBitmap(null);
                        backgroundView2.setBackgroundColor(Color.parseColor(selectedObj.getChangedBackgroundJson().getBackgroundColor()));
                        backgroundImagePath = "";
                    }
                    applyJsonChange(12, selectedObj);

                }

                float cardWidth = selectedObj.getWidth();
                float cardHeight = selectedObj.getHeight();

                // A zero side gives no usable aspect ratio; replay stops with an error snackbar.
                if (cardWidth == 0 || cardHeight == 0) {
                    Log.e("NEWEditorFragment", "Invalid card_width or card_height");
                    Snackbar sb = Snackbar.make(cardView,com.bg.covermaker.R.string.err_process_img, Snackbar.LENGTH_LONG);
                    sb.show();
                    return;
                }


                imageStickerView.setBaseSize(cardWidth, cardHeight);
                logoStickerView.setBaseSize(cardWidth, cardHeight);
                textStickerView.setBaseSize(cardWidth, cardHeight);
                cardView.setAspect(cardWidth / cardHeight, cardWidth, cardHeight);
                cardView.setRestartActivity(this);
                Log.i("NEWEditorFragment", "Screen Density: " + screenDensity);

                if (selectedObj.getChangedImageStickerJson() != null) {
                    ImageStickerJson changedImageStickerJson = selectedObj.getChangedImageStickerJson();
                    if (changedImageStickerJson != null) {
                        boolean isUndo = changedImageStickerJson.getReEdited();
                        // Image status codes: 1 adds the sticker (recorded as 0), 2 rebuilds it if
                        // still present (3), 3 removes it (2), 4 reloads the current sticker's
                        // image (1).
                        if (isUndo && changedImageStickerJson.getStatus() != null) {
                            switch (changedImageStickerJson.getStatus()) {
                                case 1:

                                    if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                        imageLoader.loadImage(null, changedImageStickerJson.getImageStickerImage(), new StickerLoadListener6(this,changedImageStickerJson,cardWidth,cardHeight), new DrawableImageTarget(this), Priority.IMMEDIATE);
                                    }else {
                                        imageLoader.loadImage(null, ImageSaver.toFileUri(changedImageStickerJson.getImageStickerImage()), new LogoImageLoadListener(this,changedImageStickerJson,cardWidth,cardHeight), new ImageDrawableTarget(this), Priority.IMMEDIATE);
                                    }
                                    applyJsonChange(0,selectedObj);

                                    break;
                                case 2:
                                    if (imageStickerView.selectStickerById(changedImageStickerJson.getId()) != null) {
                                        if (changedImageStickerJson.getImageStickerImage() != null && changedImageStickerJson.getImageStickerImage().length() > 0) {
                                            float width = changedImageStickerJson.getWidth();
                                            float height = changedImageStickerJson.getHeight();
                                            float posX = changedImageStickerJson.getXPos();
                                            float posY = changedImageStickerJson.getYPos();
                                            double stickerAngle = changedImageStickerJson.getAngle();
                                            Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                            if (changedImageStickerJson.getImageStickerImage().startsWith("file://")) {
                                                Bitmap stickerBitmap = BitmapFactory.decodeFile(changedImageStickerJson.getImageStickerImage().replace("file://", ""));
                                                bitmapTen = BitmapScaler.scaleToFit(stickerBitmap, width, height);
                                                if (bitmapTen != null) {
                                                    BitmapDrawable drawableFill = new BitmapDrawable(getResources(), bitmapTen);
                                                    imageStickerView.removeStickerById(changedImageStickerJson.getId());
                                                    DrawableSticker drawableSticker1 = new DrawableSticker(drawableFill);
                                                    drawableSticker1.setPath(changedImageStickerJson.getImageStickerImage());
                                                    drawableSticker1.setOpacity(changedImageStickerJson.getOpacity());
                                                    imageStickerView.queueAddSticker(drawableSticker1, changedImageStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, stickerAngle,false);
                                                }

                                            } else if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                                imageLoader.loadImage(null, changedImageStickerJson.getImageStickerImage(), new StickerImageListener(this,changedImageStickerJson,width,height,posX,posY,cardWidth,cardHeight,stickerAngle), new ImageDrawableTargetAlt(this), Priority.IMMEDIATE);
                                            }else{
                                                if (selectedObj.getIsOffline() == 0) {

                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.IMAGE_BASE_URL + changedImageStickerJson.getImageStickerImage());
                                                    imageLoader.loadImage(null, AppConstants.IMAGE_BASE_URL + changedImageStickerJson.getImageStickerImage(), new StickerImageLoadListener(this,changedImageStickerJson,width,height,posX,posY,cardWidth,cardHeight,stickerAngle), new FragmentDrawableTarget(this), Priority.IMMEDIATE);

                                                } else {
                                                    Drawable stickerDrawable = createDrawableFromAsset(changedImageStickerJson.getImageStickerImage());
                                                    DrawableSticker drawableSticker1 = new DrawableSticker(stickerDrawable, width, height);
                                                    imageStickerView.removeStickerById(changedImageStickerJson.getId());
                                                    drawableSticker1.setPath(changedImageStickerJson.getImageStickerImage());
                                                    drawableSticker1.setOpacity(changedImageStickerJson.getOpacity());
                                                    imageStickerView.queueAddSticker(drawableSticker1, changedImageStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, stickerAngle,true);
                                                }
                                            }
                                        } else {
                                            Log.e("NEWEditorFragment", "Sticker image not found");
                                        }
                                        applyJsonChange(3, selectedObj);
                                    }

                                    break;
                                case 3:
                                    imageStickerView.removeStickerById(changedImageStickerJson.getId());
                                    Log.e("NEWEditorFragment", "TextSticker Removed!!");
                                    applyJsonChange(2, selectedObj);
                                    break;

                                case 4:
                                    imageStickerView.setCurrentSticker(changedImageStickerJson.getId());
                                    updateStickerImage(changedImageStickerJson.getImageStickerImage(), imageStickerView);
                                    applyJsonChange(1, selectedObj);
                                    break;
                            }

                        } else {
                            Log.e("NEWEditorFragment", "Default Text Sticker");
                        }
                    } else {
                        Log.e("NEWEditorFragment", "Text not found");
                    }
                }

                if (selectedObj.getChangedStickerJson() != null) {
                    StickerData changedStickerJson = selectedObj.getChangedStickerJson();
                    if (changedStickerJson != null) {
                        boolean isUndo = changedStickerJson.getReEdited();
                        if (isUndo && changedStickerJson.getStatus() != null) {
                            // Logo status codes: 1 adds the sticker (recorded as 4), 2 rebuilds it
                            // if present (7), 3 removes it (6), 4 reloads the current image (5).
                            switch (changedStickerJson.getStatus()) {
                                case 1:
                                    if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {
                                        imageLoader.loadImage(null, changedStickerJson.getStickerImage(), new StickerImageLoadListener2(this,changedStickerJson,cardWidth,cardHeight), new LogoTarget(this), Priority.IMMEDIATE);

                                    }else if(changedStickerJson.getStickerImage().startsWith("file://")){
                                        imageLoader.loadImage(null, ImageSaver.toFileUri(changedStickerJson.getStickerImage()), new StickerLoadListener7(this,changedStickerJson,cardWidth,cardHeight), new DrawableTarget9(this), Priority.IMMEDIATE);
                                    }else{
                                        // For offline cards the stored name goes to the loader
                                        // unchanged; online names get IMAGE_BASE_URL.
                                        if (selectedObj.getIsOffline() == 1) {

                                            imageLoader.loadImage(null, changedStickerJson.getStickerImage(), new StickerImageLoadListener3(this,changedStickerJson,cardWidth,cardHeight), new DrawableTargetView(this), Priority.IMMEDIATE);
                                        } else {
                                            imageLoader.loadImage(null, AppConstants.IMAGE_BASE_URL + changedStickerJson.getStickerImage(), new StickerLoadListener2(this,changedStickerJson,cardWidth,cardHeight), new DrawableTarget2(this), Priority.IMMEDIATE);
                                        }
                                    }
                                    applyJsonChange(4, selectedObj);

                                    break;
                                case 2:
                                    if (logoStickerView.selectStickerById(changedStickerJson.getId()) != null) {
                                        if (changedStickerJson.getStickerImage() != null && changedStickerJson.getStickerImage().length() > 0) {
                                            float width = changedStickerJson.getWidth();
                                            float height = changedStickerJson.getHeight();
                                            float posX = changedStickerJson.getXPos();
                                            float posY = changedStickerJson.getYPos();
                                            double stickerAngle = changedStickerJson.getAngle();

                                            Log.i("NEWEditorFragment", "(After) posX*posY : " + posX + "*" + posY);

                                            if (changedStickerJson.getStickerImage().startsWith("file://")) {
                                                Bitmap stickerBitmap = BitmapFactory.decodeFile(changedStickerJson.getStickerImage().replace("file://", ""));
                                                bitmapEleven = BitmapScaler.scaleToFit(stickerBitmap, width, height);
                                                if (bitmapEleven != null) {
                                                    BitmapDrawable drawableFill = new BitmapDrawable(getResources(), bitmapEleven);
                                                    logoStickerView.removeStickerById(changedStickerJson.getId());
                                                    DrawableSticker drawableSticker1 = new DrawableSticker(drawableFill);
                                                    drawableSticker1.setPath(changedStickerJson.getStickerImage());
                                                    drawableSticker1.setOpacity(changedStickerJson.getOpacity());
                                                    drawableSticker1.setColorChange(changedStickerJson.getStickerColorChange());
                                                    drawableSticker1.setStickerVisible(changedStickerJson.getStickerVisible());
                                                    if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "REDO Sticker Color Change 3 :" + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                        drawableSticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                    }
                                                    logoStickerView.queueAddSticker(drawableSticker1, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, stickerAngle,false);
                                                }

                                            } else if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {
                                                imageLoader.loadImage(null, changedStickerJson.getStickerImage(), new StickerLoadListener4(this,changedStickerJson,width,height,posX,posY,cardWidth,cardHeight,stickerAngle), new EmptyDrawableTarget3(this), Priority.IMMEDIATE);
                                            }else{
                                                if (selectedObj.getIsOffline() == 0) {

                                                    Log.i("NEWEditorFragment", "Image Sticker : " + AppConstants.IMAGE_BASE_URL + changedStickerJson.getStickerImage());
                                                    imageLoader.loadImage(null, AppConstants.IMAGE_BASE_URL + changedStickerJson.getStickerImage(), new StickerLoadListener3(this,changedStickerJson,width,height,posX,posY,cardWidth,cardHeight,stickerAngle),new EmptyDrawableTarget(this), Priority.IMMEDIATE);

                                                } else {
                                                    Drawable stickerDrawable = createDrawableFromAsset(changedStickerJson.getStickerImage());
                                                    DrawableSticker drawableSticker1 = new DrawableSticker(stickerDrawable, width, height);
                                                    logoStickerView.removeStickerById(changedStickerJson.getId());
                                                    drawableSticker1.setPath(changedStickerJson.getStickerImage());
                                                    drawableSticker1.setOpacity(changedStickerJson.getOpacity());
                                                    drawableSticker1.setColorChange(changedStickerJson.getStickerColorChange());
                                                    drawableSticker1.setStickerVisible(changedStickerJson.getStickerVisible());
                                                    if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                        Log.e("NEWEditorFragment", "REDO Sticker Color Change 6 :" + ActivityUtils.prefixHash(changedStickerJson.getColor()));
                                                        drawableSticker1.setColor(Color.parseColor(ActivityUtils.prefixHash(changedStickerJson.getColor())));
                                                    }
                                                    logoStickerView.queueAddSticker(drawableSticker1, changedStickerJson.getId(), posX, posY, cardWidth, cardHeight, screenDensity, stickerAngle,true);
                                                }
                                            }
                                            syncTextAndLogoUi(null, null, changedStickerJson, true);
                                        } else {
                                            Log.e("NEWEditorFragment", "Sticker image not found");
                                        }
                                        applyJsonChange(7, selectedObj);
                                    }
                                    break;

                                case 3:
                                    logoStickerView.removeStickerById(changedStickerJson.getId());
                                    Log.e("NEWEditorFragment", "LogoSticker Removed!!");
                                    applyJsonChange(6, selectedObj);
                                    syncTextAndLogoUi(null, null, changedStickerJson, true);
                                    break;

                                case 4:
                                    logoStickerView.setCurrentSticker(changedStickerJson.getId());
                                    updateStickerImage(changedStickerJson.getStickerImage(), logoStickerView);
                                    syncTextAndLogoUi(null, null, changedStickerJson, true);
                                    applyJsonChange(5, selectedObj);
                                    break;
                            }
                        } else {
                            Log.e("NEWEditorFragment", "Default Text Sticker");
                        }
                    } else {
                        Log.e("NEWEditorFragment", "Text not found");
                    }
                }

                if (selectedObj.getChangedTextJson() != null) {
                    TextStickerJson changedTextJson = selectedObj.getChangedTextJson();
                    if (changedTextJson != null) {
                        if (changedTextJson.getText() != null && changedTextJson.getText().length() > 0) {
                            boolean isUndo = changedTextJson.getReEdited();
                            if (isUndo && changedTextJson.getStatus() != null) {
                                // Text status codes: 1 adds from the stored matrix (recorded as
                                // 8), 2 replaces the sticker (11), 3 removes it (10). Changes with
                                // empty text are skipped.
                                switch (changedTextJson.getStatus()) {
                                    case 1:
                                        Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");
                                        Sticker undoneItem = createTextSticker(changedTextJson);
                                        Matrix boundingAreaNew = new Matrix();
                                        boundingAreaNew.setValues(changedTextJson.getValues());
                                        undoneItem.setMatrix(boundingAreaNew);
                                        textStickerView.addSticker(undoneItem, changedTextJson.getId());
                                        Log.e("NEWEditorFragment", "TextSticker json" + boundingAreaNew.toString());
                                        applyJsonChange(8, selectedObj);
                                        syncTextAndLogoUi(changedTextJson, null, null, true);

                                        break;
                                    case 2:
                                        textStickerView.removeStickerById(changedTextJson.getId());
                                        Log.e("NEWEditorFragment", "Undo/Redo Text Sticker");
                                        Sticker undoneItem2 = createTextSticker(changedTextJson);
                                        Matrix boundingAreaNew2 = new Matrix();
                                        boundingAreaNew2.setValues(changedTextJson.getValues());
                                        undoneItem2.setMatrix(boundingAreaNew2);
                                        textStickerView.addSticker(undoneItem2, changedTextJson.getId());
                                        Log.e("NEWEditorFragment", "TextSticker json" + boundingAreaNew2.toString());
                                        applyJsonChange(11, selectedObj);
                                        syncTextAndLogoUi(changedTextJson, null, null, true);

                                        break;
                                    case 3:
                                        textStickerView.removeStickerById(changedTextJson.getId());
                                        Log.e("NEWEditorFragment", "TextSticker Removed!!");
                                        applyJsonChange(10, selectedObj);

                                        break;
                                }

                            } else {
                                Log.e("NEWEditorFragment", "Default Text Sticker");
                            }
                        } else {
                            Log.e("NEWEditorFragment", "Text not found");
                        }
                    } else {
                        Log.e("NEWEditorFragment", "Text not found");
                    }
                }

                // Each recorded move swaps a copy of the logo json list and the layer's stickers
                // as (from, to); the moves are stored in fontStyle and recorded with code 14.
                if (selectedObj.getChangedLayerJson() != null) {

                    if (selectedObj.getChangedLayerJson().getLayerPositionList() != null && selectedObj.getChangedLayerJson().getLayerPositionList().size() != 0) {
                        ArrayList<StickerData> stickers = (ArrayList<StickerData>) selectedObj.getStickerJson().clone();

                        for (int i = 0; i < selectedObj.getChangedLayerJson().getLayerPositionList().size(); i++) {

                            swapLayerPositions(stickers,selectedObj.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition(), selectedObj.getChangedLayerJson().getLayerPositionList().get(i).getToPosition());
                            logoStickerView.swapStickers(selectedObj.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition(), selectedObj.getChangedLayerJson().getLayerPositionList().get(i).getToPosition());
                        }
                        fontStyle.setAllValues(selectedObj.getChangedLayerJson());
                        applyJsonChange(14, selectedObj);
                    }
                }

                refreshLayerList();
            }catch (Throwable ex){

                ex.printStackTrace();
                Snackbar sb = Snackbar.make(cardView,com.bg.covermaker.R.string.err_process_img, Snackbar.LENGTH_LONG);
                sb.show();
            }
        } else {
            Log.e("NEWEditorFragment", "selectedObj is null");
        }

    }

    /**
     * Hands the operation code and sticker to UndoActionCallable through a TaskCallback, with
     * OperationListener receiving the result. Codes used in this class are 3 image, 7 logo, 11
     * text and 12 background with a null sticker, the same numbers applyJsonChange treats as
     * updates of those parts.
     */
    public final void runOperation(int operation, Sticker sticker){
        TaskCallback.Builder executor = new TaskCallback.Builder();
        executor.setTask(new UndoActionCallable(this,operation,sticker));
        executor.setCallback(new OperationListener(this));
        executor.build().execute();
    }



    public LinearLayoutCompat llStickerPanel;
    public LinearLayoutCompat llTextOption;
    public ImageView previewImage;

    // Applies an editor action to a copy of the master json, then stores the copy and reloads.
    public final void applyJsonChange(final int actionType, Card changedCard) {

        Log.e(TAG, "Action in Master json : " + actionType);

        try {

            // Without a model, or when cloning fails, nothing changes.
            if (masterJson == null) {
                return;
            }
            // The current masterJson object can also be an undo snapshot (applyTemplate pushes
            // it), so the change is applied to a clone instead.
            Card card = cloneMasterJson(masterJson);
            if (card == null) {
                return;
            }

            // The change fields are cleared on the copy, so it describes only the full state.
            card.setChangedImageStickerJson(null);
            card.setChangedStickerJson(null);
            card.setChangedTextJson(null);
            card.setChangedBackgroundJson(null);
            card.setChangedLayerJson(null);

            // Codes: 0, 4 and 8 append the changed image, logo or text json; 1 and 3, 5 and 7, 9
            // and 11 copy the changed values onto the entry with the same id; 2, 6 and 10 remove
            // that entry; 12 copies the background; 14 swaps two logo entries. Other codes only
            // clear the change fields.
            switch (actionType) {
                case 0:
                    if (card.getImageStickerJson() != null) {
                        card.getImageStickerJson().add(changedCard.getChangedImageStickerJson());
                    }

                    break;
                case 1:
                    if (card.getImageStickerJson() != null && card.getImageStickerJson().size() > 0) {
                        for (ImageStickerJson i :
                                card.getImageStickerJson()) {
                            // A log line is written for each entry passed before the matching one,
                            // so these not-found messages do not mean the id is absent.
                            if (i != null && i.getId() != null && changedCard.getChangedImageStickerJson() != null) {
                                if (i.getId().equals(changedCard.getChangedImageStickerJson().getId())) {
                                    i.setAllValues(changedCard.getChangedImageStickerJson());
                                    break;
                                }
                                Log.e(TAG, "ImageSticker not found in master json.");
                            } else {
                                Log.e(TAG, "ImageSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "ImageStickerJson getting null OR size.");
                    }
                    break;
                case 2:
                    if (card.getImageStickerJson() != null && card.getImageStickerJson().size() > 0) {
                        for (ImageStickerJson i :
                                card.getImageStickerJson()) {
                            if (i != null && i.getId() != null && changedCard.getChangedImageStickerJson() != null) {
                                if (i.getId().equals(changedCard.getChangedImageStickerJson().getId())) {
                                    // The break right after remove ends the loop before the
                                    // iterator moves on over the changed list.
                                    card.getImageStickerJson().remove(i);
                                    break;
                                }
                                Log.e(TAG, "ImageSticker not found in master json.");
                            } else {
                                Log.e(TAG, "ImageSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "ImageStickerJson getting null OR size 0");
                    }
                    break;
                case 3:
                    if (card.getImageStickerJson() != null && card.getImageStickerJson().size() > 0) {
                        for (ImageStickerJson i :
                                card.getImageStickerJson()) {
                            if (i != null && i.getId() != null && changedCard.getChangedImageStickerJson() != null) {
                                if (i.getId().equals(changedCard.getChangedImageStickerJson().getId())) {
                                    i.setAllValues(changedCard.getChangedImageStickerJson());
                                    break;
                                }
                                Log.e(TAG, "ImageSticker not found in master json.");
                            } else {
                                Log.e(TAG, "ImageSticker not found");
                            }
                        }
                    } else {
                        Log.e(TAG, "ImageStickerJson getting null or size 0");
                    }
                    break;
                case 4:
                    if (card.getStickerJson() != null) {
                        card.getStickerJson().add(changedCard.getChangedStickerJson());
                    }
                    break;
                case 5:
                    if (card.getStickerJson() != null && card.getStickerJson().size() > 0) {
                        for (StickerData s :
                                card.getStickerJson()) {
                            if (s != null && s.getId() != null && changedCard.getChangedStickerJson() != null) {
                                if (s.getId().equals(changedCard.getChangedStickerJson().getId())) {
                                    s.setAllValues(changedCard.getChangedStickerJson());
                                    break;
                                }
                                Log.e(TAG, "LogoSticker not found in master json.");
                            } else {
                                Log.e(TAG, "LogoSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "StickerJson getting null OR size 0");
                    }
                    break;
                case 6:
                    if (card.getStickerJson() != null && card.getStickerJson().size() > 0) {
                        for (StickerData s :
                                card.getStickerJson()) {
                            if (s != null && s.getId() != null && changedCard.getChangedStickerJson() != null) {

                                if (s.getId().equals(changedCard.getChangedStickerJson().getId())) {
                                    card.getStickerJson().remove(s);
                                    break;
                                }
                                Log.e(TAG, "LogoSticker not found in master json.");
                            } else {
                                Log.e(TAG, "LogoSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "StickerJson getting null OR size 0");
                    }
                    break;
                case 7:
                    if (card.getStickerJson() != null && card.getStickerJson().size() > 0) {
                        for (StickerData s :
                                card.getStickerJson()) {
                            if (s != null && s.getId() != null && changedCard.getChangedStickerJson() != null) {
                                if (s.getId().equals(changedCard.getChangedStickerJson().getId())) {
                                    s.setAllValues(changedCard.getChangedStickerJson());
                                    break;
                                }
                                Log.e(TAG, "LogoSticker not found in master json.");
                            } else {
                                Log.e(TAG, "LogoSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "StickerJson getting null OR size 0.");
                    }
                    break;
                case 8:
                    if (card.getTextJson() != null) {
                        card.getTextJson().add(changedCard.getChangedTextJson());
                    }
                    break;
                case 9:
                    if (card.getTextJson() != null && card.getTextJson().size() > 0) {
                        for (TextStickerJson t :
                                card.getTextJson()) {
                            if (t != null && t.getId() != null && changedCard.getChangedTextJson() != null) {
                                if (t.getId().equals(changedCard.getChangedTextJson().getId())) {

                                    // Text values are copied from a clone of the changed json.
                                    final TextStickerJson clonedJson = changedCard.getChangedTextJson().clone();
                                    t.setAllValues(clonedJson);

                                    break;
                                }
                                Log.e(TAG, "TextSticker not found in master json.");
                            } else {
                                Log.e(TAG, "TextSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "TextJson getting null OR size 0");
                    }
                    break;
                case 10:
                    if (card.getTextJson() != null && card.getTextJson().size() > 0) {
                        for (TextStickerJson t :
                                card.getTextJson()) {
                            if (t != null && t.getId() != null && changedCard.getChangedTextJson() != null) {
                                if (t.getId().equals(changedCard.getChangedTextJson().getId())) {
                                    card.getTextJson().remove(t);
                                    break;
                                }
                                Log.e(TAG, "TextSticker not found in master json.");
                            } else {
                                Log.e(TAG, "TextSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "TextJson getting null OR size 0");
                    }
                    break;
                case 11:
                    if (card.getTextJson() != null && card.getTextJson().size() > 0) {
                        for (TextStickerJson t :
                                card.getTextJson()) {

                            if (t != null && t.getId() != null && changedCard.getChangedTextJson() != null) {
                                if (t.getId().equals(changedCard.getChangedTextJson().getId())) {
                                    final TextStickerJson clonedJson = changedCard.getChangedTextJson().clone();
                                    t.setAllValues(clonedJson);

                                    break;
                                }
                                Log.e(TAG, "TextSticker not found in master json.");
                            } else {
                                Log.e(TAG, "TextSticker not found");
                            }

                        }
                    } else {
                        Log.e(TAG, "TextJson getting null OR size 0");
                    }
                    break;

                case 12:
                    if (card.getBackgroundJson() != null) {
                        card.getBackgroundJson().setAllValues(changedCard.getChangedBackgroundJson());
                    }
                    break;
                case 14:
                    if (card.getStickerJson() != null) {
                        if (changedCard.getChangedLayerJson() != null && changedCard.getChangedLayerJson().getLayerPositionList() != null &&
                                changedCard.getChangedLayerJson().getLayerPositionList().size() != 0) {

                            ArrayList<StickerData> logoStickerList = card.getStickerJson();
                            // Code 14 swaps using the layer json's own from and to positions, not
                            // the per-move list used by loadCard and loadDesign.
                            final ArrayList<StickerData> integers = swapLayerPositions(logoStickerList, changedCard.getChangedLayerJson().getFromPosition(), changedCard.getChangedLayerJson().getToPosition());
                            card.setStickerJson(integers);
                        }
                    }
                    break;
            }

            // The rebuilt copy replaces masterJson, the card is flagged as changed, and loadImage
            // starts AutoSaveTask.
            masterJson = card;
            cardChanged = true;

            loadImage("");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Swaps two entries in place and returns the same list. Example: [A, B, C] with from 0 and to
     * 2 becomes [C, B, A].
     */
    public final ArrayList<StickerData> swapLayerPositions(ArrayList<StickerData> logoStickerList, int fromPosition, int toPosition) {
        if (logoStickerList.size() >= fromPosition && logoStickerList.size() >= toPosition) {
            Collections.swap(logoStickerList, fromPosition, toPosition);
        }
        return logoStickerList;
    }

    /**
     * Loads the image, and StickerUpdateSuccess puts it into the sticker currently selected on
     * sView; callers select that sticker first with setCurrentSticker. A non-drawable selection
     * only logs.
     */
    public final void updateStickerImage(String image, StickerView sView) {
        Sticker sticker = sView.getCurrentSticker();
        if (sticker instanceof DrawableSticker) {
            Log.i(TAG, "sticker: " + sticker.getMatrix());
            Log.i(TAG, "sticker Dim: " + sticker.getWidth() + "*" + sticker.getHeight());
            imageLoader.load(null, image, new StickerUpdateSuccess(this, sticker, image, sView), new EmptyImageTarget(this), Priority.IMMEDIATE);
            Log.e(TAG, "Updated DrawableSticker -> Total stickers are: " + sView.getChildCount());

        } else {
            Log.e(TAG, "sticker is not instanceof DrawableSticker");
        }
    }

    public static void setCardChanged(EditorFragment fragment, boolean changed) {
        fragment.cardChanged = changed;
    }

    public static void setPendingSaveMode(EditorFragment fragment, int mode) {
        fragment.pendingSaveMode = mode;
    }

    public static void handleSavedImage(EditorFragment fragment, String path) {
        fragment.handleSavedImage(path);
    }

    // A saved image goes on to the share screen.
    public final void handleSavedImage(String path) {
        // shareImage still applies its canShare and isBold checks.
        shareImage(path);
    }

    /**
     * Finishes the host activity while it is alive; used after saving and when leaving an
     * unchanged card.
     */
    public final void finishEditing() {
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.finish();
        }
    }

    // Pops the open tool panel off the back stack and slides its container away.
    public final void removeFragment(int menu) {
        try {
            FragmentManager fragmentManager = getActivity() != null ? getActivity().getSupportFragmentManager() : null;
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The container is hidden and currentMenu set even when nothing was popped.
        hideEditorContainer();
        currentMenu = menu;
    }

    /**
     * Updates the undo, redo and layer buttons together.
     */
    public final void refreshBorderPanel() {
        updateUndoRedoButtons();
        updateLayerButton();
    }

    /**
     * Same as refreshLayerList.
     */
    public final void refreshLayers() {
        refreshLayerList();
    }

    /**
     * Zoom in through the same routing as zoom(true).
     */
    @Override
    public void zoomIn() {
        zoom(true);
    }

    /**
     * Zoom out through the same routing as zoom(false).
     */
    @Override
    public void zoomOut() {
        zoom(false);
    }

    @Override
    public void bringToFront() {
        // no tool panel calls this
    }

    @Override
    public void flipVertical() {
        // no tool panel calls this
    }

    public static Activity getBaseActivity(EditorFragment fragment) {
        return fragment.activity;
    }

    /**
     * Returns masterJson, like getMasterJson and getEditorState.
     */
    public static Card getCard(EditorFragment fragment) {
        return fragment.masterJson;
    }

    /**
     * Returns cardData, the template, not an image.
     */
    public static Card getCardImage(EditorFragment fragment) {
        return fragment.cardData;
    }

    public static Card getMasterJson(EditorFragment fragment) {
        return fragment.masterJson;
    }

    public static Card getEditorState(EditorFragment fragment) {
        return fragment.masterJson;
    }

    /**
     * Returns the background json filled by setBackgroundColor.
     */
    public static BackgroundJson getMasterCard(EditorFragment fragment) {
        return fragment.background;
    }

    /**
     * Clones the given card through cloneMasterJson without storing it.
     */
    public static Card updateEditorState(EditorFragment fragment, Card card) {
        return fragment.cloneMasterJson(card);
    }

    public static DesignRepository getDesignRepository(EditorFragment fragment) {
        return fragment.designRepository;
    }

    /**
     * Returns the content store.
     */
    public static ContentStore getFontHelper(EditorFragment fragment) {
        return fragment.dbAccess;
    }

    public static void setPendingIndex(EditorFragment fragment, Integer index) {
        fragment.jsonIndex = index;
    }

    public static String getSavedImagePath(EditorFragment fragment) {
        return fragment.lastSavedPath;
    }

    /**
     * URL of the selected sticker, or an empty string when nothing is selected.
     */
    public static String getImagePath(EditorFragment fragment) {
        return fragment.selectedSticker != null ? fragment.selectedSticker.getUrl() : "";
    }

    public static ItemAdapter getLayerAdapter(EditorFragment fragment) {
        return fragment.layerAdapter;
    }

    public static ArrayList<LayerPosition> getLayerPositionList(EditorFragment fragment) {
        return fragment.layerPositions;
    }

    public static LayerPosition getPendingLayerPosition(EditorFragment fragment) {
        return fragment.layerPosition;
    }

    public static LayerPosition getLayerMoveInfo(EditorFragment fragment) {
        return fragment.layerPosition;
    }

    /**
     * The next three accessors all return the logo layer.
     */
    public static StickerView getLogoHelper(EditorFragment fragment) {
        return fragment.logoStickerView;
    }

    public static StickerView getLayerManager(EditorFragment fragment) {
        return fragment.logoStickerView;
    }

    public static StickerView getStickerManager(EditorFragment fragment) {
        return fragment.logoStickerView;
    }

    /**
     * The next three accessors all return the image layer.
     */
    public static StickerView getStickerContainer(EditorFragment fragment) {
        return fragment.imageStickerView;
    }

    public static StickerView getStickerController(EditorFragment fragment) {
        return fragment.imageStickerView;
    }

    public static StickerView stickerView(EditorFragment fragment) {
        return fragment.imageStickerView;
    }

    public static ImageView getCopyButton(EditorFragment fragment) {
        return fragment.copyButton;
    }

    public static ImageView getEraserButton(EditorFragment fragment) {
        return fragment.btnEraser;
    }

    public static ImageView getBtnTextStyle(EditorFragment fragment) {
        return fragment.btnTextStyle;
    }

    /**
     * Returns the copy button.
     */
    public static ImageView getTextOptionsLayout(EditorFragment fragment) {
        return fragment.copyButton;
    }

    /**
     * Returns the watermark close button.
     */
    public static ImageView getTextToolsLayout(EditorFragment fragment) {
        return fragment.btnTextStyle;
    }

    /**
     * Returns the eraser button.
     */
    public static ImageView getStickerToolsLayout(EditorFragment fragment) {
        return fragment.btnEraser;
    }

    /**
     * Runs the picked path through onImagePicked's checks.
     */
    public static void applyImagePath(EditorFragment fragment, String path) {
        fragment.onImagePicked(path);
    }

    /**
     * Opens the app settings screen.
     */
    public static void cancelEditing(EditorFragment fragment) {
        fragment.openAppSettings();
    }

    /**
     * Pops the open panel and resets currentMenu to -1.
     */
    public static void clearSelection(EditorFragment fragment) {
        fragment.removeFragment(-1);
    }

    public static void handleStickerSelection(EditorFragment fragment, Sticker sticker) {
        fragment.updateSticker(sticker);
    }

    public static void selectStickerForEdit(EditorFragment fragment, Sticker sticker) {
        fragment.syncSticker(sticker);
    }

    public static void setCurrentSticker(EditorFragment fragment, Sticker sticker) {
        fragment.selectedSticker = sticker;
    }

    /**
     * Returns the textType constant, not the current selection type.
     */
    public static int getActiveView(EditorFragment fragment) {
        return fragment.textType;
    }

    public static void setActiveView(EditorFragment fragment, int type) {
        fragment.selectedType = type;
    }

    /**
     * Hides the sticker controls on all three layers, for example before the card is captured;
     * showControlsAfterCapture turns them back on.
     */
    public static void hideControlsForCapture(EditorFragment fragment) {
        fragment.textStickerView.hideControls(true);
        fragment.imageStickerView.hideControls(true);
        fragment.logoStickerView.hideControls(true);
    }

    public static void showControlsAfterCapture(EditorFragment fragment) {
        fragment.textStickerView.hideControls(false);
        fragment.imageStickerView.hideControls(false);
        fragment.logoStickerView.hideControls(false);
    }

    /**
     * Launches the camera.
     */
    public static void invokeHideEditor(EditorFragment fragment) {
        fragment.openCamera();
    }

    public static void invokeShowPicker(EditorFragment fragment) {
        fragment.showImagePicker();
    }

    /**
     * Posts DeferredRefreshTask through runOnUiThreadIfAttached.
     */
    public static void invokeRelease(EditorFragment fragment) {
        fragment.runOnUiThreadIfAttached();
    }

    /**
     * Posts EditorRefreshRunnable2 through postUiRefresh.
     */
    public static void invokeShowEditor(EditorFragment fragment) {
        fragment.postUiRefresh();
    }

    /**
     * This and the next three accessors all return backgroundChanged.
     */
    public static boolean isActive(EditorFragment fragment) {
        return fragment.backgroundChanged;
    }

    public static boolean isAddNewEnabled(EditorFragment fragment) {
        return fragment.backgroundChanged;
    }

    public static boolean isStickerAddAllowed(EditorFragment fragment) {
        return fragment.backgroundChanged;
    }

    public static boolean isRecordingEnabled(EditorFragment fragment) {
        return fragment.backgroundChanged;
    }

    public static boolean isLayerMode(EditorFragment fragment) {
        return fragment.layerPanelOpen;
    }

    public static void setLayerMode(EditorFragment fragment, boolean open) {
        fragment.showLayerPanel(open);
    }

    public static boolean isStickersLoaded(EditorFragment fragment) {
        return fragment.isCardLoaded;
    }

    /**
     * Writes isCardLoaded, the value isStickersLoaded returns.
     */
    public static void setDirty(EditorFragment fragment, boolean pressed) {
        fragment.isCardLoaded = pressed;
    }

    /**
     * Shows or hides the sample image view.
     */
    public static void setPanelVisible(EditorFragment fragment, boolean visible) {
        fragment.backgroundImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the interstitial or saves directly through showInterstitialAd, unlike the instance
     * refreshLayers.
     */
    public static void refreshLayers(EditorFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void refreshUi(EditorFragment fragment) {
        fragment.refreshLayerList();
    }

    public static void showMessage(EditorFragment fragment, String message) {
        fragment.showTooltip(message);
    }

    public static void showTextDialog(EditorFragment fragment, String text, boolean isUpdate) {
        fragment.showBottomDialog(text, isUpdate);
    }

    public static void discardCropImage(EditorFragment fragment, String path) {
        fragment.discardCropImage(path);
    }

    /**
     * Static form of syncTextAndLogoUi for helper classes.
     */
    public static void syncTextAndLogoUi(EditorFragment fragment, TextStickerJson textSticker, ImageStickerJson imageSticker, StickerData logoSticker, boolean isUndo) {
        fragment.syncTextAndLogoUi(textSticker, imageSticker, logoSticker, isUndo);
    }

    /**
     * Returns the background json, not a view.
     */
    public static BackgroundJson getBackgroundView(EditorFragment fragment) {
        return fragment.background;
    }
}
