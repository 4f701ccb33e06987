package com.zennevex.agent.utils;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.KeyGenerator;

/**
 * AES self-test of the debug page: encrypts a sample with a fresh key, decrypts it and logs
 * whether the round trip gives the sample back.
 */
public class AesHelper {

    public static void main(String[] args) {
        try {
            SecretKey key = KeyGenerator.getInstance("AES").generateKey();
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] sample = "AesHelper".getBytes(StandardCharsets.UTF_8);
            byte[] encrypted = cipher.doFinal(sample);
            cipher.init(Cipher.DECRYPT_MODE, key);
            Log.d("AesHelper", "round trip ok: " + Arrays.equals(sample, cipher.doFinal(encrypted)));
        } catch (GeneralSecurityException e) {
            Log.e("AesHelper", "AES failed", e);
        }
    }
}
