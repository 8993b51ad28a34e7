/*
 * Abstract hooks into OkHttp connection internals: putting and checking pooled connections, adding
 * header lines, comparing addresses, applying TLS settings to a socket, finding a pooled socket or
 * connection and reading a code from a response builder. Callers reach them through the one static
 * instance.
 */
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;
import okhttp3.Address;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

// Bridge to internal connection operations; the implementation is set in {@code instance}.
public abstract class ConnectionInternal {
    /**
     * Static and mutable, so one implementation serves the whole process; nothing in this class
     * assigns it, so it stays null until other code does.
     */
    public static ConnectionInternal instance;

    public abstract void putConnection(ConnectionPool pool, RealConnection connection);

    public abstract boolean isReusable(ConnectionPool pool, RealConnection connection);

    /**
     * Takes the header name and value separately, while addLenient takes a whole raw line.
     */
    public abstract void addLine(Headers.Builder builder, String line, String value);

    public abstract boolean equalsAddress(Address a, Address b);

    public abstract void addLenient(Headers.Builder builder, String line);

    public abstract RouteDatabase getPool(ConnectionPool pool);

    public abstract void applyTls(ConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean maxProtocolsSupported);

    public abstract Socket getSocket(ConnectionPool pool, Address address, StreamAllocation streamAllocation);

    public abstract RealConnection getConnection(ConnectionPool pool, Address address, StreamAllocation streamAllocation, Route route);

    public abstract int getCode(Response.Builder builder);
}
