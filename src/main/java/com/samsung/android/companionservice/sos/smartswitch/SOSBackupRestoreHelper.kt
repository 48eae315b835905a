/*
 * Encrypts and decrypts whole files with AES in CBC mode, using a key derived from a stored
 * password, and builds temporary restore and backup directory paths under the app's data
 * directory. All state sits in this singleton. streamCrypt stores the password and creates the
 * cipher, so it must run before encrypt or decrypt. An encrypted file holds a random IV one cipher
 * block long, then a 16-byte salt at security level 1, then the ciphertext. The cipher, salt and
 * key are shared fields, so calls must not overlap.
 */
package com.samsung.android.companionservice.sos.smartswitch

import android.content.Context
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

@ExcludeJacocoCoverageGenerated
object SOSBackupRestoreHelper {
    /**
     * Set only by streamCrypt and re-initialised for each stream, so it keeps the mode and key of
     * the last encrypt or decrypt.
     */
    private var mCipher: Cipher? = null
    /**
     * Salt of the latest level-1 stream, read from the file on decrypt or freshly generated on
     * encrypt; only the PBKDF2 key reads it.
     */
    private var mSalt: ByteArray? = null
    private var secretKey: SecretKeySpec? = null
    private var securityPassword = "12"
    private const val ALGORITHM = "SHA-256"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val SECRET_KEY_ALGORITHM = "AES"
    private const val PBE_KEY_ALGORITHM = "PBKDF2WithHmacSHA1"
    const val TAG = "SOSBackupRestoreHelper"

    /**
     * Consumes the header that encryptStream wrote, in the same order (IV, then salt at level 1),
     * so the returned stream yields only plaintext.
     */
    private fun decryptStream(inputStream: InputStream, securityLevel: Int): InputStream {
        val ivBytes = ByteArray(mCipher?.blockSize!!)
        inputStream.read(ivBytes)

        val ivParameterSpec = IvParameterSpec(ivBytes)
        // Security level 1 stores a salt after the IV and derives the key with PBKDF2
        if (securityLevel == 1) {
            val saltBytes = ByteArray(16) // Encrypt Salts
            inputStream.read(saltBytes)
            mSalt = saltBytes
            secretKey = generatePBKDF2SecretKey()
        } else {
            secretKey = generateSHA256SecretKey()
        }

        mCipher?.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

        return CipherInputStream(inputStream, mCipher)
    }

    /**
     * Writes the IV and any salt in the clear before wrapping, so they precede the ciphertext in
     * the file; levels other than 1 write no salt.
     */
    private fun encryptStream(outputStream: OutputStream, securityLevel: Int): OutputStream {
        val ivBytes = ByteArray(mCipher?.blockSize!!)
        SecureRandom().nextBytes(ivBytes)

        val ivParameterSpec = IvParameterSpec(ivBytes)
        outputStream.write(ivBytes)

        // Security level 1 writes a random salt after the IV and derives the key with PBKDF2
        if (securityLevel == 1) {
            mSalt = generateEncryptSalt()
            outputStream.write(mSalt)
            secretKey = generatePBKDF2SecretKey()
        } else {
            secretKey = generateSHA256SecretKey()
        }

        mCipher?.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)

