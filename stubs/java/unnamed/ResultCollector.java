// Stand-in for Fabric's Fabric singleton (Fabric is on no registry here), named ResultCollector by the
// copied Fabric code: it only remembers the current activity.
package unnamed;

import android.app.Activity;
import java.lang.ref.WeakReference;

public class ResultCollector {
    public WeakReference<Activity> currentActivity;

    public ResultCollector setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        return this;
    }
}
