/*
 * Holds one AES key for the process and uses it to encrypt byte arrays, returning the ciphertext
 * as Base64. readKey loads the key from a private app file. When that file is missing or empty,
 * readKey calls generateKey to create a 256-bit key and store it; both methods set the shared
 * secretKey. encryptData then builds a CBC cipher from that key on every call, so a key must be
 * read or generated first.
 */
package com.samsung.android.companionapps.contacts.sdk

import android.content.Context
import android.util.Base64
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.io.BufferedOutputStream
import java.io.IOException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SaContactSecurityManager {
    private const val TAG = "SaContactSecurityManager"
    private const val FILENAME = "key.txt"
    var isEncryptionSupported = false
    var isCompressionRequired = true
    const val STRING_KEY = "key :"
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    /**
     * Shared by readKey, generateKey, getSecretKey and initCipher, and stays null until a key is
     * read or generated.
     */
    internal var secretKey: SecretKey? = null
    private var encryptCipher: Cipher? = null

    @Throws(IllegalBlockSizeException::class, BadPaddingException::class, IllegalStateException::class)
    private fun encryptData(dataToEncrypt: ByteArray): ByteArray {
        SaContactB2LogUtil.secI(TAG, "encryptData")
        initCipher()
        // If initCipher failed, encryptCipher is null or uninitialized, so this line throws and
        // the public overload turns that into a null result.
        val encodedBytes: ByteArray = Base64.encode(encryptCipher!!.doFinal(dataToEncrypt), Base64.DEFAULT)
        return encodedBytes
    }

    /**
     * Returns null instead of throwing on any failure. When encryption is off, the input is only
     * Base64-encoded, with the line wrapping that the DEFAULT flag adds.
     */
    fun encryptData(dataToEncrypt: ByteArray, isEncryptionSupported: Boolean): ByteArray? {
        var encodedBytes: ByteArray? = null
        try {
            encodedBytes = if (isEncryptionSupported) {
                encryptData(dataToEncrypt)
            } else {
                Base64.encode(dataToEncrypt, Base64.DEFAULT)
            }
        } catch (e: Exception) {
            LogHelper.logExceptionError("getSecretKey exception : ", TAG, e)
        }
        return encodedBytes
    }

    /**
     * Creates a new cipher on every call, so each encryption starts from a fresh CBC state; errors
     * such as a null secretKey are logged here, not thrown.
     */
    private fun initCipher() {
        SaContactB2LogUtil.secI(TAG, "initCipher")

        try {
            val defaultIV = ByteArray(16)
            val ivSpec = IvParameterSpec(defaultIV)
            encryptCipher = Cipher.getInstance(TRANSFORMATION)
            encryptCipher!!.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        } catch (e: Exception) {
            LogHelper.logExceptionError("initCipher exception : ", TAG, e)
        }
    }

    @Throws(Exception::class)
    private fun writeKey(ky: SecretKey, context: Context) {
        // A 256-bit AES key encodes to 32 raw bytes, which are written as they are and read back
        // by readKey.
        val key = ky.encoded
        try {
            context.openFileOutput(FILENAME, Context.MODE_PRIVATE).use { fos ->
                BufferedOutputStream(fos).use { buf ->
                    buf.write(key)
                }
            }
        } catch (e: IOException) {
            SaContactB2LogUtil.e(TAG, "File write failed: $e")
            // Rethrown so that generateKey skips assigning secretKey when the key could not be
            // stored.
            throw e
        }
    }

    @Throws(Exception::class)
    fun generateKey(mContext: Context): SecretKey? {
        SaContactB2LogUtil.secI(TAG, "generateKey")
        try {
            val keyGenerator = KeyGenerator.getInstance(ALGORITHM)
            keyGenerator.init(256)

            val newKey = keyGenerator.generateKey()
            // The file is written before secretKey is set, so if the write fails, the previous key
            // is returned, which is null on a first run.
            writeKey(newKey, mContext)
            secretKey = newKey
            SaContactB2LogUtil.secI(TAG, "==write key successful==")
        } catch (e: Exception) {
            LogHelper.logExceptionError("generateKey exception : ", TAG, e)
        }

        return secretKey
    }

    fun getSecretKey(): SecretKey {
        // Throws NullPointerException if neither readKey nor generateKey has produced a key yet.
        return secretKey!!
    }

    @Throws(Exception::class)
    fun readKey(context: Context): SecretKey? {
        SaContactB2LogUtil.secI(TAG, "readKey")

        if (!context.getFileStreamPath(FILENAME).exists()) {
            SaContactB2LogUtil.secI(
                TAG,
                "readKey not able to find key file, now going to generate and save"
            )
            secretKey = generateKey(context)
            return secretKey
        }

        context.openFileInput(FILENAME)
            .use { fis ->
                val size = fis.available()
                val buffer = ByteArray(size)
                val read = fis.read(buffer)

                // An empty file gives size 0, so a new key is generated and written over it.
                if (size != 0 && read > 0) {
                    SaContactB2LogUtil.secI(TAG, "old key-->")
                    SaContactB2LogUtil.secI(TAG, "old key made short-->")
                    secretKey = SecretKeySpec(buffer, 0, size, ALGORITHM)
                    SaContactB2LogUtil.secI(TAG, "old key is present")
                } else {
                    SaContactB2LogUtil.w(TAG, "key is null or empty")
                    secretKey = generateKey(context)
                }
            }
        return secretKey
    }
}