        return CipherOutputStream(outputStream, mCipher)
    }

    private fun generateEncryptSalt(): ByteArray {
        val random = SecureRandom()
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        return bytes
    }

    private fun generatePBKDF2SecretKey(): SecretKeySpec {
        // 1000 iterations with 256-bit output give an AES-256 key; the same password and salt
        // always give the same key, which lets decrypt rebuild it from the stored salt.
        val pbKeySpec = PBEKeySpec(securityPassword.toCharArray(), mSalt, 1000, 256)
        val factory: SecretKeyFactory = SecretKeyFactory.getInstance(PBE_KEY_ALGORITHM)
        return SecretKeySpec(factory.generateSecret(pbKeySpec).encoded, SECRET_KEY_ALGORITHM)
    }

    private fun generateSHA256SecretKey(): SecretKeySpec {
        val messageDigest = MessageDigest.getInstance(ALGORITHM)
        messageDigest.update(securityPassword.toByteArray(charset("UTF-8")))

        // Keeps the first 16 of the 32 digest bytes, giving an unsalted AES-128 key that is fixed
        // for a given password.
        val aesKey = ByteArray(16)
        System.arraycopy(messageDigest.digest(), 0, aesKey, 0, aesKey.size)
        return SecretKeySpec(aesKey, SECRET_KEY_ALGORITHM)
    }

    fun createDirectoryIfNotExist(path: String): Boolean {
        val dir = File(path)
        // True when the path already exists, even as a plain file, or when mkdirs creates it along
        // with any missing parents.
        return dir.exists() || dir.mkdirs()
    }

    /**
     * Copies plaintext to decryptFilePath in 8192-byte chunks and always returns that File,
     * because failures are only logged; callers test success by checking whether the file exists.
     */
    fun decrypt(encryptedFilePath: String, decryptFilePath: String, securityLevel: Int): File {
        val encryptedFile = File(encryptedFilePath)
        val decryptFile = File(decryptFilePath)
        var cipherInputStream: InputStream? = null
        var out: FileOutputStream? = null
        try {
            cipherInputStream = decryptStream(FileInputStream(encryptedFile), securityLevel)
            out = FileOutputStream(decryptFile)

            val buffer = ByteArray(8192)
            var read: Int
            while ((cipherInputStream.read(buffer).also { read = it }) > 0) {
                out.write(buffer, 0, read)
            }
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "decrypt - Exception caught : $e")
            // Only a file this call has started writing is removed; an existing one stays.
            if (out != null) decryptFile.delete()
        } finally {
            try {
                cipherInputStream?.close()
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        SOSLogManager.i(TAG, "decrypt - decryptFile : $decryptFile")

        return decryptFile
    }

    /**
     * Mirrors decrypt: writes the header and ciphertext to encryptFilePath and returns the File
     * whether or not the copy finished.
     */
    fun encrypt(sourceFilePath: String, encryptFilePath: String, securityLevel: Int): File {
        val sourceFile = File(sourceFilePath)
        val encryptedFile = File(encryptFilePath)
        var cipherOutputStream: OutputStream? = null
        var `in`: FileInputStream? = null
        try {
            `in` = FileInputStream(sourceFile)
            cipherOutputStream = encryptStream(FileOutputStream(encryptedFile), securityLevel)

            val buffer = ByteArray(8192)
            var read: Int
            while ((`in`.read(buffer).also { read = it }) > 0) {
                cipherOutputStream.write(buffer, 0, read)
            }
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "encrypt - Exception caught : $e")
        } finally {
            try {
                `in`?.close()
                // Closing the cipher stream runs the final cipher step, which writes the padded
                // last block and closes the file underneath.
                cipherOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        SOSLogManager.i(TAG, "encrypt - encryptedfile : $encryptedFile")

        return encryptedFile
    }

    fun getTempBackupDirPath(context: Context?): String {
        return (context?.applicationInfo?.dataDir + File.separator + "sosTempBackup"
                + File.separator)
    }

    fun getTempRestoreDirPath(context: Context?): String {
        return (context?.applicationInfo?.dataDir + File.separator + "sosTempRestore"
                + File.separator)
    }

    /**
     * Sets the password for every later key derivation and creates the shared cipher. Its own
     * SHA-256 key is replaced when each stream is set up. If creating the cipher fails, the
     * exception is only logged and mCipher keeps its earlier value.
     */
    fun streamCrypt(password: String) {
        securityPassword = password
        try {
            val messageDigest = MessageDigest.getInstance(ALGORITHM).apply {
                update(securityPassword.toByteArray(charset("UTF-8")))
            }
            val aesKey: ByteArray = ByteArray(16)
            System.arraycopy(messageDigest.digest(), 0, aesKey, 0, aesKey.size)

            mCipher = Cipher.getInstance(TRANSFORMATION)
            secretKey = SecretKeySpec(aesKey, SECRET_KEY_ALGORITHM)
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "streamCrypt - Exception caught : $e")
        }
    }
}
