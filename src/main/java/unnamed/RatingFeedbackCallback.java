package unnamed;

import android.util.Log;

import com.bg.covermaker.R;
import com.ui.activity.NEWBusinessCardMainActivity;

public class RatingFeedbackCallback implements ConfirmDialog.Builder.FeedbackListener
{
    public final NEWBusinessCardMainActivity activity;
    /**
     * Only rating[0] is read, when feedback arrives, so any value written to the shared array
     * after construction is the one sent.
     */
    public final float[] rating;
    
    public RatingFeedbackCallback(final NEWBusinessCardMainActivity activity,final float[] rating) {
        this.activity = activity;
        this.rating=rating;
    }
    
    @Override
    public void onFeedbackText(final String s) {
        Log.i(NEWBusinessCardMainActivity.TAG, "Rating Given by user :" + this.rating[0]);
        ActivityUtils.sendEmail(this.activity, "info@feedback.example", "FeedBack (" + this.activity.getString(R.string.app_name) + ")", s, this.rating[0]);
        AppPreferences.getInstance().setRated(Boolean.valueOf(true));
    }
}
