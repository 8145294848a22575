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
            String md5_str = "";
            if (inputStr == null) {
                return null;
            }
            MessageDigest md5 = null;
            try {
                md5 = MessageDigest.getInstance("MD5");
                md5.update(inputStr.getBytes("UTF8"));

                byte[] md5_bytes = md5.digest();
                StringBuilder hexValue = new StringBuilder();
                for (byte md5_byte : md5_bytes) {
                    int val = ((int) md5_byte) & 0xff;
                    if (val < 16) {
                        hexValue.append("0");
                    }
                    hexValue.append(Integer.toHexString(val));
                }
                md5_str = hexValue.toString();

            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return md5_str;
        }
}
