/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and returns the 32-byte digest as 64 lowercase
 * hex characters.
 */
package com.samsung.android.plugin.sharedlib.security

import java.security.MessageDigest

object SecureHashAlgorithmManager {
    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // %02x keeps the leading zero, so byte 0x05 gives "05".
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    fun encrypt(packageName: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(packageName.toByteArray())
        val encryptedData = digest.digest()
        return bytesToHex(encryptedData)
    }
}
