/*
 * Static helpers that report app and device details: the installed version code from the package
 * manager, the OS release string, the package name and a fixed platform label. The two methods
 * that take a Context return 0 or null instead of failing when it is null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class AppInfoUtils {
    public static Integer getVersionCode(Context appContext) {

        // Stays 0 when appContext is null, so 0 is both logged and returned in that case.
        int versionCode = 0;
        try {

            if(appContext != null)
                versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
            Log.i("VollyUtils","AppVersionCode: "+versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found surfaces as an unchecked RuntimeException, so callers
            // need no try block.
            throw new RuntimeException("Could not get package name: " + e);
        }

        return versionCode;
    }

    public static String getOsVersion() {

        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context appContext) {

        return appContext != null ? appContext.getApplicationContext().getPackageName() : null;
    }

    public static String getPlatform() {

        return "Android";
    }
}
