package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

// Bridge to internal connection operations; the implementation is set in {@code instance}.
public abstract class ConnectionInternal {
    public static ConnectionInternal instance;

    public abstract void putConnection(JR pool, yS connection);

    public abstract boolean isReusable(JR pool, yS connection);

    public abstract void addLine(VR.a builder, String line, String value);

    public abstract boolean equalsAddress(xR a, xR b);

    public abstract void addLenient(VR.a builder, String line);

    public abstract zS getPool(JR pool);

    public abstract void applyTls(KR tlsConfiguration, SSLSocket sslSocket, boolean maxProtocolsSupported);

    public abstract Socket getSocket(JR pool, xR address, CS streamAllocation);

    public abstract yS getConnection(JR pool, xR address, CS streamAllocation, iS route);

    public abstract int getCode(fS.a builder);
}
