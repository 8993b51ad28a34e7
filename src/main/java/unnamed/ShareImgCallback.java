package unnamed;

import com.ui.activity.ShareImgActivity;

public class ShareImgCallback implements Dialogs.DialogBuilder.RatingListener {

    public final ShareImgActivity activity;

    public ShareImgCallback(final ShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareConfirmed(Dialogs dialog, float rating, boolean dismissRating) {
        ActivityUtils.openRatingPage(activity, activity.getPackageName());
        SessionManager.getInstance().setRated(true);
        dialog.dismiss();
    }
}
