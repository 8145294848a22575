/*
 * Holds a fixed set of package-name strings, decoded from Base64 when the class initializes, and
 * maps thirteen of them to integer codes kept in insertion order. getCode looks a name up and
 * yields 0 for any name absent from the map. Java runs static initializers in textual order, so
 * the fields are decoded before the static block reads them.
 */
package app.packagemap;

import android.util.Base64;

import java.util.LinkedHashMap;

public class PackageCodes {

    public static final String packageName1  = decodeBase64("Y29tLnFpc2llbW9qaS5pbnB1dG1ldGhvZA==");

    public static final String packageName2  = decodeBase64("Y29tLmVtb2ppLmNvb2xrZXlib2FyZA==");

    public static final String packageName3  = decodeBase64("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvcy5jbGF2aWVy");

    public static final String packageName4  = decodeBase64("Y29tLmVtb2ppLmlrZXlib2FyZA==");

    public static final String packageName5  = decodeBase64("Y29tLmlrZXlib2FyZC50aGVtZS5wZXRhbA==");

    public static final String packageName6  = decodeBase64("ZW1vamkua2V5Ym9hcmQudGVjbGFkby5GQi5pbnN0YS53aGF0cy5zbmFw");

    public static final String packageName7  = decodeBase64("Y29tLmVtb2ppLmtleWJvYXJkLnRoZW1lLmZiLnNuYXAud2hhdHMuYW5pbW9qaS5ob3Q=");

    public static final String packageName8  = decodeBase64("bWVycnkuY2hyaXN0bWFzLmtleWJvYXJkLmVtb2ppLmhhcHB5");

    public static final String packageName9  = decodeBase64("Y29tLmVtb2ppLmtleWJvYXJkLnBob3RvLmN1c3RvbS50aGVtZS5tZXNzZW5nZXI=");

    public static final String packageName10 = decodeBase64("Y29tLnNhZmUua2V5Ym9hcmQuZW1vamkua2V5Ym9hcmQudGhlbWUubWVzc2VuZ2Vy");

    public static final String packageName11 = decodeBase64("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvLmNsYXZpZXIudHlwZQ==");

    public static final String packageName12 = decodeBase64("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvLmNsYXZpZXIuaW5wdXQ=");

    public static final String packageName13 = decodeBase64("a2lrYS5lbW9qaS5rZXlib2FyZC5jbGF2aWVyLmlucHV0");

    public static final String packageName14 = decodeBase64("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvLnR5cGU=");

    public static final String packageName15 = decodeBase64("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvLmlucHV0");

    /**
     * Public and mutable, so other code can add or replace entries; LinkedHashMap keeps iteration
     * in the order of the puts below.
     */
    public static LinkedHashMap<String, Integer> packageCodes = new LinkedHashMap<>();

    static {
        // Only three entries carry nonzero codes; the other ten give getCode the same 0 as an
        // absent key. packageName5 and packageName6 are decoded but never added.
        packageCodes.put(packageName4, 132701);
        packageCodes.put(packageName1, 212401);
        packageCodes.put(packageName2, 30801);
        packageCodes.put(packageName7, 0);
        packageCodes.put(packageName8, 0);
        packageCodes.put(packageName9, 0);
        packageCodes.put(packageName10, 0);
        packageCodes.put(packageName3, 0);
        packageCodes.put(packageName11, 0);
        packageCodes.put(packageName12, 0);
        packageCodes.put(packageName13, 0);
        packageCodes.put(packageName14, 0);
        packageCodes.put(packageName15, 0);
    }

    // Keys missing from the map give 0.
    public static int getCode(String packageName) {
        // Checking containsKey first avoids unboxing a null Integer from get, which would throw
        // NullPointerException.
        if (packageCodes.containsKey(packageName)) {
            return packageCodes.get(packageName);
        }
        return 0;
    }

    private static String decodeBase64(String encoded) {
        // Bytes become text through the platform default charset.
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        return new String(decodedBytes);
    }
}
