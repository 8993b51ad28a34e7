package unnamed;

/**
 * URL constants of the sticker panels and the photo picker, built from the app's one server
 * setting (AppConstants.SERVER_URL).
 */
public class ApiConstants {
    public static final String BASE_URL = AppConstants.IMAGE_BASE_URL;
    public static final String GUEST_LOGIN_URL = AppConstants.API_GUEST_LOGIN;
    public static final String CATALOG_CONTENT_URL = AppConstants.CATALOG_CONTENT_URL;
    public static final int TIMEOUT = AppConstants.REQUEST_TIMEOUT;
}
