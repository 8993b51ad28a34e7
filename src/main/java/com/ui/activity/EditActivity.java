/*
 * Shows a preview of one card design and prepares it for editing. The design comes from the
 * launching intent in offline or re-edit mode, and otherwise from a server request. The fonts
 * named by its text stickers are then matched or downloaded. For server designs each referenced
 * image is also downloaded into a cache folder, its name is rewritten to a local file URI and the
 * image is preloaded. Editing unlocks once fonts are settled (offline and re-edit) or once every
 * image is both downloaded and preloaded (server); if all callbacks of a stage arrive with a
 * failure, the retry state is shown. The edit button may save the design, ask for storage
 * permission and a gallery pick, then hand the Card to a portrait or landscape editor.
 */
package com.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.covermaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.DesignErrorListener;
import unnamed.ConfigSuccessListener;
import unnamed.DownloadTask;
import unnamed.EditErrorListener;
import unnamed.ImageStickerJson;
import unnamed.ImageCacheSuccessListener;
import unnamed.AdvertiseHandler;
import unnamed.Card;
import unnamed.EditorImageTarget;
import unnamed.AnalyticsManager;
import unnamed.DownloadCompleteListener;
import androidx.core.content.ContextCompat;
import unnamed.AppConstants;
import unnamed.CategorySyncRequest;
import unnamed.EditProgressListener;
import unnamed.DesignResponse;
import unnamed.EnableEditRunnable;
import unnamed.StickerData;
import unnamed.EditActivityDialogListener;
import unnamed.TextStickerJson;
import unnamed.EditImageLoadListener;
import unnamed.PermissionErrorListener;
import unnamed.ResultCallback;
import unnamed.EditPermissionListener;
import unnamed.GsonRequest;
import unnamed.EditDialogCancelListener;
import unnamed.DesignRepository;
import unnamed.RequestQueueHolder;
import unnamed.PermissionDialogNegativeListener;
import unnamed.SessionManager;
import unnamed.DesignResponseListener;
import unnamed.ImageLoader;
import unnamed.ConfirmDialog2;
import unnamed.ContentStore;
import unnamed.DownloadRequestFactory;
import unnamed.ConfirmDialogFragment2;
import unnamed.ImageLoader2;
import unnamed.AppDataManager;
import unnamed.FontFile;
import unnamed.FontResponse;
import unnamed.FontFamily;
import unnamed.FileManager;
import unnamed.ActivityUtils;
import unnamed.GalleryConfig;
import unnamed.CategoryListResponse2;
import unnamed.GalleryLauncher;
import unnamed.ImageSaver;
import com.bumptech.glide.Priority;

