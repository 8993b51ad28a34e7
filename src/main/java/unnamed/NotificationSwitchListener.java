/*
 * Turns push notifications on or off from a settings switch, storing the choice in the session and
 * setting the OneSignal subscription to match.
 */
package unnamed;

import android.util.Log;
import android.widget.CompoundButton;

import com.onesignal.OneSignal;

public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment owner;

    public NotificationSwitchListener(SettingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i(SettingFragment.TAG, "switchNotification " + isChecked);
        SessionManager.getInstance().setNotificationEnabled(isChecked);

        // Reads the stored value back, so the subscription follows whatever the session holds
        // after the write.
        if (SessionManager.getInstance().isNotificationEnabled()) {
            OneSignal.setSubscription(true);
        } else {
            OneSignal.setSubscription(false);
        }

    }
}
