/*
 * Turns on ALPN for TLS sockets by calling the protocol methods of SSLParameters and SSLSocket
 * through reflection. buildIfSupported looks both methods up once and returns null when the
 * runtime lacks either one, so callers check for null before using the platform. configureTls
 * writes the protocol names into the socket's parameters before the handshake. After the
 * handshake, getSelectedProtocol reads back the negotiated name.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * Platform using ALPN (Application-Layer Protocol Negotiation) through the
 * {@link SSLParameters} and {@link SSLSocket} methods, looked up by reflection.
 */
public final class AlpnPlatform extends Platform {
    public final Method setApplicationProtocolsMethod;
    public final Method getApplicationProtocolMethod;

    public AlpnPlatform(Method setApplicationProtocolsMethod, Method getApplicationProtocolMethod) {

        this.setApplicationProtocolsMethod = setApplicationProtocolsMethod;
        this.getApplicationProtocolMethod = getApplicationProtocolMethod;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        try {
            SSLParameters parameters = sslSocket.getSSLParameters();
            List<String> names = Platform.protocolNames(protocols);
            String[] namesArray = names.toArray(new String[names.size()]);
            // The cast to Object passes the whole array as the single varargs argument; without
            // it, invoke would spread the names as separate arguments.
            setApplicationProtocolsMethod.invoke(parameters, (Object) namesArray);
            // Setting the parameters back on the socket is what applies the changed protocol list.
            sslSocket.setSSLParameters(parameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(); // Failed invoking ALPN?
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String protocol = (String) getApplicationProtocolMethod.invoke(socket);
            // An empty string means no protocol was negotiated, so both it and null come back as
            // null.
            return (protocol == null || protocol.equals("")) ? null : protocol;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(); // Failed invoking ALPN?
        }
    }

    public static AlpnPlatform buildIfSupported() {
        try {
            Method setMethod = SSLParameters.class.getMethod(
                    "setApplicationProtocols", String[].class);
            Method getMethod = SSLSocket.class.getMethod("getApplicationProtocol");
            return new AlpnPlatform(setMethod, getMethod);
        } catch (NoSuchMethodException ignored) {
        }
        return null; // The ALPN methods are not available on this runtime.
    }
}
