/*
 * Encrypts and decrypts backup streams with AES in CBC mode with PKCS5 padding. The key comes from
 * the password by PBKDF2 when the security level is 1, and from a truncated SHA-256 digest for any
 * other level. encryptStream writes a random IV and, at level 1, a random salt before the
 * ciphertext, and decryptStream reads them back in the same order, so both sides must use the same
 * level and password. decrypt builds on decryptStream to write a plain file.
 * sendBroadcastToSmartSwitch reports an outcome code through a permission-restricted broadcast.
 */
package com.samsung.android.companionservice.common

import android.content.Context
import android.content.Intent
import android.util.Log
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

object SmartSwitchBackupRestoreHelper {
    private var mCipher : Cipher? = null
    private var secretKey: SecretKeySpec? = null
    private val TAG = this.javaClass.toString()
    private var _password = "12"
    private const val ALGORITHM = "SHA-256"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val SecretKeyAlg = "AES"
    private const val pbeKeyAlg = "PBKDF2WithHmacSHA1"

    /**
     * Produces 16 random bytes; decryptStream reads exactly 16 salt bytes back, so these sizes
     * must stay equal.
     */
    private fun generateEncryptSalt(): ByteArray {
        val random = SecureRandom()
        val saltByte = ByteArray(16)
        random.nextBytes(saltByte)
        return saltByte
    }

    private fun generatePBKDF2SecretKey(password:String, salt:ByteArray) : SecretKeySpec {
        // 1000 iterations with a 256-bit length, so this key is 32 bytes, while the SHA-256 path
        // yields a 16-byte key.
        val pbeSpec = PBEKeySpec(password.toCharArray(), salt, 1000, 256)
        val factory = SecretKeyFactory.getInstance(pbeKeyAlg)
        val skey = factory.generateSecret(pbeSpec)
        return SecretKeySpec(skey.encoded, SecretKeyAlg)
    }

    // AES key from the first 16 bytes of the SHA-256 digest of the password
    private fun generateSHA256SecretKey(password:String) : SecretKeySpec {
        val md = MessageDigest.getInstance(ALGORITHM)
        md.update(password.toByteArray(Charset.forName("UTF-8")))
        val key = ByteArray(16)
        System.arraycopy(md.digest(), 0, key, 0, 16)
        return SecretKeySpec(key, SecretKeyAlg)
    }

    /**
     * Returns null if the transformation cannot be created, and callers dereference the result
     * with !!, so that case ends in a NullPointerException.
     */
    private fun getCipher(): Cipher? {
        try {
            return Cipher.getInstance(TRANSFORMATION)
        } catch (e: Exception) {
            Log.e(TAG, "streamCrypt - Exception caught : $e")
        }
        return null
    }

    fun createDirectoryIfNotExist(path: String): Boolean {
        val dir = File(path)
        // True when something already exists at the path, since exists does not check that it is a
        // directory, or when mkdirs created it along with any missing parents.
        return dir.exists() || dir.mkdirs()
    }

    /**
     * Always returns the File for decryptFilePath; on any failure the partial output is deleted
     * first, so the returned file may not exist.
     */
    fun decrypt(encryptedFilePath: String, decryptFilePath: String, securityLevel: Int, password: String): File {
        val srcFile = File(encryptedFilePath)
        val decryptedFile = File(decryptFilePath)
        var fis: InputStream? = null
        var fos: FileOutputStream? = null
        var bytesRead: Int
        try {
            fis = decryptStream(FileInputStream(srcFile), securityLevel, password)
            fos = FileOutputStream(decryptedFile)
            val data = ByteArray(8192)
            // read returns -1 at end of stream, which ends the loop.
            while (fis.read(data).also { bytesRead = it } > 0) {
                fos.write(data, 0, bytesRead)
            }
            fis.close()
        } catch (e: Exception) {
            Log.e(TAG, "decrypt - Exception caught : $e")
            // The stream is closed and cleared before the delete so the file is released and
            // finally skips a second close.
            fos?.close()
            fos = null
            decryptedFile.delete()
        } finally {
            fis?.close()
            fos?.close()
        }
        Log.i(TAG, "decrypt - decryptFile : $decryptedFile")
        return decryptedFile
    }


