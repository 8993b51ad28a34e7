/*
 * Dialog button handler that cancels the dialog and then asks the font picker activity to open the
 * app's settings.
 */
package unnamed;

import android.content.DialogInterface;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

public class CancelClickListener3 implements DialogInterface.OnClickListener {
        public final ObFontMainActivity activity;

    public CancelClickListener3(final ObFontMainActivity obFontMainActivity) {
        this.activity = obFontMainActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Cancelling first lets the dialog's cancel handling run before the settings screen opens.
        dialog.cancel();
        this.activity.openAppSettings();
    }
}
