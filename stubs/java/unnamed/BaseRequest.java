// Stand-in for Fabric's AbstractSpiCall (Fabric is on no registry here), named BaseRequest by the copied
// Fabric code: a call to an SDK endpoint, holding what it was built with.
package unnamed;

public abstract class BaseRequest {
    public final Kit kit;
    public final String urlString;
    public final String method;
    public final HttpRequestClient httpRequestClient;
    public final HttpMethod httpMethod;

    public BaseRequest(Kit kit, String urlString, String method, HttpRequestClient httpRequestClient, HttpMethod httpMethod) {
        this.kit = kit;
        this.urlString = urlString;
        this.method = method;
        this.httpRequestClient = httpRequestClient;
        this.httpMethod = httpMethod;
    }
}
