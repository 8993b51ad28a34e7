/*
 * JSON body describing one click on a notification variant. The constructor fills in the app,
 * device and user ids, then the click id, click name and variant id.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickEventPayload extends JSONObject {
    public final NotificationInfo notificationInfo;
    public final String variantId;
    public final ClickAction clickInfo;

    public ClickEventPayload(NotificationInfo notificationInfo, ClickAction clickInfo, String variantId) throws JSONException {
        this.notificationInfo = notificationInfo;
        this.clickInfo = clickInfo;
        this.variantId = variantId;
        // These values are read at construction, so the app id and user id must already be set
        // when the payload is built.
        put("app_id", PushClient.appId);
        put("device_type", new DeviceUtils().getDeviceType());
        put("player_id", PushClient.getUserId());

        put("click_id", clickInfo.clickId);
        put("click_name", clickInfo.clickName);
        put("variant_id", variantId);
        // first_click is written only when true; otherwise the key is absent rather than false.
        if (clickInfo.firstClick) {
            put("first_click", true);
        }
    }
}
