/*
 * Encrypts a byte array with an RSA public key embedded as Base64 text, using
 * RSA/ECB/PKCS1Padding. encryptWithPublicKey passes the key to encryptBlocks, which encrypts the
 * input in chunks of at most MAX_ENCRYPT_BLOCK bytes and concatenates the cipher blocks. Any
 * failure yields null.
 */
package app.net;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    // RSA 单次加密允许的最大明文长度
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static byte[] encryptWithPublicKey(byte[] content) {
        try {
            return encryptBlocks(content, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDknDV5/aLBz82aTuN2oTEBQMGZ" +
                    "J9aZ2zlHRmA0kPaqzUiBR3/SP/jj180NOrebvG8OgFRbFdcz2RMpo14auIqTN5BsP9KQ3TpuprIlY" +
                    "d+ESjwuDBgcri9ulK/bzS0YtOtutOP7ThObxWF5cHANlZLdVlS1vp8cGyrq5aoRO3E/RQIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: 300 bytes are encrypted as chunks of 117, 117 and 66, giving three cipher blocks in
     * that order. Empty input skips the loop and returns an empty array; null content throws, and
     * the caller turns that into null.
     */
    private static byte[] encryptBlocks(byte[] content, String key) throws Exception {
        byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputSize = content.length;
        int offset = 0;
        byte[] block;
        int index = 0;
        // 对数据分段加密
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while (inputSize - offset > 0) {
            if (inputSize - offset > MAX_ENCRYPT_BLOCK) {
                block = cipher.doFinal(content, offset, MAX_ENCRYPT_BLOCK);
            } else {
                block = cipher.doFinal(content, offset, inputSize - offset);
            }
            bos.write(block, 0, block.length);
            index++;
            // offset is recomputed from the block count, which equals advancing by 117 on each
            // pass.
            offset = index * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = bos.toByteArray();
        bos.close();
        return encryptedData;
    }
}
