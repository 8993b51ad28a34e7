/*
 * Shows the user's saved "my art" images in a grid and lets the user add more from the device
 * gallery. The grid merges a my_art folder under the cache path with one under the files path.
 * Picked images arrive through onActivityResult, copyImagesToMyArt copies them into the files-path
 * folder, and the grid is rebuilt from disk. Choosing an image goes through showAd, which may show
 * an interstitial first, and then openEditor, which returns the path and orientation to the
 * hosting activity and finishes it. Ads are skipped whenever the session reports a purchase, and
 * views and helpers are dropped in the destroy and detach callbacks.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyArtFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * showAd passes this value to openEditor. An empty or blank value makes openEditor do nothing.
     */
    public String imagePath = "";

    public Activity activity;
    /**
     * Backing list shared with the adapter and always mutated in place, so notifyDataSetChanged
     * sees the changes. When any image exists, the list holds a null first entry followed by the
     * files, so a single image gives a size of 2.
     */
    public List<File> imageFiles = new ArrayList<>();

    public int catlog_id;
    public StickerAdapter adapter;
    public ImageView cancelButton;
    public Button addLogoButton;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public StickerEditCallback clickListener;
    public FileManager storageHelper;
    public AdView adView;
    public ImagePicker imagePicker;
    public InterstitialAd interstitialAd;
    public AdvertiseHandler adManager;

    /**
     * openEditor compares this with 1: the value 1 selects EditorActivity and any other value
     * selects LandScapEditorActivity.
     */
    public int orientation = 1;

    public String internalMyArtDir = "";
    public String externalMyArtDir = "";

    /**
     * Handed to every ImagePicker this fragment creates, both in pickImage and when
     * onActivityResult rebuilds one.
     */
    public ImagePickListener listener = new PickerCallbackImpl(this);

    // Static accessors used by the listener classes.
    public static Activity getHostActivity(MyArtFragment fragment) {
        return fragment.activity;
    }

    public static StickerAdapter getAdapter(MyArtFragment fragment) {
        return fragment.adapter;
    }

    public static List<File> getFileList(MyArtFragment fragment) {
        return fragment.imageFiles;
    }

    public static RecyclerView getRootView(MyArtFragment fragment) {
        return fragment.recyclerView;
    }

    public static void updateEmptyState(MyArtFragment fragment) {
        fragment.updateEmptyView();
    }

    public static void openImagePicker(MyArtFragment fragment) {
        fragment.requestPermissions();
    }

    public static void handleActionClick(MyArtFragment fragment) {
        fragment.requestPermissions();
    }

    public static void handleClick(MyArtFragment fragment) {
        fragment.requestPermissions();
    }

    public static void openImageEditor(MyArtFragment fragment, String path) {
        fragment.imagePath = path;
    }

    public static void refreshList(MyArtFragment fragment) {
        fragment.showAd();
    }

    public static void updateList(MyArtFragment fragment, List<ImageFile> images) {
        fragment.copyImagesToMyArt(images);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 3111 is handled here; every other result, including the settings
        // screen opened with 123, stops after the super call.
        if (i == 3111) {
            // A cancelled pick or missing data still hides the progress bar that pickImage showed.
            if (i2 != Activity.RESULT_OK || intent == null) {
                dismissDialog();
                Log.e("MyArtFragment", "PICK_IMAGE_DEVICE intent is null or result code is " + i2);
                return;
            }

            // The picker can be null here, for example after releaseResources cleared it. A new
            // one is then built on the live activity and given the same listener, so the result is
            // still delivered.
            if (imagePicker == null && ActivityUtils.isActivityAlive(activity)) {
                imagePicker = new ImagePicker(activity);
                imagePicker.setImagePickerCallback(listener);
            }

            if (imagePicker != null) {
                imagePicker.handleResult(intent);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the activity from the base class's baseActivity rather than from the context
        // argument. onCreate depends on this being set, because it builds FileManager and
        // AdvertiseHandler from it.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storageHelper = new FileManager(activity);
        adManager = new AdvertiseHandler(activity);
        // Two my_art folders are read, but copyImagesToMyArt only ever writes to the files-path
        // one.
        internalMyArtDir = storageHelper.cachePath() + "/my_art";
        externalMyArtDir = storageHelper.filesPath() + "/my_art";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "orientation" set
            // orientation to 0, which openEditor treats as landscape. With no arguments at all,
            // the field keeps its default of 1.
            catlog_id = bundle.getInt("catalog_id");
            orientation = bundle.getInt("orientation");
            Log.i("MyArtFragment", "catlog_id : " + catlog_id + " Orientation : " + orientation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_my_art, container, false);
        recyclerView = layout.findViewById(R.id.listAllBg);
        cancelButton = layout.findViewById(R.id.btnCancel);
        addLogoButton = layout.findViewById(R.id.btnAddLogo);
        emptyView = layout.findViewById(R.id.emptyView);
        adView = layout.findViewById(R.id.adView);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner and interstitial are loaded only for sessions without a purchase; onResume
        // hides the banner if a purchase is recorded later.
        if (!SessionManager.getInstance().isPurchased()) {
            loadBannerAd();
            createInterstitialAd();
        }

        cancelButton.setOnClickListener(this);

        emptyView.setOnClickListener(new ActionClickListener(this));

        addLogoButton.setOnClickListener(new BoundClickListener(this));

        // Runs after onCreateView has bound recyclerView and emptyView, which setupRecyclerView
        // uses directly.
        setupRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("MyArtFragment", "onResume Call.");

        try {

            // Checked on every resume, so a purchase made while the screen was in the background
            // removes the banner. Any failure is only printed.
            if (SessionManager.getInstance().isPurchased()) {
                hideBannerAd();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("MyArtFragment", "onDestroyView: ");
        // Only views and the adapter are released here; the ad view, helpers and activity
        // reference are kept until releaseResources.
        releaseViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MyArtFragment", "onDestroy: ");
        // releaseResources runs from both onDestroy and onDetach. The second call finds the fields
        // already null and only clears the already empty list.
        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("MyArtFragment", "onDetach: ");
        releaseResources();
    }

    /**
     * Builds the grid's list from disk and attaches a new adapter. For example, cache folder [i1]
     * and files folder [e1, e2] give [i1, e1, e2], which is reversed to [e2, e1, i1] and stored as
     * [null, e2, e1, i1]. When no file exists, imageFiles is left untouched, so on a first run it
     * stays empty and updateEmptyView shows the empty view.
     */
    public final void setupRecyclerView() {
        List<File> listFiles = collectMyArtFiles();

        if (listFiles != null && listFiles.size() > 0) {
            Log.i("MyArtFragment", "My Art Collection Size : " + listFiles.size());
            Collections.reverse(listFiles);
            imageFiles.clear();
            imageFiles.add(null);
            imageFiles.addAll(listFiles);
        }

        adapter = new StickerAdapter(activity, new ImageLoader(activity.getApplicationContext()), imageFiles);
        adapter.setAddListener(new MyArtItemListener(this));
        recyclerView.setAdapter(adapter);
        // The animation and the empty-view check run after setAdapter so they act on the new
        // adapter's items.
        runLayoutAnimation();
        updateEmptyView();

    }

    /**
     * Copies each picked image into the files-path my_art folder under its own name, then rebuilds
     * imageFiles from disk and refreshes the adapter. A null or empty list, or a storageHelper
     * already released, ends in the failure snackbar instead.
     */
    public final void copyImagesToMyArt(List<ImageFile> allFilesList) {
        if (allFilesList != null && allFilesList.size() > 0) {
            if (storageHelper != null) {
                // The results of creating and checking the folder are only logged; copying goes
                // ahead either way.
                boolean isMyArtFolderCreate = storageHelper.makeDirectory(externalMyArtDir);
                Log.i("MyArtFragment", "copyAllImages: isMyArtFolderCreate : " + isMyArtFolderCreate);
                boolean dirExists = storageHelper.pathExists(externalMyArtDir);
                Log.i("MyArtFragment", "copyAllImages: dirExists : " + dirExists);

                for (ImageFile imageFile : allFilesList) {
                    // Entries with a null or empty path, or with an extension outside
                    // isImageFile's list, are logged and skipped without stopping the loop.
                    if (imageFile.getPath() != null && !imageFile.getPath().isEmpty() && isImageFile(imageFile.getPath())) {
                        storageHelper.copyFile(imageFile.getPath(), externalMyArtDir + "/" + imageFile.getName());
                    } else {
                        Log.e("MyArtFragment", "copyAllImages: THIS IS NOT IMAGE : " + imageFile.getPath());
                    }
                }

                dismissDialog();
                List<File> listFiles = collectMyArtFiles();

                // If both folders are still empty after copying, imageFiles and the adapter are
                // left as they were.
                if (listFiles != null && listFiles.size() > 0) {
                    Log.i("MyArtFragment", "My Art Collection Size : " + listFiles.size());
                    Collections.reverse(listFiles);
                    imageFiles.clear();
                    imageFiles.add(null);
                    imageFiles.addAll(listFiles);

                    // The adapter is null after releaseViews; in that case the list is updated but
                    // nothing is redrawn.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                        runLayoutAnimation();
                    }
                }
                return;
            }
        }
        dismissDialog();
        Snackbar.make(recyclerView, "Failed to choose image",
                Snackbar.LENGTH_LONG).show();
        Log.e("MyArtFragment", "Failed to choose image");
    }

    /**
     * Compares the extension returned by ImageSaver.getFileExtension with JPEG, TIFF, GIF, PNG and
     * JPG, ignoring case. So "Png" passes, while "webp" or "bmp" is rejected.
     */
    public final boolean isImageFile(String path) {
        String inName = ImageSaver.getFileExtension(path);
        if (inName.equalsIgnoreCase("JPEG") || inName.equalsIgnoreCase("TIFF") ||
                inName.equalsIgnoreCase("GIF") || inName.equalsIgnoreCase("PNG")
            || inName.equalsIgnoreCase("JPG")) {
            return true;
        }
        return false;
    }

    /**
     * A non-empty list always starts with the null entry, so the empty view hides as soon as one
     * image exists and shows only when the list has no entries at all.
     */
    public final void updateEmptyView() {
        if (emptyView != null) {
            if (imageFiles == null || imageFiles.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for the camera permission and both storage permissions in one request. The listener
     * classes decide what follows, and onSameThread delivers their callbacks on the calling
     * thread.
     */
    public final void requestPermissions() {
        if (ActivityUtils.isActivityAlive(activity)) {
            Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(new PermissionListenerImpl(this))
                    .withErrorListener(new PermissionErrorListener2(this))
                    .onSameThread()
                    .check();
        }
    }

    public final void showPermissionDialog() {
        if (ActivityUtils.isActivityAlive(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new SettingsDialogPositiveListener(this));
            builder.setNegativeButton("Cancel", new CancelDialogListener2(this));
            builder.show();
        }
    }

    /**
     * Opens the system details page for this app's own package, addressed through a "package" URI.
     * Exceptions from starting the activity are caught and printed.
     */
    public final void openAppSettings() {
        try {
            if (ActivityUtils.isActivityAlive(activity)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 123);
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Shows the progress bar, then starts a multi-select gallery pick with metadata and thumbnails
     * enabled. The result comes back through onActivityResult.
     */
    public final void pickImage() {
        showPleaseWaitDialog();
        if (ActivityUtils.isActivityAlive(activity)) {
            imagePicker = new ImagePicker(activity);
            imagePicker.setImagePickerCallback(listener);
            imagePicker.allowMultiple();
            imagePicker.setGenerateMetadata(true);
            imagePicker.setGenerateThumbnails(true);
            imagePicker.pickImage();
        }
    }

    /**
     * Returns early for purchased sessions. Otherwise it creates the interstitial with the save ad
     * unit and starts loading it before attaching the listener.
     */
    public final void createInterstitialAd() {
        if (SessionManager.getInstance().isPurchased()) {
            return;
        }

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad2_save));
        loadInterstitialAd();
        interstitialAd.setAdListener(new MyArtAdListener(this));
    }

    /**
     * Skips the request while a load is already in flight, so repeated calls do not stack loads.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) {
            if (!interstitialAd.isLoading()) {
                interstitialAd.loadAd(adManager.initAdRequest());
            }
        }
    }

    public final void loadBannerAd() {
        if (adView != null) {
            adManager.loadBannerAdd(adView);
        }
    }

    /**
     * Reads its context from recyclerView, so it must run only while views are bound.
     * scheduleLayoutAnimation replays the bottom-up grid animation on the next layout.
     */
    public final void runLayoutAnimation() {
        Log.i("MyArtFragment", " runLayoutAnimation ");
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onClick(View view) {

        // Only the cancel button uses this listener; it finishes the host activity without setting
        // a result here.
        if (view.getId() == R.id.btnCancel) {
            activity.finish();
        }
    }

    /**
     * Detaches the adapter from the grid and clears the adapter's listeners, so neither keeps a
     * reference to this fragment once its view is gone.
     */
    public final void releaseViews() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.setListener(null);
            adapter.setAddListener(null);
            adapter = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (addLogoButton != null) {
            addLogoButton.setOnClickListener(null);
            addLogoButton = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
    }

    /**
     * Drops the helpers, the ads and the activity reference. The banner is destroyed before its
     * field is cleared, and the shared image list is emptied rather than replaced.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (clickListener != null) {
            clickListener = null;
        }
        if (storageHelper != null) {
            storageHelper = null;
        }
        if (imagePicker != null) {
            imagePicker = null;
        }
        if (adManager != null) {
            adManager = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (imageFiles != null) {
            imageFiles.clear();
        }
    }


    /**
     * Purchased sessions, and sessions whose interstitial has not loaded, go straight to
     * openEditor with imagePath. Otherwise the ad is shown and the editor is not opened here.
     */
    public final void showAd() {
        if (SessionManager.getInstance().isPurchased()) {
            openEditor(imagePath);
            return;
        }

        if (isInterstitialLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("MyArtFragment", "mInterstitialAd not loaded yet.");
            openEditor(imagePath);
        }
    }

    /**
     * Returns false when no interstitial was created, as happens for purchased sessions.
     */
    public final boolean isInterstitialLoaded() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }
        return false;
    }

    public final void hideBannerAd() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Does not start the editor itself. It puts the path and orientation on an intent naming the
     * chosen editor class, sets that intent as the activity's OK result and finishes, so the
     * caller receives it. A null path, or one such as "  " that trims to empty, does nothing.
     */
    public final void openEditor(String path) {
        if (ActivityUtils.isActivityAlive(activity)) {
            if (path != null && !path.trim().isEmpty()) {
                if (orientation == 1) {
                    Intent intent = new Intent(activity, EditorActivity.class);
                    intent.putExtra("img_path", path);
                    intent.putExtra("orientation", orientation);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, LandScapEditorActivity.class);
                    intent.putExtra("img_path", path);
                    intent.putExtra("orientation", orientation);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();

                }
            }
        }
    }


    /**
     * Returns the cache-path folder's files followed by the files-path folder's files, and never
     * returns null. A folder whose listing is null or empty contributes nothing, so both empty
     * gives an empty list.
     */
    public final List<File> collectMyArtFiles() {
        List<File> combineList = new ArrayList<>();
        List<File> internalFiles = new ArrayList<>();
        internalFiles = storageHelper.listFiles(internalMyArtDir);
        if (internalFiles != null && internalFiles.size() > 0) {
            combineList.addAll(internalFiles);

            if (combineList.size() > 0) {
                List<File> extranalFiles = new ArrayList<>();
                extranalFiles = storageHelper.listFiles(externalMyArtDir);
                if (extranalFiles != null && extranalFiles.size() > 0) {
                    combineList.addAll(extranalFiles);
                }
            }
        } else {
            List<File> extranalFiles = new ArrayList<>();
            extranalFiles = storageHelper.listFiles(externalMyArtDir);
            if (extranalFiles != null && extranalFiles.size() > 0) {
                combineList.addAll(extranalFiles);
            }
        }
        return combineList;
    }
}