    // Stream layout: IV, then (security level 1 only) a 16-byte PBKDF2 salt, then the ciphertext
    fun decryptStream(`in`: InputStream, securityLevel: Int, password: String): InputStream {
        val cipher = getCipher()
        // The IV length is the cipher block size, 16 bytes for AES, which matches what
        // encryptStream writes.
        val blockSize = cipher!!.blockSize
        val iv = ByteArray(blockSize)
        `in`.read(iv)
        val ivParamSpec = IvParameterSpec(iv)
        // Only level 1 uses the salted PBKDF2 key; any other value, such as 0 or 2, uses the
        // SHA-256 key with no salt in the stream.
        val key = if(securityLevel == 1) {
            val salt = ByteArray(16)
            `in`.read(salt)
            generatePBKDF2SecretKey(password, salt)
        } else {
            generateSHA256SecretKey(password)
        }
        cipher.init(Cipher.DECRYPT_MODE, key, ivParamSpec)
        // Decryption happens as the caller reads, so errors from a wrong key or padding show up
        // during those reads, not here.
        return CipherInputStream(`in`, cipher)
    }


    // Writes the IV (and the salt for security level 1) ahead of the ciphertext
    fun encryptStream(out: OutputStream, securityLevel: Int, password: String): OutputStream {
        val cipher = getCipher()
        val blockSize = cipher!!.blockSize
        val iv = ByteArray(blockSize)
        SecureRandom().nextBytes(iv)
        val ivParamSpec = IvParameterSpec(iv)
        // The IV, then the salt, must be written in the same order that decryptStream reads them.
        out.write(iv);
        val key = if(securityLevel == 1) {
            val salt = generateEncryptSalt()
            out.write(salt);
            generatePBKDF2SecretKey(password, salt)
        } else {
            generateSHA256SecretKey(password)
        }
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParamSpec)
        // The caller must close the returned stream so the final padded block is written out.
        return CipherOutputStream(out, cipher)
    }

    /**
     * RESULT is 0 when errorCode is 0 and 1 for any other code, and REQ_SIZE is always 0. Only
     * receivers holding the named permission get the broadcast, and nothing is sent when context
     * is null.
     */
    fun sendBroadcastToSmartSwitch(context: Context?, action: String?, errorCode: Int, source: String?, sessionTime: String?) {
        Log.i(TAG,"sendBroadcastToSmartSwitch() action : $action errorCode:$errorCode")
        val it = Intent(action)
        if (errorCode == 0) {
            it.putExtra("RESULT", 0)
        } else {
            it.putExtra("RESULT", 1)
        }
        it.putExtra("ERR_CODE", errorCode)
        it.putExtra("REQ_SIZE", 0)
        it.putExtra("SOURCE", source)
        it.putExtra("EXPORT_SESSION_TIME", sessionTime)
        context?.sendBroadcast(it, "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER")
    }

    /**
     * Stores the password first, then derives the same 16-byte SHA-256 key as
     * generateSHA256SecretKey. If this fails, the error is only logged and mCipher and secretKey
     * keep their earlier values.
     */
    fun streamCrypt(password: String) {
        _password = password
        try {
            val md = MessageDigest.getInstance(ALGORITHM)
            md.update(_password.toByteArray(Charset.forName("UTF-8")))
            val key = ByteArray(16)
            System.arraycopy(md.digest(), 0, key, 0, 16)
            mCipher = Cipher.getInstance(TRANSFORMATION)
            secretKey = SecretKeySpec(key, SecretKeyAlg)
        } catch (e: Exception) {
            Log.e(TAG, "streamCrypt - Exception caught : $e")
        }
    }
}
