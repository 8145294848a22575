package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CryptoHelpersTest {
    @Test
    public void md5IsLowerCaseHexOfUtf8() {
        // The MD5 test vector for "abc", as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        // Null in gives null out.
        assertNull(Md5Util.md5(null));
    }

    @Test
    public void blowfishRoundTripsWithItsOwnKey() throws Exception {
        BlowfishCipher cipher = new BlowfishCipher();
        cipher.generateKey();
        byte[] plain = "payload".getBytes("UTF-8");
        byte[] sealed = cipher.encrypt(plain);

        // Decrypting with a plain JCE cipher holds the helper to Blowfish/ECB/PKCS5Padding and to
        // exposing the raw key.
        Cipher decrypt = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        decrypt.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cipher.getKeyBytes(), "Blowfish"));
        assertArrayEquals(plain, decrypt.doFinal(sealed));
        // 16 bytes is a 128-bit key.
        assertEquals(16, cipher.getKeyBytes().length);
        // Before generateKey there is no key, and encrypt returns null.
        assertNull(new BlowfishCipher().encrypt(plain));
    }

    @Test
    public void rsaEncryptsEach117ByteChunkIntoOneBlock() {
        // 250 bytes split into 117-byte chunks make 117 + 117 + 16, so three chunks. Each becomes
        // one 128-byte block, and 117 is 128 minus the 11 bytes of PKCS#1 v1.5 padding.
        assertEquals(3 * 128, RsaEncryptor.encryptWithPublicKey(new byte[250]).length);
        // Empty input gives an empty array, not null.
        assertEquals(0, RsaEncryptor.encryptWithPublicKey(new byte[0]).length);
        assertNull(RsaEncryptor.encryptWithPublicKey(null));
    }

    @Test
    public void deflateGivesZlibData() throws Exception {
        byte[] data = "abcabcabcabcabcabcabcabcabcabc".getBytes("UTF-8");
        Inflater inflater = new Inflater();
        // A default Inflater expects the zlib header, so raw deflate output would fail here.
        inflater.setInput(Compressor.deflate(data));
        byte[] out = new byte[64];
        assertEquals(data.length, inflater.inflate(out));
        assertArrayEquals(data, Arrays.copyOf(out, data.length));
        assertNull(Compressor.deflate(null));
    }

    @Test
    public void httpGetAndPostGiveBodyAndStatusOrTheirErrorValues() throws Exception {
        String base = "http://127.0.0.1:" + StandInServer.PORT;
        // The space and '&' must be encoded, so the server reads the value back whole.
        HttpClient.QueryParams params = new HttpClient.QueryParams().put("k", "a b&c");
        StandInServer server = new StandInServer(StandInServer.PORT, new File("stubs/server")).start();
        try {
            // The URL already has a query; the params are added next to x=1.
            String config = HttpClient.httpGet(base + "/analytics/config?x=1", params);
            // Compared as reparsed JSON, so whitespace differences do not matter.
            assertEquals(new JSONObject(server.file("analytics_config.json")).toString(), new JSONObject(config).toString());
            assertEquals("a b&c", server.received("/analytics/config").get(0).query.get("k"));
            assertEquals("1", server.received("/analytics/config").get(0).query.get("x"));
            // A 404 gives null.
            assertNull(HttpClient.httpGet(base + "/missing", params));

            assertEquals(200, HttpClient.httpPost(base + "/analytics/upload", params, new byte[]{1, 2}));
            assertArrayEquals(new byte[]{1, 2}, server.received("/analytics/upload").get(0).body);
            // An error status gives -1, not the status.
            assertEquals(-1, HttpClient.httpPost(base + "/missing", params, new byte[]{1}));
            assertEquals(-1, HttpClient.httpPost(base + "/analytics/upload", params, null));
        } finally {
            server.stop();
        }
        // With the server stopped the connection fails: null for GET, -1 for POST.
        assertNull(HttpClient.httpGet(base + "/analytics/config", params));
        assertEquals(-1, HttpClient.httpPost(base + "/analytics/upload", params, new byte[]{1}));
    }

    @Test
    public void objectStoreRoundTripsAndChecksTheClass() {
        Context context = RuntimeEnvironment.getApplication();
        ObjectStore.writeObject(context, "list", new ArrayList<>(Arrays.asList("a", "b")));
        // Kept in the app's private files, which no other app can write.
        assertTrue(new File(context.getFilesDir(), "kk_analysis/list").isFile());
        assertEquals(Arrays.asList("a", "b"), ObjectStore.readObject(context, "list", ArrayList.class));
        // The wrong class gives null rather than a ClassCastException.
        assertNull(ObjectStore.readObject(context, "list", String.class));
        assertNull(ObjectStore.readObject(context, "none", ArrayList.class));
    }

    @Test
    public void deviceIdIsOneStableHexId() {
        Context context = RuntimeEnvironment.getApplication();
        String id = DeviceIdProvider.getDeviceId(context);
        // 32 lowercase hex digits, 128 bits.
        assertTrue(id.matches("[0-9a-f]{32}"));
        // A second call returns the same id.
        assertEquals(id, DeviceIdProvider.getDeviceId(context));
    }
}
