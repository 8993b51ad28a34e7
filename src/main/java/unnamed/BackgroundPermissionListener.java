/*
 * Dexter callback used when a background picker fragment requests several permissions. When every
 * permission is granted, it opens the gallery or the camera according to the fragment's source
 * type. When any permission is permanently denied, it has the fragment show its settings dialog.
 */
package unnamed;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class BackgroundPermissionListener implements MultiplePermissionsListener {

    public final PickBackgroundFragment fragment;

    public BackgroundPermissionListener(PickBackgroundFragment pickBackgroundFragment) {
        fragment = pickBackgroundFragment;
    }

    /**
     * Called when the permissions have been checked.
     */
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        Log.i("PickBackgroundFragment", "onPermissionsChecked: ");
        if (report.areAllPermissionsGranted()) {
            // Source type 0 opens the gallery and 1 opens the camera. Any other value leaves the
            // granted permissions with no follow-up.
            int i = PickBackgroundFragment.getSourceType(fragment);
            if (i == 0) {
                PickBackgroundFragment.openGallery(fragment);
            } else if (i == 1) {
                PickBackgroundFragment.openCameraAction(fragment);
            }
        }
        // This is a separate check, not an else, so a report with a partial grant and a permanent
        // denial reaches only this branch.
        if (report.isAnyPermissionPermanentlyDenied()) {
            PickBackgroundFragment.showSettingsDialogAction(fragment);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without showing any rationale lets Dexter go straight on to the system
        // prompt.
        token.continuePermissionRequest();
    }
}
