/*
 * Lets the user fit a chosen image inside a shape, fill the shape as transparent, a color, a
 * gradient or an image, adjust it, and save the result as a PNG whose path goes back to the
 * caller. onCreate reads the image path from AdsManager and the shape from the intent, then
 * performCrop loads both through imageLoader. The tool fragments report back through the Callback
 * methods, which update the views, the public mode field and the PrefsManager fill code (1
 * transparent, 2 color, 3 gradient, 4 image). Saving runs from the save button through an optional
 * interstitial and a Dexter permission check, then into takeScreenshot or captureTransparent.
 * Either capture ends in SaveImageTask, which returns the bitmaps to BitmapPoolHolder, sets the
 * "crop_result" extra and finishes.
 */
package com.talrono.obshapecrop.ui.activity;

import com.bg.covermaker.R;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.talrono.obshapecrop.ui.other.ObCShapeMaskableFrameLayout;
import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.AdsManager;
import unnamed.ShapeFileUtils;
import unnamed.PrefsManager;
import unnamed.FontSelection;
import unnamed.AdjustmentFragment;
import unnamed.InterstitialAdListener5;
import unnamed.ImageLoader;
import unnamed.ShapeBackgroundTarget;
import unnamed.ShapeTabsFragment;
import unnamed.ShapeLoadListener;
import unnamed.ShapeListFragment;
import unnamed.ShapeImageTarget;
import unnamed.ShapeMaskLoadListener;
import unnamed.ImageLoader2;
import unnamed.ToastPermissionErrorListener;
import unnamed.PermissionsListener;
import unnamed.CancelDialogClickListener;
import androidx.fragment.app.Fragment;
import unnamed.CancelDialogListener3;
import unnamed.Callback;
import unnamed.EnableButtonRunnable;
import unnamed.ActivityUtils;
import unnamed.BitmapPoolHolder;
import androidx.fragment.app.FragmentManager;
import unnamed.DrawableResources;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

/**
 * The three SeekBar callbacks are empty, so a seek bar bound to this listener has no effect; the
 * tool fragments drive the screen only through the Callback methods below.
 */
public class ObCShapeMainActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Callback {

    private static final String TAG = ObCShapeMainActivity.class.getName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridges give the separate listener classes access to private members; this one
     * reloads the interstitial, for example after one has been shown.
     */
    public static void loadInterstitialAd(ObCShapeMainActivity activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Continues a save after an ad by going into the storage permission request, the same step
     * used when no ad is shown.
     */
    public static void resumeAfterAd(ObCShapeMainActivity activity) {
        activity.requestStoragePermissions();
    }

    // Accessors for the screen's image loaders, permission and dialog listeners.
    public static ObCShapeStickerView getStickerView(ObCShapeMainActivity activity) {
        return activity.stickerView;
    }

    public static ImageView getBackgroundView(ObCShapeMainActivity activity) {
        return activity.backImage;
    }

    public static ImageView getTransShapeView(ObCShapeMainActivity activity) {
        return activity.transShapeImage;
    }

    public static ObCShapeMaskableFrameLayout getMaskFrame(ObCShapeMainActivity activity) {
        return activity.maskFrame;
    }

    public static TextView getActionButton(ObCShapeMainActivity activity) {
        return activity.saveText;
    }

    public static FrameLayout getPendingRequest(ObCShapeMainActivity activity) {
        return activity.hostFrame;
    }

    /**
     * Only shows the blocking progress dialog; the capture itself is started separately.
     */
    public static void handlePermissionGranted(ObCShapeMainActivity activity) {
        activity.showProgressBar();
    }

    // 0 saves the image cut into the shape (transparent fill), 1 the whole filled frame.
    public static int getRequestType(ObCShapeMainActivity activity) {
        return activity.mode;
    }

    /**
     * Starts the full-frame capture of hostFrame rather than the cut-out capture in
     * captureTransparent.
     */
    public static void startRequestedAction(ObCShapeMainActivity activity) {
        activity.takeScreenshot();
    }

    public static void showPermissionSettingsDialog(ObCShapeMainActivity activity) {
        activity.showPermissionDialog();
    }

    /**
     * Despite the name, this opens the app's system settings page; coming back from it is caught
     * in onActivityResult with request code 123.
     */
    public static void onDialogCancelled(ObCShapeMainActivity activity) {
        activity.openAppSettings();
    }

    private ImageView shapeImage, transShapeImage, backImage, cancelButton;
    private TextView saveText, titleText;
    private ProgressDialog progressDialog;

    /**
     * -1 means no tool fragment is open; 2, 3 and 4 mark the shape, adjustment and background
     * tools, so a second tap on the open tool does not rebuild it.
     */
    private int selectedTab = -1;
    private LinearLayout shapeButton, adjustmentButton, backgroundButton;
    private ImageLoader2 imageLoader;

    private FrameLayout hostFrame;
    private ObCShapeMaskableFrameLayout maskFrame;
    private ObCShapeStickerView stickerView;

    // 0 while the shape is transparent, 1 once a color, gradient or image fills it
    public int mode = 0;
    /**
     * imagePath is replaced in onCreate by the AdsManager value, which may be null; the crop runs
     * only when that value is non-empty.
     */
    private String shapeUrl, imagePath = "";
    /**
     * Kept as fields rather than locals so SaveImageTask.onPostExecute can hand them back to
     * BitmapPoolHolder after the file is written.
     */
    private Bitmap screenshotBitmap = null, shapeBitmap = null;
    private Bitmap scaledBitmap = null, maskedBitmap = null;

    // Ads
    private InterstitialAd interstitialAd;
    private AdManager adManager;
    private AdView adView;
    /**
     * A snapshot from onCreate; onResume compares it with the live flag to detect ads being
     * removed while this screen was in the background.
     */
    private boolean adsRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_cs_activity_main);

