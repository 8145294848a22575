package trust;

import java.security.cert.X509Certificate;

/**
 * Finds a trusted certificate that both issued and signed the given certificate.
 */
public interface TrustRootIndex {
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
