/*
 * Base fragment that keeps the hosting Activity and two progress dialogs for subclasses. The
 * Activity is captured on attach through whichever onAttach overload fits the platform level.
 * Dialogs are dismissed in onDestroy, and the references are dropped in onDetach. The show methods
 * build a non-cancelable indeterminate spinner lazily, reuse it on later calls, and swallow any
 * error raised while showing it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bg.covermaker.R;

public class BaseFragment3 extends BaseFragment {
    /**
     * attachActivity gives both fields the same Activity; onDetach clears activity but leaves
     * baseActivity set.
     */
    public Activity activity;
    public Activity baseActivity;
    public ProgressDialog dialog;
    public ProgressDialog progressDialog;

    /**
     * Contexts that are not an Activity are ignored, and the earlier references stay as they were.
     */
    public final void attachActivity(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
            baseActivity = activity;
            Log.e("DefaultFragment", "******   onAttach   *******");
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            // Resetting progress to 0 before dismissing means a reused dialog starts from an empty
            // bar the next time it shows.
            progressDialog.setProgress(0);
            progressDialog.dismiss();
        }
    }

    public void dismissDialogs() {
        dismissDialog();
        dismissProgressDialog();
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        attachActivity(context);
    }

    @Override
    public void onDestroy() {
        dismissDialogs();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        activity = null;
        dialog = null;
        progressDialog = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On newer levels the Context overload already calls attachActivity, so this guard keeps
        // the Activity overload from repeating it there.
        if (Build.VERSION.SDK_INT < 23) {
            attachActivity(activity);
        }
    }

    public void showLoadingDialog(String msg) {
        try {
            // Nothing is shown once the Activity is gone. An existing dialog is reused, so
            // repeated calls only update its message.
            if (ActivityUtils.isActivityAlive(activity)) {
                if (dialog == null) {
                    dialog = new ProgressDialog(activity);
                    dialog.setMessage(msg);
                    dialog.setProgressStyle(0);
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (dialog.isShowing()) {
                    dialog.setMessage(msg);
                } else if (!dialog.isShowing()) {
                    dialog.setMessage(msg);
                    dialog.show();
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        // Whether or not the spinner was shown, any progress dialog is closed, so the two dialogs
        // are not both left on screen.
        dismissProgressDialog();
    }

    public void showPleaseWaitDialog() {
        try {
            if (ActivityUtils.isActivityAlive(activity) ) {
                if (dialog == null) {
                    dialog = new ProgressDialog(activity);
                    dialog.setMessage(getString(R.string.please_wait));
                    dialog.setProgressStyle(0);
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (!dialog.isShowing()) {
                    dialog.setMessage(getString(R.string.please_wait));
                    dialog.show();
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        dismissProgressDialog();
    }
}
