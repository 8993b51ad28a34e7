/*
 * Runs a card editor screen for a card passed in the fragment arguments. onCreate parses the card
 * and its flags, onCreateView binds the layout and gives each of the three sticker layers its
 * type, and onViewCreated measures the screen, wires the listeners, applies the template and
 * attaches the sticker listeners. Button taps go through onClick into showMenu, requestPermissions
 * or undo/redo. Picker, camera, crop and background results come back through onActivityResult and
 * become stickers or background changes. Two AsyncTasks write a bitmap off the UI thread and then
 * report back through static helpers on the fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.covermaker.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ui.BusinessCardApplication;
import com.ui.activity.BaseFragmentActivity;
import com.ui.user_guide.UserGuideActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is its own click listener, fragment-host listener, sticker edit callback and
 * card-view listener, so every callback lands on this one instance and its shared fields.
 */
public class EditorFragment extends BaseFragment3 implements View.OnClickListener, FragmentHost.FragmentListener, StickerEditCallback, MyCardViewNew.CardViewListener {
    // Button hosts - LinearLayoutCompat
    public LinearLayoutCompat addTextButton, addImageButton, layoutFont;
    public LinearLayoutCompat framePanel, gradientPanel, borderPanel, layoutLayers;
    public LinearLayoutCompat layoutShare, backgroundButton, backgroundImageButton, cameraButton;

    // ImageViews
    public ImageView backButton, clearIcon, addTextButton2, addStickerButton;
    public ImageView copyButton, backgroundView, backgroundImage, btnEraser, btnDelete, btnTextStyle;

    public FrameLayout container;
    public RecyclerView recyclerView;
    public LinearLayout layerPanel, bottomPanel;

    /**
     * The three sticker layers are told apart only by the type set in onCreateView: image layer 2,
     * text layer 1, logo layer 3. Eraser and crop results always go to the logo layer.
     */
    public StickerView logoStickerView, imageStickerView, textStickerView;

    public ImageView frameImageView, bgTransparentView, backgroundView2;
    public TextView titleText;

    /**
     * The card being edited, parsed from the arguments in onCreate. When it is null,
     * showExportOptions does nothing and no orientation is chosen.
     */
    public Card cardData;
    public MyCardViewNew cardView;

    /**
     * This is static, so it is shared by every instance and keeps the density from the most recent
     * onViewCreated.
     */
    public static float screenDensity;
    public Activity activity;
    public int imageType = 2;
    public AssetManager assets;
    /**
     * canvasWidth takes the display width in pixels, and lastCardId takes the display height in
     * pixels, both in onViewCreated.
     */
    public int canvasWidth, lastAction = 0, lastCardId;
    public String cameraImagePath, backgroundImagePath = "";
    /**
     * jsonIndex comes from re_edit_id. fontSize is set to 1, 2 or 3 by the graphics, shapes and
     * text-art buttons just before showMenu(4).
     */
    public int jsonIndex = -1, fontSize = 1;
    /**
     * Set from is_custom_design. A value of 1 swaps the immediate tooltip for a delayed hint in
     * onViewCreated.
     */
    public int customDesignFlag = -1;
    public AdvertiseHandler adManager;
    public Gson gson;
    /**
     * After onCreate this is the same object as cardData, not a separate copy, so changes through
     * either reference are seen by both.
     */
    public Card masterJson;
    /**
     * Set up only when the user is not ad-free, so it can still be null when showInterstitialAd
     * runs.
     */
    public InterstitialAd interstitialAd;
    public DeviceImagePicker devicePicker;
    public CameraImagePicker cameraHelper;
    public CardStorage imageLoader;
    public DesignRepository colorHelper;
    public ContentStore dbAccess;

