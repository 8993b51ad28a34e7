/*
 * Requests runtime permissions on an Activity, letting it check the request code first when it
 * supports that.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import androidx.core.app.ActivityCompat;

/**
 * Activity.requestPermissions exists from API level 23, which matches this annotation.
 */
@TargetApi(23)
public class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        // Only activities that implement the validator interface have the request code checked.
        if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
            ((ActivityCompat.RequestPermissionsRequestCodeValidator) activity).validateRequestPermissionsRequestCode(i);
        }
        activity.requestPermissions(strArr, i);
    }
}
