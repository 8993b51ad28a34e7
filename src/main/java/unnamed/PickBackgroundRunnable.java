/*
 * Finishes an image pick: a chosen file has its original path passed on for loading through the
 * callback's owning fragment; otherwise the user sees a snackbar error.
 */
package unnamed;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

public class PickBackgroundRunnable implements Runnable {
    public final ImagePickCallback owner;
    public final ImageFile file;

    public PickBackgroundRunnable(ImagePickCallback imagePickCallback, ImageFile imageFile) {
        this.owner = imagePickCallback;
        this.file = imageFile;
    }

    @Override
    public void run() {
        // A null file means the pick failed; the early return keeps the error snackbar from
        // showing after a successful load.
        if (file != null) {
            Log.i("PickBackgroundFragment", "getOriginalPath Path:" + file.getOriginalPath());
            PermissionFragment.runLoadImage(owner.owner, file.getOriginalPath());
            return;
        }
        Snackbar.make(PermissionFragment.getCardView(owner.owner), "Failed to choose image", Snackbar.LENGTH_LONG).show();
        Log.e("PickBackgroundFragment", "Failed to choose image");
    }
}
