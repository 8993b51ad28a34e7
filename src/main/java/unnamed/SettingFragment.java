/*
 * Runs the settings screen: nine menu rows and a notification switch, wired in onViewCreated to
 * this fragment or to a switch listener. A click on a row logs an analytics event named after the
 * row, when the analytics manager exists, and then opens a developer page, share sheet, rating
 * dialog or another screen; five rows launch fragments inside BaseFragmentActivity via
 * startFragment. The switch starts from the session's notification setting read in onCreate.
 * onDestroyView unhooks and drops the views, while onDestroy and onDetach drop the analytics
 * manager and dismiss any rating dialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.bg.covermaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.user_guide.UserGuideActivity;
import androidx.core.content.ContextCompat;

public class SettingFragment extends BaseFragment2 implements View.OnClickListener {
    public static String TAG = "SettingFragment";
    public LinearLayout btnMoreApp, btnFeedBack, btnRateUs, btnShare, btnAboutUs, btnPremium, btnUserGuide, btnVideoTutorial, btnPrivacyPolicy;
    public AnalyticsManager analyticsManager;
    /**
     * Snapshot of the session's notification setting taken in onCreate and applied to the switch
     * in onViewCreated.
     */
    public boolean isSwitchOpenNotification;
    public SwitchCompat switchNotification;

    /**
     * Kept so releaseResources can dismiss a dialog still showing when the fragment goes away.
     */
    public ConfirmDialog ratingDialog;

    public SettingFragment() {
        // Required empty public constructor
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        releaseResources();
    }

    /**
     * Called from both onDestroy and onDetach; ratingDialog is not cleared, so dismiss runs on
     * each call once a dialog has been built.
     */
    public final void releaseResources() {
        if (TAG != null)
            TAG = null;

        if (analyticsManager != null)
            analyticsManager = null;

        if (ratingDialog != null)
            ratingDialog.dismiss();
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        unbindViews();
    }

    public final void unbindViews() {
        // Each row's click listener is removed before its field is nulled, so the views no longer
        // hold this fragment.
        if (btnAboutUs != null) {
            btnAboutUs.setOnClickListener(null);
            btnAboutUs = null;
        }
        if (btnShare != null) {
            btnShare.setOnClickListener(null);
            btnShare = null;
        }
        if (btnRateUs != null) {
            btnRateUs.setOnClickListener(null);
            btnRateUs = null;
        }
        if (btnFeedBack != null) {
            btnFeedBack.setOnClickListener(null);
            btnFeedBack = null;
        }
        if (btnMoreApp != null) {
            btnMoreApp.setOnClickListener(null);
            btnMoreApp = null;
        }
        if (btnPremium != null) {
            btnPremium.setOnClickListener(null);
            btnPremium = null;
        }
        if (btnUserGuide != null) {
            btnUserGuide.setOnClickListener(null);
            btnUserGuide = null;
        }
        if (btnVideoTutorial != null) {
            btnVideoTutorial.setOnClickListener(null);
            btnVideoTutorial = null;
        }
        if (btnPrivacyPolicy != null) {
            btnPrivacyPolicy.setOnClickListener(null);
            btnPrivacyPolicy = null;
        }
        if (switchNotification != null) {
            // The switch's change listener is cleared the same way.
            switchNotification.setOnCheckedChangeListener(null);
            switchNotification = null;
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        releaseResources();
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the base class's baseActivity.
        analyticsManager = new AnalyticsManager(baseActivity);
        isSwitchOpenNotification = SessionManager.getInstance().isNotificationEnabled();
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        btnMoreApp = view.findViewById(R.id.btnMoreApp);
        btnFeedBack = view.findViewById(R.id.btnFeedBack);
        btnRateUs = view.findViewById(R.id.btnRateUs);
        btnShare = view.findViewById(R.id.btnShare);
        btnAboutUs = view.findViewById(R.id.btnAboutUs);
        btnPremium = view.findViewById(R.id.btnPremium);
        btnUserGuide = view.findViewById(R.id.btnUserGuide);
        btnVideoTutorial = view.findViewById(R.id.btnVideoTutorial);
        btnPrivacyPolicy = view.findViewById(R.id.btnPrivacyPolicy);
        switchNotification = view.findViewById(R.id.switchNotification);
        return view;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is a fixed English string rather than a resource.
        setToolbarTitle("Settings");

        btnPrivacyPolicy.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnAboutUs.setOnClickListener(this);
        btnPremium.setOnClickListener(this);
        btnUserGuide.setOnClickListener(this);
        btnVideoTutorial.setOnClickListener(this);

        Log.i(TAG, "isSwitchOpenNotification " + isSwitchOpenNotification);
        // The state is set before the listener is attached, because setChecked on a CompoundButton
        // notifies an attached listener and would otherwise report this initial value as a user
        // change.
        switchNotification.setChecked(isSwitchOpenNotification);

        // Toggles go to NotificationSwitchListener, which is handed this fragment.
        switchNotification.setOnCheckedChangeListener(new NotificationSwitchListener(this));
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Track this screen in analytics.
        if (analyticsManager != null)
            analyticsManager.trackScreen(SettingFragment.class.getName(), (String) null);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void showRatingDialog() {
        Log.e(TAG, "Show Rating Dialog");
        try {
            // One-element array shared by RatingChangeListener and RatingCancelListener, giving
            // both the same mutable rating value.
            final float[] rate = {0};
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(baseActivity);

            builder.setIcon(ContextCompat.getDrawable(baseActivity, R.drawable.app_logo_with_shadow));
            builder.setThreshold(4.0f);
            builder.setTitle("How was your experience with us?");
            builder.setTitleTextColor(R.color.black);
            builder.setPositiveButtonText("Not Now");
            builder.setNegativeButtonText("Never");
            builder.setPositiveButtonTextColor(R.color.colorPrimary);
            builder.setNegativeButtonTextColor(R.color.grey_500);
            builder.setRatingBarColor(R.color.black);

            builder.setFormTitle("Submit Feedback");
            builder.setFormHint("Tell us where we can improve");
            builder.setFormSubmitText("Submit");
            builder.setFormCancelText("Cancel");
            builder.setFormButtonTextColor(R.color.colorPrimary);
            // The store link points at this app's own package name.
            builder.setPlayStoreUrl("http://play.google.com/store/apps/details?id=" + baseActivity.getPackageName());

            builder.setRatingLaterListener(new RatingLaterListener(this));
            builder.setDismissListener(new DismissDialogListener(this));
            builder.setRatingChangeListener(new RatingChangeListener(this, rate));
            builder.setRatingCancelListener(new RatingCancelListener(this, rate));
            // The built dialog is stored before showing so releaseResources can dismiss it; any
            // failure building or showing it is printed and swallowed, leaving the click with no
            // visible result.
            ratingDialog = builder.build();
            ratingDialog.show();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void startFragment(BaseFragment2 fragment, Bundle bundle) {
        // The fragment object itself goes in the intent under EXTRA_FRAGMENT_SIGNUP, so
        // BaseFragment2 must be one of the types Intent.putExtra accepts, such as Serializable or
        // Parcelable; the bundle rides separately under "bundle".
        Intent intent = new Intent(baseActivity, BaseFragmentActivity.class);
        intent.putExtra("bundle", bundle);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment);
        startActivity(intent);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void startFragment(BaseFragment2 fragment) {
        // Same launch without a "bundle" extra.
        Intent intent = new Intent(baseActivity, BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment);
        startActivity(intent);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Every case first logs an event named after its row with the source set to this class
        // name, only when analyticsManager is non-null, and then navigates whether or not the
        // event was logged.
        switch (v.getId()) {
            case R.id.btnMoreApp:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnMoreApp", bundle);
                }
                // The developer id comes from a string resource.
                ActivityUtils.openDeveloperPage(baseActivity, getString(R.string.OB_LAB_DEVELOPER_ID));
                break;
            case R.id.btnFeedBack:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnFeedBack", bundle);
                }
                startFragment(new FeedbackFragment());
                break;
            case R.id.btnRateUs:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnRateUs", bundle);
                }
                showRatingDialog();
                break;
            case R.id.btnShare:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnShare", bundle);
                }
                ActivityUtils.shareText(baseActivity, "", "Share Application", "Share with..");
                break;
            case R.id.btnAboutUs:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnAboutUs", bundle);
                }
                startFragment(new AboutUsFragment());
                break;
            case R.id.btnPremium:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnPremium", bundle);
                }
                PremiumFragment premiumFragment = new PremiumFragment();
                // Purchased users open PremiumFragment with no bundle; others get a bundle with
                // come_from set to "setting".
                if (SessionManager.getInstance().isPurchased()) {
                    startFragment(premiumFragment);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "setting");
                    startFragment(premiumFragment, bundle);
                }
                break;
            case R.id.btnUserGuide:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnUserGuide", bundle);
                }
                // The user guide is a standalone activity, not a fragment inside
                // BaseFragmentActivity.
                startActivity(new Intent(baseActivity, UserGuideActivity.class));
                break;
            case R.id.btnVideoTutorial:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnVideoTutorial", bundle);
                }
                startFragment(new TutorialVideoFragment3());
                break;
            case R.id.btnPrivacyPolicy:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnPrivacyPolicy", bundle);
                }
                // The privacy-policy row opens TutorialVideoFragment2 through the same host
                // activity.
                startFragment(new TutorialVideoFragment2());
                break;
        }
    }
    //------------------------------------------------------------------------------------------------------------------------------------------

}
