/*
 * Indexes trusted CA certificates by subject name so that a certificate's issuer can be matched to
 * candidate roots. The constructor groups certificates sharing a subject into insertion-ordered
 * sets, where equal certificates collapse into one. findByIssuerAndSignature tries each candidate
 * under the issuer's name and returns the first whose public key verifies the signature.
 */
package trust;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {
    private final Map<X500Principal, Set<X509Certificate>> subjectIndex = new LinkedHashMap<>();

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCaCerts = subjectIndex.get(subject);
            if (subjectCaCerts == null) {
                subjectCaCerts = new LinkedHashSet<>(1);
                subjectIndex.put(subject, subjectCaCerts);
            }
            subjectCaCerts.add(caCert);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Two indexes are equal when they map the same subjects to equal certificate sets.
        return (other instanceof BasicTrustRootIndex) && ((BasicTrustRootIndex) other).subjectIndex.equals(this.subjectIndex);
    }

    @Override // trust.TrustRootIndex
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Set<X509Certificate> issuerCerts = this.subjectIndex.get(cert.getIssuerX500Principal());
        if (issuerCerts == null) {
            return null;
        }
        for (X509Certificate candidate : issuerCerts) {
            PublicKey publicKey = candidate.getPublicKey();
            // Any exception from verify, such as a bad signature or an unsupported algorithm,
            // counts as a non-match, and the next candidate is tried.
            try {
                cert.verify(publicKey);
                return candidate;
            } catch (Exception unused) {
            }
        }
        // Null when no trusted subject matches the issuer or no candidate key verifies.
        return null;
    }

    @Override
    public int hashCode() {
        return this.subjectIndex.hashCode();
    }
}
