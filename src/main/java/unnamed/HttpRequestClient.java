/*
 * Runs ClientRequest objects or builds TaskBase calls from a method, a URL and optional extra
 * headers.
 */
package unnamed;

import java.util.Map;

public interface HttpRequestClient {

    void execute(ClientRequest request);

    TaskBase newCall(HttpMethod method, String url);

    TaskBase newCall(HttpMethod method, String url, Map<String, String> extraHeader);
}
