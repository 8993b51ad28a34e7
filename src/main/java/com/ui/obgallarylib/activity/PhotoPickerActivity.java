/*
 * Hosts a photo picker grid next to a live preview of a design card passed in through the
 * launching intent. onCreate reads the picker settings and the card, then runs bindViews, initUi
 * and renderSelectedJson in that order, because the later steps use the view fields the earlier
 * ones fill. The card's frame, background, image stickers, logos and text are drawn into two image
 * views and three stacked StickerView layers. A picked path can be written into the card's first
 * unmodified image sticker through attachImageToSticker, which redraws that layer. Confirming or
 * going back sends the selected paths and the card through submitWithInterceptor, which may finish
 * the activity with a result.
 */
package com.ui.obgallarylib.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.ui.view.MyCardView;
import com.ui.view.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.ActionCallback;
import unnamed.ActionHandler;
import unnamed.ActivityDrawableTarget;
import unnamed.ApiConstants;
import unnamed.BaseGalleryActivity;
import unnamed.Card;
import unnamed.ImageLoader2;
import unnamed.ImageLoader;
import androidx.core.content.ContextCompat;
import unnamed.ClearBackgroundRunnable;
import unnamed.ImageSaver;
import unnamed.DrawableSticker;
import unnamed.GalleryAlbumFragment;
import unnamed.GalleryConfig;
import unnamed.GalleryLauncher;
import unnamed.GridSpacingDecoration;
import unnamed.ImageStickerJson;
import unnamed.ImageStickerLoadListener;
import unnamed.PhotoPickerStickerLoadListener;
import unnamed.PhotoLoadListener;
import unnamed.StickerData;
import unnamed.PhotoLoadListener2;
import unnamed.PhotoPickerBackClickListener;
import unnamed.OptionAdapter;
import unnamed.PhotoPickerImageListener;
import unnamed.PhotoPickerTarget;
import unnamed.PickerImageTarget;
import unnamed.PhotoSelectionCallback;
import unnamed.StickerLoadListener;
import unnamed.TextStickerDrawable;
import unnamed.TextStickerJson;
import unnamed.ActivityUtils;
import unnamed.BitmapScaler;
import unnamed.DisplayUtils;
import com.bumptech.glide.Priority;
import unnamed.UiUtils;

/**
 * Acts as the click listener for btnNext and btnBack, and passes itself as the ActionCallback
 * argument when the interceptor is asked to handle a submission.
 */
public class PhotoPickerActivity extends BaseGalleryActivity implements ActionCallback, View.OnClickListener {
    // parameter
    public int maxCount;
    /**
     * Read from PARAM_MIN_COUNT with a default of -1; in this class it is only written to the log
     * and never compared against the selection size.
     */
    public int minCount = -1;
    /**
     * Used as the span count of the GridLayoutManager and forwarded to initAlbumGrid; defaults to
     * 4 when the extra is absent.
     */
    public int rowCount;
    /**
     * Defaults to 1 from PARAM_MODE and is only forwarded to initAlbumGrid.
     */
    public int mode;
    /**
     * When true, initUi skips initAlbumGrid, so the grid gets no listener or count setup here,
     * although the recent album is still loaded.
     */
    public boolean showCamera = false;

    /**
     * Layer that receives the card's image stickers; renderImageStickers clears and refills only
     * this one.
     */
    public StickerView stickerContainer;
    /**
     * Layer that receives the entries of the card's sticker list, which the log messages call
     * logos.
     */
    public StickerView logoContainer;
    /**
     * Layer that receives text stickers; its background is forced transparent on every full
     * render.
     */
    public StickerView textContainer;

    /**
     * Holds the current selection that submitSelection and onBackPressed read; released in
     * onDestroy before the superclass teardown.
     */
    public final GalleryAlbumFragment selectionManager = new GalleryAlbumFragment();

    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public LinearLayout emptyView;
    /**
     * Read from the PARAM_FILE_CHOOSE_INTERCEPTOR parcelable extra in initUi; when it is null
     * every submission finishes the activity directly.
     */
    public ActionHandler fileChooseInterceptor;

    public Button btnBack;

    public Toolbar toolbar;

