/*
 * Base runtime adapter for HTTP networking. One instance is chosen once, at class initialisation,
 * by probing Android, ALPN and Java 9 support in that order and falling back to this plain class.
 * The base methods connect sockets directly, skip TLS extension setup, report no negotiated
 * protocol, permit cleartext traffic and log through java.util.logging. Static helpers turn a
 * protocol list into length-prefixed bytes or into a list of names.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public class Platform {

    public static Platform get() {
        return PLATFORM;
    }

    /**
     * Set once by findPlatform during class initialisation, so get always returns this same
     * instance.
     */
    public static final Platform PLATFORM = findPlatform();
    public static final Logger logger = Logger.getLogger(OkHttpClient.class.getName());
    public Platform() {
    }

    /**
     * Attempt to match the host runtime to a capable Platform implementation.
     */
    public static Platform findPlatform() {
        // -----------  Given classes are in Priority order (Specific First) -----------

        Platform android = AndroidPlatform.buildIfSupported();
        if (android != null) return android;
        // -----------  Given classes are in Priority order (Specific First) -----------

        AlpnPlatform alpn = AlpnPlatform.buildIfSupported();
        if (alpn != null) return alpn;

        // -----------  Given classes are in Priority order (Specific First) -----------

        Platform jdk9 = Jdk9Platform.buildIfSupported();
        if (jdk9 != null) return jdk9;

        // -----------  Given classes are in Priority order (Specific First) -----------

        return new Platform();
    }

    /**
     * Connects {@code socket} to {@code address} within {@code connectTimeout}.
     */
    public void connectSocket(Socket socket, InetSocketAddress address,
                              int connectTimeout) throws IOException {
        socket.connect(address, connectTimeout);
    }

    public void prepareTlsSocket(SSLSocket socket) {
    }

    /**
     * Configure TLS extensions on {@code sslSocket}.
     */
    public void configureTls(SSLSocket sslSocket, String hostname, List<Protocol> protocols){
    }

    /**
     * The base class never negotiates a protocol, so it always returns null.
     */
    public String getSelectedProtocol(SSLSocket sslSocket) {
        return null;
    }

    public boolean isCleartextTrafficPermitted(String hostname) {
        return true;
    }

    /**
     * Returns an object that holds a stack trace created at the moment this method is executed,
     * or null when FINE logging is disabled.
     */
    public Object createAllocationStackTrace(String message) {
        // Creating a Throwable records the current stack, so one is built only when FINE logging
        // is enabled; otherwise the result is null.
        return logger.isLoggable(Level.FINE)?new Throwable(message):null;
    }

    /**
     * Logs {@code message} and optionally a throwable containing {@code stackTrace}.
     */
    public void log(int level, String message, Throwable t) {
        // Level 5 maps to WARNING; every other value maps to INFO.
        Level logLevel = level == 5? Level.WARNING : Level.INFO;
        logger.log(logLevel, message, t);
    }

    /**
     * Logs a warning about a resource leak. Without an allocation stack trace, a hint on how to
     * capture one is appended to the message.
     */
    public void logCloseableLeak(String message, Object allocationStack) {
        // Without a captured stack, the message gets a hint on how to enable FINE logging. The
        // stack object, if any, is cast and passed as the throwable, so it must come from
        // createAllocationStackTrace or be null.
        if (allocationStack == null) {
            message += " To see where this was allocated, set the OkHttpClient logger level to "
                    + "FINE: Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);";
        }
        log(5, message, (Throwable) allocationStack);
    }

    public static byte[]  encodeProtocols(List<Protocol> protocols) {
        Buffer out = new Buffer();
        for (int i = 0, size = protocols.size(); i < size; i++) {
            Protocol protocol = protocols.get(i);
            // HTTP_1_0 is left out of the encoded output.
            if (protocol == Protocol.HTTP_1_0) continue;

            // Each entry is one length byte followed by the UTF-8 name; a name of 8 characters is
            // written as the byte 8 followed by those 8 characters.
            out.writeByte(protocol.toString().length());
            out.writeUtf8(protocol.toString());
        }
        return out.readByteArray();
    }

    public static List<String> toStringList(List<Protocol> protocols) {
        List<String> result = new ArrayList<>(protocols.size());
        for (int i = 0, size = protocols.size(); i < size; i++) {
            Protocol protocol = protocols.get(i);
            // Applies the same HTTP_1_0 filter as encodeProtocols and keeps the remaining names in
            // their original order.
            if (protocol == Protocol.HTTP_1_0) continue;
            result.add(protocol.toString());
        }
        return result;
    }

    public CertificateChainChecker buildCertificateChainCleaner(X509TrustManager trustManager) {
        // The returned checker works against a root index built from the given trust manager.
        return new BasicCertificateChainChecker(TrustRootIndex.of(trustManager));
    }


}
