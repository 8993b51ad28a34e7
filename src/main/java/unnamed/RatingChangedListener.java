/*
 * Receives rating changes from a ConfirmDialog and stores the latest rating in element 0 of a
 * shared one-element array. Any code holding the same array can then read the most recent value.
 */
package unnamed;

import android.util.Log;

import com.ui.activity.ShareImgActivity;

public class RatingChangedListener implements ConfirmDialog.Builder.RatingChangeCallback {

    public final ShareImgActivity activity;
    public final float[] ratings;

    public RatingChangedListener(ShareImgActivity activity,float[] ratings) {
        this.activity = activity;
        this.ratings = ratings;
    }

    @Override
    public void onRatingChanged(float fRating, boolean z) {
        this.ratings[0] = fRating;
        Log.i(ShareImgActivity.getTag(), "RatingChanged :" + ratings[0]);
    }

}
