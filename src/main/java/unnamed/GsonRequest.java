/*
 * Volley request that sends an optional JSON string body and turns the reply into an object of
 * responseClass with Gson. getHeaders adds device and app details to the caller's header map on
 * every call, and getCacheKey appends the entries from addHeader to the base key.
 * parseNetworkResponse first reads the body as AnalyticsResponse to get the server's code. It
 * returns success only for code 200 and maps every other code or failure to an error. A successful
 * result reaches the listener through deliverResponse.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    private static final String TAG = "GsonRequest";
    public final Gson gson = new Gson();
    public final Response.Listener<T> listener;
    public final Class<T> responseClass;
    public Map<String, String> headers;
    public final String contentType;
    public final String requestBody;
    public Context context;
    /**
     * Holds the HTTP status of the last parsed response; it is set before the body is parsed, so
     * it is kept even when parsing later fails.
     */
    public int statusCode;
    /**
     * Filled by addHeader; within this class only getCacheKey reads it.
     */
    public Map<String, String> extraHeaders = new HashMap<>();

    public GsonRequest(int method, String url, String requestBody, Class<T> responseClass, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.responseClass = responseClass;
        this.headers = headers;
        this.listener = listener;
        // The context comes from RequestQueueHolder rather than a parameter; getHeaders needs it
        // for the package name and version code.
        this.context = RequestQueueHolder.getAppContext();
        this.contentType = "application/json";
    }

    public void addHeader(String key, String value) {
        extraHeaders.put(key, value);
    }

    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        // A null body is sent as zero bytes; getBytes uses the platform default charset.
        String requestBody = this.requestBody != null ? this.requestBody : "";
        return requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        if (contentType != null)
            return contentType;

        return "application/json";
    }

    @Override
    public String getCacheKey() {
        String cacheKey = super.getCacheKey();
        // Entries are appended with no separator, in HashMap iteration order; for example, base
        // key "K" with {"a":"1"} becomes "Ka=1".
        if (extraHeaders != null && extraHeaders.size() > 0) {
            for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                cacheKey += header.getKey() + "=" + header.getValue();
            }
        }
        return cacheKey;
    }

    @Override
    public Map<String, String> getHeaders() {

        // Any empty map, including Collections.emptyMap(), which cannot be written to, is swapped
        // for a new HashMap; a non-empty caller map is changed in place.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        // These entries are put again on every call and overwrite any caller headers with the same
        // names.
        headers.put("device_platform", AppInfoUtils.getPlatform());
        headers.put("device_os_version", AppInfoUtils.getOsVersion());
        headers.put("project_package_name", AppInfoUtils.getPackageName(context));
        headers.put("device_application_version", String.valueOf(AppInfoUtils.getVersionCode(context)));
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            statusCode = response.statusCode;

            // The charset comes from the response headers through HttpHeaderParser; an unknown
            // charset throws UnsupportedEncodingException, which is returned as a ParseError.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i(TAG, "Response:\n" + json);

            // On success the body is parsed twice: once as AnalyticsResponse for the code and
            // message, then as responseClass.
            AnalyticsResponse analyticsResponse = gson.fromJson(json, AnalyticsResponse.class);

            if (analyticsResponse.getCode() == 200) {
                return Response.success(gson.fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));
            } else if (analyticsResponse.getCode() == 401 && analyticsResponse.isTokenExpire()) {
                TokenResponse accessTokenResponse = gson.fromJson(json, TokenResponse.class);
                String newToken = accessTokenResponse.getResponse().getSessionToken();
                Log.i(TAG, "New_Token : " + newToken);
                return Response.error(new ApiError(401, "Application is unable to communicate with server", newToken));
            } else if (analyticsResponse.getCode() == 440) {
                // For code 440, a response id is returned as a string; for example, id 7 gives
                // ApiError(440, message, "7"). Without an id, the third value is empty.
                AccountStatusResponse sessionExpireResponse = gson.fromJson(json, AccountStatusResponse.class);

                if (sessionExpireResponse.getResponse() != null && sessionExpireResponse.getResponse().getId() != null) {
                    Log.e(TAG, "clearSessionResponse: " + sessionExpireResponse.getResponse().getId());
                    int deviceId = sessionExpireResponse.getResponse().getId();
                    return Response.error(new ApiError(440, analyticsResponse.getMessage(), String.valueOf(deviceId)));
                } else {
                    return Response.error(new ApiError(analyticsResponse.getCode(), analyticsResponse.getMessage(), ""));
                }
            } else {
                AccountStatusResponse loginResponse = gson.fromJson(json, AccountStatusResponse.class);
                // For any other code, a body whose type is "user" is reported as 427 with the user
                // id, whatever the server sent; for example, code 403 with type "user" and id 12
                // gives ApiError(427, message, "12").
                if (loginResponse.getResponse() != null && loginResponse.getResponse().getType() != null && loginResponse.getResponse().getType().equals("user")) {
                    Log.e(TAG, "activateAccResponse: " + loginResponse.getResponse().getType());
                    int userId = loginResponse.getResponse().getId();
                    return Response.error(new ApiError(427, analyticsResponse.getMessage(), String.valueOf(userId)));
                } else {
                    return Response.error(new ApiError(analyticsResponse.getCode(), analyticsResponse.getMessage(), ""));
                }
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            // Malformed JSON and any other failure, such as a parse that yields null, all become
            // ApiError code 201 with the same fixed message.
            return Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
        } catch (Throwable e) {
            return Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
        }
    }
}
