package unnamed;

/**
 * Request settings of the in-house ad screens.
 */
public class AdsConfig {
    public static final int REQUEST_TIMEOUT = AppConstants.REQUEST_TIMEOUT;
    public static final int retryCount = AppConstants.REQUEST_TIMEOUT;
}
