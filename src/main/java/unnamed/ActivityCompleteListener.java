/*
 * When the web view manager reports completion, clears its stored last instance and then shows the
 * held message for the held activity and payload, all fixed at construction.
 */
package unnamed;

import android.app.Activity;

public final class ActivityCompleteListener implements InAppWebViewManager.CompletionCallback {
    public final Activity activity;
    public final InAppMessage payload;
    public final String message;

    public ActivityCompleteListener(Activity activity, InAppMessage payload, String message) {
        this.activity = activity;
        this.payload = payload;
        this.message = message;
    }

    @Override
    public void onComplete() {
        InAppWebViewManager.setLastInstance(null);
        InAppWebViewManager.showMessage(activity, payload, message);
    }
}
