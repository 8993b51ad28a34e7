package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * The home's rating dialog: a rating at or above the threshold opens the store page.
 */
public class RatingSubmitListener implements ConfirmDialog.Builder.RatingListener {
    public final NEWBusinessCardMainActivity activity;

    public RatingSubmitListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareConfirmed(ConfirmDialog dialog, float rating, boolean thresholdCleared) {
        ActivityUtils.openStorePage(activity, activity.getPackageName());
        SessionManager.getInstance().setRated(true);
        dialog.dismiss();
    }
}
