package com.samsung.android.companionservice.backuprestore.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Hashes of the backup and restore requests: the SHA-256 of an uploaded file, the checksum that
 * ties it to the access token, the key an item is stored under, and the device id derived from
 * the watch's unique info. Every result is lower-case hex.
 */
object HashUtil {
    private const val PBKDF2_ITERATIONS = 1000
    private const val PBKDF2_KEY_BITS = 256

    @JvmStatic
    @Throws(IOException::class)
    fun getFileSHA256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return toHex(digest.digest())
    }

    /** HMAC-SHA256 of the file hash, keyed by the access token (an empty key when there is none). */
    @JvmStatic
    fun makeChecksum(fileHash: String?, accessToken: String?): String {
        val key = (accessToken ?: "").toByteArray(Charsets.UTF_8)
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(if (key.isEmpty()) ByteArray(1) else key, "HmacSHA256"))
        return toHex(mac.doFinal((fileHash ?: "").toByteArray(Charsets.UTF_8)))
    }

    /** The key an item is stored under: the SHA-256 of its client key. */
    @JvmStatic
    fun generateItemKey(clientKey: String): String =
        toHex(MessageDigest.getInstance("SHA-256").digest(clientKey.toByteArray(Charsets.UTF_8)))

    @JvmStatic
    fun PBKDF2Encode(password: CharArray, salt: ByteArray): String {
        val spec = PBEKeySpec(password, salt, PBKDF2_ITERATIONS, PBKDF2_KEY_BITS)
        try {
            return toHex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded)
        } finally {
            spec.clearPassword()
        }
    }

    private fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
