package trust;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.junit.Test;

public class CertificateTrustTest {
    /**
     * Bumped per certificate, so no two share a serial number.
     */
    private static int serial;

    /** A certificate for subject's key, signed by issuer's key, with the given alt names. */
    private static X509Certificate cert(String subject, KeyPair key, String issuer, KeyPair signer,
            GeneralName... altNames) throws Exception {
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(++serial));
        tbs.setIssuer(new X500Name("CN=" + issuer));
        tbs.setSubject(new X500Name("CN=" + subject));
        // Valid from the epoch until 4e12 ms after it, so no test depends on the current date.
        tbs.setStartDate(new Time(new Date(0L)));
        tbs.setEndDate(new Time(new Date(4000000000000L)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getPublic().getEncoded()));
        // Must match the algorithm in the outer sequence that wraps the signature.
        tbs.setSignature(algorithm);
        if (altNames.length > 0) {
            tbs.setExtensions(new Extensions(new Extension(Extension.subjectAlternativeName, false,
                    new GeneralNames(altNames).getEncoded())));
        }
        TBSCertificate body = tbs.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(signer.getPrivate());
        signature.update(body.getEncoded());
        // An X.509 certificate is the sequence of body, signature algorithm and signature bits.
        byte[] der = new DERSequence(new ASN1Encodable[]{body, algorithm,
                new DERBitString(signature.sign())}).getEncoded();
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
    }

    private static KeyPair key() throws Exception {
        return KeyPairGenerator.getInstance("EC").generateKeyPair();
    }

    @Test
    public void chainIsCleanedDownToItsTrustRootOrRefused() throws Exception {
        KeyPair rootKey = key(), caKey = key(), leafKey = key(), otherKey = key();
        // Root and other are self-signed; ca is signed by root, and leaf by ca.
        X509Certificate root = cert("root", rootKey, "root", rootKey);
        X509Certificate ca = cert("ca", caKey, "root", rootKey);
        X509Certificate leaf = cert("leaf", leafKey, "ca", caKey);
        X509Certificate other = cert("other", otherKey, "other", otherKey);
        // Out of order, with an unrelated certificate and without the root.
        List<Certificate> presented = Arrays.asList(leaf, other, ca);

        CertificateChainCleaner cleaner = new BasicCertificateChainCleaner(new BasicTrustRootIndex(root));
        // Other is dropped, ca follows leaf, and root is added from the trust index.
        assertEquals(Arrays.asList(leaf, ca, root), cleaner.cleanChain(presented, "leaf"));

        // Through the platform's cleaner, from a trust manager that trusts root.
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // A null stream gives an empty store.
        store.load(null, null);
        store.setCertificateEntry("root", root);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        assertEquals(Arrays.asList(leaf, ca, root), CertificateChainCleaner.get(trustManager).cleanChain(presented, "leaf"));

        CertificateChainCleaner untrusting = new BasicCertificateChainCleaner(new BasicTrustRootIndex(other));
        // Nothing in the chain leads to other's key, so cleaning must fail.
        assertThrows(SSLPeerUnverifiedException.class, () -> untrusting.cleanChain(presented, "leaf"));
    }

    @Test
    public void hostIsMatchedAgainstTheCertificatesNames() throws Exception {
        KeyPair key = key();
        X509Certificate leaf = cert("leaf", key, "leaf", key,
                new GeneralName(GeneralName.dNSName, "*.example.com"),
                new GeneralName(GeneralName.dNSName, "example.com"),
                new GeneralName(GeneralName.iPAddress, "127.0.0.1"));
        HostnameMatcher matcher = HostnameMatcher.INSTANCE;

        // Case is ignored, and the wildcard covers exactly one leftmost label.
        assertTrue(matcher.verifyHost("www.Example.com", leaf));
        assertTrue(matcher.verifyHost("example.com", leaf));
        // Matched against the iPAddress entry.
        assertTrue(matcher.verifyHost("127.0.0.1", leaf));
        assertFalse(matcher.verifyHost("a.www.example.com", leaf));
        assertFalse(matcher.verifyHost("example.org", leaf));
        assertFalse(matcher.verifyHost("127.0.0.2", leaf));
        // A wildcard counts only as the whole leftmost label; a trailing or partial one matches
        // nothing.
        assertFalse(matcher.matchesHostPattern("example.com", "*.com*"));
        assertFalse(matcher.matchesHostPattern("a.example.com", "a*.example.com"));
    }
}
