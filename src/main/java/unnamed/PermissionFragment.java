/*
 * Lets the user pick a background image by camera or gallery, crops it with UCrop and hands the
 * path back to the hosting activity. A click on the card first requests camera and storage
 * permissions through Dexter; the listener objects it builds receive this fragment, and the static
 * run/get helpers expose its steps and fields as calls that take the fragment. loadSelectedImage
 * checks a picked file's extension and size, stores it in filePath and starts cropping.
 * onActivityResult routes picker and crop results by request code, and a successful crop ends in
 * returnImagePath, which sets the activity result and finishes. The activity, picker and card
 * references are cleared in the teardown callbacks, so many entry points first check that the
 * activity is still alive.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

public class PermissionFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell gallery, camera and crop results apart.
     */
    private static final int PICK_IMAGE_DEVICE_REQ_CODE = 3111;
    private static final int PICK_IMAGE_CAMERA_REQ_CODE = 4222;
    private static final int REQ_UCROP = 69;
    private static final String TAG = "PickBackgroundFragment";
    /**
     * Argument key read in onCreate; returnImagePath sends the orientation back under the same
     * string.
     */
    static final String KEY_ORIENTATION = "orientation";
    /**
     * 1 selects the portrait sticker activity in returnImagePath; any other value selects
     * landscape.
     */
    public int orientation = 1;
    /**
     * Set in onAttach and set to null by releaseReferences in onDestroy and onDetach.
     */
    public Activity activity;
    /**
     * Image that startCrop reads: either the output path saved by openCamera or a file accepted by
     * loadSelectedImage.
     */
    public String filePath;
    public CardView cardView;
    public DeviceImagePicker galleryPicker;
    public CameraImagePicker cameraPicker;
    /**
     * One callback, built with this fragment, shared by both the gallery and the camera picker.
     */
    public ImagePickListener pickListener = new ImagePickCallback(this);

    /**
     * Writes lossless PNG at quality 100, keeps the bottom controls, allows free aspect cropping
     * and uses the app's colours; the colour lookups need a non-null activity.
     */
    public final UCrop applyCropOptions(UCrop ucrop) {
        UCrop.Options opt = new UCrop.Options();
        opt.setCompressionFormat(Bitmap.CompressFormat.PNG);
        opt.setCompressionQuality(100);
        opt.setHideBottomControls(false);
        opt.setFreeStyleCropEnabled(true);
        opt.setToolbarColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
        opt.setStatusBarColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
        opt.setActiveWidgetColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
        opt.setToolbarWidgetColor(ContextCompat.getColor(this.activity, R.color.color_app_font_secondary));
        return ucrop.withOptions(opt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_DEVICE_REQ_CODE) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                Log.e(TAG, "PICK_IMAGE_DEVICE intent is null or result code is " + resultCode);
            } else {
                // Rebuilds the picker when it is null (never made, or cleared by
                // releaseReferences), but only while the activity is alive; otherwise the result
                // is dropped.
                if (this.galleryPicker == null && ActivityUtils.isActivityAlive(this.activity)) {
                    this.galleryPicker = new DeviceImagePicker(this.activity);
                    this.galleryPicker.setImagePickerCallback(this.pickListener);
                }
                if (this.galleryPicker != null) {
                    this.galleryPicker.handleResult(data);
                }
            }
        } else if (requestCode == PICK_IMAGE_CAMERA_REQ_CODE) {
            // A missing Intent is not treated as failure when the result is OK and openCamera
            // saved a path: the image is then cropped straight from filePath.
            if (resultCode != Activity.RESULT_OK || data == null) {
                Log.e(TAG, "PICK_IMAGE_CAMERA intent is null or result code is " + resultCode);
                // For example RESULT_CANCELED shows the error, and RESULT_OK with an empty
                // filePath shows it too.
                if (resultCode != Activity.RESULT_OK || this.filePath == null || this.filePath.length() <= 0) {
                    Snackbar.make(this.cardView, R.string.err_failed_to_pick_img, Snackbar.LENGTH_LONG).show();
                } else {
                    this.startCrop();
                }
            } else {
                // A recreated camera picker is handed the saved filePath before it handles the
                // result.
                if (this.cameraPicker == null && ActivityUtils.isActivityAlive(this.activity)) {
                    this.cameraPicker = new CameraImagePicker(this.activity);
                    this.cameraPicker.reinitialize(this.filePath);
                    this.cameraPicker.setImagePickerCallback(this.pickListener);
                }
                if (this.cameraPicker != null) {
                    this.cameraPicker.handleResult(data);
                }
            }
        } else if (requestCode == REQ_UCROP) {
            // Only a non-empty output Uri string is returned as the image path; any exception on
            // the way is just printed.
            if (resultCode == Activity.RESULT_OK) {
                Uri croppedUri = UCrop.getOutput(data);
                Log.e(TAG, "Cropped image: " + croppedUri);
                if (croppedUri != null) {
                    try {
                        if (croppedUri.toString().length() > 0) {
                            this.returnImagePath(croppedUri.toString());
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // UCrop reports a failed crop with result code 96
                try {
                    Throwable cropError = UCrop.getError(data);
                    if (!(cropError == null || cropError.getMessage() == null)) {
                        Log.e(TAG, "cropError: " + cropError.getMessage());
                    }

                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Caches the host activity for the rest of the fragment; releaseReferences clears it
        // again.
        this.activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        // Clicking the card starts with the permission request rather than opening a picker
        // directly.
        if (view.getId() == R.id.btnAddToGallery) {
            requestCameraPermissions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments orientation keeps its default 1; with arguments lacking the key,
        // Bundle.getInt returns 0, which returnImagePath treats as landscape.
        if (getArguments() != null) {
            this.orientation = getArguments().getInt(KEY_ORIENTATION);
            Log.i(TAG, " Orientation : " + this.orientation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sticker_fragment_pick_image, container, false);
        // The clickable card is found by the same id that onClick checks.
        this.cardView = v.findViewById(R.id.btnAddToGallery);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // releaseReferences only sets fields to null, so running it from both onDestroy and
        // onDetach is harmless.
        this.releaseReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        // The click listener and the card reference are dropped together with the view.
        this.clearClickListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        this.releaseReferences();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached only once the view exists, mirroring its removal in
        // onDestroyView.
        this.cardView.setOnClickListener(this);
    }

    public final void clearClickListener() {
        if (this.cardView != null) {
            this.cardView.setOnClickListener(null);
            this.cardView = null;
        }
    }

    public final void openCamera() {
        if (ActivityUtils.isActivityAlive(this.activity)) {
            if (!this.activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                Snackbar.make(this.cardView, "Your device doesn't support camera", Snackbar.LENGTH_LONG).show();
            } else {
                // A fresh camera picker is made for each capture, with metadata and thumbnail
                // generation turned off.
                this.cameraPicker = new CameraImagePicker(this.activity);
                this.cameraPicker.setImagePickerCallback(this.pickListener);
                this.cameraPicker.setGenerateMetadata(false);
                this.cameraPicker.setGenerateThumbnails(false);
                // The returned path is kept so the camera branch of onActivityResult can crop it
                // even when no Intent comes back.
                this.filePath = this.cameraPicker.fetchSafely();
                Log.i(TAG, "filepath: " + this.filePath);
            }
        }
    }

    public final void openGallery() {
        if (ActivityUtils.isActivityAlive(this.activity)) {
            // A fresh gallery picker is made for each pick, configured like the camera picker.
            this.galleryPicker = new DeviceImagePicker(this.activity);
            this.galleryPicker.setImagePickerCallback(this.pickListener);
            this.galleryPicker.setGenerateMetadata(false);
            this.galleryPicker.setGenerateThumbnails(false);
            this.galleryPicker.pickImage();
        }
    }

    public final void openAppSettings() {
        try {
            if (ActivityUtils.isActivityAlive(this.activity)) {
                // Opens this app's details page in system settings, identified by a package: Uri,
                // so denied permissions can be granted there; request code 1502 has no branch in
                // onActivityResult, so the return is ignored.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", this.activity.getPackageName(), null);
                intent.setData(uri);
                this.startActivityForResult(intent, 1502);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void requestCameraPermissions() {
        if (ActivityUtils.isActivityAlive(this.activity)) {
            // Requests camera, read storage and write storage together; both listeners receive
            // this fragment, and onSameThread has Dexter deliver their callbacks on the calling
            // thread.
            Dexter.withActivity(this.activity).withPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener2(this)).withErrorListener(new PermissionErrorListener3(this)).onSameThread().check();
        }
    }

    public final void showPickOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("Capture Image");
        options.add("Choose Image");
        // The dialog is built even when the activity is gone, but shown only while it is alive.
        ConfirmDialog2 dlg = DialogBuilder.newListDialog(options, "Camera Options:");
        dlg.setDialogListener(new DialogClickListener2(this));
        if (ActivityUtils.isActivityAlive(this.activity)) {
            ConfirmDialog2.showDialog(dlg, this.activity);
        }
    }

    public void returnImagePath(String path) {
        // Nothing happens for a dead activity or a null or blank path, e.g. "  " is ignored.
        if (!ActivityUtils.isActivityAlive(this.activity) || path == null || path.trim().isEmpty()) {
            return;
        }
        // Example: orientation 1 puts StickerActivityPortrait in the Intent; 0 or 2 puts
        // StickerActivityLandscape.
        if (this.orientation == 1) {
            Intent intent = new Intent(this.activity, StickerActivityPortrait.class);
            intent.putExtra("img_path", path);
            intent.putExtra("orientation", this.orientation);
            // The Intent only carries img_path and orientation back as the activity's result;
            // setResult does not launch the class it names.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
            return;
        }
        Intent intent2 = new Intent(this.activity, StickerActivityLandscape.class);
        intent2.putExtra("img_path", path);
        intent2.putExtra("orientation", this.orientation);
        this.activity.setResult(Activity.RESULT_OK, intent2);
        this.activity.finish();
    }

    public final void loadSelectedImage(String path) {
        // The extension must be exactly jpg, png or jpeg before size is checked.
        String EXT = ImageSaver.getFileExtension(path);
        Log.i(TAG, "EXT: " + EXT);
        if (EXT.equals("jpg") || EXT.equals("png") || EXT.equals("jpeg")) {
            if (path != null) {
                long size = new File(path).length();
                Log.i(TAG, "File size is: " + size);
                // 20971520 bytes is 20 × 1024 × 1024; a larger file is rejected and passed to
                // ImageSaver.deleteFile, while one at exactly that size is accepted.
                if (size > 20971520) {
                    Snackbar.make(this.cardView, this.getString(R.string.err_img_too_large), Snackbar.LENGTH_LONG).show();
                    ImageSaver.deleteFile(path);
                    return;
                }
                // Accepted files become filePath and go straight to cropping.
                this.filePath = path;
                this.startCrop();
                return;
            }
            Toast.makeText(this.activity, R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any other extension, e.g. gif, is rejected without touching the file.
        Snackbar.make(this.cardView, "Please select valid file.", Snackbar.LENGTH_LONG).show();
        Log.e(TAG, "Please select valid file");
    }

    public final void showPermissionRationale() {
        if (ActivityUtils.isActivityAlive(this.activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            // The positive button's listener receives this fragment; runAppSettings is the static
            // entry to openAppSettings.
            builder.setPositiveButton("GOTO SETTINGS", new DialogCancelListener2(this));
            builder.setNegativeButton("Cancel", new CancelClickListener2(this));
            builder.show();
        }
    }

    public final void releaseReferences() {
        if (this.galleryPicker != null) {
            this.galleryPicker = null;
        }
        if (this.cameraPicker != null) {
            this.cameraPicker = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    /**
     * Static wrappers let code outside the fragment run its steps or read cardView and activity,
     * given the fragment instance.
     */
    public static void runPickOptions(PermissionFragment fragment) {
        fragment.showPickOptions();
    }

    public static void runPermissionRationale(PermissionFragment fragment) {
        fragment.showPermissionRationale();
    }

    public static void runAppSettings(PermissionFragment fragment) {
        fragment.openAppSettings();
    }

    public static void runCamera(PermissionFragment fragment) {
        fragment.openCamera();
    }

    public static void runGallery(PermissionFragment fragment) {
        fragment.openGallery();
    }

    public static CardView getCardView(PermissionFragment fragment) {
        return fragment.cardView;
    }

    public static Activity getHostActivity(PermissionFragment fragment) {
        return fragment.activity;
    }

    public static void runLoadImage(PermissionFragment type, String imageUrl) {
        type.loadSelectedImage(imageUrl);
    }

    public final void startCrop() {
        try {
            // Source is filePath; output is a new PNG in the app's private files directory named
            // U_Crop_Image_ plus the current milliseconds, so each crop gets its own file. A null
            // filePath or activity throws here and is only printed.
            applyCropOptions(applyMaxSize(UCrop.of(Uri.fromFile(new File(this.filePath)), Uri.fromFile(new File(this.activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"))))).start(this.activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final UCrop applyMaxSize(UCrop ucrop) {
        // Caps the cropped output at 1024 pixels on each side; UCrop scales larger crops down.
        return ucrop.withMaxResultSize(1024, 1024);
    }
}
