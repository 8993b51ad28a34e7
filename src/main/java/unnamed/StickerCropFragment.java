/*
 * Shows the crop choices for a sticker, with a portrait layout of two LinearLayouts and a
 * landscape layout of three image buttons that adds a cancel button. onCreateView looks up only
 * the views of the current orientation, and onViewCreated attaches this fragment as click listener
 * to that same set. Aspect crop is handed to the StickerEditCallback. Shape crop gives
 * FontSelection.stickerImage to AdsManager and opens its shape list with request code 1712.
 * onActivityResult turns the returned path into a file URI, sends it to the callback and stores it
 * in FontSelection. Teardown drops view listeners in onDestroyView and the activity and callback
 * references in onDestroy and onDetach.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bg.covermaker.R;
import com.ui.activity.BaseFragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Acts as the ApiHelper registered with AdsManager in initServerParameter.
 */
public class StickerCropFragment extends BaseFragment3 implements View.OnClickListener, ApiHelper {
    /**
     * Filled only in portrait; null in landscape.
     */
    public LinearLayout aspectCropLayout, shapeCropLayout;
    /**
     * Filled only in landscape; null in portrait.
     */
    public ImageView aspectCropButton, shapeCropButton, cancelButton;
    /**
     * Taken from baseActivity in onAttach; showSignUpScreen does nothing while this is null.
     */
    public Activity activity;
    /**
     * Set by newInstance through setListener and not kept in the arguments, so a fragment
     * recreated by the system has a null listener and crop taps do nothing.
     */
    public StickerEditCallback listener;
    public String stickerPath = "";

