/*
 * Contract that creates cancellable calls from protocol settings and keeps settings that can be
 * found, replaced or removed by request headers.
 */
package unnamed;

public interface StreamHandler {
    CancellableTask newCall(ProtocolSettings protocolSettings);

    void register(StreamListener listener);

    void replace(ProtocolSettings original, ProtocolSettings updated);

    ProtocolSettings find(HttpRequestHeaders headers);

    void remove(HttpRequestHeaders headers);

    void clear();
}
