/*
 * Drives a horizontal progress dialog and a loading dialog over the fragment's attach lifecycle.
 * Attach captures the host activity, and showProgress creates or updates the progress dialog and
 * then closes the loading dialog. Destroy dismisses both dialogs, and detach drops all three
 * references, so the next attach starts with no dialog.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public abstract class BaseProgressFragment2 extends BaseFragment {

  public Activity activity;
  public ProgressDialog loadingDialog;
  public ProgressDialog progressDialog;

  /**
   * The first call builds the dialog with a maximum of 100, so progress reads as a percentage: 40
   * shows as 40 of 100. Later calls reuse the dialog, refresh its texts and progress, and show it
   * again if it was dismissed. Nothing is shown while the activity is not alive.
   */
  public void showProgress(String subtitle, String title,
                        int progress) {
    try {
      if (ActivityUtils.isActivityAlive(activity)) {
        if (progressDialog == null) {
          progressDialog = new ProgressDialog(activity);
          progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
          setProgressTitleAlt(subtitle);
          setProgressTitle(title);
          progressDialog.setMax(100);
          progressDialog.setProgress(progress);
          progressDialog.setCancelable(false);
          progressDialog.show();
        } else {
          if (progressDialog.isShowing()) {
            setProgressTitleAlt(subtitle);
            setProgressTitle(title);
            progressDialog.setProgress(progress);
          } else if (!progressDialog.isShowing()) {
            setProgressTitleAlt(subtitle);
            setProgressTitle(title);
            progressDialog.setProgress(progress);
            progressDialog.show();
          }
        }
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    // Runs outside the try, so the loading dialog is closed even when updating the progress dialog
    // threw.
    dismissLoadingDialog();
  }

  public final void setProgressTitle(String msg) {
    if (progressDialog != null && !msg.isEmpty()) {
      progressDialog.setTitle(msg);
    }
  }

  /**
   * Sets the title too, so in showProgress the title argument applied right after it replaces the
   * subtitle whenever both are non-empty.
   */
  public final void setProgressTitleAlt(String msg) {
    if (progressDialog != null && !msg.isEmpty()) {
      progressDialog.setTitle(msg);
    }
  }

  public final void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.setProgress(0);
      progressDialog.dismiss();
    }
  }

  public void dismissAllDialogs() {
    dismissLoadingDialog();
    dismissProgressDialog();
  }

  public void dismissLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.setActivityFromContext(context);
  }

  /**
   * Acts only below API 23; on newer versions onAttach(Context) sets the activity.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      this.setActivityFromContext(activity);
    }
  }

  @Override
  public void onDestroy() {
    this.dismissAllDialogs();
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    // Clearing these makes showProgress build a fresh dialog for the next host after a later
    // attach.
    this.activity = null;
    this.loadingDialog = null;
    this.progressDialog = null;
    super.onDetach();
  }

  public final void setActivityFromContext(Context context) {
    if (context instanceof Activity) {
      this.activity = (Activity) context;
      Log.e("DefaultFragment", "******   onAttach   *******");
    }
  }
}