    /**
     * Holds the is_fresh_card argument and feeds the isNewCard calculation.
     */
    public boolean isAnimating = false;
    public boolean isNewCard = false;
    public int addImageMode = 1;
    public int pendingAction = 1;
    public boolean locked = false;
    /**
     * Tells the permission flow which action started it: 1 for the save button, 2 for the
     * add-image button.
     */
    public int imageAction = 1;
    public boolean hasUnsavedChanges = false;
    public int defaultBlend = AppConstants.ORIENTATION_PORTRAIT;
    public int canvasWidth2 = 0;
    public boolean backgroundChanged = false;
    public boolean isSaving = false;
    public Sticker selectedSticker = null;
    /**
     * The layer panel button passes the negation of this flag to animateLayerPanel. The
     * close-layer button acts only while the flag is true.
     */
    public boolean isBackPending = false;
    /**
     * False between onPause and onResume, so it marks whether the fragment is in the foreground.
     */
    public boolean canShare = true;
    /**
     * A non-empty value makes onResume post PendingTextRunnable after 250 ms.
     */
    public String lastSavedPath = "";
    /**
     * One listener instance is shared by the device picker and the camera picker, so both deliver
     * chosen images to the same place.
     */
    public ImagePickListener cameraListener = new ImagesChosenListener(this);

