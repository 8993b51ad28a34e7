package unnamed;

import android.content.DialogInterface;

/*
 * "GOTO SETTINGS" of My Art's permission dialog: opens the app's settings page.
 */
public class SettingsDialogPositiveListener implements DialogInterface.OnClickListener {
    public final MyArtFragment fragment;

    public SettingsDialogPositiveListener(MyArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.openAppSettings();
    }
}
