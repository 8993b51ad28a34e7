/*
 * Dexter callback for the edit screen. When every permission is granted, it opens the gallery with
 * the open-gallery type and the card JSON held by the activity. When any permission is permanently
 * denied, it shows the activity's permission dialog.
 */
package unnamed;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.activity.EditActivity;

import java.util.List;

public class EditPermissionListener implements MultiplePermissionsListener {

    public final EditActivity activity;

    public EditPermissionListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        Log.i("EditActivity", "onPermissionsChecked: ");
        if (report.areAllPermissionsGranted()) {
            // The card JSON is read at the moment the permissions are granted, so it reflects the
            // activity's state then, not its state when the request started.
            EditActivity.forwardOpenGallery(activity, AppConstants.OPEN_GALLERY_TYPE, EditActivity.getCardJson(activity));
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
            EditActivity.showPermissionDialogFor(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues without showing a rationale, so Dexter moves straight on to the system prompt.
        token.continuePermissionRequest();
    }
}
