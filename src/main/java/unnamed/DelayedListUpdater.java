/*
 * A Runnable that logs, then passes the stored items to MyArtFragment.updateList for the fragment
 * read from parent.fragment at run time.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public class DelayedListUpdater implements Runnable {

    public final PickerCallbackImpl parent;
    public final List items;

    public DelayedListUpdater(PickerCallbackImpl parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void run() {
        Log.i("MyArtFragment", "showDefaultProgressBarWithoutHide 1 : ");
        MyArtFragment.updateList(parent.fragment, items);
    }
}
