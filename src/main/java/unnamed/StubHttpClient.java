/*
 * HttpClient implementation in which every method, including the static create factory, throws a
 * RuntimeException with the message "Stub!". It satisfies the interface at compile time but cannot
 * perform any request.
 */
package unnamed;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;

public final class StubHttpClient implements HttpClient {
    /**
     * create never returns an instance; only the implicit public constructor yields one, and any
     * method called on that instance throws.
     */
    public static StubHttpClient create(String url) {
        throw new RuntimeException("Stub!");
    }

    /**
     * getParams and getConnectionManager throw too, so even reading the client's configuration
     * fails.
     */
    @Override
    public HttpParams getParams() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        throw new RuntimeException("Stub!");
    }

    /**
     * All eight execute overloads behave the same: none sends a request or returns a response, and
     * the declared IOException is never thrown because the RuntimeException comes first.
     */
    @Override
    public HttpResponse execute(HttpUriRequest httpUriRequest) throws IOException {
        throw new RuntimeException("Stub!");
    }

    @Override
    public HttpResponse execute(HttpUriRequest httpUriRequest, HttpContext httpContext) throws IOException {
        throw new RuntimeException("Stub!");
    }

    @Override
    public HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest) throws IOException {
        throw new RuntimeException("Stub!");
    }

    @Override
    public HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest, HttpContext httpContext) throws IOException {
        throw new RuntimeException("Stub!");
    }

    /**
     * The overloads taking a ResponseHandler never call the handler, so no response-processing
     * code runs.
     */
    @Override
    public <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler) throws IOException {
        throw new RuntimeException("Stub!");
    }

    @Override
    public <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException {
        throw new RuntimeException("Stub!");
    }

    @Override
    public <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler) throws IOException {
        throw new RuntimeException("Stub!");
    }

    @Override
    public <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException {
        throw new RuntimeException("Stub!");
    }
}
