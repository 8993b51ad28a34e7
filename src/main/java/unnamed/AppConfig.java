package unnamed;

/**
 * Request settings of the shape-crop screens and the ads switch the AdMob wrapper reads.
 */
public class AppConfig {
    public static final int TIMEOUT = AppConstants.REQUEST_TIMEOUT;
    public static final int requestTimeout = AppConstants.REQUEST_TIMEOUT;
    public static final Integer retryCount = AppConstants.REQUEST_TIMEOUT;
    public static final boolean adsDisabled = AppConstants.ADS_DISABLED;
    public static final boolean disableAds = AppConstants.ADS_DISABLED;
}
