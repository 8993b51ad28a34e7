/*
 * Abstracts the wire format of one HTTP exchange: writing request headers and a streamed body,
 * reading response headers, opening the response body, and cancelling.
 */
package unnamed;

import java.net.ProtocolException;

public interface HttpCodec {
  /**
   * Returns a sink where the request body can be streamed.
   */
  StreamSink newSink(HttpRequestHeaders request, long contentLength);

  void writeRequestHeaders(HttpRequestHeaders request) throws RequestException;

  void flushRequest();

  void finishRequest();

  ProtocolSettings.RequestBuilder readResponseHeaders(boolean expectContinue) throws ProtocolException, StreamResetException;

  HttpResponse openResponseBody(ProtocolSettings response);

  void cancel();
}