public class EditActivity extends BaseActivity implements
        View.OnClickListener, ResultCallback {

    public ImageView sampleImageView;
    public RelativeLayout previewNotGeneratedLayout;
    public RelativeLayout previewFailedLayout;
    public TextView previewFailedText;
    public ImageView previewFailedIcon;
    public LinearLayout editButton;
    public View disableView;
    public ProgressBar progressBar;
    public ImageView closeButton;
    /**
     * Preview URL passed by the caller; it is only used to load the sample view in onCreate.
     */
    public String sampleImgUrl;
    /**
     * Design size read from the intent and used only for the card view's aspect ratio; both
     * default to 0.0f when the extra is missing.
     */
    public float sampleWidth;
    public float sampleHeight;
    public TextView textShareButton;
    public FloatingActionMenu shareMenu;
    public FloatingActionButton facebookButton,
            whatsappButton, instagramButton, shareButton;

    /**
     * Number of image names collected for the current pass; both the download stage and the
     * preload stage compare their own counters against this one total.
     */
    public int cacheImageTotal = 0;
    /**
     * Successful preloads in the current pass; when it reaches cacheImageTotal, editing is
     * enabled.
     */
    public int cacheImageDone = 0;
    /**
     * Successful downloads in the current pass, with files already on disk counted as successes;
     * when it reaches cacheImageTotal, updateImageUrls runs.
     */
    public int downloadDone = 0;
    /**
     * Local folder that images are downloaded into and later read from as file URIs; built in
     * onCreate from the file manager's files path.
     */
    public String cacheFolderPath = "";
    public LinearLayout retryButton;

    public String jsonObj;
    /**
     * orientation and jsonId come straight from the intent; isOffline equal to 1 selects offline
     * mode, and any other value means the design is fetched or re-edited.
     */
    public int orientation, jsonId, isOffline;
    public Card cardJson;
    public MyCardView cardView;
    /**
     * Sample image of the loaded design, set once in onCreate from cardJson; every share action
     * requires it to be non-empty.
     */
    public String previewImageUrl = "";
    /**
     * Names gathered for the current pass; cacheImagesFromJson and queueImageCaching each clear
     * and refill it before issuing requests.
     */
    public ArrayList<String> imageFileNames = new ArrayList<>();
    public ImageLoader2 imageLoader;
    public DesignRepository designRepository;
    /**
     * Row id of the saved design, or -1 when there is none; saveToMyDesign can overwrite it with
     * the id of a newly inserted row.
     */
    public int reEditId;
    public FileManager fileManager;
    public ContentStore databaseHelper;
    public Gson gson;
    /**
     * Counts every preload answer, success or failure, so updateCacheCounter can tell when all of
     * them have come back.
     */
    public int imageCallbackCount = 0;
    /**
     * Counts every answer handled by updateDownloadCounter, success or failure, so the download
     * stage can tell when all have come back.
     */
    public int fontCallbackCount = 0;
    public AnalyticsManager analyticsTracker;
    /**
     * Set to true only when the design is requested from the server; it is passed to the editor as
     * is_fresh_card.
     */
    public boolean isFreshCard = false;
    public AdvertiseHandler uiHelper;

    /**
     * Static pass-through to the instance member of the given activity; each static helper below
     * follows the same one-line pattern.
     */
    public static boolean isActivityValidFor(EditActivity activity) {
        return activity.isActivityValid();
    }

    public static LinearLayout getEditButton(EditActivity activity) {
        return activity.editButton;
    }

    public static void openAppSettingsFor(EditActivity activity) {
        activity.openAppSettings();
    }

    public static void downloadFontFamilyFor(EditActivity activity) {
        activity.downloadFontFamily();
    }

    public static void showRetry(EditActivity activity) {
        activity.showRetryState();
    }

    public static FileManager getFileManager(EditActivity activity) {
        return activity.fileManager;
    }

    public static Card getCardJson(EditActivity activity) {
        return activity.cardJson;
    }

    public static RelativeLayout getPreviewNotGeneratedLayout(EditActivity activity) {
        return activity.previewNotGeneratedLayout;
    }

    public static ImageView getPreviewFailedIcon(EditActivity activity) {
        return activity.previewFailedIcon;
    }

    public static TextView getPreviewFailedText(EditActivity activity) {
        return activity.previewFailedText;
    }

    public static void showPermissionDialogFor(EditActivity activity) {
        activity.showPermissionDialog();
    }

    public static void requestAppConfig(EditActivity activity, int jsonId) {
        activity.fetchAppConfig(jsonId);
    }

    /**
     * Feeds the result of one image download into the download-stage counters.
     */
    public static void onImageDownloaded(EditActivity activity, boolean downloaded) {
        activity.updateDownloadCounter(downloaded);
    }

    /**
     * Feeds the result of one image preload into the preload-stage counters.
     */
    public static void forwardUpdateCacheCounter(EditActivity activity, boolean downloaded) {
        activity.updateCacheCounter(downloaded);
    }

    /**
     * Replaces the activity's design and returns the same card, so the caller can keep working
     * with it.
     */
    public static Card setDesignJson(EditActivity activity, Card card) {
        activity.cardJson = card;
        return card;
    }

    public static void forwardOpenGallery(EditActivity activity, int type, Card card) {
        activity.openObGallery(type, card);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader(this);
        uiHelper = new AdvertiseHandler(this);
        fileManager = new FileManager(this);
        databaseHelper = new ContentStore(this);
        designRepository = new DesignRepository(this);
        analyticsTracker = new AnalyticsManager(this);
        gson = new Gson();

        // Built here because it needs fileManager, created just above; downloadImage,
        // updateImageUrls and the preload stage all read this path.
        cacheFolderPath = fileManager.filesPath() +
                "/" + BusinessCardApplication.IMAGE_CACHE_FOLDER;

        setContentView(R.layout.activity_aspect_edit_card);

        cardView = findViewById(R.id.layoutFHostFront);
        sampleImageView = findViewById(R.id.sampleImageView);
        progressBar = findViewById(R.id.progressBar);
        disableView = findViewById(R.id.layDisableView);

        retryButton = findViewById(R.id.btnReTry);

        closeButton = findViewById(R.id.btnClose);
        editButton = findViewById(R.id.btnEdit);

        previewFailedLayout = findViewById(R.id.imgPreviewFailed);
        previewNotGeneratedLayout =
                findViewById(R.id.layPreviewNotGenerate);

        previewFailedIcon = findViewById(R.id.ic_preview_failed);
        previewFailedText = findViewById(R.id.txt_preview_failed);
        textShareButton = findViewById(R.id.btnTextShare);

        shareMenu = findViewById(R.id.btnFabShare);
        facebookButton = findViewById(R.id.btnFB);
        whatsappButton = findViewById(R.id.btnWP);
        instagramButton = findViewById(R.id.btnInsta);
        shareButton = findViewById(R.id.btnShare);

        Intent intent = getIntent();
        if (intent != null) {
            jsonObj = intent.getStringExtra(
                    "json_obj");
            orientation = intent.getIntExtra(
                    "orientation", AppConstants.DEFAULT_ORIENTATION);
            // json_id defaults to 0; onError treats 0 specially and falls back to default fonts
            // instead of showing retry.
            jsonId = intent.getIntExtra(
                    "json_id", 0);
            isOffline = intent.getIntExtra(
                    "is_offline", 0);
            sampleImgUrl = intent.getStringExtra(
                    "sample_img");
            sampleWidth  = intent.getFloatExtra(
                    "sample_width", 0.0f);
            sampleHeight  = intent.getFloatExtra(
                    "sample_height", 0.0f);
            // re_edit_id defaults to -1, the marker hasReEditId reads as "no saved design".
            reEditId = intent.getIntExtra(
                    "re_edit_id", -1);

            Log.e("EditActivity", "is_offline : " + isOffline);
            Log.e("EditActivity", "json_id : " + jsonId);
            Log.e("EditActivity", "jsonListObj : " + jsonObj);
            Log.e("EditActivity", "sampleImgWidth : " + sampleWidth);
            Log.e("EditActivity", "sampleImgHeight : " + sampleHeight);
            Log.e("EditActivity", "sampleImgUrl : " + sampleImgUrl);

            // The ratio is width over height, e.g. 1080 x 1920 gives 0.5625; the raw sizes are
            // passed alongside it.
            cardView.setAspectRatio(
                    (sampleWidth / sampleHeight),
                    sampleWidth, sampleHeight);

            // Share controls appear only for re-edited designs; in that case the FAB menu is shown
            // but its child buttons are removed.
            if (hasReEditId()) {
                shareMenu.setVisibility(View.VISIBLE);
                textShareButton.setVisibility(View.VISIBLE);
                shareMenu.removeAllMenuButtons();
            } else {
                shareMenu.setVisibility(View.GONE);
                textShareButton.setVisibility(View.GONE);
            }

            // Offline and re-edit designs arrive as JSON in json_obj and are parsed here. If the
            // parse yields null, cardJson stays unset and loadCardData later only logs.
            if (isOfflineMode()) {
                Card card =
                        gson.fromJson(jsonObj, Card.class);

                if (card != null) {
                    this.cardJson = card;
                    Log.i("EditActivity",
                            "Offline Json : " + card.toString());
                }
            } else if (reEditId != -1) {
                Card card =
                        gson.fromJson(jsonObj, Card.class);

                if (card != null) {
                    this.cardJson = card;
                    Log.i("EditActivity",
                            "Offline Json : " + card.toString());
                }
            }

            loadSampleImage(sampleImgUrl);
        }

        // Runs before loadCardData, whose server path reads the session token in fetchDesignById.
        SessionManager.getInstance().refreshSession();

        loadCardData();

        // The failure banner shows only when getPreviewOriginal is explicitly false; a null value
        // counts as not failed.
        if (cardJson != null) {
            if (cardJson.getPreviewOriginal() != null &&
                    !cardJson.getPreviewOriginal()) {
                previewFailedLayout.setVisibility(View.VISIBLE);
            } else {
                previewFailedLayout.setVisibility(View.GONE);
            }
        }

        // For a server-fetched design the Volley reply is delivered later on the main thread, so
        // cardJson is still null here. previewImageUrl then stays empty, and any share attempt
        // shows the alert.
        previewImageUrl = cardJson != null &&
                cardJson.getSampleImg() != null &&
                cardJson.getSampleImg().length() > 0 ?
                cardJson.getSampleImg() : "";

        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        textShareButton.setOnClickListener(this);
    }

    /**
     * Drops view references and then helpers and data, so callbacks arriving after destroy find
     * nulls; the null checks in the state methods and in downloadImage rely on this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearViews();
        releaseResources();
    }

    /**
     * Code 123 comes from openAppSettings, so returning from the settings screen runs the
     * permission check again. Code 223 is the gallery started by openObGallery; a successful pick
     * returns a Card under bg_image_res, which goes straight to openEditor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            requestStoragePermissions();
        } else if (requestCode == 223
                && resultCode == RESULT_OK
                && data != null && data.hasExtra("bg_image_res")) {
            Log.e("EditActivity",
                    "------------- customiseCard() -------------- ");
            openEditor((Card)data.getSerializableExtra("bg_image_res"));
        }
    }

    /**
     * ResultCallback failure hook; the activity registers itself as this callback when calling
     * downloadFontList. A non-empty url is logged and reported; with jsonId 0 the design falls
     * back to verifyFontFamily, which swaps missing fonts for the bundled default, otherwise retry
     * is shown. An empty url also shows retry.
     */
    @Override
    public void onError(String url) {
        if (!isActivityValid()) {
            return;
        }

        if (!url.isEmpty()) {
            Log.i("EditActivity",
                    "Font Not Found : Json_id : " + jsonId +
                    " URL : " + url);
            Throwable ex = new Throwable("Font Not Found : Json_id : "
                    + jsonId + " URL : " + url);

            ActivityUtils.reportException(ex);

            if (jsonId == 0) {
                verifyFontFamily();
            } else if (isActivityValid()) {
                showRetryState();
            }
        } else if (isActivityValid()) {
            showRetryState();
        }
    }

    @Override
    public void onFinish() {
        Log.i("EditActivity", "onError: ");
    }

    /**
     * After the requested fonts have downloaded, the whole lookup runs again from the start. Each
     * text sticker is matched against the catalogue once more, and the flow either reaches
     * onAssetsReady or asks for downloads again.
     */
    @Override
    public void onSuccess() {
        Log.i("EditActivity", "onDownloadComplete: ");

        if (!isActivityValid()) {
            return;
        }

        downloadFontFamily();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume; analyticsTracker is null after releaseResources,
        // hence the check.
        if (analyticsTracker != null) {
            analyticsTracker.logScreen(EditActivity.class.getName(),
                    (String) null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFB:
                if (analyticsTracker != null) {
                    Bundle params = new Bundle();
                    params.putString("source", EditActivity.class.getName());
                    analyticsTracker.logEvent("btnFB", params);
                }

                // The sample image path is turned into a file URI with ImageSaver.toFileUri, and
                // the target app is chosen by its package name.
                if (!previewImageUrl.isEmpty()) {
                    ActivityUtils.shareImage(this,
                            ImageSaver.toFileUri(previewImageUrl),
                            "com.facebook.katana");
                } else {
                    showAlertDialog("Share unavailable!",
                            "Design preview was not generated so you can't share it.\n"
                                    + "Please save again to generate a new preview.");
                }
                break;
            case R.id.btnWP:
                if (analyticsTracker != null) {
                    Bundle params = new Bundle();
                    params.putString("source", EditActivity.class.getName());
                    analyticsTracker.logEvent("btnWP", params);
                }

                if (!previewImageUrl.isEmpty()) {
                    ActivityUtils.shareImage(this,
                            ImageSaver.toFileUri(previewImageUrl),
                            "com.whatsapp");
                } else {
                    showAlertDialog("Share unavailable!",
                            "Design preview was not generated so you can't share it.\n"
                                    + "Please save again to generate a new preview.");
                }
                break;
            case R.id.btnInsta:
                if (analyticsTracker != null) {
                    Bundle params = new Bundle();
                    params.putString("source", EditActivity.class.getName());
                    analyticsTracker.logEvent("btnInsta", params);
                }

                if (!previewImageUrl.isEmpty()) {
                    ActivityUtils.shareImage(this,
                            ImageSaver.toFileUri(previewImageUrl),
                            "com.instagram.android");
                } else {
                    showAlertDialog("Share unavailable!",
                            "Design preview was not generated so you can't share it.\n"
                                    + "Please save again to generate a new preview.");
                }
                break;
            case R.id.btnShare:
                if (analyticsTracker != null) {
                    Bundle params = new Bundle();
                    params.putString("source", EditActivity.class.getName());
                    analyticsTracker.logEvent("btnShare", params);
                }

                // An empty package name is passed for the general share button, so no specific app
                // is named.
                if (!previewImageUrl.isEmpty()) {
                    ActivityUtils.shareImage(this,
                            ImageSaver.toFileUri(previewImageUrl),
                            "");
                } else {
                    showAlertDialog("Share unavailable!",
                            "Design preview was not generated so you can't share it.\n"
                                    + "Please save again to generate a new preview.");
                }
                break;
            case R.id.btnTextShare:
                if (shareMenu != null) {
                    if (analyticsTracker != null) {
                        Bundle params = new Bundle();
                        params.putString("source", EditActivity.class.getName());
                        analyticsTracker.logEvent("btnTextShare", params);
                    }

                    // close is called with !isOpened() as its animate flag; the image is shared
                    // only if the menu then reports itself closed.
                    shareMenu.close(!shareMenu.isOpened());
                    if (!shareMenu.isOpened()) {
                        if (!previewImageUrl.isEmpty()) {
                            ActivityUtils.shareImage(this,
                                    ImageSaver.toFileUri(previewImageUrl),
                                    "");
                        } else {
                            showAlertDialog("Share unavailable!",
                                    "Design preview was not generated so you can't share it.\n"
                                            + "Please save again to generate a new preview.");
                        }
                    }
                }
                break;
            case R.id.btnReTry:
                // Restarts the whole pipeline; showLoadingState runs first so the spinner replaces
                // the retry button before the request or font lookup begins.
                showLoadingState();
                loadCardData();
                break;
            case R.id.btnEdit:
                Log.i("EditActivity", "onClick: btnEdit");
                // Fresh server designs are saved first, and saveToMyDesign stores the returned row
                // id in reEditId. The reEditId == -1 test in routeToEditor then fails, so the
                // gallery step is skipped: an insert returning 42 sends the card straight to
                // openEditor. Offline designs skip the save; with image stickers they go through
                // permissions and the gallery.
                if (!isOfflineMode() && !hasReEditId()) {
                    saveToMyDesign();
                }
                routeToEditor(cardJson);

                // The button is disabled at once and EnableEditRunnable is scheduled 500 ms later,
                // so a second tap inside that window reaches a disabled button.
                editButton.setEnabled(false);
                new Handler().postDelayed(new EnableEditRunnable(this), 500);

                if (analyticsTracker != null) {
                    Bundle params = new Bundle();
                    params.putString("source", EditActivity.class.getName());
                    analyticsTracker.logEvent("btnEdit", params);
                }
                break;
            case R.id.btnClose:
                finish();
                break;
        }
    }

    /**
     * Final state of a successful load: spinner, overlay and retry are hidden and edit is enabled.
     * The activity check and the view null checks let it be called after destroy without touching
     * views.
     */
    public final void enableEditing() {
        Log.i("EditActivity", "readyForEditing: ");

        if (!isActivityValid()) {
            return;
        }

        if (progressBar != null
                && disableView != null
                && retryButton != null
                && editButton != null) {
            progressBar.setVisibility(View.GONE);
            disableView.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            editButton.setEnabled(true);
        }
    }

    /**
     * Overlay and spinner visible, retry hidden, edit disabled; entered at the start of every load
     * and retry.
     */
    public final void showLoadingState() {
        Log.i("EditActivity", "startLiveConnection: ");

        if (!isActivityValid()) {
            return;
        }

        if (progressBar != null
                && disableView != null
                && retryButton != null
                && editButton != null) {
            progressBar.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            editButton.setEnabled(false);
        }
    }

    /**
     * Keeps the overlay that blocks the card but swaps the spinner for the retry button. It is
     * reached when a stage ends with failures, when fonts fail, or when no card is available.
     */
    public final void showRetryState() {
        Log.i("EditActivity", "showRetry: ");

        if (!isActivityValid()) {
            return;
        }

        if (progressBar != null
                && disableView != null
                && retryButton != null
                && editButton != null) {
            progressBar.setVisibility(View.GONE);
            disableView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            editButton.setEnabled(false);
        }
    }

    /**
     * Points the card's image names to the local cache folder.
     */
    public final void updateImageUrls() {
        // Runs after every download has succeeded. Each non-empty name becomes a file URI under
        // cacheFolderPath, e.g. background "bg1.jpg" becomes the URI of cacheFolderPath +
        // "/bg1.jpg". The rewrite happens in place in cardJson, so the editor receives local URIs.
        // Names are concatenated onto the folder path, so the input must be bare file names.
        Card desJson = cardJson;
        if (desJson != null) {
            if (desJson.getBackgroundJson() != null
                    && desJson.getBackgroundJson()
                    .getBackgroundImage() != null
                    && !desJson.getBackgroundJson()
                    .getBackgroundImage().equals("")) {
                String fileName = desJson.getBackgroundJson()
                        .getBackgroundImage();


                desJson.getBackgroundJson().setBackgroundImage(
                        ImageSaver.toFileUri(cacheFolderPath + "/" + fileName));
            }

            if (desJson.getImageStickerJson() != null) {
                for (ImageStickerJson imStickJson : desJson
                        .getImageStickerJson()) {

                    if (imStickJson.getImageStickerImage() != null
                            && !imStickJson.getImageStickerImage().equals("")) {
                        String fileName = imStickJson
                                .getImageStickerImage();

                        imStickJson.setImageStickerImage(
                                ImageSaver.toFileUri(cacheFolderPath + "/" + fileName));
                    }
                }
            }
            if (desJson.getStickerJson() != null) {
                for (StickerData stJson : desJson
                        .getStickerJson()) {
                    if (stJson.getStickerImage() != null
                            && !stJson.getStickerImage().equals("")) {
                        String fileName = stJson.getStickerImage();

                        stJson.setStickerImage(
                                ImageSaver.toFileUri(cacheFolderPath + "/" + fileName));
                    }
                }
            }

            if (desJson.getFrameJson() != null
                    && desJson.getFrameJson()
                    .getFrameImage() != null
                    && !desJson.getFrameJson()
                    .getFrameImage().equals("")) {

                String fileName = desJson
                        .getFrameJson().getFrameImage();
                desJson.getFrameJson()
                        .setFrameImage(ImageSaver.toFileUri(cacheFolderPath + "/" + fileName));
            }

            if (desJson.getSampleImg() != null
                    && !desJson.getSampleImg().equals("")) {
                Log.i("EditActivity",
                        "updateMainJson: Sample Image 1 : "
                                + desJson.getSampleImg());
                String fileName = desJson.getSampleImg();
                desJson.setSampleImg(ImageSaver.toFileUri(cacheFolderPath + "/" + fileName));
                Log.i("EditActivity",
                        "updateMainJson: Sample Image 2 : "
                                + desJson.getSampleImg());
            }

            // Starts the preload stage on the rewritten design; cacheImagesFromJson resets all
            // five counters, including the download ones, before counting again.
            cacheImagesFromJson(desJson);
        }
    }


    /**
     * Asks for external storage read and write through Dexter, with results delivered on the
     * calling thread. EditPermissionListener handles the outcome and PermissionErrorListener
     * handles errors. It is called from routeToEditor for image-sticker designs and again on
     * return from app settings.
     */
    public final void requestStoragePermissions() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new EditPermissionListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .onSameThread()
                .check();
    }

    /**
     * Called from onDestroy() for releasing all views references.
     */
    public final void clearViews() {
        // Views that were given click listeners have them detached before their reference is
        // dropped; the other views are simply nulled.
        if (sampleImageView != null) {
            sampleImageView = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (cardView != null) {
            cardView = null;
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(null);
            retryButton = null;
        }
        if (textShareButton != null) {
            textShareButton.setOnClickListener(null);
            textShareButton = null;
        }
        if (editButton != null) {
            editButton.setOnClickListener(null);
            editButton = null;
        }
        if (disableView != null) {
            disableView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (shareMenu != null) {
            shareMenu = null;
        }
        if (facebookButton != null) {
            facebookButton.setOnClickListener(null);
            facebookButton = null;
        }
        if (whatsappButton != null) {
            whatsappButton.setOnClickListener(null);
            whatsappButton = null;
        }
        if (instagramButton != null) {
            instagramButton.setOnClickListener(null);
            instagramButton = null;
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
            shareButton = null;
        }

        if (previewFailedIcon != null) {
            previewFailedIcon = null;
        }
        if (previewNotGeneratedLayout != null) {
            previewNotGeneratedLayout = null;
        }
        if (previewFailedLayout != null) {
            previewFailedLayout = null;
        }
        if (previewFailedText != null) {
            previewFailedText = null;
        }
    }


    /**
     * @param url - Preview Image Url
     */
    public final void loadSampleImage(String url) {
        // A non-empty URL hides the placeholder views and loads the image into sampleImageView
        // through ImageLoader2 with EditImageLoadListener. A null or empty URL shows the
        // placeholder icon and text instead. These views are used without null checks, so this
        // must run after onCreate has found them.
        if (url != null && !url.equals("")) {
            previewNotGeneratedLayout.setVisibility(View.GONE);
            previewFailedIcon.setVisibility(View.GONE);
            previewFailedText.setVisibility(View.GONE);
            imageLoader.loadImage(sampleImageView, url, new EditImageLoadListener(this));
        } else {
            previewNotGeneratedLayout.setVisibility(View.VISIBLE);
            previewFailedIcon.setVisibility(View.VISIBLE);
            previewFailedText.setVisibility(View.VISIBLE);
            Log.e("EditActivity", "Sample Url Getting null or empty");
        }
    }


    /**
     * Offline and re-edit designs already parsed from the intent go straight to font resolution.
     * Otherwise the design is requested by jsonId and marked fresh. In the first two modes a
     * missing card only logs, and the loading UI is left as it was.
     */
    public final void loadCardData() {
        if (isOfflineMode()) {
            if (cardJson != null) {
                showLoadingState();
                downloadFontFamily();
            } else {
                Log.e("EditActivity",
                        "mJsonListObj getting null.");
            }
        } else if (hasReEditId()) {
            if (cardJson != null) {
                showLoadingState();
                downloadFontFamily();
            } else {
                Log.e("EditActivity",
                        "mJsonListObj getting null.");
            }
        } else {
            isFreshCard = true;
            showLoadingState();
            fetchDesignById(jsonId);
        }
    }

    /**
     * Preload stage. It gathers the design's image references, which are file URIs after
     * updateImageUrls, and passes each to cacheImage; the answers come back through
     * updateCacheCounter. All counters are reset and the total is fixed before any request is
     * issued, so a fast answer cannot be compared against a partial total.
     */
    public final void cacheImagesFromJson(Card desJson) {
        imageFileNames.clear();
        cacheImageTotal =
                cacheImageDone =
                        imageCallbackCount =
                                fontCallbackCount =
                                        downloadDone = 0;

        if (desJson != null) {

            if (desJson.getBackgroundJson() != null
                    && desJson.getBackgroundJson()
                    .getBackgroundImage() != null
                    && !desJson.getBackgroundJson()
                    .getBackgroundImage().equals("")) {
                imageFileNames.add(
                        desJson.getBackgroundJson()
                                .getBackgroundImage());
            }

            // Every image sticker adds an entry, with no empty-name check unlike the other
            // sources, so each one counts toward cacheImageTotal.
            if (desJson.getImageStickerJson() != null) {
                for (ImageStickerJson imStickJson : desJson
                        .getImageStickerJson()) {
                    imageFileNames.add(imStickJson
                            .getImageStickerImage());
                }
            }
            if (desJson.getStickerJson() != null) {
                for (StickerData stJson : desJson
                        .getStickerJson()) {
                    if (!stJson.getStickerImage().equals(""))
                        imageFileNames.add(stJson.getStickerImage());
                }
            }

            if (desJson.getFrameJson() != null
                    && desJson.getFrameJson()
                    .getFrameImage() != null
                    && !desJson.getFrameJson()
                    .getFrameImage().equals("")) {
                imageFileNames.add(desJson.getFrameJson()
                        .getFrameImage());
            }

            if (desJson.getSampleImg() != null
                    && desJson.getSampleImg() != null
                    && !desJson.getSampleImg().equals("")) {
                imageFileNames.add(desJson.getSampleImg());
            }
        }

        // Duplicates are kept, so each entry gets its own request and callback. For example a
        // background, two image stickers and a sample image give a total of 4.
        cacheImageTotal = imageFileNames.size();
        Log.i("EditActivity",
                "Total Cache Image : " + cacheImageTotal);
        for (String name : imageFileNames) {
            cacheImage(name);
        }
    }

    /**
     * Download stage. It collects names with the same rules as cacheImagesFromJson, but the names
     * are still bare server file names; each goes to downloadImage and the results return through
     * updateDownloadCounter. If the card yields no names, nothing is started and neither counter
     * method is reached from this pass.
     */
    public final void queueImageCaching(Card desJson) {
        imageFileNames.clear();
        cacheImageTotal =
                cacheImageDone =
                        imageCallbackCount =
                                fontCallbackCount =
                                        downloadDone = 0;

        if (desJson != null) {

            if (desJson.getBackgroundJson() != null
                    && desJson.getBackgroundJson()
                    .getBackgroundImage() != null
                    && !desJson.getBackgroundJson()
                    .getBackgroundImage().equals("")) {
                imageFileNames.add(
                        desJson.getBackgroundJson()
                                .getBackgroundImage());
            }

            if (desJson.getImageStickerJson() != null) {
                for (ImageStickerJson imStickJson : desJson
                        .getImageStickerJson()) {
                    imageFileNames.add(imStickJson
                            .getImageStickerImage());
                }
            }
            if (desJson.getStickerJson() != null) {
                for (StickerData stJson : desJson
                        .getStickerJson()) {
                    if (!stJson.getStickerImage().equals(""))
                        imageFileNames.add(stJson.getStickerImage());
                }
            }

            if (desJson.getFrameJson() != null
                    && desJson.getFrameJson()
                    .getFrameImage() != null
                    && !desJson.getFrameJson()
                    .getFrameImage().equals("")) {
                imageFileNames.add(desJson.getFrameJson()
                        .getFrameImage());
            }

            if (desJson.getSampleImg() != null
                    && desJson.getSampleImg() != null
                    && !desJson.getSampleImg().equals("")) {
                imageFileNames.add(desJson.getSampleImg());
            }
        }

        cacheImageTotal = imageFileNames.size();
        Log.i("EditActivity",
                "Total Cache Image : " + cacheImageTotal);
        for (String name : imageFileNames) {
            downloadImage(name);
        }
    }

    /**
     * Shows a one-button dialog only while the activity is alive. Any exception while building or
     * showing it is caught and printed, so callers never see a failure.
     */
    public final void showAlertDialog(String title, String msg) {
        try {
            ConfirmDialog2 aDialog = ConfirmDialogFragment2
                    .newInstance(title, msg, "Ok");

            aDialog.setDialogListener(
                    new EditActivityDialogListener(this));
            if (ActivityUtils.isActivityAlive(this)) {
                ConfirmDialog2.showDialog(aDialog, this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Once releaseResources has nulled fileManager this does nothing. The cache folder is created
     * if needed before the existence check.
     */
    public final void downloadImage(String name) {
        if (fileManager != null) {
            String url = AppConstants.IMAGE_BASE_URL + name;

            // Only spaces are encoded, e.g. "my bg.png" becomes IMAGE_BASE_URL + "my%20bg.png";
            // other characters pass through unchanged.
            url = url.replace(" ", "%20");
            boolean isCacheFolderCreated =
                    fileManager.makeDirectory(cacheFolderPath);

            boolean isExist =
                    fileManager.fileExists(
                            cacheFolderPath + "/" + name);

            Log.e("EditActivity",
                    "Image Cache Folder Path  : "
                            + cacheFolderPath
                            + " IS CREATE : " + isCacheFolderCreated);
            Log.e("EditActivity",
                    "Image URL : " + url);
            Log.e("EditActivity",
                    "Image File Name : " + name);
            Log.e("EditActivity",
                    "Saved File Exist ? " + isExist);

            // A file already in the cache counts as an immediate success, so later visits do not
            // download it again. Otherwise a DownloadTask writes to cacheFolderPath/name and
            // reports through DownloadCompleteListener, which receives the name.
            if (!isExist) {
                DownloadTask downloadTask = DownloadRequestFactory.download(url, cacheFolderPath, name).build();

                downloadTask.setOnProgressListener(new EditProgressListener(this));

                downloadTask.start(new DownloadCompleteListener(this, name));
            } else {
                Log.e("EditActivity",
                        " Image Already Exist "
                                + ImageSaver.toFileUri(cacheFolderPath + "/" + name));
                updateDownloadCounter(true);
            }
        }
    }

    /**
     * Preloads one image at immediate priority. The loader is recreated if releaseResources
     * cleared it. Success goes to ImageCacheSuccessListener and the load target is
     * EditorImageTarget.
     */
    public final void cacheImage(String name) {
        Log.e("EditActivity",
                "CacheImage() ");
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }

        imageLoader.preloadImage(name,
                new ImageCacheSuccessListener(this),
                new EditorImageTarget(this),
                false,
                Priority.IMMEDIATE);
    }

    /**
     * Drops helpers and design data so late callbacks find nulls. Afterwards cacheImage recreates
     * a loader on demand, while downloadImage and saveToMyDesign skip their work.
     */
    public final void releaseResources() {
        if (uiHelper != null) {
            uiHelper = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (databaseHelper != null) {
            databaseHelper = null;
        }
        if (designRepository != null) {
            designRepository = null;
        }
        if (fileManager != null) {
            fileManager = null;
        }
        if (analyticsTracker != null) {
            analyticsTracker = null;
        }
        // Calls release on the shared AppDataManager singleton, the same instance that holds the
        // font catalogue and runs font downloads.
        AppDataManager.getInstance().release();

        if (jsonObj != null) {
            jsonObj = null;
        }
        if (previewImageUrl != null) {
            previewImageUrl = null;
        }
        if (cardJson != null) {
            cardJson = null;
        }
        if (sampleImgUrl != null) {
            sampleImgUrl = null;
        }
        if (cacheFolderPath != null) {
            cacheFolderPath = null;
        }
        if (imageFileNames != null) {
            imageFileNames.clear();
            imageFileNames = null;
        }
    }

    /**
     * Two counters per pass. cacheImageDone counts successes and enables editing on reaching the
     * total; imageCallbackCount counts every answer and shows retry once all have answered with a
     * failure among them. With a total of 3, answers true, false, true leave done at 2 and answers
     * at 3, so retry shows; three trues enable editing on the third call.
     */
    public final void updateCacheCounter(boolean downloaded) {
        Log.e("EditActivity",
                "updateCacheCounter: ");
        if (downloaded) {
            cacheImageDone++;

            if (cacheImageTotal == cacheImageDone) {
                Log.i("EditActivity",
                        "Cache Image Completed.");
                enableEditing();
            }
        }

        imageCallbackCount++;

        if (imageCallbackCount == cacheImageTotal
                && cacheImageTotal != cacheImageDone) {
            showRetryState();
        }
    }

    /**
     * Same scheme for the download stage. downloadDone counts successes, and full success moves on
     * to updateImageUrls, which starts the preload stage. fontCallbackCount counts every answer
     * and triggers retry when all are in with any failure. With a total of 2, answers true then
     * true call updateImageUrls on the second answer.
     */
    public final void updateDownloadCounter(boolean downloaded) {
        Log.e("EditActivity",
                "updateDownloadCounter: ");
        if (downloaded) {
            downloadDone++;

            if (cacheImageTotal == downloadDone) {
                Log.i("EditActivity",
                        "FontFamily Downloading Completed.");
                updateImageUrls();
            }
        }

        fontCallbackCount++;

        if (fontCallbackCount == cacheImageTotal
                && cacheImageTotal != downloadDone) {
            showRetryState();
        }
    }


    /**
     * Configures and opens the gallery for choosing photos for the image stickers. The maximum
     * selection is the number of non-null image stickers in the cardJson field, not in the card
     * argument, which is what the gallery carries; three sticker entries allow three picks. The
     * result returns to onActivityResult under code 223, and any exception is caught and printed.
     */
    public final void openObGallery(int type, Card card) {
        try {
            GalleryConfig.Builder config =
                    new GalleryConfig.Builder();

            config.setContext(this);
            config.setImageLoader(new ImageLoader(this));
            config.setBackIcon(R.drawable.ic_editor_back_white);
            config.setTintColor(
                    ContextCompat.getColor(this, R.color.white));


            GalleryLauncher.init(config.build());

            int maxSelectionSize = 0;
            for (ImageStickerJson imStickJson : cardJson
                    .getImageStickerJson()) {
                if (imStickJson != null) {
                    maxSelectionSize++;
                }
            }
            GalleryLauncher launcher = GalleryLauncher.with(this);
            launcher.setSelectedPosition(-1);
            launcher.setMaxSelection(maxSelectionSize);
            launcher.setGalleryType(AppConstants.GALLERY_TYPE);
            launcher.setSelectionMode(1);
            launcher.setCard(card);
            launcher.setReEditId(reEditId);
            launcher.start(223);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs an empty JSON body to CONFIG_URL with response caching off, passing jsonId to
     * ConfigSuccessListener and errors to EditErrorListener. fetchDesignById uses it when no
     * session token is present. Any exception while building or queueing is caught and printed.
     */
    public final void fetchAppConfig(final int jsonId) {
        try {

            Log.i("EditActivity",
                    "API_TO_CALL: " + AppConstants.CONFIG_URL
                            + "\nRequest:{}");
            GsonRequest<CategoryListResponse2> configRequest =
                    new GsonRequest<>(
                            Request.Method.POST,
                            AppConstants.CONFIG_URL,
                            "{}",
                            CategoryListResponse2.class,
                            null, new ConfigSuccessListener(this, jsonId), new EditErrorListener(this));

            configRequest.setShouldCache(false);

            // Timeout is AppConstants.TIMEOUT_MS, with Volley's default retry count and backoff
            // multiplier.
            configRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueueHolder.getInstance(
                    getApplicationContext())
                    .addToRequestQueue(configRequest);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the editor by the card's own shape, not by the orientation extra from the intent.
     * The result is passed on under the same orientation key, and a null card does nothing.
     */
    public void openEditor(Card cardJson) {
        if (cardJson != null) {
            // Width minus height at or below zero gives 1, otherwise 0: 1080 x 1920 gives 1, 1920
            // x 1080 gives 0, and a square card gives 1. The value is then compared with
            // AppConstants.PORTRAIT.
            int orientation = (cardJson.getWidth()
                    - cardJson.getHeight()) <= 0.0f ?
                    1 : 0;
            Log.e("EditActivity",
                    "Orientation : " + orientation
                            + " ReEditId : " + reEditId);

            if (orientation == AppConstants.PORTRAIT) {
                Intent intent = new Intent(EditActivity.this,
                        EditorActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("orientation", orientation);
                extras.putInt("re_edit_id", reEditId);
                extras.putBoolean("is_fresh_card", isFreshCard);
                extras.putSerializable("json_obj", cardJson);
                intent.putExtra("bundle", extras);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(EditActivity.this,
                        LandScapEditorActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("orientation", orientation);
                extras.putInt("re_edit_id", reEditId);
                extras.putBoolean("is_fresh_card", isFreshCard);
                extras.putSerializable("json_obj", cardJson);
                intent.putExtra("bundle", extras);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Designs with at least one non-null image sticker and no saved row (reEditId -1) go through
     * the permission check, which leads toward the gallery. All other designs open the editor
     * directly, and a null card does nothing.
     */
    public final void routeToEditor(Card cardJson) {
        if (cardJson != null) {
            if (cardJson.getImageStickerJson() != null) {
                Log.i("EditActivity",
                        "Image sticker: "
                                + cardJson.getImageStickerJson());
                int maxSelectionSize = 0;
                for (ImageStickerJson imStickJson : cardJson
                        .getImageStickerJson()) {
                    if (imStickJson != null) {
                        maxSelectionSize++;
                    }
                }
                if (maxSelectionSize > 0
                        && cardJson.getImageStickerJson() != null
                        && cardJson.getImageStickerJson().size() > 0 && reEditId == -1) {
                    Log.e("EditActivity",
                            "------------- initObGalleryLib() -------------- ");
                    // Stored on the field because openObGallery counts stickers from cardJson, not
                    // from the card it is given.
                    this.cardJson = cardJson;
                    requestStoragePermissions();
                } else {
                    Log.e("EditActivity",
                            "------------- customiseCard() -------------- ");
                    openEditor(cardJson);
                }
            } else {
                openEditor(cardJson);
            }
        }
    }

    /**
     * Needs a live activity. The positive button is handled by EditDialogCancelListener and the
     * negative by PermissionDialogNegativeListener.
     */
    public final void showPermissionDialog() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. " +
                "You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new EditDialogCancelListener(this));
        builder.setNegativeButton("Cancel", new PermissionDialogNegativeListener(this));
        builder.show();
    }

    /**
     * -1 is the "no saved design" marker; any other id, including 0, counts as re-edit.
     */
    public final boolean hasReEditId() {
        return reEditId != -1;
    }

    public final boolean isOfflineMode() {
        return isOffline == 1;
    }

    /**
     * Checked at the start of each callback that changes UI, because network, download and
     * permission answers can arrive after the activity has gone.
     */
    public final boolean isActivityValid() {
        return ActivityUtils.isActivityAlive(this);
    }

    /**
     * Opens the system app-details screen for this package with request code 123, so
     * onActivityResult asks for the permissions again on return. Failures are caught and printed.
     */
    public final void openAppSettings() {
        try {
            if (ActivityUtils.isActivityAlive(this)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 123);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first entry for each font file name in original order using a linear search, e.g.
     * [a.ttf, b.ttf, a.ttf] becomes [a.ttf, b.ttf]. An entry whose file name is null never matches
     * and is always kept.
     */
    public final ArrayList<FontFile>
    removeDuplicateFonts(ArrayList<FontFile> list) {
        ArrayList<FontFile> uniqueList =
                new ArrayList<>();
        for (FontFile fontFile : list) {
            String fontFileName = fontFile.getFontFile();
            boolean found = false;
            for (FontFile uniquefile : uniqueList) {
                if (uniquefile != null && uniquefile.getFontFile() != null
                        && uniquefile.getFontFile().equals(fontFileName)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                uniqueList.add(fontFile);
            }
        }
        return uniqueList;
    }

    /**
     * Used after a font download error when jsonId is 0. It uses the same name normalisation and
     * catalogue search as downloadFontFamily, but a missing font is replaced with the bundled
     * fonts/Chivo-Light.ttf instead of being queued. No download is started here, so a set
     * cardJson leads on to onAssetsReady, and a null one shows retry.
     */
    public final void verifyFontFamily() {
        FontResponse fontResponse = AppDataManager.getInstance().getFontResponse();
        ArrayList<FontFamily> familyList = new ArrayList<>();
        if (fontResponse != null && fontResponse.getData() != null &&
                fontResponse.getData().getFontFamily() != null &&
                fontResponse.getData().getFontFamily().size() > 0) {

            familyList.addAll(fontResponse.getData().getFontFamily());

        }
        ArrayList<FontFile> downloadList = new ArrayList<>();
        if (cardJson != null) {
            ArrayList<TextStickerJson> textJsonList = cardJson.getTextJson();
            if (textJsonList != null && textJsonList.size() > 0) {
                for (TextStickerJson textJson : textJsonList) {
                    if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {

                        // Only the last path segment is used, and only the extension is
                        // lower-cased, as traced in downloadFontFamily.
                        String fileName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                        String ext = fileName.substring((fileName.lastIndexOf(".") + 1));
                        String name = fileName == null || fileName.length() <= 0 || !fileName.contains(".") ? fileName :
                                fileName.substring(0, fileName.lastIndexOf("."));

                        Log.i("EditActivity", "Name : " + name + " Extention : " + ext);

                        if (ext != null && !ext.isEmpty() && name != null && !name.isEmpty()) {
                            fileName = name + "." + ext.toLowerCase();
                        }

                        Log.i("EditActivity", "verifyFontFamily: fileName : "
                                + fileName + " original Name : " + textJson.getFontName());
                        boolean isFound = false;
                        Log.e("EditActivity", "start Searching for : " + fileName);
                        // Families are searched in catalogue order and the first file with an
                        // exactly equal name wins; the sticker's font name becomes that file's
                        // URL.
                        for (FontFamily obFontFamily : familyList) {
                            Log.i("EditActivity",
                                    "ObFontFamily : "
                                            + obFontFamily.getName());
                            for (FontFile file : obFontFamily.getFontList()) {
                                if (file.getFontFile().equals(fileName)) {
                                    isFound = true;
                                    Log.e("EditActivity", "search result Found !!  : " + file.getFontUrl());

                                    textJson.setFontName(file.getFontUrl());
                                    break;
                                }
                            }

                            if (isFound) {
                                break;
                            } else {
                                Log.e("EditActivity", "Search in next family.");
                            }
                        }

                        if (!isFound) {
                            // Missing fonts fall back to the bundled default font
                            Log.i("EditActivity", "add download list.");
                            textJson.setFontName("fonts/Chivo-Light.ttf");
                        }
                    }
                }
            }

            if (downloadList != null && downloadList.size() > 0) {
                AppDataManager.getInstance().downloadFontList(removeDuplicateFonts(downloadList), this);
            } else {
                onAssetsReady();
            }
        } else {
            showRetryState();
        }
    }

    /**
     * Resolves each text sticker's font against the catalogue held by AppDataManager. Matches are
     * rewritten to the catalogue URL; misses become FontFile entries pointing at FONT_BASE_URL
     * plus the normalised name. These are deduplicated and sent to downloadFontList with this
     * activity as callback. With nothing to download it goes to onAssetsReady; with no card it
     * shows retry. An empty catalogue makes every named font a miss.
     */
    public final void downloadFontFamily() {
        FontResponse fontResponse = AppDataManager.getInstance().getFontResponse();
        ArrayList<FontFamily> familyList = new ArrayList<>();
        if (fontResponse != null && fontResponse.getData() != null &&
                fontResponse.getData().getFontFamily() != null &&
                fontResponse.getData().getFontFamily().size() > 0) {

            familyList.addAll(fontResponse.getData().getFontFamily());

        }
        ArrayList<FontFile> downloadList = new ArrayList<>();
        if (cardJson != null) {
            ArrayList<TextStickerJson> textJsonList = cardJson.getTextJson();
            if (textJsonList != null && textJsonList.size() > 0) {
                for (TextStickerJson textJson : textJsonList) {
                    if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {

                        // Example: "fonts/Roboto-Bold.TTF" gives file "Roboto-Bold.TTF", base name
                        // "Roboto-Bold", extension "TTF" and lookup key "Roboto-Bold.ttf". The
                        // base name keeps its case, so catalogue entries must match it exactly.
                        String fileName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                        String ext = fileName.substring((fileName.lastIndexOf(".") + 1));
                        String name = fileName == null || fileName.length() <= 0 || !fileName.contains(".") ? fileName :
                                fileName.substring(0, fileName.lastIndexOf("."));

                        Log.i("EditActivity", "Name : " + name + " Extention : " + ext);

                        if (ext != null && !ext.isEmpty() && name != null && !name.isEmpty()) {
                            fileName = name + "." + ext.toLowerCase();
                        }

                        Log.i("EditActivity", "verifyFontFamily: fileName : "
                                + fileName + " original Name : " + textJson.getFontName());
                        boolean isFound = false;
                        Log.e("EditActivity", "start Searching for : " + fileName);
                        for (FontFamily obFontFamily : familyList) {
                            Log.i("EditActivity",
                                    "ObFontFamily : "
                                            + obFontFamily.getName());
                            for (FontFile file : obFontFamily.getFontList()) {
                                if (file.getFontFile().equals(fileName)) {
                                    isFound = true;
                                    Log.e("EditActivity", "search result Found !!  : " + file.getFontUrl());

                                    textJson.setFontName(file.getFontUrl());
                                    break;
                                }
                            }

                            if (isFound) {
                                break;
                            } else {
                                Log.e("EditActivity", "Search in next family.");
                            }
                        }

                        // Example: a sticker using "Lobster.otf" that no family lists becomes a
                        // download of FONT_BASE_URL + "Lobster.otf" saved as "Lobster.otf". Two
                        // stickers using that font produce one download after deduplication.
                        if (!isFound) {
                            Log.i("EditActivity", "add download list.");
                            FontFile obFontFile = new FontFile();
                            obFontFile.setFontUrl(AppConstants.FONT_BASE_URL + fileName);
                            obFontFile.setFontFile(fileName);
                            obFontFile.setFontName("Text");
                            downloadList.add(obFontFile);
                        }
                    }
                }
            }

            // Hands off to AppDataManager; the answer arrives later through onSuccess or onError.
            if (downloadList != null && downloadList.size() > 0) {
                AppDataManager.getInstance().downloadFontList(removeDuplicateFonts(downloadList), this);
            } else {
                onAssetsReady();
            }
        } else {
            showRetryState();
        }
    }

    /**
     * With a non-empty session token, POSTs a CategorySyncRequest holding jsonId to DESIGN_URL
     * with a Bearer Authorization header. DesignResponseListener handles the reply and
     * DesignErrorListener, given jsonId, handles errors. Without a token it requests the app
     * config instead.
     */
    public void fetchDesignById(final int jsonId) {
        final String token = SessionManager.getInstance().getSessionToken();
        if (token != null && token.length() != 0) {
            CategorySyncRequest syncRequest = new CategorySyncRequest();
            syncRequest.setJsonId(jsonId);
            final String requestJson =
                    gson.toJson(syncRequest, CategorySyncRequest.class);
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("Authorization", "Bearer " + token);
            Log.i("EditActivity", "API_TO_CALL: "
                    + AppConstants.DESIGN_URL
                    + "\tRequest: \n" + requestJson);

            GsonRequest<DesignResponse> configRequest = new
                    GsonRequest<>(Request.Method.POST, AppConstants.DESIGN_URL,
                    requestJson, DesignResponse.class,
                    headerMap, new DesignResponseListener(this), new DesignErrorListener(this, jsonId));

            configRequest.setShouldCache(false);

            // Response caching is off and any stored entry under this request's cache key is
            // soft-invalidated, so the reply is not served from Volley's cache.
            RequestQueueHolder.getInstance(this).getRequestQueue()
                    .getCache().invalidate(
                    configRequest.getCacheKey(), false);

            configRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueueHolder.getInstance(this).addToRequestQueue(configRequest);
        } else {
            fetchAppConfig(jsonId);
        }
    }

    /**
     * Fonts are settled at this point. Offline and re-edit designs skip image caching and are
     * enabled directly; fresh server designs go on to the image download stage.
     */
    public void onAssetsReady() {
        if (isOfflineMode() || hasReEditId()) {
            enableEditing();
        } else {
            queueImageCaching(cardJson);
        }
    }

    /**
     * With a saved id, the row is updated if the provider still has it, otherwise a new row is
     * inserted and its id taken. With -1 it always inserts. The design is stored as its Gson JSON,
     * and nothing is saved once databaseHelper has been released.
     */
    public final void saveToMyDesign() {
        if (databaseHelper != null) {
            if (reEditId != -1) {
                boolean isExistInDB = databaseHelper.rowExists(BusinessCardContentProvider.MY_DESIGN_URI,
                        null,
                        "id",
                        Long.valueOf(reEditId));

                if (isExistInDB) {
                    designRepository.updateDesign(gson.toJson(cardJson), reEditId);
                } else {
                    reEditId = Integer.valueOf(designRepository.insertDesign(gson.toJson(cardJson)));
                }
            } else {
                reEditId = Integer.valueOf(designRepository.insertDesign(gson.toJson(cardJson)));
            }
        }
        Log.i("EditActivity", "addToMyDesign: reEditId : " + reEditId);
    }
}
