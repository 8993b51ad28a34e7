package unnamed;

import android.util.Log;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Rating callback for a confirm dialog. It writes each new rating into slot 0 of a float array
 * passed in by its creator and logs it. Whoever holds the same array can read the latest rating
 * after the dialog closes.
 */
public class RatingChangeListener2 implements ConfirmDialog.Builder.RatingChangeCallback {
    public final NEWBusinessCardMainActivity activity;
    public final float[] ratingHolder;

    public RatingChangeListener2(NEWBusinessCardMainActivity activity1, float[] fs) {
        activity = activity1;
        ratingHolder = fs;
    }

    @Override
    public void onRatingChanged(float rating, boolean fromUser) {
        // The rating is stored whether it comes from the user or from code.
        ratingHolder[0] = rating;
        Log.i(NEWBusinessCardMainActivity.TAG, "RatingChanged :" + ratingHolder[0]);
    }
}
