package unnamed;

import android.util.Log;

/**
 * The rating dialog's "Not Now" button in Settings: closes the dialog and leaves the rating for
 * later.
 */
public class RatingLaterListener implements ConfirmDialog.Builder.ConfirmDialogListener {

    public final SettingFragment owner;

    public RatingLaterListener(SettingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        Log.i(SettingFragment.TAG, "Rate later");
        dialog.dismiss();
    }
}
