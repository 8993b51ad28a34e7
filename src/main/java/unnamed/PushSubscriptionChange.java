package unnamed;

import com.onesignal.OSSubscriptionState;

import org.json.JSONObject;

public class PushSubscriptionChange {
    public OSSubscriptionState to;
    public OSSubscriptionState from;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("from", this.from.c());
            json.put("to", this.to.c());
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
