/*
 * The platform's javax.crypto HmacSHA1 runs over the whole data with a new Mac instance on each
 * call, so calls share no state; only the first 16 of the 20 output bytes are hex-encoded.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util;

import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The AT_MAC value of an EAP-AKA frame: HMAC-SHA1 (RFC 2104) cut to its first 16 bytes, as hex. */
public class HmacSha1Signature {
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
    private static final int MAC_LENGTH = 16;

    public static String calculateRFC2104HMAC(byte[] data, byte[] key)
            throws SignatureException, NoSuchAlgorithmException, InvalidKeyException {
        if (data == null || key == null) {
            // Null data or a null key raises SignatureException rather than failing inside the
            // Mac, so callers handle a single checked exception.
            throw new SignatureException("no data or key");
        }
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(new SecretKeySpec(key, HMAC_SHA1_ALGORITHM));
        // Arrays.copyOf with length 16 drops the last 4 bytes of the 20-byte HMAC-SHA1 output.
        return StrUtils.bytesToHexString(Arrays.copyOf(mac.doFinal(data), MAC_LENGTH));
    }
}
