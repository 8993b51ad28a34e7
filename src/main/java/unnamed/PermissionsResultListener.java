package unnamed;

import android.view.View;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.List;

/**
 * The answer to the font picker's storage permissions: with them granted the font tabs are set
 * up and the grant button hidden; without them the grant button stays, and a permanent refusal
 * offers the app settings.
 */
public class PermissionsResultListener implements MultiplePermissionsListener {
    public final ObFontMainActivity activity;

    public PermissionsResultListener(ObFontMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.grantPermissionButton.setVisibility(View.GONE);
            if (activity.viewPager.getAdapter() == null) {
                activity.setupViewPager(activity.viewPager);
            }
        } else {
            activity.grantPermissionButton.setVisibility(View.VISIBLE);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
