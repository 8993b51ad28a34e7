package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainChecker {

	public static CertificateChainChecker fromTrustManager(X509TrustManager aTrustManager) {
		return vT.b().a(aTrustManager);
	}

	/**
	 * Given a list of certificates as supplied by the TLS handshake, return a cleaned up chain.
	 *
	 * @param aChain The chain of certificates as supplied by the TLS handshake.
	 * @param aHostName The host name of the server.
	 * @throws SSLPeerUnverifiedException If the chain could not be verified.
	 */
	public abstract List<Certificate> cleanChain(List<Certificate> aChain, String aHostName)
		throws SSLPeerUnverifiedException;
}
