package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's own version and the device's platform, read from the package manager: the About us
 * screen shows the version code, and ActivityUtils.buildDeviceInfo adds these details to the
 * feedback emails.
 */
public class DeviceAppInfo {

    public final Context context;

    public DeviceAppInfo(Context context) {
        this.context = context;
    }

    public final PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : "";
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getDevicePlatform() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