    public TextView btnNext;

    /**
     * Preview host whose aspect ratio is set from the card size; also the anchor view for every
     * error snackbar.
     */
    public MyCardView cardView;
    public ImageView frameImageView, bgImageView;

    /**
     * Concrete ImageLoader built on the application context, so loads are not tied to this
     * activity's context.
     */
    public ImageLoader2 imageLoader;

    /**
     * After renderSelectedJson this points at the card's own list rather than a copy, so
     * attachImageToSticker changes stickers inside selectedJson, which is what finishWithResult
     * returns.
     */
    public ArrayList<ImageStickerJson> imageStickers = new ArrayList<>();
    public ArrayList<StickerData> stickers = new ArrayList<>();

    public AssetManager assetManager;

    /**
     * Copied once from DisplayUtils.density; divides text sizes in createTextSticker and is handed
     * to the layers when placing stickers.
     */
    public float screenDensity;
    /**
     * reEditId stays -1 unless re_edit_id is supplied; any other value makes rendering skip image
     * and logo stickers and place text stickers from their stored matrix instead of x, y and
     * angle.
     */
    public int selectedIndex = 0, reEditId = -1;

    /**
     * Card from the selected_json_obj extra; may be null, and is returned under bg_image_res when
     * the activity finishes with a result.
     */
    public Card selectedJson;

    /**
     * Copy taken in onCreate before any sticker image is replaced; stays null when selectedJson is
     * null or cloning fails.
     */
    public Card clonedJson;

    /**
     * Supplies the layout resource whose view ids bindViews looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.obgallerylib_activity_photo_picker;
    }

    /**
     * Static accessors that, given an activity, return one of its fields or forward to an instance
     * method.
     */
    public static StickerView getStickerContainer(PhotoPickerActivity activity) {
        return activity.stickerContainer;
    }

    public static StickerView getLogoContainer(PhotoPickerActivity activity) {
        return activity.logoContainer;
    }

    public static LinearLayout getEmptyView(PhotoPickerActivity activity) {
        return activity.emptyView;
    }

    public static Card getSelectedJson(PhotoPickerActivity activity) {
        return activity.selectedJson;
    }

    public static Card getClonedJson(PhotoPickerActivity activity) {
        return activity.clonedJson;
    }

    /**
     * Forwards a path to attachImageToSticker, which fills the first unmodified image sticker and
     * redraws that layer.
     */
    public static void applyImagePath(PhotoPickerActivity activity, String path) {
        activity.attachImageToSticker(path);
    }

    public static void renderImageStickersFor(PhotoPickerActivity activity, Card card) {
        activity.renderImageStickers(card);
    }

    /**
     * Built at field initialisation with this activity and handed to initAlbumGrid when the camera
     * option is off.
     */
    public final OptionAdapter.Listener pickerListener = new PhotoSelectionCallback(PhotoPickerActivity.this);

    /**
     * Handler for btnNext: reports the current selection with RESULT_OK, leaving the interceptor
     * the chance to keep the activity open.
     */
    public final void submitSelection() {
        ArrayList<String> selectedPaths = selectionManager.getSelectedPaths();

        Log.i("PhotoPickerActivity", "selectedPaths size: " + selectedPaths.size());
        Log.i("PhotoPickerActivity", "minCount: " + minCount);

        submitWithInterceptor(selectedPaths, false, RESULT_OK);
    }

