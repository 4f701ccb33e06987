package com.zennevex.agent.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/**
 * Signs request headers with SHA256withRSA. The key is made once per process, as the app carries
 * no key of its own here.
 */
public class RsaSigner {
    private static KeyPair keyPair;

    private static synchronized KeyPair builtinKey() throws GeneralSecurityException {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }

    public static String signWithBuiltinKey(String text) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(builtinKey().getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
