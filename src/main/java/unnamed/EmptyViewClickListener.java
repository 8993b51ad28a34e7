/*
 * On click, shows the owning AdvertiseFragment's progress bar, then asks it to fetch
 * advertisements with the flag set to true, both through static accessors.
 */
package unnamed;

import android.view.View;

public class EmptyViewClickListener implements View.OnClickListener {
    public final AdvertiseFragment owner;

    public EmptyViewClickListener(AdvertiseFragment advertiseActivity) {
        this.owner = advertiseActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AdvertiseFragment.getProgressBarFor(this.owner).setVisibility(View.VISIBLE);
        AdvertiseFragment.fetchAdvertiseFor(this.owner, true);
    }
}
