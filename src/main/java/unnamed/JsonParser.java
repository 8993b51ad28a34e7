/*
 * Contract for building a TimedRecord from a JSON object and an ItemIdProvider; may throw
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    TimedRecord parseJson(ItemIdProvider addCoverItem, JSONObject json) throws JSONException;
}
