package unnamed;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionListener2 implements MultiplePermissionsListener
{
    public final PermissionFragment fragment;
    
    public PermissionListener2(final PermissionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> list, final PermissionToken permissionToken) {
        // Continuing the token lets Dexter go on to the system prompt without showing a custom
        // explanation first.
        permissionToken.continuePermissionRequest();
    }
    
    @Override
    public void onPermissionsChecked(final MultiplePermissionsReport multiplePermissionsReport) {
        Log.i("PickBackgroundFragment", "onPermissionsChecked: ");
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            PermissionFragment.runPickOptions(fragment);
        }
        // This is a separate check rather than an else: a partial grant with no permanent denial
        // triggers neither action.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionFragment.runPermissionRationale(fragment);
        }
    }
}
