/*
 * Dialog callback for an eraser fragment. When the positive button is pressed while the host
 * activity is alive and the fragment is added, it returns RESULT_OK with an empty "img_path" extra
 * and finishes the activity. Any other button does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class StopEditingListener implements DialogCallback {
    public final EraserFragment host;

    public StopEditingListener(EraserFragment g) {
        host = g;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialogInterface, int id, Object item) {
        if (id == DialogInterface.BUTTON_POSITIVE && ActivityUtils.isActivityAlive(EraserFragment.getActivity3(host)) && host.isAdded()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller receives an empty path rather than a missing extra.
            bundle.putString("img_path", "");
            intent.putExtras(bundle);
            EraserFragment.getActivity3(host).setResult(Activity.RESULT_OK, intent);
            EraserFragment.getActivity3(host).finish();
        }
    }
}
