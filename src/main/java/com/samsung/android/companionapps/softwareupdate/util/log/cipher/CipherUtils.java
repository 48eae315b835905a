/*
 * Concatenates two byte arrays into a new array holding the first array's bytes followed by the
 * second's.
 */
package com.samsung.android.companionapps.softwareupdate.util.log.cipher;

class CipherUtils {

    public static byte[] mergeBytes(byte[] data1, byte[] data2) {

        // Combined lengths of 3 and 4 give a 7-byte array; a null argument throws
        // NullPointerException here.
        byte[] merged = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, merged, 0, data1.length);
        System.arraycopy(data2, 0, merged, data1.length, data2.length);
        return merged;
    }

}
