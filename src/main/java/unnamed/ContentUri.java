package unnamed;

/**
 * The tables the in-house ad provider (ObAdsContentProvider) serves: the path under its authority
 * and the code ContentUriRouter matches it by.
 */
public enum ContentUri {
    ADVERTISE(1, "tbl_ob_ads_master", "tbl_ob_ads_master");

    public final int uriCode;
    public final String uriBasePath;
    public final String tableName;

    ContentUri(int uriCode, String uriBasePath, String tableName) {
        this.uriCode = uriCode;
        this.uriBasePath = uriBasePath;
        this.tableName = tableName;
    }
}
