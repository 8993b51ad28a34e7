/*
 * Receives a Boolean task result for FreeFontFragment and logs it. It hides the downloading dialog
 * only while the fragment's activity is still alive.
 */
package unnamed;

import android.util.Log;

public class BoolResultListener implements TaskCallback.ResultCallback<Boolean> {

    public final FreeFontFragment owner;

    public BoolResultListener(FreeFontFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResult(Boolean aBoolean) {
        Log.i(FreeFontFragment.tag, "Result was: " + aBoolean);
        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(owner))) {
            FreeFontFragment.accessHideDownloadingDialog(owner, false);
        }
    }
}
