/*
 * Writes the latest rating into slot 0 of the array it was given, so the code that built this
 * listener can read that slot later.
 */
package unnamed;

import android.util.Log;

public class RatingChangeListener implements ConfirmDialog.Builder.RatingChangeCallback {
   public final SettingFragment owner;
   public final float[] ratings;

   public RatingChangeListener(SettingFragment owner, float[] ratings) {
      this.owner = owner;
      this.ratings = ratings;
   }

   @Override
   public void onRatingChanged(float newRating, boolean feedback) {
      // The feedback flag is not read; only the new rating is kept.
      this.ratings[0] = newRating;
      Log.i(SettingFragment.TAG, "RatingChanged :" + this.ratings[0]);
   }
}
