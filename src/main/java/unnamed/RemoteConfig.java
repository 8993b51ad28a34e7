/*
 * Reads configuration options from a JSON object into the fields inherited from ConfigOptions and
 * keeps the source object.
 */
package unnamed;

import org.json.JSONObject;

public final class RemoteConfig extends ConfigBase.ConfigOptions {
    public final JSONObject json;

    public RemoteConfig(JSONObject jSONObject) {
        this.json = jSONObject;
        // Missing boolean keys take the defaults given here: false for most, true for
        // restore_ttl_filter and clear_group_on_summary_click.
        this.enterprise = jSONObject.optBoolean("enterp", false);
        this.useEmailAuth = jSONObject.optBoolean("use_email_auth", false);
        // optJSONArray yields null if "chnl_lst" is absent or is not an array.
        this.notificationChannels = jSONObject.optJSONArray("chnl_lst");
        this.firebaseAnalytics = jSONObject.optBoolean("fba", false);
        this.restoreTtlFilter = jSONObject.optBoolean("restore_ttl_filter", true);
        // senderId is null when "android_sender_id" is absent.
        this.senderId = jSONObject.optString("android_sender_id", null);
        this.clearGroupOnSummaryClick = jSONObject.optBoolean("clear_group_on_summary_click", true);
    }
}
