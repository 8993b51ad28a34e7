/*
 * Delivers one picked image to PickBackgroundFragment. With an item it passes the item's original
 * path to onFileSelected; with none it shows a "Failed to choose image" snackbar on the gallery
 * card and logs the failure.
 */
package unnamed;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

public class PickImageRunnable implements Runnable {
    public final PickImageCallback fragment;
    public final ImageFile item;

    public PickImageRunnable(PickImageCallback fragment, ImageFile item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        // A null item is the only failure signal here. The path itself is passed on unchecked.
        if (item != null) {
            Log.i("PickBackgroundFragment", "getOriginalPath Path:" + item.getOriginalPath());
            PickBackgroundFragment.onFileSelected(fragment.fragment, item.getOriginalPath());
        } else {
            Snackbar.make(PickBackgroundFragment.getGalleryCard(fragment.fragment), "Failed to choose image", Snackbar.LENGTH_LONG).show();
            Log.e("PickBackgroundFragment", "Failed to choose image");
        }
    }
}
