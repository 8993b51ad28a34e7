/*
 * Logs the boolean result of a task for FontDownloadFragment and, if the fragment's activity is
 * still alive, has the fragment refresh its adapter.
 */
package unnamed;

import android.util.Log;

public class BooleanResultListener implements TaskCallback.ResultCallback<Boolean> {
    public final FontDownloadFragment owner;

    public BooleanResultListener(FontDownloadFragment fontDownloadFragment) {
        this.owner = fontDownloadFragment;
    }

    @Override
    public void onResult(Boolean bool) {
        Log.i(FontDownloadFragment.TAG, "Result was: " + bool);
        // The refresh is skipped once the activity is gone, whatever the result was.
        if (ActivityUtils.isActivityAlive(FontDownloadFragment.accessActivity(this.owner))) {
            FontDownloadFragment.accessNotifyAdapterChanged(this.owner);
        }
    }
}
