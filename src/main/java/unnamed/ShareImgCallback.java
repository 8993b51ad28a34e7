/*
 * On confirmation, opens the store page for this app's own package, records in the session that
 * the user has rated, and dismisses the dialog; the rating value is ignored.
 */
package unnamed;

import com.ui.activity.ShareImgActivity;

public class ShareImgCallback implements ConfirmDialog.Builder.RatingListener {

    public final ShareImgActivity activity;

    public ShareImgCallback(final ShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareConfirmed(ConfirmDialog dialog, float rating, boolean dismissRating) {
        ActivityUtils.openStorePage(activity, activity.getPackageName());
        SessionManager.getInstance().setRated(true);
        dialog.dismiss();
    }
}
