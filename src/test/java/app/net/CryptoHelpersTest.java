package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoHelpersTest {
    @Test
    public void md5IsLowerCaseHexOfUtf8() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertNull(Md5Util.md5(null));
    }

    @Test
    public void blowfishRoundTripsWithItsOwnKey() throws Exception {
        BlowfishCipher cipher = new BlowfishCipher();
        cipher.generateKey();
        byte[] plain = "payload".getBytes("UTF-8");
        byte[] sealed = cipher.encrypt(plain);

        Cipher decrypt = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        decrypt.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cipher.getKeyBytes(), "Blowfish"));
        assertArrayEquals(plain, decrypt.doFinal(sealed));
        assertNull(new BlowfishCipher().encrypt(plain));
    }

    @Test
    public void rsaEncryptsEach117ByteChunkIntoOneBlock() {
        assertEquals(3 * 128, RsaEncryptor.encryptWithPublicKey(new byte[250]).length);
        assertEquals(0, RsaEncryptor.encryptWithPublicKey(new byte[0]).length);
        assertNull(RsaEncryptor.encryptWithPublicKey(null));
    }
}
