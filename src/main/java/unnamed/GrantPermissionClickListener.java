package unnamed;

import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

/**
 * The font picker's "grant permission" button: asks for the storage permissions again.
 */
public class GrantPermissionClickListener implements View.OnClickListener {
    public final ObFontMainActivity activity;

    public GrantPermissionClickListener(ObFontMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPermissions();
    }
}
