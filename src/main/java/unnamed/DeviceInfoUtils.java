/*
 * Static helpers that give fixed or device-derived values and fall back to a default rather than
 * throw, so a request can always be built.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The device details GsonRequest sends as headers with every call.
 */
public class DeviceInfoUtils {

    public static String getPlatform() {
        return "1";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A null context gives an empty string instead of failing.
     */
    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    /**
     * Returns 0 when the package lookup fails or throws a RuntimeException, which includes a null
     * context.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
