/*
 * Single-method callback that receives the feedback text once it is submitted.
 */
package unnamed;

public interface FeedbackCallback {
    void onFeedbackSubmitted(String feedback);
}
