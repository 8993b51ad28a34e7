/*
 * An OkHttp interceptor that opens the network stream for each request on the chain's stream
 * allocation, then hands the request on with that codec and connection.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

public final class RequestInterceptor implements Interceptor {

    public final OkHttpClient client;

    public RequestInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The cast requires OkHttp's own chain implementation.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        StreamAllocation streamAllocation = realChain.streamAllocation();
        // Any method other than GET asks newStream for extensive connection health checks.
        boolean isPosting = !request.method().equals("GET");
        HttpCodec httpCodec = streamAllocation.newStream(client, isPosting);
        return realChain.proceed(request, streamAllocation, httpCodec, streamAllocation.connection());
    }

}
