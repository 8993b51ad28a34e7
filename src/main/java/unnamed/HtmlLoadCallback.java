/*
 * Handles the reply to an html request: parses the body as JSON, sets the event's display duration
 * and shows the html through Plugins, while HTTP errors are only logged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlLoadCallback extends ApiRequest.ApiCallback {
    public final ImpressionTracker manager;
    public final Event callback;

    public HtmlLoadCallback(ImpressionTracker manager, Event callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String response, Throwable e) {
        ImpressionTracker.logHttpError("html", code, response);
    }

    @Override
    public void onResponse(String responseString) {
        try {
            JSONObject responseBody = new JSONObject(responseString);
            // getString throws when html is missing, which the catch below logs, so nothing is
            // shown.
            String html = responseBody.getString("html");
            // optDouble yields NaN when display_duration is absent or not numeric.
            double displayDuration = responseBody.optDouble("display_duration");
            callback.setDisplayDuration(displayDuration);
            Plugins.showHtmlMessage(callback, html);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
