/*
 * Runnable that reloads all designs from the owner fragment's database helper into its design
 * list; it skips the work when the helper is null and catches and prints any error.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

public class DeferredUpdateTask implements Runnable {
    public final MyDesignFragment owner;

    public DeferredUpdateTask(MyDesignFragment owner) {
        this.owner = owner;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void run() {
        try {
            if (MyDesignFragment.getDbHelper(this.owner) != null) {
                MyDesignFragment.refreshDesignList(this.owner, MyDesignFragment.getDbHelper(this.owner).getAllDesigns());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
