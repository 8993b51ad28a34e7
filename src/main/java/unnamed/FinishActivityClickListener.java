/*
 * Click handler that closes the given activity on any click, using the transition-aware finish
 * where the platform supports it.
 */
package unnamed;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;

public class FinishActivityClickListener implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public FinishActivityClickListener(android.app.Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(android.view.View v) {
        // finishAfterTransition exists only from API 21, so older devices fall back to a plain
        // finish.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            activity.finishAfterTransition();
        } else {
            activity.finish();
        }
    }
}
