/*
 * Wraps a GoogleApiClient and calls its connect and disconnect methods by reflection on the
 * client's runtime class. Any error from either call is printed and swallowed, so callers never
 * receive an exception from them.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public class ApiClientWrapper {

    public final GoogleApiClient client;
    /**
     * Captured once in the constructor, so a null client fails there rather than later in connect
     * or disconnect.
     */
    public final Class clientClass;

    public ApiClientWrapper(GoogleApiClient client) {
        this.client = client;
        this.clientClass = client.getClass();
    }

    public void connect() {
        try {
            clientClass.getMethod("connect").invoke(client);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            clientClass.getMethod("disconnect").invoke(client);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public GoogleApiClient getClient() {
        return client;
    }
}
