// Stand-in for Fabric's ActivityLifecycleManager (Fabric is on no registry here), named ActivityLifecycle
// by the copied Fabric code: its callbacks class, whose callbacks do nothing unless overridden.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycle {

    public abstract static class SimpleCallbacks {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }
    }
}
