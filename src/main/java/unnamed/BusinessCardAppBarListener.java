/*
 * Shows or hides the business-card screen's toolbar as its app bar collapses or expands. The
 * activity's isAdPaused flag records whether the toolbar is shown, so each show or hide runs once
 * per transition rather than on every offset change.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.ui.activity.BusinessCardMainActivity;

public class BusinessCardAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final BusinessCardMainActivity activity;
    public int offset = -1;

    public BusinessCardAppBarListener(BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed means the offset's magnitude equals the whole scroll range, e.g. -300
        // with a range of 300; any smaller offset counts as not collapsed.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            if (!activity.isAdPaused){
                BusinessCardMainActivity.showToolbarOf(activity);
                activity.isAdPaused = true;
            }
        } else if (activity.isAdPaused) {
            BusinessCardMainActivity.hideToolbarOf(activity);
            activity.isAdPaused = false;
        }
    }
}
