package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util;

/**
 * The pseudo-random function of FIPS 186-2 (change notice 1, x-value generation with SHA-1's G
 * function) that EAP-AKA (RFC 4187) uses to expand the master key into K_encr, K_aut and the
 * session keys.
 */
public class Fips186_2 {
    private static final int KEY_LENGTH = 20;

    /**
     * Fills out (a multiple of 40 bytes, 160 for EAP-AKA) from the 20-byte key: each round XKEY,
     * zero-padded to a block, goes through G; the result is output and XKEY becomes
     * (1 + XKEY + w) mod 2^160.
     */
    public static void fips186_2_prf2(byte[] key, byte[] out) {
        byte[] xkey = new byte[KEY_LENGTH];
        System.arraycopy(key, 0, xkey, 0, Math.min(key.length, KEY_LENGTH));
        int pos = 0;
        while (pos < out.length) {
            byte[] block = new byte[64];
            System.arraycopy(xkey, 0, block, 0, KEY_LENGTH);
            int[] state = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};
            SHA1.transform(state, block);
            byte[] w = new byte[KEY_LENGTH];
            for (int i = 0; i < 5; i++) {
                w[i * 4] = (byte) (state[i] >>> 24);
                w[i * 4 + 1] = (byte) (state[i] >>> 16);
                w[i * 4 + 2] = (byte) (state[i] >>> 8);
                w[i * 4 + 3] = (byte) state[i];
            }
            System.arraycopy(w, 0, out, pos, Math.min(KEY_LENGTH, out.length - pos));
            pos += KEY_LENGTH;
            // XKEY = (1 + XKEY + w) mod 2^160, big-endian
            int carry = 1;
            for (int i = KEY_LENGTH - 1; i >= 0; i--) {
                int sum = (xkey[i] & 0xff) + (w[i] & 0xff) + carry;
                xkey[i] = (byte) sum;
                carry = sum >>> 8;
            }
        }
    }
}
