package unnamed;

/**
 * The app's constants: the one setting that names the content server (Java system property
 * "covermaker.server", default this machine) and every server URL built from it, the request
 * timeouts, orientation values and feature switches the screens read.
 */
public class AppConstants {

    /** Base URL of the content and ad server: every URL of the app is built from it. */
    public static final String SERVER_URL = trimSlash(System.getProperty("covermaker.server", "http://localhost:8089"));
    public static final String API_ROOT = SERVER_URL + "/api/public/api/";

    /* Guest login: answers a session token. */
    public static final String API_GUEST_LOGIN = API_ROOT + "doLoginForGuest";
    public static final String LOGIN_URL = API_GUEST_LOGIN;
    public static final String CATEGORY_LIST_URL = API_GUEST_LOGIN;
    public static final String CONFIG_URL = API_GUEST_LOGIN;
    public static final String SESSION_TOKEN_URL = API_GUEST_LOGIN;
    public static final String API_URL = API_GUEST_LOGIN;

    /* Templates. */
    public static final String API_SAMPLE_LIST = API_ROOT + "getFeaturedJsonSampleData";
    public static final String SAMPLE_LIST_URL = API_ROOT + "getJsonSampleDataByCatalogId";
    public static final String CATEGORY_SYNC_URL = API_ROOT + "getCatalogsBySubCategoryIdWithLastSyncTime";
    public static final String DESIGN_URL = API_ROOT + "getJsonData";
    public static final String DELETED_SAMPLE_URL = API_ROOT + "getDeletedJsonIdList";

    /* Catalogs (backgrounds, stickers, shapes, text art, fonts) and their contents. */
    public static final String CATALOG_LIST_URL = API_ROOT + "getCatalogsBySubCategoryId";
    public static final String CATALOG_URL = API_ROOT + "getCatalogsBySubCategoryIdOrContent";
    public static final String CATALOG_CONTENT_URL = API_ROOT + "getImagesByCatalogId";
    public static final String SHAPE_CONTENT_URL = API_ROOT + "getContentByCatalogId";
    public static final String FONT_CATALOG_URL = API_ROOT + "getFontCatalogsBySubCategoryId";
    public static final String FONT_LIST_URL = API_ROOT + "getFontsByCatalogId";

    /* In-house ads and install analytics. */
    public static final String ADS_FEATURED_URL = API_ROOT + "getAllAdvertiseInFeaturedAdsForMobile";
    public static final String ADS_BY_CATEGORY_URL = API_ROOT + "getAllAdvertiseByCategoryForMobile";
    public static final String ADS_INSTALL_ANALYTICS_URL = API_ROOT + "addAnalyticsForAppInstallByAdvertise";

    /* Files served by the same server. */
    public static final String IMAGE_BASE_URL = SERVER_URL + "/images/";
    public static final String baseUrl = IMAGE_BASE_URL;
    public static final String baseImageUrl = IMAGE_BASE_URL;
    public static final String RESOURCE_IMAGE_ROOT_PATH = IMAGE_BASE_URL;
    public static final String FONT_BASE_URL = SERVER_URL + "/fonts/";
    public static final String TUTORIAL_VIDEO_URL = SERVER_URL + "/tutorial";

    /* Request timeouts (milliseconds). */
    public static final int REQUEST_TIMEOUT = 30000;
    public static final int TIMEOUT_MS = REQUEST_TIMEOUT;
    public static final Integer RETRY_COUNT = REQUEST_TIMEOUT;

    /* Orientation of a card: 1 portrait, 2 landscape. */
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;
    public static final int PORTRAIT = ORIENTATION_PORTRAIT;
    public static final int PORTRAIT_ORIENTATION = ORIENTATION_PORTRAIT;
    public static final int ORIENTATION = ORIENTATION_PORTRAIT;
    public static final int DEFAULT_ORIENTATION = ORIENTATION_PORTRAIT;

    /* Gallery opened to fill a template's photo slots. */
    public static final int GALLERY_TYPE = 1;
    public static final int OPEN_GALLERY_TYPE = GALLERY_TYPE;

    /* Editor tool selected first. */
    public static final int TEXT_SELECTED = 1;

    public static final boolean ADS_DISABLED = false;
    public static final boolean adsDisabled = ADS_DISABLED;
    public static final boolean IS_CONSENT_DEBUG = false;
    public static final boolean SHOW_CONSUME_BUTTON = false;
    public static final boolean isTablet = false;

    private static String trimSlash(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
