/*
 * Checks whether a server certificate covers the host a connection was made to. verify takes the
 * session's first peer certificate. verifyHost compares IP-literal hosts with iPAddress subject
 * alternative names, and other hosts with dNSName entries, which may begin with one wildcard
 * label. Only subject alternative names are consulted, and a failure reading the certificate ends
 * in no match.
 */
package trust;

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

import okhttp3.internal.Util;

public final class HostnameMatcher implements HostnameVerifier {
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    private HostnameMatcher() {
    }

    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        // 7 and 2 are the X.509 GeneralName tags for iPAddress and dNSName; IP addresses come
        // first in the result.
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
        List<String> names = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        names.addAll(ipAddresses);
        names.addAll(dnsNames);
        return names;
    }

    private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> names = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> alt : subjectAlternativeNames) {
                // Entries shorter than two elements, of another type, or with a null value are
                // skipped. A parse error yields an empty list rather than an exception.
                if (alt != null && alt.size() >= 2) {
                    Integer altType = (Integer) alt.get(0);
                    if (altType == null || altType.intValue() != type) {
                        continue;
                    }
                    String value = (String) alt.get(1);
                    if (value != null) {
                        names.add(value);
                    }
                }
            }
            return names;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    private boolean matchesDnsName(String hostname, X509Certificate certificate) {
        // Only the hostname is lowered here; matchesHostPattern lowers the pattern itself, so
        // direct callers of that method must pass a lower-case hostname.
        String lowerCaseHostname = hostname.toLowerCase(Locale.US);
        for (String pattern : getSubjectAltNamesOfType(certificate, 2)) {
            if (matchesHostPattern(lowerCaseHostname, pattern)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesIpAddress(String hostname, X509Certificate certificate) {
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        int size = ipAddresses.size();
        for (int i = 0; i < size; i++) {
            // Compares text while ignoring case, so an address written differently from the
            // certificate entry does not match.
            if (hostname.equalsIgnoreCase(ipAddresses.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyHost(String host, X509Certificate certificate) {
        // This decides the path, so an IP literal is never compared with dNSName entries.
        if (Util.verifyAsIpAddress(host)) {
            return matchesIpAddress(host, certificate);
        }
        return matchesDnsName(host, certificate);
    }

    public boolean matchesHostPattern(String hostname, String pattern) {
        // Null, empty, dot-leading or double-dot-ending hostnames and patterns never match.
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
            // Adding a trailing dot to both sides makes "example.com" and "example.com." compare
            // equal.
            if (!hostname.endsWith(".")) {
                hostname = hostname + '.';
            }
            if (!pattern.endsWith(".")) {
                pattern = pattern + '.';
            }
            String lowerCasePattern = pattern.toLowerCase(Locale.US);
            if (!lowerCasePattern.contains("*")) {
                return hostname.equals(lowerCasePattern);
            }
            // Only a single leading "*." wildcard is accepted, and it covers exactly one label.
            if (!lowerCasePattern.startsWith("*.") || lowerCasePattern.indexOf('*', 1) != -1 || hostname.length() < lowerCasePattern.length() || "*.".equals(lowerCasePattern)) {
                return false;
            }
            String suffix = lowerCasePattern.substring(1);
            if (!hostname.endsWith(suffix)) {
                return false;
            }
            int prefixLength = hostname.length() - suffix.length();
            return prefixLength <= 0 || hostname.lastIndexOf('.', prefixLength - 1) == -1;
        }
        return false;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String host, SSLSession session) {
        try {
            // An SSLException while reading the peer certificates, such as an unverified peer,
            // gives false.
            return verifyHost(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
