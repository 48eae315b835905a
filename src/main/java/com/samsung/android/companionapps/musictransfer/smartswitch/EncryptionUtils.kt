/*
 * Encrypts and decrypts byte streams with AES in CBC mode with PKCS5 padding, putting an
 * unencrypted header in front of the ciphertext. encryptStream writes a random IV of one cipher
 * block. At security level 1 it then writes a 16-byte random salt and derives the key from the
 * password with PBKDF2. Any other level hashes the password with SHA-256. decryptStream reads the
 * same header in the same order, so it needs the level and password used to encrypt. decrypt sends
 * that stream into a file, and every error log goes through a lazily built logger.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlin.LazyThreadSafetyMode

object EncryptionUtils {

    private const val SECRET_KEY_ALGORITHM = "AES"
    private const val PBE_KEY_ALGORITHM = "PBKDF2WithHmacSHA1"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val ALGORITHM = "SHA-256"

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the logger is built on first use without
     * synchronization.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

    @JvmStatic
    fun createLogger(): Logger = MessageLog.createLogger("FT").apply { preLog = simpleTag(this@EncryptionUtils) }

    private fun generatePBKDF2SecretKey(
        securityPassword: String,
        salt: ByteArray,
    ): SecretKeySpec {
        // 1000 iterations with a 256-bit output yield a 32-byte key, so level 1 uses AES-256.
        val key = PBEKeySpec(
            securityPassword.toCharArray(),
            salt,
            1000,
            256
        )
        val pbeKey = SecretKeyFactory.getInstance(
            PBE_KEY_ALGORITHM
        ).generateSecret(key)

        // Rewraps the derived bytes as an AES key, because the factory's secret carries the PBKDF2
        // algorithm name, not AES.
        return SecretKeySpec(
            pbeKey.encoded, SECRET_KEY_ALGORITHM
        )
    }

    private fun generateSHA256SecretKey(
        securityPassword: String,
    ): SecretKeySpec {
        val md: MessageDigest = MessageDigest.getInstance(ALGORITHM)
        md.update(securityPassword.toByteArray(Charset.forName("UTF-8")))
        val key = ByteArray(16)
        // Keeps the first 16 of the 32 digest bytes, giving a 128-bit key; with no salt, one
        // password always maps to the same key.
        System.arraycopy(md.digest(), 0, key, 0, 16)

        return SecretKeySpec(
            key, SECRET_KEY_ALGORITHM
        )
    }

    /**
     * Logs any failure from Cipher.getInstance and returns null instead of throwing.
     */
    private fun getCipher(): Cipher? {
        try {
            return Cipher.getInstance(TRANSFORMATION)
        } catch (e: Exception) {
            val tagInfo = logger.tagInfo
            MessageLog.logError(
                logger.preLog,
                prependIndent(toPrivacy("streamCrypt - Exception caught : $e"), 0),
                tagInfo
            )
        }
        return null
    }

    /**
     * decryptStream reads back exactly 16 salt bytes, so the two sizes must stay equal.
     */
    private fun generateEncryptSalt(): ByteArray {
        val random = SecureRandom()
        val salt = ByteArray(16)
        random.nextBytes(salt)
        return salt
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
    )
    /**
     * Output layout is IV (16 bytes for AES), then a 16-byte salt at level 1, then ciphertext;
     * closing the returned stream writes the final padded block.
     */
    fun encryptStream(
        out: OutputStream,
        securityLevel: Int,
        password: String,
    ): OutputStream {
        val cipher = getCipher()

        val ivBytes = ByteArray(cipher!!.blockSize)
        val random = SecureRandom()
        random.nextBytes(ivBytes)
        val ivParamSpec = IvParameterSpec(ivBytes)
        // The IV goes to the raw stream first, because decryptStream reads it before anything
        // else.
        out.write(ivBytes)

        // Level 1 stores a random salt after the IV and derives the key with PBKDF2
        val secretKey = if (securityLevel == 1) {
            val salt = generateEncryptSalt()
            out.write(salt)
            generatePBKDF2SecretKey(password, salt)
        } else {
            // Levels 0, 2 or negative all take this branch and write no salt.
            generateSHA256SecretKey(password)
        }
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParamSpec)
        // Wrapping comes after the header writes, so only later writes pass through the cipher.
        return CipherOutputStream(
            out, cipher
        )
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
    )
    /**
     * Consumes the header that encryptStream wrote, leaving the returned CipherInputStream
     * positioned at the ciphertext.
     */
    private fun decryptStream(
        inputStream: InputStream,
        securityLevel: Int,
        securityPassword: String,
    ): InputStream {
        val cipher = getCipher()
        val ivBytes = ByteArray(cipher!!.blockSize)
        inputStream.read(ivBytes)
        val ivParamSpec = IvParameterSpec(ivBytes)
        val secretKey = if (securityLevel == 1) {
            val salt = ByteArray(16)
            inputStream.read(salt)
            generatePBKDF2SecretKey(securityPassword, salt)
        } else {
            generateSHA256SecretKey(securityPassword)
        }
        // Init does not check the password; a mismatch only shows once the returned stream is
        // read.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamSpec)
        return CipherInputStream(
            inputStream, cipher
        )
    }

    /**
     * Any exception, including one from opening the input or from decryptStream, is logged and not
     * rethrown. The output file is then deleted, and the same File is still returned.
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
            decryptStream(
                FileInputStream(encryptedFile), securityLevel, password
            ).use { inputStream ->
                FileOutputStream(decryptFile).use { outputStream ->
                    val buffer = ByteArray(8192)
                    var len = inputStream.read(buffer)
                    // read returns -1 at end of stream, which ends the loop.
                    while (len > 0) {
                        outputStream.write(buffer, 0, len)
                        len = inputStream.read(buffer)
                    }
                }
            }
        } catch (e: Exception) {
            val tagInfo = logger.tagInfo
            MessageLog.logError(
                logger.preLog,
                prependIndent(toPrivacy("decrypt - Exception caught : $e"), 0),
                tagInfo
            )
            // Removes any partly written plaintext so a failed run leaves no output file.
            decryptFile.delete()
        }
        val tagInfo = logger.tagInfo
        // Runs after success and failure alike, always at error level.
        MessageLog.logError(
            logger.preLog,
            prependIndent(toPrivacy("decrypt - decryptFile : $decryptFile"), 0),
            tagInfo
        )
        return decryptFile
    }
}
