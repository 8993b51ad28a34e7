/*
 * Handles a finished image pick for the editor. An empty result shows an error snackbar. Otherwise
 * the first image goes to an ImagePickResultRunnable on the UI thread, but only while the host
 * activity is alive and the fragment is added.
 */
package unnamed;

import android.util.Log;

import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ImagesChosenListener implements ImagePickListener {

  public final EditorFragment fragment;

  public ImagesChosenListener(final EditorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemsLoaded(List<ImageFile> images) {
    try {
      Log.i("NEWEditorFragment", "onImagesChosen() " + images.size());
      if (images.size() == 0) {
        Snackbar.make(EditorFragment.getTitleText(fragment), R.string.err_failed_to_pick_img, Snackbar.LENGTH_LONG).show();
        return;
      }
      // Only the first image is used; any others are ignored.
      ImageFile file = images.get(0);
      if (ActivityUtils.isActivityAlive(EditorFragment.getHostActivity(fragment)) && fragment.isAdded()) {
        // runOnUiThread runs the runnable at once if already on the main thread, or posts it there
        // otherwise.
        EditorFragment.getHostActivity(fragment).runOnUiThread(new ImagePickResultRunnable(this, file));
      }
    } catch (Throwable throwable) {
      // Any failure, such as a null list, is printed and not rethrown.
      throwable.printStackTrace();
    }
  }

  @Override
  public void onError(String msg) {
  }
}
