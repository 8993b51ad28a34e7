/*
 * Toolbar back button handler that closes the ads activity. From API 21 it uses
 * finishAfterTransition so an exit transition can play; older versions call plain finish.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.talrono.obinhouseads.ui.activity.ObAdsMainActivity;

public class ToolbarBackListener implements View.OnClickListener {
    public final ObAdsMainActivity activity;

    public ToolbarBackListener(ObAdsMainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            this.activity.finishAfterTransition();
        } else {
            this.activity.finish();
        }
    }
}
