/*
 * Runnable that, when run, hands its stored helper and activity to LayoutHelper.onDecorViewPosted;
 * it keeps both references until then.
 */
package unnamed;

import android.app.Activity;

public class DecorViewTask implements Runnable {
    public final LayoutHelper helper;
    public final Activity activity;

    public DecorViewTask(LayoutHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        LayoutHelper.onDecorViewPosted(helper, this.activity);
    }
}