        // finish() only schedules the close, so the rest of onCreate still runs when there is no
        // ad config.
        if (AdsManager.getInstance().getConfig() == null) {
            finish();
        }
        adManager = new AdManager(this);

        adView = findViewById(R.id.adView);
        // When ads are removed, interstitialAd stays null, and loadInterstitialAd and
        // showInterstitialThenSave both check for that.
        if (!AdsManager.getInstance().isAdsRemoved()) {
            loadBannerAd();
            setupInterstitialAd();
        }

        adsRemoved = AdsManager.getInstance().isAdsRemoved();
        imageLoader = new ImageLoader(this);
        shapeImage = findViewById(R.id.ImageShape);
        backImage = findViewById(R.id.backImage);
        cancelButton = findViewById(R.id.btnCancel);
        transShapeImage = findViewById(R.id.transShape);
        stickerView = findViewById(R.id.ImageSrc);
        maskFrame = findViewById(R.id.frm_mask_animated);
        shapeButton = findViewById(R.id.btnShape);
        backgroundButton = findViewById(R.id.btnBackground);
        adjustmentButton = findViewById(R.id.btnAdjustment);
        saveText = findViewById(R.id.save);
        titleText = findViewById(R.id.txtAppTitle);
        hostFrame = findViewById(R.id.layoutFHostFront);

        imagePath = AdsManager.getInstance().getImagePath();

        saveText.setEnabled(true);
        saveText.setTextColor(getResources().getColor(R.color.obCShapeToolbarTitleColor));
        titleText.setTextColor(getResources().getColor(R.color.obCShapeToolbarTitleColor));


        // The launching intent must carry a "bundle" extra holding "shapeUrl"; without the bundle,
        // this line throws a NullPointerException.
        shapeUrl = (String) this.getIntent().getBundleExtra("bundle").get("shapeUrl");

        // Perform Crop Call
        if (imagePath != null && !imagePath.isEmpty()) {
            PrefsManager.getInstance().setCropShapeDrawable(shapeUrl);
            performCrop();
        }

        // A stored color of 0 counts as unset and becomes white; Color.TRANSPARENT is also 0, so a
        // transparent color would be replaced the same way.
        if (PrefsManager.getInstance().getShapeColor() == 0) {
            PrefsManager.getInstance().setShapeColor(Color.WHITE);
        }

