/*
 * Dexter listener for the permissions that My Art asks for before it picks images from the
 * gallery. It routes the report to the fragment's picker or to its settings dialog.
 */
package unnamed;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/*
 * My Art's permission answer: all granted opens the gallery picker; a permanent refusal offers
 * the app settings.
 */
public class PermissionListenerImpl implements MultiplePermissionsListener {
    public final MyArtFragment fragment;

    public PermissionListenerImpl(MyArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        Log.i("MyArtFragment", "onPermissionsChecked: ");
        // The two checks are independent, not else-if. A report with some permissions denied but
        // none denied permanently does nothing at all.
        if (report.areAllPermissionsGranted()) {
            fragment.pickImage();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            fragment.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Asks the system again at once, without showing a rationale first.
        token.continuePermissionRequest();
    }
}
