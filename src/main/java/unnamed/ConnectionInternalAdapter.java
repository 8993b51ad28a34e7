/*
 * Implements ConnectionInternal by forwarding each call to the matching method or field on the
 * header builder, TLS spec, address, pool or response builder. It adds no logic of its own. Header
 * lines go to the builder raw or as name/value pairs, TLS setup goes to the connection spec, and
 * address comparison ignores the host. Connection lookup, reuse and storage go to the Request2
 * pool.
 */
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

public final class ConnectionInternalAdapter extends ConnectionInternal {
    @Override
    public void addLenient(HeaderList.HeadersBuilder builder, String line) {
        builder.addRawLine(line);
    }

    @Override
    public void addLine(HeaderList.HeadersBuilder builder, String name, String value) {
        builder.addNameValue(name, value);
    }

    @Override
    public void applyTls(ConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback) {
        tlsConfiguration.apply(sslSocket, isFallback);
    }

    @Override
    public boolean equalsAddress(Address a, Address b) {
        return a.equalsIgnoringHost(b);
    }

    @Override
    public Connection getConnection(Request2 pool, Address address, CallContext streamAllocation, ConnectionOptions route) {
        return pool.getConnection(address, streamAllocation, route);
    }

    @Override
    public int getCode(HttpResult.RequestBuilder builder) {
        return builder.code;
    }

    @Override
    public RouteSelector getPool(Request2 connectionPool) {
        return connectionPool.routeSelector;
    }

    @Override
    public Socket getSocket(Request2 pool, Address address, CallContext streamAllocation) {
        return pool.getSocket(address, streamAllocation);
    }

    /**
     * Returns whatever becameIdle reports for this connection on this pool.
     */
    @Override
    public boolean isReusable(Request2 pool, Connection connection) {
        return pool.becameIdle(connection);
    }

    @Override
    public void putConnection(Request2 pool, Connection connection) {
        pool.put(connection);
    }
}
