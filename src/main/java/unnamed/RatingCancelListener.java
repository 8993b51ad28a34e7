/*
 * Callback for feedback text that emails the text and the first rating value through ActivityUtils
 * to a fixed address, with the app name in the subject. It then records in the session that a
 * rating was given.
 */
package unnamed;

import android.util.Log;

import com.bg.covermaker.R;

public class RatingCancelListener implements ConfirmDialog.Builder.FeedbackListener {

    public final SettingFragment owner;
    /**
     * Only index 0 is read, and it is read at callback time, so a value written into the array
     * after construction is the one that is sent.
     */
    public final float[] ratings;

    public RatingCancelListener(final SettingFragment settingFragment, final float[] ratings){
        this.owner = settingFragment;
        this.ratings = ratings;
    }

    @Override
    public void onFeedbackText(final String text) {
        Log.i(SettingFragment.TAG, "Rating Given by user :" + ratings[0]);
        ActivityUtils.sendEmail(this.owner.baseActivity, "info@company.example",
               "FeedBack (" + this.owner.getString(R.string.app_name) + ")", text, ratings[0]);
        // This flag is set after the email call, so an exception from sending leaves it unset.
        SessionManager.getInstance().setRatingGiven(true);
    }
}