    /**
     * Method to get instance
     */
    public static StickerCropFragment newInstance(StickerEditCallback listener, String stickerPath) {
        // The path goes into the arguments so it survives recreation; onCreate reads it back.
        StickerCropFragment fragment = new StickerCropFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sticker_path", stickerPath);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Release the reference of the variable
     */
    public final void releaseReferences() {
        // Called from both onDestroy and onDetach, so the second call finds both fields already
        // null.
        if (activity != null) activity = null;
        if (listener != null) listener = null;
    }

    /**
     * Remove the event handling
     */
    public final void removeListeners() {
        // Only the current orientation's views are non-null; each is unhooked from this fragment
        // and dropped so the destroyed view tree is not held.
        if (aspectCropButton != null) {
            aspectCropButton.setOnClickListener(null);
            aspectCropButton = null;
        }
        if (shapeCropButton != null) {
            shapeCropButton.setOnClickListener(null);
            shapeCropButton = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (aspectCropLayout != null) {
            aspectCropLayout.setOnClickListener(null);
            aspectCropLayout.removeAllViews();
            aspectCropLayout = null;
        }
        if (shapeCropLayout != null) {
            shapeCropLayout.setOnClickListener(null);
            shapeCropLayout.removeAllViews();
            shapeCropLayout = null;
        }
    }

    /**
     * Method to initialise default data
     */
    public void setDefaultValue() {
        // Replaces the path read from the arguments with the shared static selection.
        stickerPath = FontSelection.selectedStickerPath;
        Log.i("StickerCropFragment", "setDefaultValue: stickerPath " + stickerPath);
    }

    /**
     * Method to pass the token and settings to AdsManager
     * @param token device token
     */
    public final void initServerParameter(String token) {
        Log.i("StickerCropFragment", "initServerParameter():token : " + token);
        // Runs on every onViewCreated, pointing the shared AdsManager at this fragment with the
        // session's current token and saving type.
        AdsManager adsManager = AdsManager.getInstance();
        adsManager.setDeviceToken(token);// Set device token
        adsManager.setApiListener(this);
        adsManager.setSavingType(SessionManager.getInstance().getSavingType());
        adsManager.setTestDeviceList(AdvertiseHandler.testDeviceList); // Set the list of test device

    }

    @Override
    public void saveUserType(String userType) {
        SessionManager.getInstance().setUserType(userType);
    }

    @Override
    public void showSignUpScreen() {
        // isAdded is checked because startActivity needs the fragment to be attached to its host.
        if (activity != null && isAdded()) {
            Intent signUpIntent = new Intent(activity, BaseFragmentActivity.class);
            PremiumFragment signUpFragment = new PremiumFragment();

            Bundle mBundle = new Bundle();
            mBundle.putString("come_from", "font");//come from
            signUpIntent.putExtra("bundle", mBundle);

            signUpIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", signUpFragment);
            startActivity(signUpIntent);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("StickerCropFragment", "onActivityResult()");
        // Only the result of the 1712 shape-list request with this exact result code is handled;
        // all other results are ignored.
        if (requestCode == 1712 && resultCode == 31122018) {

           // When the listener is null, the path is neither applied nor stored in FontSelection.
           if (data!=null && data.hasExtra("CSHAPE_PATH")) {
               String img=data.getStringExtra("CSHAPE_PATH");
               Log.i("StickerCropFragment", "onActivityResult: "+img);
               if(listener!=null){
                   listener.setStickerImage(ImageSaver.toFileUri(img));
                   // Storing the URI lets setDefaultValue pick up the shaped image later.
                   FontSelection.selectedStickerPath=ImageSaver.toFileUri(img);
               }
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The landscape button and the portrait layout both lead to the same cropAspect call.
            case R.id.btnAspectCrop:
                if (listener != null) {
                    listener.cropAspect();
                }
                break;
            case R.id.btnLandCancel:
                // popBackStackImmediate throws IllegalStateException once state is saved, so the
                // whole block is guarded.
                try {
                    FragmentManager manager = getFragmentManager();
                    // Pops the host's back stack when it has entries, which closes this panel;
                    // otherwise it only logs the child stack count.
                    if (manager != null && manager.getBackStackEntryCount() > 0) {
                        Log.i("StickerCropFragment", "Remove Fragment : " + manager.popBackStackImmediate());
                    } else {
                        Log.i("StickerCropFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case R.id.btnLayAspectCrop:
                if (listener != null) {
                    listener.cropAspect();
                }
                break;
            case R.id.btnLayShapeCrop:
                Log.i("StickerCropFragment", "onClick: "+FontSelection.selectedStickerPath);
                AdsManager manager = AdsManager.getInstance();
                // The image is set before opening so the shape list works on the current sticker,
                // and 1712 matches the code checked in onActivityResult.
                manager.setImagePath(FontSelection.stickerImage);
                manager.openShapeList(null, this, 1712);
                break;
            case R.id.btnShapeCrop:
                Log.i("StickerCropFragment", "onClick: "+FontSelection.selectedStickerPath);
                AdsManager manager2 = AdsManager.getInstance();
                manager2.setImagePath(FontSelection.stickerImage);
                manager2.openShapeList(null, this, 1712);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and then stickerPath
        // keeps its empty default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            stickerPath = bundle.getString("sticker_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.sticker_crop_fragment, container, false);
        try {
            // Only one field set is filled here; onViewCreated must test the same orientation or
            // it dereferences null fields.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                aspectCropLayout = mView.findViewById(R.id.btnLayAspectCrop);
                shapeCropLayout = mView.findViewById(R.id.btnLayShapeCrop);

            } else {
                cancelButton = mView.findViewById(R.id.btnLandCancel);
                aspectCropButton = mView.findViewById(R.id.btnAspectCrop);
                shapeCropButton = mView.findViewById(R.id.btnShapeCrop);
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("StickerCropFragment", "onDestroy: ");
        releaseReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("StickerCropFragment", "onDestroyView: ");
        // The view can be destroyed while the fragment lives on, so listeners go here and are set
        // again on the next onViewCreated.
        removeListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("StickerCropFragment", "onDetach: ");
        releaseReferences();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initServerParameter(SessionManager.getInstance().getDeviceToken());
        // Must match the orientation test in onCreateView, since only those fields were found.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            aspectCropLayout.setOnClickListener(this);
            shapeCropLayout.setOnClickListener(this);

        } else {
            cancelButton.setOnClickListener(this);
            aspectCropButton.setOnClickListener(this);
            shapeCropButton.setOnClickListener(this);

        }
    }

    /**
     * Method to set call back to interact <StickerCropFragment>
     *
     * @param listener save the call back
     */
    public void setListener(StickerEditCallback listener) {
        // Not saved with the fragment state, so it must be set again after recreation.
        this.listener = listener;
    }
}
