/*
 * Fragment base that keeps a reference to its hosting BaseFragmentActivity while attached,
 * forwards toolbar title and visibility calls to it, and owns one blocking spinner dialog.
 * onAttach stores the host only when it is a BaseFragmentActivity, and onDetach clears it again,
 * so the toolbar methods work only between those two callbacks and with that host type. The dialog
 * is built lazily on the first show and then reused. onDestroy dismisses it before onDetach drops
 * the reference.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.bg.covermaker.R;
import com.ui.activity.BaseFragmentActivity;

/**
 * This is the base fragment class
 */
public class BaseFragment2 extends BaseFragment implements FragmentProvider {

    /**
     * The Base activity
     */
    public BaseFragmentActivity baseActivity;

    /**
     * The Progress dialog
     */
    public ProgressDialog progress;

    /**
     * Hide progress bar
     */
    public void hideProgressBar() {
        // The dialog is null until the first show and again after onDetach, so dismissing is
        // skipped in those states.
        if (this.progress != null) {
            this.progress.dismiss();
        }
    }

    /**
     * Hide toolbar
     */
    public void hideToolbar() {
        this.baseActivity.hideActionBar();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host type leaves baseActivity null, and the toolbar methods below then have no
        // activity to call.
        if (context instanceof BaseFragmentActivity) {
            this.baseActivity = (BaseFragmentActivity) context;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment lifecycle runs onDestroy before onDetach, so the dialog reference is still
        // held here and can be dismissed before it is dropped.
        this.hideProgressBar();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetach() {
        // Dropping both references stops a detached fragment from holding the activity or its
        // dialog; a later show builds a new dialog for the new host.
        this.baseActivity = null;
        this.progress = null;
        super.onDetach();
    }

    /**
     * Sets toolbar title
     *
     * @param title the Title
     */
    public void setToolbarTitle(String title) {
        this.baseActivity.setTitleText(title);
    }

    /**
     * Show progress bar without hide
     */
    public void showProgressBarWithoutHide() {
        // If the activity is gone, nothing is shown, which avoids attaching a dialog to a dead
        // window.
        if (ActivityUtils.isActivityAlive(this.baseActivity)) {
            // The first call builds the dialog; later calls reuse it and show it only if it is
            // hidden, so repeated calls never stack dialogs.
            if (this.progress == null) {
                this.progress = new ProgressDialog(this.baseActivity);
                this.progress.setMessage(getString(R.string.please_wait));
                this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progress.setIndeterminate(true);
                // Not cancelable, so the user cannot dismiss it; only hideProgressBar or onDestroy
                // closes it.
                this.progress.setCancelable(false);
                this.progress.show();
            } else {
                if (!this.progress.isShowing()) {
                    this.progress.setMessage(getString(R.string.please_wait));
                    this.progress.show();
                }
            }
        }
    }

    /**
     * Sets toolbar title
     *
     * @param i the Resource title ID
     */
    public void setToolbarTitle(int i) {
        this.baseActivity.setTitleRes(i);
    }

    @Override
    public BaseFragment2 createFragment(Bundle bundle) {
        // Returns null at this level; a usable fragment must come from a subclass override.
        return null;
    }
}
