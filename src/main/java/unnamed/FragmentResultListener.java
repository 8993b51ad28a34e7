/*
 * Logs a task's boolean result and then has EditorFragment show its editor, whatever the value.
 */
package unnamed;

import android.util.Log;

public class FragmentResultListener implements TaskCallback.ResultCallback<Boolean> {
    public final EditorFragment fragment;

    public FragmentResultListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public void onResult(Boolean bool) {
        // The result is only logged; true, false and null all lead to the same call below.
        Log.i("NEWEditorFragment", "Result was: " + bool);
        EditorFragment.invokeShowEditor(this.fragment);
    }
}
