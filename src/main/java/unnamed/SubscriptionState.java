/*
 * Tracks whether notifications are enabled, read either from a stored preference or from the
 * device's current setting. saveToPrefs writes the flag back, and changeObservable fires whenever
 * setEnabled actually changes the value. The state can be cloned and rendered as a one-field JSON
 * object.
 */
package unnamed;

import org.json.JSONObject;

public class SubscriptionState implements Cloneable {

    public boolean enabled;

    public PropertyObservable<Object, SubscriptionState> changeObservable = new PropertyObservable<>("changed", false);

    public boolean getEnabled() {
        return enabled;
    }

    public SubscriptionState(boolean load) {
        // With load true, the stored value is assigned directly and bypasses setEnabled, so no
        // change fires. With load false, loadDefault goes through setEnabled, which fires when the
        // device reports notifications enabled, since the field starts false.
        if (load)
            enabled = PrefsStore.getBoolean(PrefsStore.prefs, "ONESIGNAL_ACCEPTED_NOTIFICATION_LAST", false);
        else
            loadDefault();
    }

    public void saveToPrefs() {
        PrefsStore.putBoolean(PrefsStore.prefs, "ONESIGNAL_ACCEPTED_NOTIFICATION_LAST", enabled);
    }

    public void loadDefault() {
        setEnabled(DeviceInfo.isNotificationsEnabled(Logger.context));
    }

    public final void setEnabled(boolean enabled) {
        boolean from = this.enabled;
        this.enabled = enabled;

        // Fires only on a real change; setting true twice in a row notifies once.
        if (from != enabled)
            changeObservable.notifyChange(this);
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the same changeObservable
            // as the original.
            return super.clone();
        } catch (Throwable t) {
            // Returns null instead of throwing if cloning fails.
            return null;
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the error is printed and an empty object is returned.
            jsonObject.put("enabled", enabled);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
