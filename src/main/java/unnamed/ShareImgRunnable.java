/*
 * Runnable that asks the given ShareImgActivity to show its rating dialog; nothing happens at
 * construction, only when run executes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import com.ui.activity.ShareImgActivity;

public class ShareImgRunnable implements Runnable {
    public final ShareImgActivity activity;

    public ShareImgRunnable(ShareImgActivity activity1) {
        activity = activity1;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void run() {
        ShareImgActivity.showRatingDialogFor(activity);
    }
}
