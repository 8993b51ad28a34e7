/*
 * Receives the files picked for a FilePickerFragment. If the fragment's activity is alive and the
 * fragment is attached, it passes the list to a FilesChosenRunnable on the UI thread; errors
 * reported through onError are ignored.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public class FilesChosenListener implements ListCallback {
    public final FilePickerFragment fragment;

    public FilesChosenListener(FilePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsLoaded(List<ChosenFile> results) {
        try {
            // Logged before the liveness check, so every delivery is recorded. Any exception in
            // this method is printed and swallowed.
            Log.i(FilePickerFragment.TAG, "onFilesChosen() " + results.size());
            if (!ActivityUtils.isActivityAlive(FilePickerFragment.getActivity(fragment)) || !fragment.isAdded()) {
                return;
            }
            // runOnUiThread lets this callback arrive on any thread while the runnable runs on the
            // main thread.
            FilePickerFragment.getActivity(fragment).runOnUiThread(new FilesChosenRunnable(this, results));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
    }
}
