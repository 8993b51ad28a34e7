/*
 * An OkHttp authenticator that never answers a challenge: returning null tells OkHttp to stop
 * retrying and return the unauthenticated response.
 */
package unnamed;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class NoOpFactory implements Authenticator {
	@Override public Request authenticate(Route aConOpts, Response aProtoSettings) {
		return null;
	}
}
