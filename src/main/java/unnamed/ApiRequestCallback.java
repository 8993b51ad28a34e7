/*
 * Handles the outcome of an API request for an AppConfig3 instance. Success logs out, and a
 * failure is logged as a warning, then routed by matching error text or by status.
 */
package unnamed;

public class ApiRequestCallback extends ApiRequest.ApiCallback {

    public final AppConfig3 config;


    public ApiRequestCallback(AppConfig3 config) {
        this.config = config;
    }


    @Override
    public void onFailure(int status, String response, Throwable r) {
        Logger.log(Logger.LogLevel.WARN, "Failed last request. statusCode: " + status + "\nresponse: " + response);

        // The logged-out text is tested before the device type text. Any other failure falls
        // through to status-based handling.
        if( AppConfig3.containsError(config, status, response, "already logged out of email")) {
            AppConfig3.logout(config);

        } else if( AppConfig3.containsError(config, status, response, "not a valid device_type")) {
            AppConfig3.handleInvalidDeviceType(config);

        } else {
            AppConfig3.handleError(config, status);
        }
    }

    @Override
    public void onSuccess(String response) {
        AppConfig3.logout(config);
    }
}
