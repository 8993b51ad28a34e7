/*
 * On click, shows the AdsAppsFragment's progress bar and then loads its advertise data with the
 * flag set to true.
 */
package unnamed;

import android.view.View;

public class ShowOnClickListener implements View.OnClickListener {
    public final AdsAppsFragment owner;

    public ShowOnClickListener(AdsAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AdsAppsFragment.getProgressBar(owner).setVisibility(View.VISIBLE);
        AdsAppsFragment.loadAdvertiseDataOf(owner, true);
    }
}
