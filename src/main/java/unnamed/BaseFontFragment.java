package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The base of the font picker's catalog tabs (free and paid fonts): the host activity, and a
 * horizontal progress dialog for font downloads.
 */
public abstract class BaseFontFragment extends BaseProgressFragment2 {

    public Activity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseActivity = super.activity;
    }

    @Override
    public void onDetach() {
        baseActivity = null;
        super.onDetach();
    }

    public void showProgressDialog(String title, String message, int progress) {
        showProgress(title, message, progress);
    }

    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    /** Shows how far the download of a font family has come. */
    public abstract void updatePercentage(int percentage);
}
