/*
 * Handles a multi-permission report for EraserFragment. When all are granted it saves the erased
 * bitmap with a SaveImageTask, and when any is permanently denied it shows the rationale.
 */
package unnamed;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionListener implements MultiplePermissionsListener {

    public final EraserFragment owner;

    public PermissionListener(EraserFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        Log.i("EraserFragment", "onPermissionsChecked: ");
        if (report.areAllPermissionsGranted()) {
            owner.new SaveImageTask().execute(EraserFragment.getEraseResultBitmap(owner));
        }
        // This check is separate from the grant check, so if some permission is denied but none
        // permanently, neither branch runs.
        if (report.isAnyPermissionPermanentlyDenied()) {
            EraserFragment.showPermissionRationaleFor(owner);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request at once without showing a custom rationale first.
        token.continuePermissionRequest();
    }
}
