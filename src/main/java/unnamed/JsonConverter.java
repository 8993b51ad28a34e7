/*
 * Converts one Payload into a JSONObject per call.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonConverter {
    JSONObject convert(Payload region);
}
