/*
 * Click handler that jumps the recycler view of the given SampleImageListFragment back to its
 * first item, without smooth scrolling.
 */
package unnamed;

import android.view.View;

public class ScrollToTopClickListener implements View.OnClickListener {
  public final SampleImageListFragment fragment;
  
  public ScrollToTopClickListener(SampleImageListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    SampleImageListFragment.getRecyclerView(this.fragment).scrollToPosition(0);
  }
}
