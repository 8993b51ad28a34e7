/*
 * Dialog callback that restarts the editor when the positive button is pressed and the fragment's
 * activity is still alive.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;

public class EditorRefreshListener implements DialogCallback {
    public final EditorFragment fragment;

    public EditorRefreshListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialogInterface, int i, @Nullable Object o) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            Activity activity = fragment.getActivity();
            if (ActivityUtils.isActivityAlive(activity)) {
                // The host is cast first to EditorActivity and then to LandScapEditorActivity in
                // separate try blocks, so whichever type it is gets restarted and the other cast's
                // ClassCastException is only printed.
                try {
                    ((EditorActivity) activity).restartActivity();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                try {
                    ((LandScapEditorActivity) activity).restartActivity();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }
}
