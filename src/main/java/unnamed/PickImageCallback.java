/*
 * Receives the images chosen for PickBackgroundFragment and uses only the first one. That image is
 * passed to PickImageRunnable on the UI thread, but only while the host activity is alive and the
 * fragment is added.
 */
package unnamed;

import android.util.Log;

import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class PickImageCallback implements ImagePickListener {
    public final PickBackgroundFragment fragment;

    public PickImageCallback(PickBackgroundFragment pickBackgroundFragment) {
        this.fragment = pickBackgroundFragment;
    }

    @Override
    public void onItemsLoaded(List<ImageFile> list) {
        try {
            Log.i("PickBackgroundFragment", "onImagesChosen() " + list.size());
            // An empty result shows a failure snackbar anchored on the gallery card instead.
            if (list.size() == 0) {
                Snackbar.make(PickBackgroundFragment.getGalleryCard(this.fragment), R.string.err_failed_to_pick_img, Snackbar.LENGTH_LONG).show();
                return;
            }
            ImageFile imageFile = list.get(0);
            if (ActivityUtils.isActivityAlive(PickBackgroundFragment.getHostActivity(this.fragment)) && this.fragment.isAdded()) {
                PickBackgroundFragment.getHostActivity(this.fragment).runOnUiThread(new PickImageRunnable(this, imageFile));
            }
        } catch (Throwable e) {
            // Any exception, including one from a null list, is printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errMsg) {
    }
}
