/*
 * Computes MD5 digests of strings or byte arrays as 32-character lowercase hex. Both md5 overloads
 * pass the 16-byte digest to bytesToHex, which renders each byte through byteToHex, and doubleMd5
 * chains the string overload twice.
 */
package com.zennevex.agent.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

    private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * Adding 256 maps a negative byte into 0..255: -1 becomes 255, so d1 = d2 = 15 and the result
     * is "ff".
     */
    private static String byteToHex(byte b) {
        int integer = (int) b;
        if (integer < 0) {
            integer = 256 + integer;
        }

        int d1 = integer / 16;
        int d2 = integer % 16;

        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer b = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            b.append(byteToHex(bytes[i]));
        }

        return b.toString();
    }

    public static String md5(String input) {
        String s = null;

        try {
            // This copy is returned unchanged if the MD5 lookup throws; otherwise it is replaced
            // by the digest of the input's default-charset bytes.
            s = new String(input);

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] output = md5.digest(input.getBytes());

            s = bytesToHex(output);
        } catch (NoSuchAlgorithmException e) {
        }

        return s;
    }

    public static String md5(byte[] data) {
        String s = null;

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] output = md5.digest(data);

            s = bytesToHex(output);
        } catch (NoSuchAlgorithmException e) {
        }

        return s;
    }

    /** The md5 of the md5 of input, as used for photo keys. */
    public static String doubleMd5(String input) {
        // The second round hashes the first digest's hex text, not its raw bytes.
        return md5(md5(input));
    }
}
