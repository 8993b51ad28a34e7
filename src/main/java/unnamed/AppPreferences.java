package unnamed;

/**
 * The editor's and font panel's view of the app's stored settings: the same store as
 * SessionManager (one SharedPreferences file), with the first-launch, tooltip and pending-save
 * flags those screens keep.
 */
public class AppPreferences extends SessionManager {

    private static final String KEY_SHOW_USER_GUIDE = "show_user_guide";
    private static final String KEY_USER_STAGE = "user_stage";
    private static final String KEY_SAVE_PENDING = "save_pending";
    private static final String KEY_REFRESH_REQUIRED = "refresh_required";
    private static final String KEY_LAST_ERROR = "last_error";

    public static AppPreferences getInstance() {
        return (AppPreferences) SessionManager.getInstance();
    }

    /* The user guide opens on the first editor launch, until the guide has been shown. */
    public boolean isFirstLaunch() {
        return getBoolean(KEY_SHOW_USER_GUIDE, true);
    }

    public void setShowUserGuide(boolean show) {
        putBoolean(KEY_SHOW_USER_GUIDE, show);
    }

    public int getLaunchState() {
        return getInt(KEY_USER_STAGE, 0);
    }

    public void setUserStage(int stage) {
        putInt(KEY_USER_STAGE, stage);
    }

    public boolean isTooltipShown() {
        return getBoolean(KEY_FONT_TOOLTIP_SHOWN, false);
    }

    public boolean isFontToolTipShown() {
        return getBoolean(KEY_FONT_TUTORIAL_VIEWED, false);
    }

    /* Ads are off and every font is free for a user who bought the app. */
    public boolean isEnabled() {
        return isPurchased();
    }

    public boolean isFree() {
        return isPurchased();
    }

    public void setSavePending(boolean pending) {
        putBoolean(KEY_SAVE_PENDING, pending);
    }

    public void setRefreshRequired(boolean required) {
        putBoolean(KEY_REFRESH_REQUIRED, required);
    }

    public void saveError(String message) {
        putString(KEY_LAST_ERROR, message);
    }
}
