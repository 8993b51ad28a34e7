/*
 * Lets the user pick a background, either a color (ten presets, a transparent option and a custom
 * picker) or an image from the gallery or camera, and returns the choice to the host activity as
 * its result. Color buttons go straight to launchEditor. Gallery and camera buttons record
 * sourceType and request permissions. Picked files are checked for type and size in
 * handleSelectedFile, cropped with uCrop, and the cropped Uri reaches launchEditor from
 * onActivityResult. View fields are filled in onCreateView, wired in onViewCreated and cleared in
 * onDestroyView; the activity and pickers are dropped in onDestroy and onDetach.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

public class PickBackgroundFragment extends BaseFragment3 implements View.OnClickListener {
  /**
   * Host activity cached in onAttach; most actions check it with ActivityUtils.isActivityAlive
   * before using it.
   */
  public Activity activity;
  
  /**
   * Source image for cropping. It is set from the camera picker in openCamera or from an accepted
   * file in handleSelectedFile, and read again when a camera result arrives.
   */
  public String imagePath;
  
  public ColorPickerDialog colorDialog;
  
  public CameraImagePicker cameraPicker;
  
  public DeviceImagePicker galleryPicker;
  
  /**
   * One callback instance is handed to both pickers, including pickers rebuilt in
   * onActivityResult, so results from either source reach the same callback.
   */
  public ImagePickListener pickerListener = new PickImageCallback(this);
  
  /**
   * 0 means gallery and 1 means camera; onClick sets it just before the permission request, and
   * getSourceType exposes it.
   */
  public int sourceType = 0;
  
  /**
   * In launchEditor, 1 selects the portrait background activity and any other value selects
   * landscape; onCreate can overwrite it from the "orientation" argument.
   */
  public int orientation = 1;
  
  public LinearLayout transparentColorButton;
  
  public LinearLayout customColorButton;
  
  public LinearLayout redColorButton;
  
  public LinearLayout orangeColorButton;
  
  public LinearLayout yellowColorButton;
  
  public LinearLayout limeColorButton;
  
  public LinearLayout turquoiseColorButton;
  
  public LinearLayout navyColorButton;
  
  public LinearLayout skyBlueColorButton;
  
  public LinearLayout purpleColorButton;
  
  public LinearLayout brownColorButton;
  
  public LinearLayout sandColorButton;
  
  public CardView galleryCard;
  
  public CardView cameraCard;
  
  // Static accessors used by the listener classes.
  public static void onImageSelected(PickBackgroundFragment fragment, String imagePath, int color) {
    fragment.launchEditor(imagePath, color);
  }
  
  public static void openGallery(PickBackgroundFragment fragment) {
    fragment.openGalleryPicker();
  }
  
  public static void openCameraAction(PickBackgroundFragment fragment) {
    fragment.openCamera();
  }
  
  public static void showSettingsDialogAction(PickBackgroundFragment fragment) {
    fragment.showPermissionDialog();
  }
  
  public static void openAppSettingsAction(PickBackgroundFragment fragment) {
    fragment.openAppSettings();
  }
  
  public static CardView getGalleryCard(PickBackgroundFragment fragment) {
    return fragment.galleryCard;
  }
  
  public static Activity getHostActivity(PickBackgroundFragment fragment) {
    return fragment.activity;
  }
  
  public static int getSourceType(PickBackgroundFragment fragment) {
    return fragment.sourceType;
  }
  
  public static void onFileSelected(PickBackgroundFragment fragment, String filepath) {
    fragment.handleSelectedFile(filepath);
  }
  
  /**
   * Crops imagePath into a new PNG in the app's private files directory, capped at 1024 by 1024,
   * using the options from applyCropOptions. The name carries the current time in milliseconds, so
   * each crop writes its own file. Any exception, including the NullPointerException from a null
   * imagePath or activity, is only printed.
   */
  public final void startCrop() {
    try {
      applyCropOptions(applyMaxResultSize(UCrop.of(Uri.fromFile(new File(this.imagePath)), Uri.fromFile(new File(this.activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"))))).start(this.activity);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
  
  public final void openCamera() {
    try {
      if (ActivityUtils.isActivityAlive(this.activity)) {
        // Without the camera feature the user gets a snackbar and no picker is created.
        if (!this.activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
          Snackbar.make(this.galleryCard, "Your device doesn't support camera", Snackbar.LENGTH_LONG).show();
          return;
        } 
        this.cameraPicker = new CameraImagePicker(this.activity);
        this.cameraPicker.setImagePickerCallback(this.pickerListener);
        this.cameraPicker.setGenerateMetadata(false);
        this.cameraPicker.setGenerateThumbnails(false);
        // The returned path is kept in imagePath. onActivityResult passes it to reinitialize() on
        // a rebuilt picker, and uses it to crop directly when a camera result comes back without
        // data.
        this.imagePath = this.cameraPicker.fetchSafely();
        Log.i("PickBackgroundFragment", "filepath: " + this.imagePath);
      } 
    } catch (Throwable throwable) {
      // The report is a new Throwable whose message holds the caught throwable's toString(), not
      // the throwable itself.
      String str = "Permission Grant Issue Resolve By Try/ Catch : " + throwable;
      Log.i("PickBackgroundFragment", "cameraImg: " + str);
      ActivityUtils.reportException(new Throwable(str));
    } 
  }
  
  /**
   * Called from both onDestroy and onDetach; it only clears references, so the second call finds
   * them already null and changes nothing.
   */
  public final void releaseResources() {
    if (this.activity != null)
      this.activity = null; 
    if (this.galleryPicker != null)
      this.galleryPicker = null; 
    if (this.cameraPicker != null)
      this.cameraPicker = null; 
    if (this.colorDialog != null)
      this.colorDialog = null; 
  }
  
  /**
   * Opens the system app-details settings screen for this package so the user can grant
   * permissions; onActivityResult only logs the 1502 result.
   */
  public final void openAppSettings() {
    try {
      if (ActivityUtils.isActivityAlive(this.activity)) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        startActivityForResult(intent, 1502);
      } 
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
  
  /**
   * Builds a fresh gallery picker on each call with the shared callback, turns metadata and
   * thumbnails off, and starts the pick; onActivityResult's 3111 branch feeds the returned data
   * back to this picker.
   */
  public final void openGalleryPicker() {
    if (ActivityUtils.isActivityAlive(this.activity)) {
      this.galleryPicker = new DeviceImagePicker(this.activity);
      this.galleryPicker.setImagePickerCallback(this.pickerListener);
      this.galleryPicker.setGenerateMetadata(false);
      this.galleryPicker.setGenerateThumbnails(false);
      this.galleryPicker.pickImage();
    } 
  }
  
  /**
   * Runs from onDestroyView. It detaches this fragment as click listener and drops each view
   * reference, so the fragment keeps no views once its view is destroyed. Every field is
   * null-checked, so a repeated call does nothing.
   */
  public final void clearClickListeners() {
    if (this.galleryCard != null) {
      this.galleryCard.setOnClickListener(null);
      this.galleryCard = null;
    } 
    if (this.cameraCard != null) {
      this.cameraCard.setOnClickListener(null);
      this.cameraCard = null;
    } 
    if (this.transparentColorButton != null) {
      this.transparentColorButton.setOnClickListener(null);
      this.transparentColorButton = null;
    } 
    if (this.customColorButton != null) {
      this.customColorButton.setOnClickListener(null);
      this.customColorButton = null;
    } 
    if (this.redColorButton != null) {
      this.redColorButton.setOnClickListener(null);
      this.redColorButton = null;
    } 
    if (this.orangeColorButton != null) {
      this.orangeColorButton.setOnClickListener(null);
      this.orangeColorButton = null;
    } 
    if (this.yellowColorButton != null) {
      this.yellowColorButton.setOnClickListener(null);
      this.yellowColorButton = null;
    } 
    if (this.limeColorButton != null) {
      this.limeColorButton.setOnClickListener(null);
      this.limeColorButton = null;
    } 
    if (this.turquoiseColorButton != null) {
      this.turquoiseColorButton.setOnClickListener(null);
      this.turquoiseColorButton = null;
    } 
    if (this.navyColorButton != null) {
      this.navyColorButton.setOnClickListener(null);
      this.navyColorButton = null;
    } 
    if (this.skyBlueColorButton != null) {
      this.skyBlueColorButton.setOnClickListener(null);
      this.skyBlueColorButton = null;
    } 
    if (this.purpleColorButton != null) {
      this.purpleColorButton.setOnClickListener(null);
      this.purpleColorButton = null;
    } 
    if (this.brownColorButton != null) {
      this.brownColorButton.setOnClickListener(null);
      this.brownColorButton = null;
    } 
    if (this.sandColorButton != null) {
      this.sandColorButton.setOnClickListener(null);
      this.sandColorButton = null;
    } 
  }
  
  /**
   * Asks for camera and storage read and write permissions together, whether gallery or camera was
   * tapped. BackgroundPermissionListener receives the outcome and PermissionErrorListener5
   * receives request errors, both holding this fragment.
   */
  public final void requestMediaPermissions() {
    if (ActivityUtils.isActivityAlive(this.activity)) {
      Dexter.withActivity(this.activity).withPermissions(new String[] { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }).withListener(new BackgroundPermissionListener(this)).withErrorListener(new PermissionErrorListener5(this)).onSameThread().check();
    } 
  }
  
  /**
   * Creates the color dialog, sets ColorPickListener, and sets up picker and buttons before
   * show(); when the activity is not alive only an error is logged.
   */
  public final void showCustomColorPicker() {
    try {
      if (ActivityUtils.isActivityAlive(this.activity)) {
        this.colorDialog = ColorPickerDialog.create(this.activity, ColorPickerDialog.DEFAULT_TYPE);
        this.colorDialog.setListener(new ColorPickListener(this));
        this.colorDialog.setupPicker();
        this.colorDialog.setupButtons();
        this.colorDialog.show();
      } else {
        Log.e("PickBackgroundFragment", "activity getting null.");
      } 
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
  
  /**
   * The positive button's DialogCancelClickListener and the negative button's DialogCancelListener
   * each receive this fragment.
   */
  public final void showPermissionDialog() {
    if (ActivityUtils.isActivityAlive(this.activity)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("Need Permissions");
      builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
      builder.setPositiveButton("GOTO SETTINGS", new DialogCancelClickListener(this));
      builder.setNegativeButton("Cancel", new DialogCancelListener(this));
      builder.show();
    } 
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Three request codes are handled; any other code, such as 1502 from openAppSettings, reaches
    // only the log line above.
    super.onActivityResult(requestCode, resultCode, data);
    Log.e("PickBackgroundFragment", "onActivityResult: requestCode : " + requestCode + " resultCode : " + resultCode);
    switch (requestCode) {
      // Gallery result. A null picker field is rebuilt with the shared callback so the data is
      // still delivered; with no picker and a dead activity, the result is dropped.
      case 3111:
        if (resultCode == Activity.RESULT_OK && data != null) {
          if (this.galleryPicker == null && ActivityUtils.isActivityAlive(this.activity)) {
            this.galleryPicker = new DeviceImagePicker(this.activity);
            this.galleryPicker.setImagePickerCallback(this.pickerListener);
          } 
          if (this.galleryPicker != null)
            this.galleryPicker.handleResult(data); 
          break;
        } 
        Log.e("PickBackgroundFragment", "PICK_IMAGE_DEVICE intent is null or result code is " + resultCode);
        break;
      // Camera result with data. A rebuilt picker first gets the saved imagePath through
      // reinitialize(), then handles the data.
      case 4222:
        if (resultCode == Activity.RESULT_OK && data != null) {
          if (this.cameraPicker == null && ActivityUtils.isActivityAlive(this.activity)) {
            this.cameraPicker = new CameraImagePicker(this.activity);
            this.cameraPicker.reinitialize(this.imagePath);
            this.cameraPicker.setImagePickerCallback(this.pickerListener);
          } 
          if (this.cameraPicker != null)
            this.cameraPicker.handleResult(data); 
          break;
        } 
        Log.e("PickBackgroundFragment", "PICK_IMAGE_CAMERA intent is null or result code is " + resultCode);
        // RESULT_OK with null data still goes to cropping when openCamera saved a non-empty
        // imagePath. Any other outcome, including a cancelled camera, shows the failed-to-pick
        // snackbar.
        if (resultCode == Activity.RESULT_OK && this.imagePath != null && this.imagePath.length() > 0) {
          startCrop();
          break;
        } 
        Snackbar.make(this.galleryCard, R.string.err_failed_to_pick_img, Snackbar.LENGTH_LONG).show();
        break;
      case 69:
        // Crop result. On RESULT_OK the output Uri's string goes to launchEditor with color -1,
        // and an empty or null Uri is ignored. On UCrop.RESULT_ERROR only the error message is
        // logged; other result codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
          Uri uri = UCrop.getOutput(data);
          Log.e("PickBackgroundFragment", "Cropped image: " + uri);
          if (uri != null && 
            uri.toString().length() > 0)
            try {
              launchEditor(uri.toString(), -1);
            } catch (Throwable throwable) {
              throwable.printStackTrace();
            }  
          break;
        } 
        if (resultCode == UCrop.RESULT_ERROR)
          try {
            Throwable throwable = UCrop.getError(data);
            if (throwable != null && throwable.getMessage() != null)
              Log.e("PickBackgroundFragment", "cropError: " + throwable.getMessage()); 
          } catch (Throwable throwable) {
            throwable.printStackTrace();
          }  
        break;
    } 
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Cached here so the other methods can reach the activity without calling getActivity() again.
    this.activity = getActivity();
  }
  
  @Override
  public void onClick(View v) {
    // Presets pass an empty image path and the parsed color. For example, parseColor turns
    // "#cb1e31" into the opaque 0xFFCB1E31. Transparent passes 0, which is fully transparent.
    switch (v.getId()) {
      case R.id.btnTransparentColor:
        launchEditor("", 0);
        break;
      case R.id.btnSandColor:
        launchEditor("", Color.parseColor("#dad3b0"));
        break;
      case R.id.btnCustomColor:
        showCustomColorPicker();
        break;
      case R.id.btnBrownColor:
        launchEditor("", Color.parseColor("#5b3c2b"));
        break;
      case R.id.btnPurpleColor:
        launchEditor("", Color.parseColor("#330393"));
        break;
      case R.id.btnSkyBlueColor:
        launchEditor("", Color.parseColor("#5b99ff"));
        break;
      case R.id.btnNavyColor:
        launchEditor("", Color.parseColor("#30445d"));
        break;
      case R.id.btnTurquoiseColor:
        launchEditor("", Color.parseColor("#27e0e2"));
        break;
      case R.id.btnLimeColor:
        launchEditor("", Color.parseColor("#64e021"));
        break;
      case R.id.btnYellowColor:
        launchEditor("", Color.parseColor("#fff262"));
        break;
      case R.id.btnOrangeColor:
        launchEditor("", Color.parseColor("#f98614"));
        break;
      case R.id.btnRedColor:
        launchEditor("", Color.parseColor("#cb1e31"));
        break;
      // Gallery and camera share the same permission request; the sourceType written first is the
      // only difference between them.
      case R.id.btnAddToGallery:
        this.sourceType = 0;
        requestMediaPermissions();
        break;
      case R.id.btnAddToCamera:
        this.sourceType = 1;
        requestMediaPermissions();
        break;
    } 
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getInt returns 0 when the key is absent, so arguments without "orientation" give 0 and the
    // landscape activity. With no arguments at all, the default 1 stays.
    Bundle bundle = getArguments();
    if (bundle != null) {
      this.orientation = bundle.getInt("orientation");
      Log.i("PickBackgroundFragment", " Orientation : " + this.orientation);
    } 
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // All fourteen views must exist in this layout, because onViewCreated calls setOnClickListener
    // on each without a null check; a missing id throws NullPointerException there.
    View view = inflater.inflate(R.layout.background_fragment_pick_image, container, false);
    this.sandColorButton = view.findViewById(R.id.btnSandColor);
    this.brownColorButton = view.findViewById(R.id.btnBrownColor);
    this.purpleColorButton = view.findViewById(R.id.btnPurpleColor);
    this.skyBlueColorButton = view.findViewById(R.id.btnSkyBlueColor);
    this.navyColorButton = view.findViewById(R.id.btnNavyColor);
    this.turquoiseColorButton = view.findViewById(R.id.btnTurquoiseColor);
    this.limeColorButton = view.findViewById(R.id.btnLimeColor);
    this.yellowColorButton = view.findViewById(R.id.btnYellowColor);
    this.orangeColorButton = view.findViewById(R.id.btnOrangeColor);
    this.redColorButton = view.findViewById(R.id.btnRedColor);
    this.customColorButton = view.findViewById(R.id.btnCustomColor);
    this.transparentColorButton = view.findViewById(R.id.btnTransparentColor);
    this.galleryCard = view.findViewById(R.id.btnAddToGallery);
    this.cameraCard = view.findViewById(R.id.btnAddToCamera);
    return view;
  }
  
  @Override
  public void onDestroy() {
    // releaseResources runs here and again in onDetach, which follows onDestroy.
    super.onDestroy();
    Log.e("PickBackgroundFragment", "onDestroy: ");
    releaseResources();
  }
  
  @Override
  public void onDestroyView() {
    // Views are released with the view hierarchy, while the activity, pickers and imagePath
    // survive until onDestroy.
    super.onDestroyView();
    Log.e("PickBackgroundFragment", "onDestroyView: ");
    clearClickListeners();
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
    Log.e("PickBackgroundFragment", "onDetach: ");
    releaseResources();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Every clickable view routes to this fragment's onClick, which tells them apart by id.
    this.galleryCard.setOnClickListener(this);
    this.cameraCard.setOnClickListener(this);
    this.transparentColorButton.setOnClickListener(this);
    this.customColorButton.setOnClickListener(this);
    this.redColorButton.setOnClickListener(this);
    this.orangeColorButton.setOnClickListener(this);
    this.yellowColorButton.setOnClickListener(this);
    this.limeColorButton.setOnClickListener(this);
    this.turquoiseColorButton.setOnClickListener(this);
    this.navyColorButton.setOnClickListener(this);
    this.skyBlueColorButton.setOnClickListener(this);
    this.purpleColorButton.setOnClickListener(this);
    this.brownColorButton.setOnClickListener(this);
    this.sandColorButton.setOnClickListener(this);
  }
  
  public final UCrop applyMaxResultSize(UCrop of) {
    // Limits the cropped output to at most 1024 by 1024 pixels.
    return of.withMaxResultSize(1024, 1024);
  }
  
  public final void handleSelectedFile(String filepath) {
    // Extension matching is exact and case-sensitive: "jpg", "png" and "jpeg" pass, while "JPG" or
    // "webp" gets the invalid-file snackbar.
    String EXT = ImageSaver.getFileExtension(filepath);
    Log.i("PickBackgroundFragment", "EXT: " + EXT);
    if (EXT.equals("jpg") || EXT.equals("png") || EXT.equals("jpeg")) {
      if (filepath != null) {
        // 20971520 is 20 × 1024 × 1024 bytes, so a file of exactly that size is accepted.
        // File.length() gives 0 for a file that does not exist, which also passes.
        long length = (new File(filepath)).length();
        Log.i("PickBackgroundFragment", "File size is: " + length);
        // Files above 20 MB are rejected.
        if (length > 20971520L) {
          Snackbar.make(this.galleryCard, getString(R.string.err_img_too_large), Snackbar.LENGTH_LONG).show();
          // The oversized file at filepath is deleted once the snackbar is shown.
          ImageSaver.deleteFile(filepath);
        } else {
          // Only an accepted file becomes imagePath and goes on to cropping.
          this.imagePath = filepath;
          startCrop();
        } 
      } else {
        Toast.makeText(this.activity, R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
      } 
    } else {
      Snackbar.make(this.galleryCard, "Please select valid file.", Snackbar.LENGTH_LONG).show();
      Log.e("PickBackgroundFragment", "Please select valid file");
    } 
  }
  
  public final UCrop applyCropOptions(UCrop of) {
    // PNG at quality 100 matches the .png name chosen in startCrop. Free-style cropping lets the
    // user pick any aspect ratio, and the toolbar, status bar and active widgets use the accent
    // color.
    UCrop.Options options = new UCrop.Options();
    options.setCompressionFormat(Bitmap.CompressFormat.PNG);
    options.setCompressionQuality(100);
    options.setHideBottomControls(false);
    options.setFreeStyleCropEnabled(true);
    options.setToolbarColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
    options.setStatusBarColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
    options.setActiveWidgetColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
    options.setToolbarWidgetColor(ContextCompat.getColor(this.activity, R.color.color_app_font_secondary));
    return of.withOptions(options);
  }
  
  /**
   * Starts no activity itself. It sets an OK result whose intent carries img_path, bg_color and
   * orientation, then finishes the host so the caller receives them. Orientation 1 names the
   * portrait class and any other value the landscape one, with the same extras. Colors arrive as
   * an empty path plus a color, a cropped image as a Uri string plus -1. Nothing happens if the
   * activity is not alive.
   */
  public final void launchEditor(String imagePath, int color) {
    if (ActivityUtils.isActivityAlive(this.activity))
      if (this.orientation == 1) {
        Intent intent = new Intent(this.activity, BackgroundActivityPortrait.class);
        intent.putExtra("img_path", imagePath);
        intent.putExtra("bg_color", color);
        intent.putExtra("orientation", this.orientation);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
      } else {
        Intent intent = new Intent(this.activity, BackgroundActivityLandscape.class);
        intent.putExtra("img_path", imagePath);
        intent.putExtra("bg_color", color);
        intent.putExtra("orientation", this.orientation);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
      }  
  }
}
