/*
 * Result callback for an editor task that only logs whether the Boolean result came back true or
 * false.
 */
package unnamed;

import android.util.Log;

public class OperationListener implements TaskCallback.ResultCallback<Boolean> {
    public final EditorFragment fragment;

    public OperationListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean result) {
        Log.i("NEWEditorFragment", "Result was: " + result);
    }
}
