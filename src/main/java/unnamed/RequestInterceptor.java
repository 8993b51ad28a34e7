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

    public final OkHttpClient store;

    public RequestInterceptor(OkHttpClient store) {
        this.store = store;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        StreamAllocation callContext = realChain.streamAllocation();
        boolean isPosting = !request.method().equals("GET");
        HttpCodec streamHandler = callContext.newStream(store, isPosting);
        return realChain.proceed(request, callContext, streamHandler, callContext.connection());
    }

}
