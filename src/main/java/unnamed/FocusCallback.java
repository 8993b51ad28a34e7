/*
 * Handles the outcome of an on_focus request: success calls Logger.reset(0L), failure logs the
 * response code, throwable and response body.
 */
package unnamed;

public final class FocusCallback extends ApiRequest.ApiCallback {

    @Override
    public void onResult(String result) {
        Logger.reset(0L);
    }

    @Override
    public void onError(int responseCode, String response, Throwable throwable) {
        Logger.log("sending on_focus Failed", responseCode, throwable, response);
    }
}
