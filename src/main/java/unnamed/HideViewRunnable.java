/*
 * Runnable that hides the given activity's progress bar by setting it to GONE, so the bar also
 * stops taking up layout space.
 */
package unnamed;

import android.view.View;

import com.ui.activity.ShareImgActivity;

public class HideViewRunnable implements Runnable {
    public final ShareImgActivity activity;

    public HideViewRunnable(final ShareImgActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens when the activity has no progress bar, which avoids a null dereference.
        if (ShareImgActivity.getProgressBar(this.activity) != null) {
            ShareImgActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        }
    }
}