    /**
     * Needs bindViews to have run, since it dereferences recyclerView and emptyView. The layout
     * manager is set before the spacing decoration and the album grid setup so they attach to a
     * configured grid.
     */
    public final void initUi() {
        Log.i("PhotoPickerActivity", "initUI() ->" + maxCount + "\tminCount:" + minCount);
        layoutManager = new GridLayoutManager(PhotoPickerActivity.this, rowCount);

        recyclerView.setLayoutManager(layoutManager);

        GridSpacingDecoration orderDecoration = new GridSpacingDecoration();
        recyclerView.addItemDecoration(orderDecoration);

        if (!showCamera) {
            selectionManager.initAlbumGrid(this, recyclerView,
                    pickerListener, maxCount, rowCount, mode);
        }

        // Runs whether or not the camera option is on, unlike the grid setup above.
        selectionManager.loadRecentAlbum(PhotoPickerActivity.this);

        // The interceptor is read here, so any submission made before initUi runs would finish
        // without consulting it.
        fileChooseInterceptor = getIntent().getParcelableExtra(
                "PARAM_FILE_CHOOSE_INTERCEPTOR");

        ArrayList<String> pathSelectedIntent = getIntent().getStringArrayListExtra("PARAM_SELECTED");
        // A missing or empty PARAM_SELECTED list leaves the selection as loaded; a non-empty one
        // is pushed into the selection manager after the album load call.
        if (pathSelectedIntent != null && pathSelectedIntent.size() > 0) {
            Log.e("PhotoPickerActivity", "**init Adapter By selected: " + pathSelectedIntent.size());
            selectionManager.updateSelection(pathSelectedIntent);
        }

        // Hidden unconditionally, regardless of whether the album has any photos.
        emptyView.setVisibility(View.GONE);

    }

    /**
     * Applies the shared GalleryConfig to the toolbar before looking up the remaining views. A
     * zero title color or navigation icon means the toolbar default is kept.
     */
    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        try {
            if (GalleryLauncher.getConfig() != null) {
                GalleryConfig config = GalleryLauncher.getConfig();
                config.apply();

                if (config.getTitleColor() != 0) {
                    toolbar.setTitleTextColor(config.getTitleColor());
                }

                if (config.getNavigationIcon() != 0) {
                    toolbar.setNavigationIcon(config.getNavigationIcon());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_editor_back_white);
        }
        // Set outside the try block so the navigation click is installed even when the config
        // fails.
        toolbar.setNavigationOnClickListener(new PhotoPickerBackClickListener(PhotoPickerActivity.this));

        emptyView = findViewById(R.id.emptyView);
        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);
        recyclerView = findViewById(R.id.recycler_view);
        cardView = findViewById(R.id.layoutFHostFront);
        stickerContainer = findViewById(R.id.stickerContainer);
        logoContainer = findViewById(R.id.logoContainer);
        textContainer = findViewById(R.id.textContainer);
        bgImageView = findViewById(R.id.bgImageView);
        frameImageView = findViewById(R.id.frameImageView);


        // Forced visible whatever the layout declares, so confirming is always possible.
        btnNext.setVisibility(View.VISIBLE);


