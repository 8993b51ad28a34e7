/*
 * JSON body for an impression event, filled in at construction with the app, player, variant and
 * device fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionPayload extends JSONObject {
    public final ImpressionTracker tracker;
    public final String variantId;

    /**
     * Any put can throw JSONException, which propagates to the caller.
     */
    public ImpressionPayload(ImpressionTracker impressionTrackerImpl, String str) throws JSONException {
        this.tracker = impressionTrackerImpl;
        this.variantId = str;
        put("app_id", Logger.appId);
        put("player_id", Logger.getPlayerId());
        put("variant_id", this.variantId);
        put("device_type", new DeviceInfo().getDeviceType());
        // This payload always marks the impression as the first one.
        put("first_impression", true);
    }
}
