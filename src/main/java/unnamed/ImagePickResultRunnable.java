/*
 * Applies a chosen image to the editor fragment held by the listener, using the first non-null,
 * non-empty path in the order primary, secondary, fallback. When no path is usable, a snackbar
 * anchored on the fragment's title text tells the user, and an error is logged.
 */
package unnamed;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

public class ImagePickResultRunnable implements Runnable {
    public final ImagesChosenListener holder;
    public final ImageFile result;

    public ImagePickResultRunnable(ImagesChosenListener chosenListener, ImageFile imageFile) {
        holder = chosenListener;
        result = imageFile;
    }

    @Override
    public void run() {
        // A null result means the pick itself failed; a result with no usable path means the file
        // was invalid. The two cases get different messages.
        if (result != null) {
            if (result.getPrimaryPath() != null && !result.getPrimaryPath().isEmpty()) {
                EditorFragment.applyImagePath(holder.fragment, result.getPrimaryPath());
            } else if (result.getSecondaryPath() != null && !result.getSecondaryPath().isEmpty()) {
                EditorFragment.applyImagePath(holder.fragment, result.getSecondaryPath());
            } else if (result.getFallbackPath() != null && !result.getFallbackPath().isEmpty()) {
                EditorFragment.applyImagePath(holder.fragment, result.getFallbackPath());
            } else {
                Snackbar.make(EditorFragment.getTitleText(holder.fragment), "Please select valid file.", Snackbar.LENGTH_LONG).show();
                Log.e("NEWEditorFragment", "Please select valid file");
            }
        } else {
            Snackbar.make(EditorFragment.getTitleText(holder.fragment), "Failed to choose image", Snackbar.LENGTH_LONG).show();
            Log.e("NEWEditorFragment", "Failed to choose image");
        }
    }
}
