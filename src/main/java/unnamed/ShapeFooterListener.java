/*
 * Page-append listener for ShapeListFragment. Load-state toggles are ignored, and picking an index
 * logs it and posts a RemoveLoadingTask for that index to the fragment's RecyclerView.
 */
package unnamed;

import android.util.Log;

public class ShapeFooterListener implements PageAppendListener {

    public final ShapeListFragment fragment;

    public ShapeFooterListener(ShapeListFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onToggled(boolean isLoading) {

    }

    @Override
    public void onIndexSelected(int index) {
        Log.i(ShapeListFragment.getLogTag(), "onPageAppendClick : " + index);
        // Posting defers the task to the view's message queue instead of running it inside this
        // callback.
        ShapeListFragment.getRecyclerView(fragment).post(new RemoveLoadingTask(this,index));
    }
}
