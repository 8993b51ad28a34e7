/*
 * Creates a TLS SSLContext whose only trust manager is a CertificateTrustManager, built from a
 * certificate store loaded from the config's key store stream and password, and returns that
 * context's socket factory.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Builds TLS socket factories that trust the certificates of a configured key store.
 */
public final class SslSocketFactories {
    public final static SSLSocketFactory createSocketFactory(@NonNull SslConfig sslConfig)
            throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");

        TrustedCertificateStore certStore = new TrustedCertificateStore(sslConfig.getKeyStoreStream(), sslConfig.getKeyStorePassword());

        TrustManager trustManager = new CertificateTrustManager(certStore, sslConfig);
        // Null key managers and random source leave SSLContext.init to use its defaults for those,
        // while the trust manager array holds only the custom manager.
        context.init(null, new TrustManager[]{trustManager}, null);

        return context.getSocketFactory();
    }
}
