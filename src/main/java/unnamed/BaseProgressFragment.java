/*
 * Base fragment whose host must be an ObFontBaseFragmentActivity. It captures that activity in
 * onAttach and passes toolbar changes on to it. It also keeps one reusable modal spinner dialog,
 * dismissed in onDestroy and forgotten in onDetach, so the toolbar and progress helpers work only
 * between attach and detach.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;

/**
 * Extend this BaseFragment if you have FragmentProvider.
 */
public class BaseProgressFragment extends BaseFragment implements FragmentProvider2 {

    public ProgressDialog progress;

    public ObFontBaseFragmentActivity baseActivity;

    /**************
     * OVERRIDE
     *******************/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if any other activity hosts the fragment.
        baseActivity = (ObFontBaseFragmentActivity) context;
    }

    @Override
    public void onDetach() {
        // Fragments are destroyed before they are detached, so onDestroy has already dismissed the
        // dialog before the reference is dropped here.
        baseActivity = null;
        progress = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hideProgressBar();
    }

    @Override
    public BaseProgressFragment createFragment(Bundle bundle) {
        return null;
    }

    /**************
     * FUNCTIONS
     *******************/
    public void hideToolbar() {
        baseActivity.hideActionBar();
    }

    public void setToolbarTitle(int title) {
        baseActivity.setToolbarTitleRes(title);
    }

    public void setToolbarTitle(String title) {
        baseActivity.setToolbarTitle(title);
    }


    /*
    ||-----------------------------------||
    ||        PROGRESS Dialog            ||
    ||-----------------------------------||
     */
    public void showProgressBarWithoutHide() {
        // Does nothing once the activity is finishing or gone. The first call builds a
        // non-cancelable, indeterminate spinner; later calls show the same dialog again only if it
        // is hidden, so repeated calls never stack dialogs.
        if (ActivityUtils.isActivityAlive(baseActivity)) {
            if (progress == null) {
                progress = new ProgressDialog(baseActivity);
                progress.setMessage("Please wait...");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progress.setIndeterminate(true);
                progress.setCancelable(false);
                progress.show();
            } else if (!progress.isShowing()) {
                progress.show();
            }
        }
    }

    /**
     * Dismisses without clearing the field, so the next show call reuses the same dialog.
     */
    public void hideProgressBar() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
