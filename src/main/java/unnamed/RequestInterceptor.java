package unnamed;

public final class RequestInterceptor implements Interceptor {

    public final RequestStore store;

    public RequestInterceptor(RequestStore store) {
        this.store = store;
    }

    @Override
    public Response intercept(Chain chain) {
        RealChain realChain = (RealChain) chain;
        Request request = realChain.a();
        CallContext callContext = realChain.d();
        boolean isPosting = !request.e().equals("GET");
        StreamHandler streamHandler = callContext.a(store, isPosting);
        return realChain.a(request, callContext, streamHandler, callContext.c());
    }

}
