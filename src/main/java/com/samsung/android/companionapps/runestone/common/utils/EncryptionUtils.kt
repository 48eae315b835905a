/*
 * Computes a message digest of a byte array with a named algorithm and renders it as upper-case
 * hexadecimal, two characters per byte.
 */
package com.samsung.android.companionapps.runestone.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class EncryptionUtils {
    companion object {
        private fun toHex(hash: ByteArray): String {
            val hexString = StringBuffer()
            // For example, byte 0x0A gives 10 + 256 = 266, hex "10a", kept as "0A". Byte -1 masks
            // to 255, and 255 + 256 = 511, hex "1ff", kept as "FF".
            for (i in hash.indices) {
                // adding 0x100 keeps a leading zero, which substring(1) then strips the extra digit from
                val hex = ((hash.get(i).toInt() and 0xff) + 0x100).toString(16)
                hexString.append(hex.substring(1).uppercase())
            }
            return hexString.toString()
        }

        @Throws(NoSuchAlgorithmException::class)
        fun getHashEncodedString(bytesToEncode: ByteArray, algorithm: String): String {
            // getInstance throws NoSuchAlgorithmException for an unknown name. With "SHA-256" the
            // digest is 32 bytes, so the returned string is 64 characters.
            val messageDigest = MessageDigest.getInstance(algorithm)
            messageDigest.update(bytesToEncode)
            return toHex(messageDigest.digest())
        }
    }
}
