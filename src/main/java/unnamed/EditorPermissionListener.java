/*
 * Receives the result of a Dexter multi-permission request and routes it to static callbacks on
 * ImageViewHolder, passing the holder given at construction.
 */
package unnamed;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class EditorPermissionListener implements MultiplePermissionsListener {

    public final EditorFragment fragment;

    public EditorPermissionListener(EditorFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        Log.i("NEWEditorFragment", "onPermissionsChecked: ");
        // The two checks are independent, so one report may trigger the granted callback, the
        // denied callback or neither. Denials that are not permanent call nothing.
        if (report.areAllPermissionsGranted()) {
            EditorFragment.callApplyToolMode(fragment);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            fragment.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }
}
