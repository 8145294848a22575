/*
 * Rebuilds a server's certificate chain as a path from the leaf to a trusted root. Starting from
 * the first presented certificate, each step asks the TrustRootIndex for a trusted signer of the
 * newest certificate. Failing that, it looks among the remaining presented certificates for one
 * whose key verifies it. The path ends at a self-signed trusted certificate, or where no further
 * signer exists after a trusted one was reached. Otherwise, or after MAX_SIGNERS steps, it throws
 * SSLPeerUnverifiedException.
 */
package trust;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    private static final int MAX_SIGNERS = 9;
    private final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    private boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        // Comparing names first skips the signature check for certificates that cannot be the
        // issuer.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    @Override // trust.CertificateChainCleaner
    public List<Certificate> cleanChain(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // The deque lets matched signers be removed without touching the caller's list. An empty
        // chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;
        // Example: for [leaf, intermediate], where the intermediate's issuer is a self-signed root
        // in the index, step 0 takes the intermediate from the queue. Step 1 finds the root and
        // returns [leaf, intermediate, root].
        for (int i = 0; i < MAX_SIGNERS; i++) {
            // Every entry must be an X509Certificate, or the cast throws ClassCastException.
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself a trust root is not appended a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A self-signed trusted certificate completes the chain.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result;
                }
                // A trusted certificate that is not self-signed is kept, and the next step looks
                // for its own signer. If none is found, the path ending at it is still accepted.
                foundTrustedCertificate = true;
            } else {
                Iterator<Certificate> it = queue.iterator();
                X509Certificate signingCert = null;
                while (it.hasNext()) {
                    X509Certificate candidate = (X509Certificate) it.next();
                    // A matching signer is removed from the queue, so each presented certificate
                    // is used at most once.
                    if (verifySignature(toVerify, candidate)) {
                        it.remove();
                        signingCert = candidate;
                        break;
                    }
                }
                if (signingCert != null) {
                    result.add(signingCert);
                } else {
                    if (foundTrustedCertificate) {
                        return result;
                    }
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                }
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Equality and hash depend only on the trust index.
        return (other instanceof BasicCertificateChainCleaner) && ((BasicCertificateChainCleaner) other).trustRootIndex.equals(this.trustRootIndex);
    }

    @Override
    public int hashCode() {
        return this.trustRootIndex.hashCode();
    }
}
