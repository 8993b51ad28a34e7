/*
 * Takes the images picked for a fragment. An empty result shows a failure snackbar on the
 * fragment's card view. Otherwise the first image goes to a runnable that is posted to the host
 * activity's UI thread. Errors reported through onError are ignored, and any throwable raised
 * while the list is handled is only printed.
 */
package unnamed;

import android.util.Log;

import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ImagePickCallback implements ImagePickListener {

    public final PermissionFragment owner;

    public ImagePickCallback(final PermissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemsLoaded(final List<ImageFile> list) {
        try {
            // A null list throws here, and the catch below prints the exception.
            Log.i("PickBackgroundFragment", "onImagesChosen() " + list.size());
            if (list.size() == 0) {
                Snackbar.make(PermissionFragment.getCardView(owner), R.string.err_failed_to_pick_img, Snackbar.LENGTH_LONG).show();
                return;
            }
            // Only the first image is used; any further entries are ignored.
            final ImageFile imageFile = list.get(0);
            // Posting is skipped if the activity is no longer alive or the fragment is detached,
            // so the pick is dropped rather than applied to a screen that is gone.
            if (ActivityUtils.isActivityAlive(PermissionFragment.getHostActivity(owner)) && owner.isAdded()) {
                PermissionFragment.getHostActivity(owner).runOnUiThread(new PickBackgroundRunnable(this, imageFile));
            }

        } catch (Throwable io) {
            io.printStackTrace();
        }
    }

    @Override
    public void onError(final String msg) {
    }

}
