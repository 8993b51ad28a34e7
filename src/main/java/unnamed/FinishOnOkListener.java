/*
 * Dialog callback that closes the editor fragment's host activity when the positive button is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

public class FinishOnOkListener implements DialogCallback {

    public final EditorFragment fragment;

    public FinishOnOkListener(EditorFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onDialogButtonClick(DialogInterface dialog, int buttonId, Object tag) {

        // Any button other than positive does nothing. The activity-alive and isAdded checks keep
        // finish from running on a gone activity or a detached fragment.
        if (buttonId == DialogInterface.BUTTON_POSITIVE
                && ActivityUtils.isActivityAlive(EditorFragment.getHostActivity(fragment))
                && fragment.isAdded()) {

            EditorFragment.getHostActivity(fragment).finish();
        }
    }
}
