package com.synelio.repository.base.cryptography;

/**
 * Standard Base64 (RFC 2045 alphabet, padding optional, line breaks ignored).
 */
public class Base64 {

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
