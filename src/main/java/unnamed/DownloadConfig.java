/*
 * Each timeout and the user agent is fixed when build copies the Builder. The static instance is
 * shared, and reads and writes go through the class lock.
 */
package unnamed;

/*
 * Settings of the download classes: connect and read timeouts and the User-Agent header. The
 * instance set by DownloadRequestFactory.initialize is used; without one the defaults apply.
 */
public class DownloadConfig {
    public static DownloadConfig instance;

    public final int readTimeout;
    public final int connectTimeout;
    public final String userAgent;

    public DownloadConfig(Builder builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.userAgent = builder.userAgent;
    }

    /**
     * If init was never called, the first call builds a config with the Builder's defaults and
     * keeps it for later calls.
     */
    public static synchronized DownloadConfig getInstance() {
        if (instance == null) {
            instance = builder().build();
        }
        return instance;
    }

    /**
     * Replaces the shared config. Callers that already read the old one keep it.
     */
    public static synchronized void init(DownloadConfig config) {
        instance = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public static class Builder {
        /**
         * Both timeouts default to 20000. Set the public fields before build, because the config
         * copies them.
         */
        public int readTimeout = 20000;
        public int connectTimeout = 20000;
        public String userAgent = "Downloader";

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
