/*
 * Contract that creates cancellable calls from protocol settings and keeps settings that can be
 * found, replaced or removed by request headers.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheStrategy;

public interface StreamHandler {
    CancellableTask newCall(Response protocolSettings);

    void register(CacheStrategy listener);

    void replace(Response original, Response updated);

    Response find(Request headers);

    void remove(Request headers);

    void clear();
}
