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
import java.util.Enumeration;
import java.util.HashMap;

public class TrustedCertificateStore {
  public final KeyStore keyStore;
  
  public final HashMap<Principal, X509Certificate> certificatesByPrincipal;
  
  public TrustedCertificateStore(InputStream inputStream, String password) {
    KeyStore keyStore = loadKeyStore(inputStream, password);
    this.certificatesByPrincipal = indexCertificates(keyStore);
    this.keyStore = keyStore;
  }
  
  // Returns the stored certificate that issued and signed the given one, or null.
  public X509Certificate findIssuer(X509Certificate certificate) {
    X509Certificate issuer = this.certificatesByPrincipal.get(certificate.getIssuerX500Principal());
    if (issuer == null)
      return null; 
    if (issuer.getSubjectX500Principal().equals(certificate.getSubjectX500Principal()))
      return null; 
    try {
      certificate.verify(issuer.getPublicKey());
      return issuer;
    } catch (GeneralSecurityException generalSecurityException) {
      return null;
    } 
  }
  
  public boolean isTrusted(X509Certificate certificate) {
    X509Certificate stored = this.certificatesByPrincipal.get(certificate.getSubjectX500Principal());
    return (stored != null && stored.getPublicKey().equals(certificate.getPublicKey()));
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
      KeyStore keyStore = KeyStore.getInstance("BKS");
      in = new BufferedInputStream(in);
      try {
        keyStore.load(in, password.toCharArray());
        return keyStore;
      } finally {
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
