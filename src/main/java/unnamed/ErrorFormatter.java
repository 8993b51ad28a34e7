/*
 * Turns a Volley error into a message for the user. Timeouts, server or auth failures, and network
 * or no-connection failures each get a fixed message. The exception is a 401, 404 or 422 response
 * whose JSON body has an error key; that key's text is used instead. Any other error yields its
 * own getMessage().
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ErrorFormatter {

    public static String format(Object object, Context context) {
        return getErrorMessage(object, context);
    }

    public static String getErrorMessage(Object object, Context context) {
        if (object instanceof TimeoutError) {
            return "Application is unable to connect with server.";
        }
        if (isServerError(object)) {
            return getServerErrorMessage(object, context);
        } else if (isNetworkError(object)) {
            return "Application is unable to connect with internet.";
        } else {
            // Callers must pass a VolleyError; any other object that reaches this cast throws
            // ClassCastException.
            return ((VolleyError) object).getMessage();
        }
    }

    public static boolean isServerError(Object object) {
        return (object instanceof ServerError) || (object instanceof AuthFailureError);
    }

    public static String getServerErrorMessage(Object object, Context context) {
        NetworkResponse response = ((VolleyError) object).networkResponse;
        Log.e("VolleyErrorHelper", "json = " + response);
        if (response != null) {
            int status = response.statusCode;
            // Only these statuses have their body parsed. A 422 body of {"error":"Name taken"}
            // returns Name taken; a body without that key, or one Gson cannot read, falls back to
            // the fixed server message.
            if (status == 401 || status == 404 || status == 422) {
                try {
                    Map<String, String> result = (HashMap<String, String>) new Gson().fromJson(new String(response.data), new ErrorMapType().getType());
                    if (result != null && result.containsKey("error")) {
                        return result.get("error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "Application is unable to connect with server.";
            }
        }
        return "Application is unable to connect with server.";
    }

    public static boolean isNetworkError(Object object) {
        return (object instanceof NetworkError) || (object instanceof NoConnectionError);
    }
}
