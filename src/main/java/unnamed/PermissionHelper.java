package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;

@TargetApi(23)
public class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        if (activity instanceof PermissionRequestCallback) {
            ((PermissionRequestCallback) activity).validateRequestPermissionsRequestCode(i);
        }
        activity.requestPermissions(strArr, i);
    }
}
