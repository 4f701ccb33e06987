package com.zennevex.agent.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/**
 * Signs request headers with SHA256withRSA. The app's own key pair is made on first use and kept
 * for the life of the process.
 */
public class RsaSigner {

    private static KeyPair keyPair;

    /** Base64 of the signature of text, or "" when signing is not possible. */
    public static synchronized String signWithBuiltinKey(String text) {
        try {
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                keyPair = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
