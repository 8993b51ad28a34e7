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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

public class EditorFragment extends BaseFragment2
        implements
        View.OnClickListener,
        DialogFragmentHost.DialogListener,
        StickerEditCallback,
        MyCardViewNew.CardViewListener {

    private static final String TAG = "NEWEditorFragment";

    // Saves the card bitmap in the background, then closes the editor.
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {
        public SaveImageTask() {
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            String s = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            return EditorFragment.callSaveCardBitmap(EditorFragment.this, bitmaps[0],
                    BusinessCardApplication.IMAGE_PREFIX + s);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            EditorFragment.this.showProgressDialog();
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.i(TAG, "Image saved at:" + s);
            EditorFragment.this.hideProgressDialog();
            EditorFragment.callOnImageSaved(EditorFragment.this, "file://" + s);
            EditorFragment.setCardChanged(EditorFragment.this, false);
            EditorFragment.setPendingSaveMode(EditorFragment.this, -1);
            EditorFragment.callFinishEditing(EditorFragment.this);
        }
    }

    // Saves the card bitmap in the background and hands the saved path on.
    class ExportImageTask extends AsyncTask<Bitmap, Integer, String> {
        public ExportImageTask() {
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            String s = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            return EditorFragment.callSaveExportBitmap(EditorFragment.this, bitmaps[0],
                    BusinessCardApplication.IMAGE_PREFIX + s);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            EditorFragment.this.hideProgressDialog();
            Log.i(TAG, "Image saved at:" + s);
            EditorFragment.setImageExported(EditorFragment.this, true);
            EditorFragment.setExportedImagePath(EditorFragment.this, s);
            EditorFragment.callShareImage(EditorFragment.this, s);
        }
    }

    public static float screenDensity;
    public LinearLayout layerPanel;
    public LinearLayout bottomPanel;
    public LinearLayoutCompat addTextButton;
    public ItemAdapter layerAdapter;
    public LinearLayoutCompat layoutFont;
    public LinearLayoutCompat addImageButton;
    public kj itemTouchHelper;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat framePanel;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat gradientPanel;
    public LinearLayoutCompat borderPanel;
    public LinearLayoutCompat layoutLayers;
    public LinearLayoutCompat layoutShare;
    public DesignRepository colorHelper;
    public String cameraImagePath;
    public Zu devicePicker;
    public Xu cameraHelper;
    public AdvertiseHandler adManager;
    public InterstitialAd interstitialAd;
    public ExportImageTask exportImageTask;
    public SaveImageTask saveImageTask;
    public int canvasWidth;
    public AssetManager assets;
    public int canvasHeight;
    public Gson gson;
    public Activity activity;
    public Card cardData;
    public ImageView backgroundView;
    public ContentStore dbAccess;
    public ImageView copyButton;
    public ImageLoader2 imageLoader;
    public ImageView btnEraser;
    public ImageView backButton;
    public ImageView clearIcon;
    public ImageView addTextButton2;
    public ImageView addStickerButton;
    public ImageView btnTextStyle;
    public TextView titleText;
    public ImageView backgroundView2;
    public ImageView bgTransparentView;
    public ImageView frameImageView;
    public ImageView backgroundImage;
    public ImageView btnDelete;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView logoStickerView;
    public Card savedCard;
    public MyCardViewNew cardView;
    public FrameLayout container;
    public RecyclerView recyclerView;
    public int addImageMode = 1;
    public int pendingAction = 1;
    public boolean showingPicker = false;
    public boolean locked = false;
    public int imageAction = 1;
    public boolean hasUnsavedChanges = false;
    public boolean enabled = true;
    public int activeTool = AppConstants.TEXT_SELECTED;
    public int selectedType = 0;
    public String copiedText = "";
    public String backgroundImagePath = "";
    public int selectedIndex = -1;
    public int pendingSaveMode = -1;
    public boolean isAnimating = false;
    public int lastAction2 = 0;
    public boolean backgroundChanged = false;
    public boolean cardChanged = false;
    public Sticker selectedSticker = null;
    public int actionBrowse = 1;
    public int actionCamera = 2;
    public int actionSave = 3;
    public int pendingPosition = -1;
    public ArrayList<Card> undoStack = new ArrayList<>();
    public ArrayList<Card> redoStack = new ArrayList<>();
    public int stickerCount = 0;
    public CardJson cardJson = new CardJson();
    public boolean isNewCard = false;
    public boolean redoFlag = false;
    public int currentMenu = -1;
    public int panelMode = 1;
    public List<Sticker> layers = new ArrayList<>();
    public boolean layerPanelOpen = false;
    public LayerPosition layerPosition = new LayerPosition();
    public ArrayList<LayerPosition> fontStyles = new ArrayList<>();
    public boolean isBold = false;
    public boolean canShare = true;
    public String lastSavedPath = "";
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
    public av cameraListener = new ImagePickCallbackImpl(this);

    public static void callRefreshEditor(EditorFragment fragment) {
        fragment.refreshEditor();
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

    public static void callRefreshStickers(EditorFragment fragment) {
        fragment.refreshStickers();
    }

    public static ArrayList getRedoStack(EditorFragment fragment) {
        return fragment.redoStack;
    }

    public static Card getCardData(EditorFragment fragment) {
        return fragment.cardData;
    }

    public static ArrayList getUndoStack(EditorFragment fragment) {
        return fragment.undoStack;
    }

    public static void callInvalidateUndoOption(EditorFragment fragment) {
        fragment.invalidateUndoOption();
    }

    public static ImageLoader2 getImageLoader(EditorFragment fragment) {
        return fragment.imageLoader;
    }

    public static ContentStore getDbAccess(EditorFragment fragment) {
        return fragment.dbAccess;
    }

    public static int getSelectedIndex(EditorFragment fragment) {
        return fragment.selectedIndex;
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

    public static CardJson getCardJson(EditorFragment fragment) {
        return fragment.cardJson;
    }

    public static Card getSavedCard(EditorFragment fragment) {
        return fragment.savedCard;
    }

    public static kj getItemTouchHelper(EditorFragment fragment) {
        return fragment.itemTouchHelper;
    }

    public static ArrayList getFontStyles(EditorFragment fragment) {
        return fragment.fontStyles;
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

    public static void callRefreshCard(EditorFragment fragment) {
        fragment.refreshCard();
    }

    public static boolean isLayerPanelOpen(EditorFragment fragment) {
        return fragment.layerPanelOpen;
    }

    public static MyCardViewNew getCardView(EditorFragment fragment) {
        return fragment.cardView;
    }

    public static void callRefreshControls(EditorFragment fragment) {
        fragment.refreshControls();
    }

    public static ImageView getBgTransparentView(EditorFragment fragment) {
        return fragment.bgTransparentView;
    }

    public static void callApplyToolMode(EditorFragment fragment) {
        fragment.applyToolMode();
    }

    public static void callRefreshBackground(EditorFragment fragment) {
        fragment.refreshBackground();
    }

    public static void callOpenAppSettings(EditorFragment fragment) {
        fragment.openAppSettings();
    }

    public final void showSaveDialog() {
        try {
            ConfirmDialog2 confirmDialog = ConfirmDialogFragment2.newInstance(
                    getString(R.string.dialog_confirm), getString(R.string.save_dialog), getString(R.string.yes), getString(R.string.no));
            confirmDialog.setDialogListener(new SaveDialogListener(this));
            if (ActivityUtils.isValidActivity(activity) && isAdded()) {
                ConfirmDialog2.showDialog(confirmDialog, activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void copySelectedSticker() {
        float xPos = 10.0f * screenDensity;
        float yPos = 10.0f * screenDensity;

        if (selectedSticker != null && selectedSticker.isVisible()) {
            backgroundChanged = true;
            if (selectedSticker instanceof TextStickerDrawable) {
                ++stickerCount;
                TextStickerJson textSticker = ((TextStickerDrawable) selectedSticker).getTextStickerJson();
                Sticker sticker = createTextSticker(textSticker);
                Matrix mirrposx = new Matrix();
                mirrposx.setValues(textSticker.getValues());
                mirrposx.postTranslate(xPos, yPos);
                sticker.setMatrix(mirrposx);
                textStickerView.addSticker(sticker, stickerCount);
            } else if (selectedSticker instanceof DrawableSticker) {
                DrawableSticker drawableSticker;
                if (selectedSticker.getStickerType() == 2) {
                    ImageStickerJson imageSticker = imageStickerView.getImageStickerJson(selectedSticker, activity);

                    try {
                        if (imageSticker.getDrawable() != null) {
                            drawableSticker = new DrawableSticker(imageSticker.getDrawable(), imageSticker.getWidth(), imageSticker.getHeight());
                            ++stickerCount;
                            drawableSticker.setUrl(imageSticker.getImageStickerImage());
                            drawableSticker.setOpacity(imageSticker.getOpacity());
                            imageStickerView.addDrawableSticker(drawableSticker, stickerCount, imageSticker.getXPos() + xPos, imageSticker.getYPos() + yPos, cardData.getWidth(), cardData.getHeight(), screenDensity, imageSticker.getAngle(), false);
                        }

                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                } else {
                    StickerData stickerData = logoStickerView.getStickerData(selectedSticker, activity);

                    try {
                        if (stickerData.getDrawable() != null) {
                            drawableSticker = new DrawableSticker(stickerData.getDrawable(), stickerData.getWidth(), stickerData.getHeight());
                            ++stickerCount;
                            drawableSticker.setUrl(stickerData.getStickerImage());
                            drawableSticker.setOpacity(stickerData.getOpacity());
                            drawableSticker.setStickerColorChange(stickerData.getStickerColorChange());
                            drawableSticker.setVisible(stickerData.getStickerVisible());
                            drawableSticker.setLocked(stickerData.getStickerLock());
                            logoStickerView.addDrawableSticker(drawableSticker, stickerCount, stickerData.getXPos() + xPos, stickerData.getYPos() + yPos, cardData.getWidth(), cardData.getHeight(), screenDensity, stickerData.getAngle(), false);
                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                logoStickerView.setStickerColor(drawableSticker, Color.parseColor(stickerData.getColor()));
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

    public final void hideEditorContainer() {
        EditorSession.selectedOption = "";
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

    public final void postUiRefresh() {
        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            activity.runOnUiThread(new UiRefreshRunnable(this));
        }
    }

    public final void setupLayerList() {
        layers.clear();
        layers.addAll(logoStickerView.getAllSticker());
        Collections.reverse(layers);
        Log.i(TAG, "Total Sticker Size : " + layers.size());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        layerAdapter = new ItemAdapter(layers);
        layerAdapter.setLayerClickListener(new LayerClickListener(this));
        layerAdapter.setLayerDragListener(new LayerDragListener(this));
        recyclerView.setAdapter(layerAdapter);
        LayerTouchCallback touchCallback = new LayerTouchCallback(layerAdapter);
        itemTouchHelper = new kj(touchCallback);
        itemTouchHelper.a(recyclerView);
        updateLayerPanel();
    }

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

    public final void setupInterstitialAd() {
        if (AppPreferences.getInstance().isPurchased()) {
            return;
        }
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad2_save));
        loadInterstitialAd();
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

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
        updateLayerPanel();
    }

    public void onBackPressed() {
        Log.e(TAG, "onBackPressed()");
        boolean panelOpen = layerPanelOpen;
        if (panelOpen) {
            showLayerPanel(!panelOpen);
            return;
        }
        try {
            EditorSession.selectedOption = "";
            jh fragmentManager = getFragmentManager();
            if (fragmentManager != null && fragmentManager.b() > 0) {
                Log.i(TAG, "Remove Fragment : " + fragmentManager.e());
                removeFragment(-1);
                return;
            }
            Log.i(TAG, "Back Stack Entry Count : " + getChildFragmentManager().b());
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

    public final void openAppSettings() {
        try {
            if (ActivityUtils.isValidActivity(activity)) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                startActivityForResult(intent, 123);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void performRedo() {
        try {
            Log.i(TAG, "Perform redo Operation.");
            if (redoStack != null && redoStack.size() > 0) {
                redoFlag = false;
                backgroundChanged = false;
                applyRedoCard(redoStack.get(redoStack.size() - 1));
                undoStack.add(redoStack.get(redoStack.size() - 1));
                redoStack.remove(redoStack.get(redoStack.size() - 1));
                invalidateUndoOption();
                Log.e(TAG, "REDO ARRAY SIZE : " + redoStack.size());
            } else {
                Log.e(TAG, "Redo List is Empty.");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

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
                applyUndoCard(undoStack.get(undoStack.size() - 1));
                redoStack.add(undoStack.get(undoStack.size() - 1));
                undoStack.remove(undoStack.get(undoStack.size() - 1));
                invalidateUndoOption();
                Log.e(TAG, "UNDO ARRAY SIZE : " + undoStack.size());
            } else {
                Log.e(TAG, "Undo List is Empty.");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showImagePicker() {
        backgroundChanged = true;
        showingPicker = true;

        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            devicePicker = new Zu(activity);
            devicePicker.a(cameraListener);
            devicePicker.a(true);
            devicePicker.b(true);
            devicePicker.j();
        }
    }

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


        if (imageStickerView != null) {
            imageStickerView.release();
            imageStickerView = null;
        }
        if (textStickerView != null) {
            textStickerView.release();
            textStickerView = null;
        }
        if (logoStickerView != null) {
            logoStickerView.release();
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

    public final void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(adManager.initAdRequest());
        }
    }

    public final void requestPermissions() {
        if (ActivityUtils.isValidActivity(activity)) {
            Dexter.withActivity(activity)
                    .withPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionsListener(this)).withErrorListener(new PermissionErrorListener(this))
                    .onSameThread()
                    .check();
        }
    }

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

    public final void prepareSave() {
        ImageView textStyleButton = this.btnTextStyle;
        if (textStyleButton != null) {
            textStyleButton.setVisibility(View.GONE);
        }
        ImageView transparentView = this.bgTransparentView;
        if (transparentView != null) {
            transparentView.setVisibility(View.GONE);
        }
        new Handler().post(new SaveCardImageRunnable(this));
    }

    public final void showCameraOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("Capture Image");
        options.add("Choose Image");
        ConfirmDialog2 dialog = DialogBuilder.newListDialog(options, "Camera Options:");
        dialog.setDialogListener(new CameraOptionsListener(this));
        if (ActivityUtils.isValidActivity(this.activity)) {
            ConfirmDialog2.showDialog(dialog, this.activity);
        }
    }
}
