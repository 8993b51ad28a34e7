// Stand-in for OneSignal's OSSubscriptionState (OneSignal is on no registry here): the push
// subscription state as JSON; without the SDK there is no subscription, so the object is empty.
package com.onesignal;

import org.json.JSONObject;

public class OSSubscriptionState {
    public JSONObject toJSONObject() {
        return new JSONObject();
    }
}
