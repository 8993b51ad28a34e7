/*
 * Shows toolbar content once the app bar is fully collapsed and hides it again as soon as it
 * expands. The activity's advertiseStopped flag makes each change fire only once per transition.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.ui.activity.NEWBusinessCardMainActivity;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NEWBusinessCardMainActivity activity;
    public int previousOffset;

    public AppBarOffsetListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
        this.previousOffset = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offsets run from 0 down to minus the range, so a collapsed bar with range 300 reports
        // -300, whose absolute value matches.
        if (Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
            if (!activity.advertiseStopped) {
                NEWBusinessCardMainActivity.accessShowToolbarContent(activity);
                activity.advertiseStopped = true;
            }
        } else if (activity.advertiseStopped) {
            NEWBusinessCardMainActivity.accessHideToolbarContent(activity);
            activity.advertiseStopped = false;
        }
    }
}
