/*
 * "Never" handler of the home rating dialog: it logs the last rating value, marks the app as rated
 * in SessionManager and dismisses the dialog.
 */
package unnamed;

import android.util.Log;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * The home's rating dialog: "Never" closes it for good.
 */
public class RatingDismissListener implements ConfirmDialog.Builder.ConfirmDialogListener {
    public final NEWBusinessCardMainActivity activity;
    /**
     * One-element holder; only rating[0] is read, at click time, so the log shows whatever was
     * stored there last.
     */
    public final float[] rating;

    public RatingDismissListener(NEWBusinessCardMainActivity activity, float[] rating) {
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        Log.i(NEWBusinessCardMainActivity.TAG, "Rating dismissed at " + rating[0]);
        SessionManager.getInstance().setRated(true);
        dialog.dismiss();
    }
}
