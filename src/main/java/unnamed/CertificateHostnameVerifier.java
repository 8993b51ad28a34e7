/*
 * Checks that a TLS peer's leaf certificate matches the host being contacted. An IP-literal host
 * must equal one of the certificate's iPAddress alternative names. A hostname is matched against
 * dNSName entries, falling back to the subject CN only when there are none. Matching ignores case
 * and allows one leftmost wildcard label. The verifier keeps no state, so the shared INSTANCE can
 * be reused.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // Only the first peer certificate, the leaf, is checked; an SSLException from
            // getPeerCertificates, such as an unverified peer, yields false.
            return verify(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verify(String host, X509Certificate certificate) {
        return TimeoutUtils.isIpAddress(host) ?
                verifyIpAddress(host, certificate) :
                verifyDnsName(host, certificate);
    }

    // Subject alternative name type 7 is iPAddress.
    public final boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> altNames = getSubjectAltNames(certificate, 7);

        int altNamesSize = altNames.size();
        for (int i = 0; i < altNamesSize; i++) {
            // This is a plain text comparison, so different spellings of the same address do not
            // match.
            if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    // Subject alternative name type 2 is dNSName; the CN is only used when no dNSName exists.
    public final boolean verifyDnsName(String hostname, X509Certificate certificate) {
        boolean hasDns = false;
        // The host is lowercased once here; matchHostname lowercases the pattern itself.
        hostname = hostname.toLowerCase(Locale.US);

        List<String> altNames = getSubjectAltNames(certificate, 2);
        int altNamesSize = altNames.size();
        for (int i = 0; i < altNamesSize; i++) {
            // Set for every dNSName entry, including ones that fail to match, so a certificate
            // that has any dNSName never falls back to the CN.
            hasDns = true;
            if (matchHostname(hostname, altNames.get(i))) {
                return true;
            }
        }

        if (!hasDns) {
            X500Principal principal = certificate.getSubjectX500Principal();

            String cn = (new DistinguishedNameParser(principal)).findMostSpecific("cn");
            if (cn != null) {
                return matchHostname(hostname, cn);
            }
        }

        return false;
    }

    public boolean matchHostname(String hostname, String pattern) {
        // Empty names, a leading dot and a trailing double dot are rejected on either side before
        // comparison.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")) {
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }

        // Both sides are made absolute with a trailing dot, so "example.com" and "example.com."
        // compare equal.
        if (!hostname.endsWith(".")) {
            hostname = hostname + '.';
        }
        if (!pattern.endsWith(".")) {
            pattern = pattern + '.';
        }
        pattern = pattern.toLowerCase(Locale.US);

        if (!pattern.contains("*")) {
            return hostname.equals(pattern);
        }

        // Only a single leading "*." wildcard is supported.
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false;
        }

        if (hostname.length() < pattern.length()) {
            return false;
        }

        // A bare "*" or "*." pattern becomes "*." here and is refused rather than matching every
        // single-label host.
        if ("*.".equals(pattern)) {
            return false;
        }

        // Drops the star and keeps the leading dot: "*.example.com." becomes ".example.com.".
        pattern = pattern.substring(1);
        if (!hostname.endsWith(pattern)) {
            return false;
        }

        // The wildcard must not match across a label boundary.
        int prefixLength = hostname.length() - pattern.length();
        if (prefixLength > 0 && hostname.lastIndexOf('.', prefixLength - 1) != -1) {
            return false;
        }
        return true;
    }

    /**
     * iPAddress names come first, then dNSName names, each in certificate order.
     */
    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
        List<String> ipAltNames = getSubjectAltNames(certificate, 7);
        List<String> dnsAltNames = getSubjectAltNames(certificate, 2);
        List<String> result = new ArrayList<String>(ipAltNames.size() + dnsAltNames.size());
        result.addAll(ipAltNames);
        result.addAll(dnsAltNames);
        return result;
    }

    /**
     * Each entry is a list of a type number and a value. Entries of other types, entries shorter
     * than two items and null values are skipped. A missing extension or a parse failure gives an
     * empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                if (subjectAltName != null && subjectAltName.size() >= 2) {
                    Integer altNameType = (Integer) subjectAltName.get(0);
                    if (altNameType == null || altNameType.intValue() != type) {
                        continue;
                    }
                    String altName = (String) subjectAltName.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
}
