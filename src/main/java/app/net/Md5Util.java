/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters.
 */
package app.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String inputStr) {

        /**
         * Return the MD5 value for a String
         *
         * @param inputStr
         * @return
         */
            String md5Hex = "";
            // Null input yields null, but a missing algorithm or encoding yields the empty string
            // held in md5Hex.
            if (inputStr == null) {
                return null;
            }
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                digest.update(inputStr.getBytes("UTF8"));

                byte[] digestBytes = digest.digest();
                StringBuilder hexValue = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    int val = digestByte & 0xff;
                    // Integer.toHexString drops leading zeros, so a byte below 16 needs a padding
                    // zero: 0x0a becomes "0a", not "a".
                    if (val < 16) {
                        hexValue.append("0");
                    }
                    hexValue.append(Integer.toHexString(val));
                }
                md5Hex = hexValue.toString();

            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return md5Hex;
        }
}
