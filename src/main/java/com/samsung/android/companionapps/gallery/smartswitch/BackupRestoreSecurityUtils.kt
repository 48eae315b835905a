/*
 * Encrypts and decrypts backup data with AES in CBC mode with PKCS5 padding. Each stream starts
 * with a plain header ahead of the ciphertext: a random IV sized to the cipher block, then a
 * random 16-byte salt at security level 1 only. encryptStream writes that header and wraps the
 * caller's stream, and decryptStream reads it back in the same order before wrapping its input.
 * Both sides therefore need the same security level and password. decrypt uses decryptStream to
 * turn a whole encrypted file into a plaintext file.
 */
package com.samsung.android.companionapps.gallery.smartswitch

import com.samsung.android.companionapps.gallery.utils.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

internal object BackupRestoreSecurityUtils {
    private const val ALGORITHM = "SHA-256"
    private const val PBE_KEY_ALGORITHM = "PBKDF2WithHmacSHA1"
    private const val SECRET_KEY_ALGORITHM = "AES"
    private const val TAG = "BackupRestoreSecurityUtils"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * Consumes the header from the front of stream, leaving it at the first ciphertext byte. The
     * returned stream decrypts lazily as it is read.
     */
    private fun decryptStream(stream: InputStream, securityLevel: Int, password: String): InputStream {
        val cipher = getCipher()
        // AES has a 16-byte block, so this reads the same 16 IV bytes that encryptStream writes
        // first.
        val ivBuffer = ByteArray(cipher?.blockSize!!) { 0 }
        stream.read(ivBuffer)
        val iParameterSpec = IvParameterSpec(ivBuffer)
        // Security level 1 stores a PBKDF2 salt right after the IV
        val secretKeySpec = if (securityLevel == 1) {
            val saltBuffer = ByteArray(16) { 0 }
            stream.read(saltBuffer)
            generatePBKDF2SecretKey(password, saltBuffer)
        } else {
            generateSHA256SecretKey(password)
        }
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher?.init(2, secretKeySpec, iParameterSpec)
        return CipherInputStream(stream, cipher)
    }

    private fun generateEncryptSalt(): ByteArray {
        val sr = SecureRandom()
        val saltBuffer = ByteArray(16)
        sr.nextBytes(saltBuffer)
        return saltBuffer
    }

    /**
     * Stretches the password with 1000 rounds of HMAC-SHA1 over the salt into 256 bits, giving a
     * 32-byte AES-256 key. The same password and salt always give the same key, which is why the
     * salt is kept in the header.
     */
    private fun generatePBKDF2SecretKey(securityPassword: String, salt: ByteArray): SecretKeySpec {
        val secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(securityPassword.toCharArray(), salt, 1000, 256))
        return SecretKeySpec(secretKey.encoded, "AES")
    }

    /**
     * Used for every security level other than 1. It hashes the UTF-8 password once with SHA-256
     * and keeps the first 16 of the 32 digest bytes, giving an unsalted AES-128 key.
     */
    private fun generateSHA256SecretKey(securityPassword: String): SecretKeySpec {
        val sha256 = MessageDigest.getInstance("SHA-256")
        sha256.update(securityPassword.toByteArray(Charset.forName("UTF-8")))
        val aesKey = ByteArray(16)
        System.arraycopy(sha256.digest(), 0, aesKey, 0, 16)
        return SecretKeySpec(aesKey, "AES")
    }

    /**
     * Logs and returns null if the transformation cannot be created; both callers then throw at
     * the blockSize non-null assertion.
     */
    private fun getCipher(): Cipher? {
        return try {
            Cipher.getInstance("AES/CBC/PKCS5Padding")
        } catch (e: Exception) {
            Log.e("BackupRestoreSecurityUtils", "streamCrypt - Exception caught : $e")
            null
        }
    }

    /**
     * Copies the decrypted content into decryptFilePath in 8 KB chunks, and use closes both
     * streams. On any exception the partly written output is deleted, but the same File is still
     * returned, so a returned File does not by itself mean success.
     */
    fun decrypt(
        encryptedFilePath: String,
        decryptFilePath: String,
        securityLevel: Int,
        password: String,
    ): File {
        val encryptedFile = File(encryptedFilePath)
        val decryptFile = File(decryptFilePath)
        try {
            val decryptStream = decryptStream(FileInputStream(encryptedFile), securityLevel, password)
            decryptStream.use {
                FileOutputStream(decryptFile).use { fos ->
                    val byteBuffer = ByteArray(8192)
                    var length = decryptStream.read(byteBuffer)
                    while (length > 0) {
                        fos.write(byteBuffer, 0, length)
                        length = decryptStream.read(byteBuffer)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("BackupRestoreSecurityUtils", "decrypt - Exception caught : $e")
            decryptFile.delete()
        }
        Log.e("BackupRestoreSecurityUtils", "decrypt - decryptFile : $decryptFile")
        return decryptFile
    }

    /**
     * Writes the IV, and at level 1 the salt, to out unencrypted, then returns a wrapper whose
     * bytes pass through the cipher. The returned stream must be closed so the final padded block
     * gets written.
     */
    fun encryptStream(out: OutputStream, securityLevel: Int, password: String): OutputStream {
        var secretKeySpec: SecretKeySpec
        val cipher = getCipher()
        val ivBuffer = ByteArray(cipher?.blockSize!!) { 0 }
        SecureRandom().nextBytes(ivBuffer)
        val ivParameterSpec = IvParameterSpec(ivBuffer)
        out.write(ivBuffer)
        if (securityLevel == 1) {
            val saltBuffer = generateEncryptSalt()
            out.write(saltBuffer)
            secretKeySpec = generatePBKDF2SecretKey(password, saltBuffer)
        } else {
            secretKeySpec = generateSHA256SecretKey(password)
        }
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher?.init(1, secretKeySpec, ivParameterSpec)
        return CipherOutputStream(out, cipher)
    }
}
