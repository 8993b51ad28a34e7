/*
 * Dexter callback for ObCShapeMainActivity's multi-permission request. It always lets the
 * rationale step continue. When the report arrives, it resumes the pending request if every
 * permission was granted and a request is pending, or shows a denial toast if any permission was
 * refused. Separately, any permanently denied permission opens the settings dialog.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.List;

public class PermissionsListener implements MultiplePermissionsListener {
    public final ObCShapeMainActivity activity;

    public PermissionsListener(ObCShapeMainActivity obCShapeMainActivity) {
        this.activity = obCShapeMainActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues at once with no rationale dialog, so the system prompt is shown without any
        // explanation first.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Log.i(ObCShapeMainActivity.getTag(), "onPermissionsChecked: ");
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // On a full grant with no pending request, nothing happens.
            if (ObCShapeMainActivity.getPendingRequest(this.activity) != null) {
                ObCShapeMainActivity.handlePermissionGranted(this.activity);
                // A request type of 0 selects transparent capture; any other type runs the
                // requested action.
                if (ObCShapeMainActivity.getRequestType(this.activity) != 0) {
                    ObCShapeMainActivity.startRequestedAction(this.activity);
                } else {
                    this.activity.captureTransparent();
                }
            }
        } else {
            Toast.makeText(this.activity, StringIds2.err_permission_denied, Toast.LENGTH_SHORT).show();
        }
        // Checked even after the toast, so one denial can show both the toast and the settings
        // dialog.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            ObCShapeMainActivity.showPermissionSettingsDialog(this.activity);
        }
    }
}
