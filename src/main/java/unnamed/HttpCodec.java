/*
 * Abstracts the wire format of one HTTP exchange: writing request headers and a streamed body,
 * reading response headers, opening the response body, and cancelling.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;
import okio.Sink;

public interface HttpCodec {
  /**
   * Returns a sink where the request body can be streamed.
   */
  Sink newSink(Request request, long contentLength);

  void writeRequestHeaders(Request request) throws IOException;

  void flushRequest();

  void finishRequest();

  Response.Builder readResponseHeaders(boolean expectContinue) throws ProtocolException, StreamResetException;

  ResponseBody openResponseBody(Response response);

  void cancel();
}
