/*
 * Keeps trusted X.509 certificates loaded from a password-protected BKS key store and answers two
 * questions about a certificate: which stored certificate signed it, and whether a stored
 * certificate with its subject has the same public key. The constructor loads the store and builds
 * a subject-to-certificate map. Lookups use that map only to skip absent subjects, then scan every
 * alias to collect all matches. Load and read failures surface as AssertionError.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

public class TrustedCertificateStore {
  public final KeyStore keyStore;
  
  /**
   * Holds one certificate per subject, the last alias seen winning when subjects repeat, so it
   * serves only as a presence check in certificatesWithSubject.
   */
  public final HashMap<Principal, X509Certificate> certificatesByPrincipal;
  
  public TrustedCertificateStore(InputStream inputStream, String password) {
    KeyStore keyStore = loadKeyStore(inputStream, password);
    this.certificatesByPrincipal = indexCertificates(keyStore);
    this.keyStore = keyStore;
  }
  
  // Returns the stored certificate that issued and signed the given one, or null.
  public X509Certificate findIssuer(X509Certificate certificate) {
    // A self-issued certificate, whose issuer equals its subject, yields null rather than itself.
    if (certificate.getIssuerX500Principal().equals(certificate.getSubjectX500Principal()))
      return null; 
    // Candidates share the issuer name; the first whose public key verifies the signature is
    // returned, and a failed verification moves on to the next.
    for (X509Certificate issuer : certificatesWithSubject(certificate.getIssuerX500Principal())) {
      try {
        certificate.verify(issuer.getPublicKey());
        return issuer;
      } catch (GeneralSecurityException generalSecurityException) {
      } 
    }
    return null;
  }
  
  public boolean isTrusted(X509Certificate certificate) {
    for (X509Certificate stored : certificatesWithSubject(certificate.getSubjectX500Principal())) {
      // Only subject and public key are compared, so a different certificate with the same subject
      // and key counts as trusted.
      if (stored.getPublicKey().equals(certificate.getPublicKey()))
        return true; 
    }
    return false;
  }
  
  private List<X509Certificate> certificatesWithSubject(Principal subject) {
    List<X509Certificate> result = new ArrayList<X509Certificate>();
    if (!this.certificatesByPrincipal.containsKey(subject))
      return result; 
    try {
      Enumeration<String> enumeration = this.keyStore.aliases();
      while (enumeration.hasMoreElements()) {
        X509Certificate certificate = (X509Certificate)this.keyStore.getCertificate(enumeration.nextElement());
        if (certificate != null && certificate.getSubjectX500Principal().equals(subject))
          result.add(certificate); 
      } 
    } catch (KeyStoreException keyStoreException) {
      throw new AssertionError(keyStoreException);
    } 
    return result;
  }
  
  public final HashMap<Principal, X509Certificate> indexCertificates(KeyStore keyStore) {
    try {
      HashMap<Principal, X509Certificate> hashMap = new HashMap<Principal, X509Certificate>();
      Enumeration<String> enumeration = keyStore.aliases();
      while (enumeration.hasMoreElements()) {
        X509Certificate certificate = (X509Certificate)keyStore.getCertificate(enumeration.nextElement());
        if (certificate != null)
          hashMap.put(certificate.getSubjectX500Principal(), certificate); 
      } 
      return hashMap;
    } catch (KeyStoreException keyStoreException) {
      throw new AssertionError(keyStoreException);
    } 
  }
  
  public final KeyStore loadKeyStore(InputStream in, String password) {
    try {
      // A null password throws NullPointerException at toCharArray, which the catches below do not
      // turn into AssertionError.
      KeyStore keyStore = KeyStore.getInstance("BKS");
      in = new BufferedInputStream(in);
      try {
        keyStore.load(in, password.toCharArray());
        return keyStore;
      } finally {
        // The buffered stream, and through it the caller's stream, is closed whether loading
        // succeeds or fails.
        in.close();
      } 
    } catch (KeyStoreException keyStoreException) {
      throw new AssertionError(keyStoreException);
    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
      throw new AssertionError(noSuchAlgorithmException);
    } catch (CertificateException certificateException) {
      throw new AssertionError(certificateException);
    } catch (IOException iOException) {
      throw new AssertionError(iOException);
    } 
  }
}
