/*
 * Receives callbacks from the sample image list: a position posts a task on the fragment's
 * recycler view, and a boolean shows or hides the scroll-to-top button.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class SampleAdapterListener implements ValueCallback {
    public final SampleImageListFragment2 owner;

    public SampleAdapterListener(SampleImageListFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onIntValue(int position) {
        Log.i(SampleImageListFragment2.TAG, "onPageAppendClick : " + position);
        // Posting runs the task on a later turn of the UI thread's message queue instead of inside
        // this callback.
        owner.getRecyclerView().post(new RemoveLastItemTask2(this, position));
    }

    @Override
    public void onBoolValue(boolean visible) {
        if (visible) {
            // Visibility is set only when it differs from the wanted state.
            if (owner.getScrollTopButton().getVisibility() != View.VISIBLE) {
                owner.getScrollTopButton().setVisibility(View.VISIBLE);
            }
        } else if (owner.getScrollTopButton().getVisibility() != View.GONE) {
            owner.getScrollTopButton().setVisibility(View.GONE);
        }
    }
}
