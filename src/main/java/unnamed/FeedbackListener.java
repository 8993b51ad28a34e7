/*
 * Feedback dialog listener for the share screen. It emails the typed feedback with the app name in
 * the subject and the rating, then marks feedback as sent in the session.
 */
package unnamed;

import com.bg.covermaker.R;
import com.ui.activity.ShareImgActivity;

public class FeedbackListener implements ConfirmDialog.Builder.FeedbackListener {

    public final ShareImgActivity activity;
    /**
     * rating[0] is read only when feedback is sent, so the caller can still change it after
     * constructing this listener.
     */
    public final float [] rating;

    public FeedbackListener(ShareImgActivity activity, float [] rating) {
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    public void onFeedbackText(String option) {
        ActivityUtils.sendEmail(activity, "info@mail.example", "FeedBack (" + activity.getString(R.string.app_name) + ")", option, rating[0]);
        SessionManager.getInstance().setFeedbackSent(true);
    }

}
