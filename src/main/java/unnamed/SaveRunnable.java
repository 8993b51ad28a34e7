/*
 * Runnable that logs and then hands the fragment's saved image path to the fragment's static
 * saved-image handler.
 */
package unnamed;

import android.util.Log;

public class SaveRunnable implements Runnable {
    public final EditorFragment owner;

    public SaveRunnable(final EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.i("NEWEditorFragment", "run: save");
        // The path is read when run executes, not when the runnable is created.
        EditorFragment.handleSavedImage(this.owner, EditorFragment.getSavedImagePath(owner));
    }
}
