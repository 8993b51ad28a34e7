/*
 * Click listener that shows the fragment's progress bar and starts an advertisement fetch.
 */
package unnamed;

import android.view.View;

public class ShowOnClickListener2 implements View.OnClickListener
{
    public final AdsGamesFragment parent;
    
    public ShowOnClickListener2(final AdsGamesFragment parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final View view) {
        // The progress bar is shown before the fetch starts, so the wait is signalled at once.
        AdsGamesFragment.getProgressBar(parent).setVisibility(View.VISIBLE);
        AdsGamesFragment.fetchAdvertisesFor(parent, true);
    }
}