    /**
     * Slides the editor container in from the bottom in portrait and from the right in landscape.
     * Any failure is caught and only printed.
     */
    public final void showEditorContainer2() {
        try {
            Animation bottomUp;
            Log.i("NEWEditorFragment", "#showEditorContainer() 1");

            // An early return when the container is already visible stops the enter animation from
            // replaying over a panel that is already shown.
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

            // The container is made visible before the animation starts, so the animation runs on
            // a view that is drawn.
            container.setVisibility(View.VISIBLE);
            container.startAnimation(bottomUp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts AttachedUiTask only when the activity is alive and the fragment is added. Otherwise
     * the call does nothing.
     */
    public final void runOnUiThreadIfAttached() {
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(new AttachedUiTask(this));
        }
    }

    /**
     * Ad-free users, and cases where the ad is missing or not loaded yet, go straight to
     * continueAfterAd. When the ad is shown, continueAfterAd is not called from here.
     */
    public final void showInterstitialAd() {
        if (AppPreferences.getInstance().isAdFree()) {
            continueAfterAd();
        } else {
            if (this.interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.e("NEWEditorFragment", "mInterstitialAd not loaded yet.");
                continueAfterAd();
            }
        }
    }

    /**
     * Cards 2048 or more on either side skip the choice and go straight to showSaveDialog. Smaller
     * cards get two options: original size and HD at twice the size.
     */
    public final void showExportOptions() {
        if (cardData != null) {
            if (cardData.getWidth() >= 2048.0f || cardData.getHeight() >= 2048.0f) {
                showSaveDialog();
            } else {
                try {
                    ArrayList<String> list = new ArrayList<>();
                    // The int cast drops fractions. A 1000.7 × 600 card shows "Original (1000 ×
                    // 600)" and "HD (2001 × 1200)", because 1000.7 × 2 = 2001.4.
                    list.add("Original (" + (int) (cardData.getWidth() * 1.0f) + " × " + (int) (cardData.getHeight() * 1.0f) + ")");
                    list.add("HD (" + (int) (cardData.getWidth() * 2.0f) + " × " + (int) (cardData.getHeight() * 2.0f) + ")");
                    ConfirmDialog2 dialog = DialogBuilder.create(list, "Select option");
                    dialog.setListener(new ExportOptionListener(this));
                    // The dialog is built even when the activity has died, but it is shown only
                    // while the activity is alive.
                    if (ActivityUtils.isActivityAlive(activity)) {
                        ConfirmDialog2.show(dialog, activity);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each request code sends its result to one handler. Most branches only log when the result is
     * not OK or the intent is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The background result, going by its log text. A non-empty img_path wins over
            // bg_color. bg_color is used only when it differs from the default -2207 read here, so
            // a missing extra changes nothing.
            case 3112:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imgPath = data.getStringExtra("img_path");
                    int bgColor = data.getIntExtra("bg_color", -2207);

                    if (imgPath != null && !imgPath.isEmpty()) {
                        onBackgroundImageChange(imgPath);
                    } else if (bgColor != -2207) {
                        setShadowColor(bgColor);
                    }
                } else {
                    Log.e("NEWEditorFragment", "REQUEST_FOR_BACKGROUND intent is null or result code is " + resultCode);
                }
                break;
            // The device picker is created lazily on first use. If the activity is gone or the
            // fragment is detached, it stays null and the result is dropped without a message.
            case 3111:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (null == devicePicker && ActivityUtils.isActivityAlive(activity) && isAdded()) {
                        devicePicker = new DeviceImagePicker(activity);
                        devicePicker.setListener(cameraListener);
                    }

                    if (null != devicePicker) {
                        devicePicker.handleResult(data);
                    }
                } else {
                    Log.e("NEWEditorFragment", "PICK_IMAGE_DEVICE intent is null or result code is " + resultCode);
                }
                break;
            // The camera helper is created with cameraImagePath as its output path, so that field
            // must be set before the camera is launched.
            case 4222:
                try {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        if (null == cameraHelper && ActivityUtils.isActivityAlive(activity) && isAdded()) {
                            cameraHelper = new CameraImagePicker(activity);
                            cameraHelper.setListener(cameraListener);
                            cameraHelper.setOutputPath(cameraImagePath);
                        }

                        if (null != cameraHelper) {
                            cameraHelper.handleResult(data);
                        }
                    } else {
                        Log.e("NEWEditorFragment", "PICK_IMAGE_CAMERA intent is null or result code is " + resultCode);

                        // Even when the result is not OK or the intent is null, a non-empty
                        // cameraImagePath is still passed to onImagePicked. Only when it is empty
                        // does the user see the failure snackbar.
                        if (cameraImagePath != null && cameraImagePath.length() > 0) {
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
            // The eraser result replaces the drawable of the current logo-layer sticker instead of
            // adding a new one.
            case 1422:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imgPath = data.getStringExtra("img_path");

                    if (imgPath != null && !imgPath.isEmpty()) {
                        Log.e("NEWEditorFragment", "Eraser image: " + ImageSaver.toFileUri(imgPath));
                        replaceStickerDrawable(ImageSaver.toFileUri(imgPath), logoStickerView, false);
                    } else {
                        Log.e("NEWEditorFragment", "Eraser image getting Null or Empty");
                    }
                } else {
                    Log.e("NEWEditorFragment", "REQUEST_FOR_STICKER intent is null or result code is " + resultCode);
                }
                break;

            // A successful crop adds a new sticker to the logo layer from the output URI. A crop
            // error is only logged.
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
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
            // This request code simply runs the permission request again.
            case 123:
                requestPermissions();
                break;
            default:
                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = attachedActivity;
        this.assets = activity.getAssets();
    }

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
                this.fontSize = 1;
                showMenu(4, null);
                break;
            case R.id.btnShapes:
                pendingAction = 2;
                this.fontSize = 2;
                showMenu(4, null);
                break;
            case R.id.btnSave:
                // Marks a save as pending and sets imageAction to 1 before the permission request,
                // so the permission step can tell a save from adding an image.
                AppPreferences.getInstance().setSavePending(true);
                imageAction = 1;
                requestPermissions();
                break;
            case R.id.btnRedo:
                redoOperation();
                break;
            case R.id.btnUndo:
                undoOperation();
                break;
            case R.id.btnBackground:
                this.showMenu(5, null);
                break;

            case R.id.btnCloseLayer:
                // The close button acts only while the layer panel is open. It passes false, and
                // the layer button toggles the panel using the same flag.
                if (isBackPending) {
                    animateLayerPanel(!isBackPending);
                }
                break;
            case R.id.btnLayer:
                animateLayerPanel(!isBackPending);
                break;
            case R.id.btnTextArt:
                pendingAction = 2;
                this.fontSize = 3;
                showMenu(4, null);
                break;
            case R.id.btnLock:
                setLockState(!locked, true);
                break;
            case R.id.btnAddImage:
                imageAction = 2;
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

            // Opens the premium screen inside BaseFragmentActivity, passing the fragment instance
            // and a bundle with come_from set to water_mark.
            case R.id.layWaterMark: {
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
     * Creates the storage, ad, design and content helpers from the activity set in onAttach, then
     * reads the card and flags from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new CardStorageImpl(activity);
        adManager = new AdvertiseHandler(activity);
        colorHelper = new DesignRepository(activity);
        dbAccess = new ContentStore(activity);
        assets = activity.getApplicationContext().getAssets();
        // Gson serializes only fields marked @Expose, and it allows NaN and Infinity floats
        // instead of throwing on them.
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeSpecialFloatingPointValues()
                .create();

        Bundle data = getArguments();
        if (data != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without re_edit_id gives 0
            // here, not the -1 the field starts with.
            jsonIndex = data.getInt("re_edit_id");
            cardData = getJsonFromBundle(data);
            masterJson = cardData;
            customDesignFlag = data.getInt("is_custom_design");
            isAnimating = data.getBoolean("is_fresh_card");
            // The card counts as new unless it is a re-edit that is not fresh. jsonIndex 5 with
            // is_fresh_card false gives false. jsonIndex -1 gives true. jsonIndex 5 with
            // is_fresh_card true gives true.
            isNewCard = !(jsonIndex != -1 && !isAnimating);
            if (cardData != null) {
                // A width minus height of zero or less means portrait, so square cards count as
                // portrait. 1080×1920 is portrait and 1920×1080 is landscape.
                if (cardData.getWidth() - cardData.getHeight() <= 0.0F) {
                    defaultBlend = AppConstants.ORIENTATION_PORTRAIT;
                } else {
                    defaultBlend = AppConstants.ORIENTATION_LANDSCAPE;
                }
                Log.e("NEWEditorFragment", "Orientation : " + defaultBlend);
            }
            Log.i("NEWEditorFragment", "" + (cardData != null ? cardData.toString() : null));
        }
    }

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

        // The container starts hidden so that showEditorContainer2 can animate it in. That method
        // returns early when the container is already visible.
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

        // These type numbers match the sticker types noted on the sticker-view fields.
        imageStickerView.setStickerType(2);
        textStickerView.setStickerType(1);
        logoStickerView.setStickerType(3);

        return fragmentView;
    }

    /**
     * Hides any progress before releasing resources. onDetach, which comes after onDestroy, calls
     * releaseResources as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        releaseResources();
    }

    /**
     * Only the views are released here, because the fragment instance can outlive its view
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("NEWEditorFragment", " @@@@@@@@@@@@@@@@@@ onDestroyView @@@@@@@@@@@@@@@@@@@@");

        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.d("NEWEditorFragment", " @@@@@@@@@@@@@@@@@@ onDetach @@@@@@@@@@@@@@@@@@@@");

        releaseResources();
    }

    @Override
    public void onPause() {
        super.onPause();
        canShare = false;
    }

    /**
     * Turns sharing back on, switches the three sticker layers to software rendering and refreshes
     * ad visibility on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        canShare = true;
        textStickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageStickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        logoStickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        updateAdVisibility();
        // A saved image path left over from a save triggers PendingTextRunnable 250 ms after
        // resume.
        if(!lastSavedPath.equals("") && lastSavedPath.length() != 0) {
            new Handler().postDelayed(new PendingTextRunnable(this), 250);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The user stage is set only while the launch state is 0: stage 1 on first launch,
        // otherwise stage 2.
        if (AppPreferences.getInstance().getLaunchState() == 0) {
            if (AppPreferences.getInstance().isFirstLaunch()) {
                AppPreferences.getInstance().setUserStage(1);
            } else {
                AppPreferences.getInstance().setUserStage(2);
            }
        }

        // On first launch the user guide opens on top of the editor, while the rest of this setup
        // still runs.
        if (AppPreferences.getInstance().isFirstLaunch() && ActivityUtils.isActivityAlive(activity)) {
            Intent intent = new Intent(activity, UserGuideActivity.class);
            this.startActivity(intent);
        }

        if (ActivityUtils.isActivityAlive(activity)) {

            // Screen width and height are read only while the activity is alive. Otherwise
            // canvasWidth, canvasWidth2, lastCardId and screenDensity keep their earlier values.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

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
        EditorGestureListener gestureListener = new EditorGestureListener(this);
        // Touches on the click view go through a touch listener that is given the gesture listener
        // built just above.
        view.findViewById(R.id.clickView).setOnTouchListener(new ClickViewTouchListener(this, gestureListener));
        btnEraser.setOnTouchListener(new TouchListener(this));

        // The template is applied before the sticker listeners are attached.
        this.applyTemplate(this.cardData);
        this.textStickerView.setStickerListener(new StickerListener(this));
        this.imageStickerView.setStickerListener(new StickerContainerListener(this));
        this.logoStickerView.setStickerListener(new StickerEventListener(this));


        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case. Any other
            // resource value hides the background button.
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

        // For custom designs the lock hint comes through a runnable delayed by 500 ms. Any other
        // flag value shows the lock tooltip at once.
        if (this.customDesignFlag == 1) {
            new Handler().postDelayed(new DelayedLockHint(this), 500);
        } else {
            showTooltip("Click on lock icon to fix position");
        }
        loadStickerList();
    }

    /**
     * Writes the bitmap through saveBitmap off the UI thread, then switches the fragment to
     * preview mode. This task's onPreExecute does not show a progress indicator.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {

        public SaveImageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Bitmap... loc) {
            // The file name is day, month, four-digit year, an underscore, then hours, minutes and
            // seconds in the default locale, so two saves in the same second get the same name.
            final String name = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            // Only the first bitmap passed to execute is used.
            return EditorFragment.saveBitmap(EditorFragment.this, loc[0], BusinessCardApplication.imagePathPrefix + name);
        }

        @Override
        public void onPostExecute(final String result) {
            super.onPostExecute(result);

            // On the UI thread, the fragment enters preview mode and stores the saved path before
            // handleSavedImage gets it.
            hideProgress();

            Log.i("NEWEditorFragment", "Image saved at:" + result);
            EditorFragment.setPreviewMode(EditorFragment.this, true);
            EditorFragment.setLastSavedPath(EditorFragment.this, result);
            EditorFragment.handleSavedImage(EditorFragment.this, result);
        }
    }

    /**
     * Shows progress first, then saves through saveImage in the background. Afterwards it loads
     * the result as a file URI and resets the saving state.
     */
    class SaveImageTask2 extends AsyncTask<Bitmap, Integer, String> {

        public SaveImageTask2() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            showProgress();
        }

        @Override
        public String doInBackground(Bitmap... loc) {
            final String name = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            return EditorFragment.saveImage(EditorFragment.this, loc[0], BusinessCardApplication.imagePathPrefix + name);
        }

        @Override
        public void onPostExecute(final String result) {
            super.onPostExecute(result);
            Log.i("NEWEditorFragment", "Image saved at:" + result);

            hideProgress();

            EditorFragment.loadSavedFile(EditorFragment.this, "file://" + result);
            EditorFragment.setSaving(EditorFragment.this, false);
            // The saving flag is cleared and the index is reset to -1 before the completion
            // callback runs, so that callback sees the editor as no longer saving.
            EditorFragment.setLastIndex(EditorFragment.this, -1);

            EditorFragment.invokeSaveComplete(EditorFragment.this);
        }
    }
}