        btnNext.setOnClickListener(PhotoPickerActivity.this);
        btnBack.setOnClickListener(PhotoPickerActivity.this);

    }

    /**
     * Does not call super: back always goes through the interceptor with RESULT_CANCELED, so the
     * interceptor can keep the activity open, and the current selection is still sent along.
     */
    @Override
    public void onBackPressed() {
        ArrayList<String> selectedPaths = selectionManager.getSelectedPaths();
        submitWithInterceptor(selectedPaths, false, RESULT_CANCELED);
    }


    /**
     * btnBack finishes directly, with no result and no interceptor call, unlike the system back
     * handled in onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                submitSelection();
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras fall back to mode 1, min -1, max 1, span 4 and no camera.
        mode = getIntent().getIntExtra("PARAM_MODE", 1);
        minCount = getIntent().getIntExtra("PARAM_MIN_COUNT", -1);
        maxCount = getIntent().getIntExtra("PARAM_MAX_COUNT", 1);
        rowCount = getIntent().getIntExtra("PARAM_ROW_COUNT", 4);
        showCamera = getIntent().getBooleanExtra("PARAM_SHOW_CAMERA", false);

        selectedJson = (Card) getIntent().getSerializableExtra("selected_json_obj");

        reEditId = getIntent().getIntExtra("re_edit_id", -1);

        // These must be set before renderSelectedJson, which loads images and decodes assets and
        // fonts through them.
        imageLoader = new ImageLoader(getApplicationContext());
        assetManager = getApplicationContext().getAssets();
        screenDensity = DisplayUtils.density;

        bindViews();
        initUi();


        // The clone is taken before rendering or any picked image changes selectedJson, so it
        // keeps the card as it arrived.
        if (selectedJson != null) {
            clonedJson = cloneJson(selectedJson);
        }
        // Called even with a null card so the three layers are still reset; the null case is only
        // logged.
        renderSelectedJson(selectedJson);

        AdView adView = findViewById(R.id.adView);
        AdManager adManager = new AdManager(PhotoPickerActivity.this);
        adManager.loadBannerAdd(adView);

    }

    /**
     * Results from activities started from here are ignored, and the superclass is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The selection manager is released before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        selectionManager.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears and locks all three layers, then draws the card: frame, background, image stickers,
     * logos and text, followed by a flash animation and a delayed runnable. Any exception inside
     * the drawing block stops the remaining layers and shows the error snackbar.
     */
    public final void renderSelectedJson(Card selectedObj) {

        logoContainer.resetDrawFlagsAsync();
        logoContainer.setLocked(true);
        logoContainer.setConstrainBounds(true);
        logoContainer.removeAllStickers();

        stickerContainer.resetDrawFlagsAsync();
        stickerContainer.setLocked(true);
        stickerContainer.setConstrainBounds(true);
        stickerContainer.removeAllStickers();

        textContainer.resetDrawFlagsAsync();
        textContainer.setBackgroundColor(Color.TRANSPARENT);
        textContainer.setLocked(true);
        textContainer.setConstrainBounds(true);
        textContainer.removeAllStickers();


        if (selectedObj != null) {

            try {
                // A null or empty frame path skips the frame. With isOffline equal to 0 the path
                // is relative and gets BASE_URL prepended; any other value uses it as given.
                if (selectedObj.getFrameJson() != null && selectedObj.getFrameJson().getFrameImage() != null && selectedObj.getFrameJson().getFrameImage().length() > 0) {
                    if (selectedObj.getIsOffline() == 0) {
                        String frameImg = ApiConstants.BASE_URL + selectedObj.getFrameJson().getFrameImage();
                        loadImageInto(frameImageView, frameImg);
                    } else {
                        String frameImg = selectedObj.getFrameJson().getFrameImage();
                        loadImageInto(frameImageView, frameImg);
                    }
                }

                if (selectedObj.getBackgroundJson() != null && selectedObj.getBackgroundJson().getBackgroundImage() != null && selectedObj.getBackgroundJson().getBackgroundImage().length() > 0) {
                    String bgImg = null;
                    if (selectedObj.getIsOffline() == 0) {
                        bgImg = ApiConstants.BASE_URL + selectedObj.getBackgroundJson().getBackgroundImage();
                        loadImageInto(bgImageView, bgImg);
                    } else {
                        bgImg = selectedObj.getBackgroundJson().getBackgroundImage();
                        loadImageInto(bgImageView, bgImg);
                    }
                }

                // Zero width or height returns from the whole method after the frame and
                // background loads have started, so the layers stay empty and neither the flash
                // nor the delayed runnable below runs.
                float cardW = selectedObj.getWidth();
                float cardH = selectedObj.getHeight();

                if (cardW == 0 || cardH == 0) {
                    Log.e("PhotoPickerActivity", "Invalid card_width or card_height");
                    Snackbar.make(cardView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();
                    return;
                }

                // The card size is the base size of every layer, so sticker positions are in card
                // units; for example a 1080 by 1920 card gives an aspect ratio of 0.5625.
                stickerContainer.setBaseSize(cardW, cardH);
                logoContainer.setBaseSize(cardW, cardH);
                textContainer.setBaseSize(cardW, cardH);
                cardView.setAspectRatio((float) cardW / cardH, cardW, cardH);

                Log.i("PhotoPickerActivity", "Screen Density: " + screenDensity);

                Drawable imgSticker;

                // The clear runs on the list held before, then the field is pointed at the card's
                // own list, tying later edits to selectedJson.
                imageStickers.clear();
                if (selectedObj.getImageStickerJson() != null) {
                    imageStickers = selectedObj.getImageStickerJson();
                    if (imageStickers != null && imageStickers.size() > 0) {
                        Log.i("PhotoPickerActivity", "" + imageStickers.toString());
                        for (ImageStickerJson stickerJson : imageStickers) {
                            if (stickerJson != null && stickerJson.getImageStickerImage() != null && stickerJson.getImageStickerImage().length() > 0) {
                                float stickerW = stickerJson.getWidth();
                                float stickerH = stickerJson.getHeight();

                                // With a re-edit id, image stickers are skipped entirely; no
                                // matrix-based path exists for them.
                                if (reEditId == -1) {

                                    float posX = stickerJson.getXPos();
                                    float posY = stickerJson.getYPos();
                                    double angle = stickerJson.getAngle();

                                    Log.i("PhotoPickerActivity", "(After) posX*posY : " + posX + "*" + posY);

                                    if (stickerJson.getImageStickerImage().startsWith("file://")) {
                                        imageLoader.loadScaled(
                                                null,
                                                ImageSaver.toFileUri(stickerJson.getImageStickerImage()),
                                                stickerW,
                                                stickerH,
                                                new StickerLoadListener(this, stickerW, stickerH, posX, posY, cardW, cardH, angle),
                                                new PhotoPickerTarget(this),
                                                Priority.IMMEDIATE
                                        );
                                    } else if (selectedObj.getIsOffline() == 0) {
                                        Log.i("PhotoPickerActivity", "Image Sticker : " + ApiConstants.BASE_URL + stickerJson.getImageStickerImage());
                                        imageLoader.loadDrawable(
                                                null,
                                                ApiConstants.BASE_URL + stickerJson.getImageStickerImage(),
                                                new ImageStickerLoadListener(this, stickerW, stickerH, posX, posY, cardW, cardH, angle),
                                                new ActivityDrawableTarget(PhotoPickerActivity.this),
                                                Priority.IMMEDIATE
                                        );
                                    } else {
                                        imgSticker = createDrawableFromAsset(stickerJson.getImageStickerImage());

                                        DrawableSticker drawSticker = new DrawableSticker(imgSticker, stickerW, stickerH);
                                        stickerContainer.queueAddStickerFresh(drawSticker, 0, posX, posY, cardW, cardH, screenDensity, angle, true);
                                    }
                                }

                            } else {
                                Log.e("PhotoPickerActivity", "Sticker image not found");
                            }
                        }
                    } else {
                        Log.i("PhotoPickerActivity", "imgStickerJsonList is null");
                    }
                }

                // Logos follow the same three-source scheme as image stickers but go into
                // logoContainer with their own listener and target classes.
                if (selectedObj.getStickerJson() != null) {
                    ArrayList<StickerData> logoStickers = selectedObj.getStickerJson();
                    if (logoStickers != null && logoStickers.size() > 0) {
                        Log.i("PhotoPickerActivity", "" + logoStickers.toString());
                        for (StickerData stickerJson : logoStickers) {
                            if (stickerJson != null && stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                float stickerW = stickerJson.getWidth();
                                float stickerH = stickerJson.getHeight();


                                if (reEditId == -1) {

                                    float posX = stickerJson.getXPos();
                                    float posY = stickerJson.getYPos();
                                    double angle = stickerJson.getAngle();

                                    Log.i("PhotoPickerActivity", "(After) posX*posY : " + posX + "*" + posY);

                                    if (stickerJson.getStickerImage().startsWith("file://")) {
                                        imageLoader.loadScaled(
                                                null,
                                                ImageSaver.toFileUri(stickerJson.getStickerImage()),
                                                stickerW,
                                                stickerH,
                                                new PhotoPickerImageListener(this, stickerW, stickerH, posX, posY, cardW, cardH, angle),
                                                new PhotoPickerTarget(this),
                                                Priority.IMMEDIATE
                                        );
                                    } else if (selectedObj.getIsOffline() == 0) {
                                        Log.i("PhotoPickerActivity", "Logo : " + ApiConstants.BASE_URL + stickerJson.getStickerImage());
                                        imageLoader.loadDrawable(
                                                null,
                                                ApiConstants.BASE_URL + stickerJson.getStickerImage(),
                                                new PhotoLoadListener2(this, stickerW, stickerH, posX, posY, cardW, cardH, angle),
                                                new PickerImageTarget(this),
                                                Priority.IMMEDIATE
                                        );
                                    } else {
                                        imgSticker = createDrawableFromAsset(stickerJson.getStickerImage());

                                        DrawableSticker drawSticker = new DrawableSticker(imgSticker, stickerW, stickerH);
                                        logoContainer.queueAddStickerFresh(drawSticker, 0, posX, posY, cardW, cardH, screenDensity, angle, true);
                                    }
                                }
                            } else {
                                Log.e("PhotoPickerActivity", "Logo Sticker image not found");
                            }
                        }
                    } else {
                        Log.i("PhotoPickerActivity", "logoStickerJsonList is null");
                    }
                }

                // Fresh text is placed from x, y and angle. With a re-edit id the stored values
                // are loaded into a Matrix, which needs at least nine entries or throws into the
                // outer catch.
                if (selectedObj.getTextJson() != null) {

                    List<TextStickerJson> textList = selectedObj.getTextJson();
                    for (TextStickerJson textStickerJson : textList) {
                        if (textStickerJson != null && textStickerJson.getText() != null && textStickerJson.getText().length() > 0) {
                            if (reEditId == -1) {
                                Log.i("PhotoPickerActivity", "" + textStickerJson.toString());
                                TextStickerDrawable textDrawable = createTextSticker(textStickerJson);

                                float posX = textStickerJson.getXPos();
                                float posY = textStickerJson.getYPos();
                                double angle = textStickerJson.getAngle();

                                Log.i("PhotoPickerActivity", "(After) posX*posY : " + posX + "*" + posY);

                                textContainer.addTextSticker(textDrawable, 0, posX, posY, cardW, cardH, screenDensity, angle);

                            } else {
                                TextStickerDrawable textDrawable = createTextSticker(textStickerJson);

                                Matrix matrix = new Matrix();
                                matrix.setValues(textStickerJson.getValues());
                                textDrawable.setMatrix(matrix);
                                textContainer.addSticker(textDrawable, 0);

                                Log.e("PhotoPickerActivity", "TextSticker Reedit ID :" + reEditId + " json" + matrix.toString());
                            }

                        } else {
                            Log.e("PhotoPickerActivity", "Text not found");
                        }
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
                Snackbar.make(cardView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();
            }
            // The flash is decorative, so an animation failure is only logged.
            try {
                YoYo.with(Techniques.Flash)
                        .duration(700)
                        .repeat(2)
                        .playOn(stickerContainer);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("PhotoPickerActivity", "selectedObj is null");
        }

        // The 1400 ms delay equals the flash's 700 ms duration times its two repeats; it is posted
        // even when the card is null.
        new Handler().postDelayed(new ClearBackgroundRunnable(this), 1400);

    }

    // Rebuilds only the image stickers, e.g. after a picked photo was assigned to one of them.
    public final void renderImageStickers(Card selectedObj) {
        // Only the image sticker layer is cleared and redrawn; logos and text stay as they are.
        // Stickers come from the imageStickers field, while the card supplies only the size and
        // the online flag.
        stickerContainer.removeAllStickers();

        if (selectedObj != null) {

            try {
                float cardW = selectedObj.getWidth();
                float cardH = selectedObj.getHeight();

                if (cardW == 0 || cardH == 0) {
                    Log.e("PhotoPickerActivity", "Invalid card_width or card_height");
                    Snackbar.make(cardView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();
                    return;
                }

                Log.i("PhotoPickerActivity", "Screen Density: " + screenDensity);

                Drawable imgSticker;

                Log.i("PhotoPickerActivity", "" + imageStickers.toString());
                for (ImageStickerJson stickerJson : imageStickers) {
                    if (stickerJson != null && stickerJson.getImageStickerImage() != null && stickerJson.getImageStickerImage().length() > 0) {
                        float stickerW = stickerJson.getWidth();
                        float stickerH = stickerJson.getHeight();

                        if (reEditId == -1) {

                            float posX = stickerJson.getXPos();
                            float posY = stickerJson.getYPos();
                            double angle = stickerJson.getAngle();

                            Log.i("PhotoPickerActivity", "(After) posX*posY : " + posX + "*" + posY);

                            if (stickerJson.getImageStickerImage().startsWith("file://")) {
                                Bitmap bitmap = BitmapFactory.decodeFile(stickerJson.getImageStickerImage().replace("file://", ""));
                                bitmap = BitmapScaler.scaleToFit(bitmap, stickerW, stickerH);
                                if (bitmap != null) {
                                    BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                                    DrawableSticker drawSticker = new DrawableSticker(d);
                                    stickerContainer.queueAddStickerFresh(drawSticker, 0, posX, posY, cardW, cardH, screenDensity, angle, false);
                                }

                            } else if (selectedObj.getIsOffline() == 0) {
                                Log.i("PhotoPickerActivity", "Image Sticker : " + ApiConstants.BASE_URL + stickerJson.getImageStickerImage());
                                imageLoader.loadDrawable(
                                        null,
                                        ApiConstants.BASE_URL + stickerJson.getImageStickerImage(),
                                        new PhotoPickerStickerLoadListener(this, stickerW, stickerH, posX, posY, cardW, cardH, angle),
                                        new ActivityDrawableTarget(this),
                                        Priority.IMMEDIATE
                                );
                            } else {
                                imgSticker = createDrawableFromAsset(stickerJson.getImageStickerImage());

                                DrawableSticker drawSticker = new DrawableSticker(imgSticker, stickerW, stickerH);
                                stickerContainer.queueAddStickerFresh(drawSticker, 0, posX, posY, cardW, cardH, screenDensity, angle, true);
                            }
                        }

                    } else {
                        Log.e("PhotoPickerActivity", "Sticker image not found");
                    }
                }


            } catch (Throwable e) {
                e.printStackTrace();
                Snackbar.make(cardView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();
            }
        } else {
            Log.e("PhotoPickerActivity", "selectedObj is null");
        }
    }

    /**
     * The stream is closed in finally even when decoding throws; Drawable.createFromStream returns
     * null for data it cannot decode, and that null is passed on.
     */
    private Drawable createDrawableFromAsset(String assetPath) throws IOException {
        InputStream in = getAssets().open(assetPath);
        try {
            return Drawable.createFromStream(in, null);
        } finally {
            in.close();
        }
    }

    /**
     * A null or empty path is skipped, so the view keeps whatever it already shows.
     */
    public final void loadImageInto(ImageView imageView, String imagePath) {
        if (imagePath != null && imagePath.length() != 0) {
            imageLoader.load(imageView, imagePath, new PhotoLoadListener(this));
        }
    }

    /**
     * Builds a text sticker from its JSON: color, shadow, opacity, alignment, font and size, then
     * sizes a transparent backing shape to the measured text.
     */
    public final TextStickerDrawable createTextSticker(TextStickerJson textJson) {
        TextStickerDrawable textDrawable = new TextStickerDrawable(PhotoPickerActivity.this);

        textDrawable.setText(textJson.getText());

        try {
            // Color.parseColor throws on a malformed value, so one bad color skips the steps after
            // it in this block; for example a bad shadow color leaves the text color set but no
            // shadow and no opacity.
            textDrawable.setTextColor(Color.parseColor(ActivityUtils.prefixHash(textJson.getColor())));
            textDrawable.setShadow(textJson.getShadowDistance(), Color.parseColor(ActivityUtils.prefixHash(textJson.getShadowColor())));
            textDrawable.applyOpacity(textJson.getOpacity());
        } catch (Throwable t) {
            Log.e("PhotoPickerActivity", "Error while parsing color " + textJson.getColor());
            t.printStackTrace();
        }

        // A null alignment falls back to 2.
        int align = textJson.getTextAlign() != null ? textJson.getTextAlign() : 2;
        textDrawable.setTextAlign(align);


        if (textJson.getFontName() != null && textJson.getFontName().length() > 0) {
            try {
                // Upper-case extensions are lower-cased before the asset lookup, so Roboto.TTF is
                // opened as Roboto.ttf; a missing font keeps the default typeface.
                Typeface typeface = Typeface.createFromAsset(assetManager, textJson.getFontName().replace("TTF", "ttf").replace("OTF", "otf"));
                textDrawable.setFontByName(textJson.getFontName(), typeface);
            } catch (Throwable t) {
                Log.e("PhotoPickerActivity", "Error while parsing font " + textJson.getFontName());
                t.printStackTrace();
            }
        }

        // The stored size is divided by the screen density and then passed through dpToPx; for
        // example size 48 at density 2 gives 24 before that conversion.
        float calcSize = textJson.getSize() / screenDensity;
        calcSize = UiUtils.dpToPx(PhotoPickerActivity.this, calcSize);
        Log.i("PhotoPickerActivity", "Size: " + textJson.getSize() + "\t calcSize: " + calcSize);

        textDrawable.getTextPaint().setTextSize(calcSize);

        textDrawable.setTextSize(textJson.getSize());

        textDrawable.resizeText();

        Log.i("PhotoPickerActivity", "Before resizeText TextSticker width : " + textDrawable.getWidth() + "\theight: " + textDrawable.getHeight());
        // A transparent rectangle sized to the measured text gives the sticker intrinsic bounds
        // matching it, and resizeText runs again once it is attached.
        ShapeDrawable d = new ShapeDrawable(new RectShape());
        d.setIntrinsicWidth(textDrawable.getWidth());
        d.setIntrinsicHeight(textDrawable.getHeight());
        d.getPaint().setColor(Color.TRANSPARENT);
        textDrawable.setDrawable(d);
        textDrawable.resizeText();
        Log.i("PhotoPickerActivity", "After resizeText TextSticker width : " + textDrawable.getWidth() + "\theight: " + textDrawable.getHeight());

        return textDrawable;
    }


    /**
     * Returns the paths, the card under bg_image_res and the photo flag, then finishes with the
     * exit transition on Lollipop and later.
     */
    public void finishWithResult(ArrayList<String> selectedPaths, boolean isTakePhoto, int resultCode) {
        Intent data = new Intent();
        data.putStringArrayListExtra("EXTRA_RESULT_SELECTION", selectedPaths);
        data.putExtra("bg_image_res", selectedJson);
        data.putExtra("EXTRA_RESULT_ORIGINAL", isTakePhoto);
        setResult(resultCode, data);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * Writes the path, as a file URI, into the first image sticker not yet marked modified and
     * marks it. For example, with three stickers where only the first is modified, the second
     * receives the path at index 1. When every sticker is already modified the path is dropped,
     * but the layer is still redrawn.
     */
    public final void attachImageToSticker(String path) {

        int indexImage = 0;

        if (imageStickers != null) {
            for (ImageStickerJson stickerJson : imageStickers) {
                Log.i("PhotoPickerActivity", "isModified: " + stickerJson.isModified());
                if (!stickerJson.isModified()) {
                    Log.e("PhotoPickerActivity", "Image set @ index " + indexImage + "\t is " + path);
                    stickerJson.setImageStickerImage(ImageSaver.toFileUri(path));
                    stickerJson.setModified(true);

                    break;
                }
                indexImage++;

            }

            // The redraw reads imageStickers, which shares its objects with selectedJson, so the
            // new path also appears in the card returned by finishWithResult.
            renderImageStickers(selectedJson);
        }
    }

    /**
     * Returns null when cloning throws; the failure is only logged.
     */
    public final Card cloneJson(Card card) {
        Card cloned = null;
        try {
            cloned = card.clone();
            Log.i("PhotoPickerActivity", "getNewMasterJson: SUCCESS");
        } catch (Throwable t) {
            Log.e("PhotoPickerActivity", "getNewMasterJson: FAIL" + t);
        }

        return cloned;
    }


    /**
     * Used by both btnNext and system back. With no interceptor, or one whose handleAction returns
     * true, the activity finishes with the given result code.
     */
    public final void submitWithInterceptor(ArrayList<String> paths, boolean isTakePhoto, int resultCode) {
        // An interceptor that returns false keeps the activity open
        if (fileChooseInterceptor != null &&
                !fileChooseInterceptor.handleAction(
                        PhotoPickerActivity.this,
                        paths,
                        isTakePhoto,
                        resultCode,
                        PhotoPickerActivity.this
                )) {
            return;
        }

        finishWithResult(paths, isTakePhoto, resultCode);
    }

}
