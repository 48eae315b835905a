/*
 * Hashes a string with SHA-256 to produce a stable lookup key.
 */
package com.samsung.android.companionservice.esimmanager.subscription.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ShaAlgorithm {
    /**
     * Hashes the UTF-8 bytes and hex-encodes the digest, so equal inputs give equal outputs. Any
     * exception, including one from a null input, is logged and the method returns null.
     */
    public static String apply256(String input){
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes(StandardCharsets.UTF_8));
            return StrUtils.bytesToHexString(digest.digest());
        }catch(Exception e){
            SubsLog.d("The Exception is occurred on ShaAlgorithm");
            if(e.getCause()!=null)
                SubsLog.d("cause : " + e.getCause().toString());
            return null;
        }
    }
}
