/*
 * A BaseRequest subclass whose constructor passes its arguments on with HttpMethod.PUT.
 */
package unnamed;

public class PutRequest extends BaseRequest {

    public PutRequest(Kit kit, String urlString, String method, HttpRequestClient httpRequestClient) {
        super(kit, urlString, method, httpRequestClient, HttpMethod.PUT);
    }
}
