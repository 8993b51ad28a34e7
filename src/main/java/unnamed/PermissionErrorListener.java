/*
 * Dexter permission-request error listener that holds an activity and ignores every error it
 * receives.
 */
package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.EditActivity;

public class PermissionErrorListener implements PermissionRequestErrorListener {
    public final android.app.Activity activity;

    public PermissionErrorListener(android.app.Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Errors are neither logged nor shown, so a failed request gives no feedback here.
     */
    @Override
    public void onError(DexterError error) {
    }
}
