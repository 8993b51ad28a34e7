/*
 * Returns a fixed user agent string naming an OkHttp client.
 */
package unnamed;

public final class UserAgent {
    public static String userAgent() {
        return "okhttp/3.8.1";
    }
}
