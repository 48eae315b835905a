package com.samsung.android.companionapps.softwareupdate.util.log.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the download URL carries (the network bearer) for the firmware server:
 * AES/CBC with a fresh random IV, the IV put in front of the cipher text (CipherUtils.mergeBytes),
 * the whole sent as URL-safe Base64. The firmware server's key is not in the tree: KEY is a
 * placeholder of this project, so only a server set up with the same key reads the parameter.
 */
public final class AESCrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "wfota-bearer-key".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LENGTH = 16;

    private AESCrypt() {
    }

    /** The encrypted form of text, or "" when text is null or encryption fails. */
    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(CipherUtils.mergeBytes(iv, encrypted),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
