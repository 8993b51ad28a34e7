/*
 * Click listener that jumps the owning fragment's recycler list back to its first item.
 */
package unnamed;

import android.view.View;

public class ScrollTopClickListener implements View.OnClickListener
{
    public final SampleImageListFragment2 recyclerOwner;
    
    public ScrollTopClickListener(final SampleImageListFragment2 recyclerOwner) {
        this.recyclerOwner = recyclerOwner;
    }
    
    @Override
    public void onClick(final View view) {
        // Position 0 is the first adapter item, and scrollToPosition jumps there without a smooth
        // animation.
        SampleImageListFragment2.getRecyclerView(this.recyclerOwner).scrollToPosition(0);
    }
}
