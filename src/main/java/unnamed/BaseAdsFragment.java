package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The base of the in-house ad store's pages (featured, apps, games): keeps the host activity in
 * baseActivity from attach to detach.
 */
public class BaseAdsFragment extends BaseFragment {

    public Activity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            baseActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        baseActivity = null;
    }
}
