/*
 * Holds OneSignal subscription states from before and after a change and renders them as JSON
 * under from and to keys; toString returns that JSON text.
 */
package unnamed;

import com.onesignal.OSSubscriptionState;

import org.json.JSONObject;

public class PushSubscriptionChange {
    public OSSubscriptionState to;
    public OSSubscriptionState from;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("from", this.from.toJSONObject());
            json.put("to", this.to.toJSONObject());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
