/*
 * Retry click handler for a SampleImageListFragment: shows its progress bar, then makes the
 * fragment reset and reload its list.
 */
package unnamed;

import android.view.View;

public class ShowOnClickListener3 implements View.OnClickListener {
    public final SampleImageListFragment owner;

    public ShowOnClickListener3(SampleImageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SampleImageListFragment.progressBarOf(owner).setVisibility(View.VISIBLE);
        SampleImageListFragment.resetAndLoadOf(owner);
    }
}
