/*
 * Opens a web frame page at most once per process, with app id, user id, an optional ad id and a
 * random non-negative number as query parameters. It is skipped when already shown, remotely
 * disabled, or with no user id; frameShown takes openUrl's result, so a failed open can be tried
 * again.
 */
package unnamed;

import java.security.SecureRandom;

public class OneSignalFrameLauncher extends ChromeTabHelper {
    public static boolean frameShown;

    public static void showFrame(String appId, String userId, String adId) {
        if(frameShown
                || PushSdkState.remoteParams.frameDisabled
                || (userId == null))
            return;

        String params = "?app_id=" + appId;
        params += "&user_id=" + userId;
        
        if (adId != null) {
            params += "&ad_id=" + adId;
        }
        
        params += "&cbs_id=" + new SecureRandom().nextInt(Integer.MAX_VALUE);
        frameShown = openUrl("https://onesignal.com/android_frame.html" + params, false);
    }
}