        saveText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        adjustmentButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
    }

    /**
     * Draws hostFrame with all its children into a bitmap of its current size and hands that
     * bitmap to SaveImageTask; the save runs asynchronously, so the cleanup below happens while
     * the file is still being written.
     */
    private void takeScreenshot() {
        try {
            Log.i(TAG, "takeScreenshot: ");

            // The frame's background is removed first so it does not end up in the capture; the
            // last step of the try block restores it.
            hostFrame.setBackground(null);
            hostFrame.setDrawingCacheEnabled(true);
            hostFrame.buildDrawingCache(true);


            View rootView = hostFrame;
            rootView.setDrawingCacheEnabled(true);
            rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            Canvas canvas = new Canvas();
            screenshotBitmap = BitmapPoolHolder.get(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(screenshotBitmap);
            // Identity scale, so the capture is taken at the view's own pixel size.
            canvas.scale(1, 1);
            rootView.draw(canvas);
            new SaveImageTask().execute(screenshotBitmap);
            shapeImage.setImageBitmap(null);

            hostFrame.destroyDrawingCache();
            hostFrame.setBackground(getResources().getDrawable(DrawableResources.ob_cs_bg_trans));
        } catch (Throwable e) {
            if (ActivityUtils.isActivityAlive(ObCShapeMainActivity.this)) {
                hideProgressBar();
            }
            e.printStackTrace();
        }
    }

    /**
     * Cuts the shape out of the image: the sticker view is drawn into a bitmap, and the shape
     * view's cache is drawn over it with DST_OUT. That mode keeps destination alpha times (1 −
     * mask alpha), so a mask pixel of alpha 255 clears the pixel, alpha 0 keeps it, and alpha 128
     * roughly halves it.
     */
    public void captureTransparent() {
        try {
            Log.i(TAG, "transparentSS: ");
            hostFrame.setBackground(null);

            // getDrawingCache below returns the cache built here, so this call must come first.
            transShapeImage.buildDrawingCache();
            shapeBitmap = captureView(stickerView, stickerView.getWidth(), stickerView.getHeight());

            Canvas canvas = new Canvas(shapeBitmap);

            Bitmap maskBitmap = transShapeImage.getDrawingCache();
            // The mask is scaled to the sticker view's size so each mask pixel lines up with the
            // same pixel of the capture.
            scaledBitmap = Bitmap.createScaledBitmap(maskBitmap, stickerView.getWidth(), stickerView.getHeight(), true);

            // Create paint object
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            paint.setXfermode(xfermode);
            // Cut the mask out of the captured sticker view
            if (!shapeBitmap.isRecycled()) {
                canvas.drawBitmap(shapeBitmap, 0, 0, null);
            }
            if (!scaledBitmap.isRecycled()) {
                canvas.drawBitmap(scaledBitmap, 0, 0, paint);
            }
            // Reset XferMode of paint object
            paint.setXfermode(null);

            if (maskBitmap != null) {
                maskBitmap.recycle();
            }
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                // The scaled mask is no longer needed once it has been composited, so it goes back
                // to the pool right away.
                BitmapPoolHolder.put(scaledBitmap);
            }
            displayBitmap(shapeBitmap);

        } catch (Throwable e) {
            if (ActivityUtils.isActivityAlive(ObCShapeMainActivity.this)) {
                hideProgressBar();
            }
            e.printStackTrace();
        }
    }

    /**
     * Can be called whether or not a dialog exists or is showing; it dismisses only a showing one.
     */
    private void hideProgressBar() {
        Log.i(TAG, "hideProgressBar: ");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the code openAppSettings uses, so coming back from the settings page runs the
        // permission check again and lets the save continue if access was granted there.
        if (requestCode == 123) {
            requestStoragePermissions();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back pops the open tool fragment, so the tab marker is cleared and the same tool can be
        // opened again.
        selectedTab = -1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            // The button is disabled to block repeated taps while a save starts;
            // EnableButtonRunnable is posted to run 1000 ms later.
            saveText.setEnabled(false);
            showInterstitialThenSave();

            new Handler().postDelayed(new EnableButtonRunnable(ObCShapeMainActivity.this), 1000);
        } else if (id == R.id.btnShape) {
            if (selectedTab != 2) {
                selectedTab = 2;
                ShapeListFragment shapeFragment = new ShapeListFragment();
                shapeFragment.setListener(this);
                shapeFragment.setArguments(null);
                showFragment(shapeFragment);
            }
        } else if (id == R.id.btnCancel) {
            finish();
        } else if (id == R.id.btnAdjustment) {
            if (selectedTab != 3) {
                selectedTab = 3;
                AdjustmentFragment adjustmentFragment = new AdjustmentFragment();
                adjustmentFragment.setListener(this);
                adjustmentFragment.setArguments(null);
                showFragment(adjustmentFragment);
            }
        } else if (id == R.id.btnBackground) {
            if (selectedTab != 4) {
                selectedTab = 4;
                ShapeTabsFragment backgroundFragment = new ShapeTabsFragment();
                backgroundFragment.setListener(this);
                backgroundFragment.setArguments(null);
                showFragment(backgroundFragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both release methods only null out fields; after this, the static accessors above return
        // null.
        super.onDestroy();
        releaseViews();
        releaseAdRefs();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog when the screen leaves the foreground so a dismissed window is not left
        // attached to a paused activity.
        hideProgressBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // Acts only when ads went from shown to removed since the snapshot. For example, a
        // snapshot of false and a live value of true hide the banner and store true. The reverse
        // change is ignored.
        if (AdsManager.getInstance().isAdsRemoved()) {
            if (adsRemoved != AdsManager.getInstance().isAdsRemoved()) {
                Log.i(TAG, "onResume: notify data");
                hideAdView();
                adsRemoved = AdsManager.getInstance().isAdsRemoved();
            }
        }
    }

    // Load banner ads
    private void loadBannerAd() {
        if (adManager != null && adView != null) {
            adManager.loadBannerAdd(adView);
        }
    }

    /**
     * The ad unit comes from a string resource, and the first load starts before the listener is
     * attached.
     */
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ob_cs_interstitial_ad));

        loadInterstitialAd();
        interstitialAd.setAdListener(new InterstitialAdListener5(this));
    }

    private void openAppSettings() {
        try {
            if (ActivityUtils.isActivityAlive(this)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // The result comes back to onActivityResult under code 123.
                startActivityForResult(intent, 123);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Release loader, dialog and ad references
    private void releaseAdRefs() {
        if (imageLoader != null) {
            imageLoader = null;
        }

        if (progressDialog != null) {
            progressDialog = null;
        }

        if (adView != null) {
            adView = null;
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        if (adManager != null) {
            adManager = null;
        }

        if (shapeUrl != null) {
            shapeUrl = null;
        }
    }

    /// Release all views forcefully
    private void releaseViews() {
        if (shapeImage != null) {
            shapeImage = null;
        }

        if (transShapeImage != null) {
            transShapeImage = null;
        }

        if (backImage != null) {
            backImage = null;
        }

        if (cancelButton != null) {
            cancelButton = null;
        }

        if (stickerView != null) {
            stickerView = null;
        }

        if (saveText != null) {
            saveText = null;
        }

        if (titleText != null) {
            titleText = null;
        }

        if (shapeButton != null) {
            shapeButton = null;
        }

        if (adjustmentButton != null) {
            adjustmentButton = null;
        }

        if (backgroundButton != null) {
            backgroundButton = null;
        }

        if (hostFrame != null) {
            hostFrame = null;
        }

        if (maskFrame != null) {
            maskFrame = null;
        }
    }

    // Load Interstitial Ad
    private void loadInterstitialAd() {
        // Does nothing when ads are removed, because interstitialAd is then null; the request is
        // built by adManager.
        if (interstitialAd != null) {
            interstitialAd.loadAd(adManager.initAdRequest());
        }
    }

    private void requestStoragePermissions() {
        // Asks for read and write storage together; grants and denials go to PermissionsListener,
        // and request errors go to ToastPermissionErrorListener.
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionsListener(this)).withErrorListener(new ToastPermissionErrorListener(this)).onSameThread().check();
    }

    private void loadCropShape() {
        // Loads the shape currently stored in prefs with IMMEDIATE priority, so every fill change
        // that calls this redraws the shape from the saved value.
        imageLoader.loadImage(PrefsManager.getInstance().getCropShapeDrawable(), new ShapeMaskLoadListener(this), new ShapeImageTarget(this), false, Priority.IMMEDIATE);
    }

    /**
     * With ads removed, the save goes straight to permissions. When an ad is ready, it is only
     * shown here, and the next step is left to the interstitial's listener. Otherwise a reload is
     * queued for the next time and the save continues without an ad.
     */
    public void showInterstitialThenSave() {
        if (AdsManager.getInstance().isAdsRemoved()) {
            requestStoragePermissions();
        } else {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitialAd();
                Log.e(TAG, "mInterstitialAd not loaded yet");
                requestStoragePermissions();
            }
        }
    }

    private void showProgressBar() {
        Log.i(TAG, "showProgressBarWithoutHide: ");

        if (ActivityUtils.isActivityAlive(ObCShapeMainActivity.this)) {
            // The dialog is built once and then reused; it is non-cancelable, so the user cannot
            // dismiss it during a save.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    private void showPermissionDialog() {
        if (ActivityUtils.isActivityAlive(this)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ObCShapeMainActivity.this);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            // The positive button leads to CancelDialogClickListener and the negative one to
            // CancelDialogListener3.
            builder.setPositiveButton("GOTO SETTINGS", new CancelDialogClickListener(this));
            builder.setNegativeButton("Cancel", new CancelDialogListener3(this));
            builder.show();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onShapeChanged(String shapeID) {
        Log.i(TAG, "OnShapeChange: shapeId : " + shapeID);
        PrefsManager.getInstance().setCropShapeDrawable(shapeID);
        loadCropShape();
    }

    @Override
    public void onShapeImageSelected(String filePath) {
        try {
            // Image fill is code 4 and mode 1; the transparent shape view is hidden and the mask
            // frame shown before Glide delivers the bitmap to ShapeBackgroundTarget.
            PrefsManager.getInstance().setTrans(4);
            mode = 1;
            transShapeImage.setVisibility(View.GONE);
            maskFrame.setVisibility(View.VISIBLE);
            Glide.with(this).asBitmap().load(filePath).into(new ShapeBackgroundTarget(ObCShapeMainActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGradientSelected(GradientDrawable gd) {
        Log.i(TAG, "OnBackgroundGradientChange: ");
        try {
            mode = 1;
            // Gradient fill is code 3; the gradient is shown as backImage's background inside the
            // visible mask frame.
            PrefsManager.getInstance().setTrans(3);
            transShapeImage.setVisibility(View.GONE);
            maskFrame.setVisibility(View.VISIBLE);
            backImage.setBackground(gd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewCleared() {

    }

    @Override
    public void onDialogDismissed() {
        // Dismissing a tool dialog clears the tab marker so its button opens it again.
        selectedTab = -1;
    }

    @Override
    public void onRotateLeft() {
        stickerView.rotateLeft();
    }

    @Override
    public void onRotateRight() {
        stickerView.rotateRight();
    }

    @Override
    public void onRotate(float angle) {
        stickerView.setStickerRotation(angle);
    }

    @Override
    public void onRotateEnd() {
        // Keeps the selected sticker's final rotation in the static FontSelection.fullRotation, or
        // 0 when nothing is selected.
        FontSelection.fullRotation = stickerView.getCurrentSticker() != null ? stickerView.getCurrentSticker().getRotation() : 0f;
    }

    @Override
    public void onFlipHorizontal() {
        stickerView.flipHorizontal();
    }

    @Override
    public void onFlipVertical() {
        stickerView.flipVertical();
    }

    /**
     * Loads the shape first and the user's image second, both through imageLoader, and shows
     * shapeImage.
     */
    private void performCrop() {
        Log.i(TAG, "PerformCrop: shapeUrl : " + shapeUrl);

        loadCropShape();
        imageLoader.loadImage(imagePath, new ShapeLoadListener(this), new ShapeImageTarget(this), true, Priority.HIGH);
        shapeImage.setVisibility(View.VISIBLE);
    }

    private void removeFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                // Pops only the top entry; showFragment calls this first, so normally at most one
                // tool fragment is on the back stack.
                boolean removed = fragmentManager.popBackStackImmediate();
                Log.i(TAG, "Remove Fragment : " + removed);
            } else {
                Log.i(TAG, "Back Stack Entry Count : ");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void hideAdView() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the cut-out bitmap into shapeImage, draws that view onto the same bitmap, and starts
     * SaveImageTask with it. shapeImage is then cleared, and the caches that captureTransparent
     * built are dropped.
     */
    private void displayBitmap(Bitmap bitmap) {
        shapeImage.setImageBitmap(bitmap);
        hostFrame.setBackground(getResources().getDrawable(DrawableResources.ob_cs_bg_trans));

        View rootView = shapeImage;
        rootView.setDrawingCacheEnabled(true);
        rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1, 1);
        rootView.draw(canvas);
        new SaveImageTask().execute(bitmap);
        shapeImage.setImageBitmap(null);

        hostFrame.destroyDrawingCache();
        transShapeImage.destroyDrawingCache();
    }

    /**
     * Lays the view out at the origin at its own size, then draws it into a pooled ARGB_8888
     * bitmap of w by h; returns null if anything along the way throws.
     */
    private static Bitmap captureView(View v, int w, int h) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapPoolHolder.get(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            v.layout(0, 0, v.getWidth(), v.getHeight());
            v.draw(c);
        } catch (Throwable e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * onPreExecute runs on the main thread and shows the dialog, doInBackground writes the file
     * off the main thread, and onPostExecute returns to the main thread to clean up and close the
     * screen.
     */
    private final class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // The name is the day, month and year, an underscore, then the hour, minute and
            // second, so two saves within the same second get the same name.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            return saveBitmap(bitmaps[0], timeStamp);
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);

            // Both capture bitmaps go back to the pool whichever path made them; the second check
            // also covers the field being null when its path did not run.
            if (screenshotBitmap != null && !screenshotBitmap.isRecycled()) {
                BitmapPoolHolder.put(screenshotBitmap);
            }
            if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                BitmapPoolHolder.put(shapeBitmap);
            }
            BitmapPoolHolder.clearMemory();
            BitmapPoolHolder.trimMemory(80);
            hideProgressBar();

            Log.i(TAG, "Image saved imaged at:" + path);
            Intent intent = new Intent();
            intent.putExtra("crop_result", path);
            // The caller receives the saved path under "crop_result" with RESULT_OK; the path is
            // whatever saveBitmap returned.
            setResult(RESULT_OK, intent);
            finish();


        }
    }

    private String saveBitmap(Bitmap bitmap, String imgName) {
        // PNG keeps the alpha channel, so the areas cleared by DST_OUT stay transparent in the
        // file; the folder is AdsManager.saveDirectory.
        String path = ShapeFileUtils.saveBitmap(this, bitmap, AdsManager.saveDirectory, imgName, Bitmap.CompressFormat.PNG);
        Log.i(TAG, "End save Img");
        return path;
    }

    private void showFragment(Fragment fragment) {
        try {
            Log.i(TAG, "fragments -> "+fragment.getClass().getName());
            // Pops the previous tool before adding the new one, so switching tools replaces the
            // open panel instead of stacking panels.
            removeFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.ob_cs_bottom_to_top_enter_anim, R.anim.ob_cs_top_to_bottom_exit_anim);
                String fragmentTag = fragment.getClass().getName();
                // The class name serves as both the back-stack name and the fragment tag.
                // commitAllowingStateLoss lets the commit go through after state has been saved,
                // at the cost of losing it on restore.
                transaction.addToBackStack(fragmentTag);
                transaction.replace(R.id.loadFragment, fragment, fragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTransparentBackgroundSelected() {
        // Transparent fill is code 1 and mode 0. The shape view is shown tinted black and the mask
        // frame hidden, and that shape view is the mask captureTransparent later cuts with.
        PrefsManager.getInstance().setTrans(1);
        mode = 0;
        transShapeImage.setVisibility(View.VISIBLE);
        maskFrame.setVisibility(View.GONE);
        backImage.setBackground(null);
        transShapeImage.setColorFilter(Color.BLACK);
        loadCropShape();
    }

    @Override
    public void onBorderToggled(boolean isOutlineEnabled) {
        stickerView.setOutlineEnabled(isOutlineEnabled);
    }

    @Override
    public void onOpacityChanged(float i) {
        stickerView.setOpacity(i);
    }

    @Override
    public void onColorSelected(int shapeColor, int shapePicker) {
        mode = 1;
        // Color fill is code 2; the stored color is the shapePicker argument, and the tint is read
        // back from prefs, so the view and the saved setting always match.
        PrefsManager.getInstance().setTrans(2);
        PrefsManager.getInstance().setShapeColor(shapePicker);
        transShapeImage.setVisibility(View.VISIBLE);
        maskFrame.setVisibility(View.GONE);
        transShapeImage.setColorFilter(PrefsManager.getInstance().getShapeColor());
        loadCropShape();
    }
}
