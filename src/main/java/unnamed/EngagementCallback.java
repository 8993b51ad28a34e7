package unnamed;

/**
 * Reports the outcome of an engagement request, logging both results through
 * ImpressionTracker.track under "engagement". On success, the session's click-id collection is
 * written to preferences under PREFS_OS_CLICKED_CLICK_IDS_IAMS.
 */
public class EngagementCallback extends ApiRequest.ApiCallback {
    public final ImpressionTracker session;
    public final OutcomeEvent outcomes;

    public EngagementCallback(ImpressionTracker session, OutcomeEvent outcomes) {
        this.session = session;
        this.outcomes = outcomes;
    }

    @Override
    public void onSuccess(String response) {
        ImpressionTracker.track("engagement", response);
        PrefsStore.put(PrefsStore.prefs, "PREFS_OS_CLICKED_CLICK_IDS_IAMS", ImpressionTracker.getClickIds(session));
    }

    @Override
    public void onFailure(int statusCode, String response, Throwable throwable) {
        ImpressionTracker.track("engagement", statusCode, response);
        // On failure, this outcome's id is removed from the collection, so it is not stored as
        // clicked.
        ImpressionTracker.getClickIds(session).remove(outcomes.id);
    }
}
