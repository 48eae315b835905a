package com.samsung.android.companionapps.calculator.backup

import com.samsung.android.companionapps.calculator.backup.CalculatorBnRException.ErrorCode
import com.samsung.android.companionapps.calculator.util.Logger

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.nio.file.Files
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

/**
 * Util class for Encryption/Decryption of data
 *
 */
class CalculatorBnRCryptoUtil {


	companion object {

		private const val TAG = "CalculatorBnRCryptoUtil"

		private lateinit var mDecryptCipher: Cipher
		private lateinit var mEncryptCipher: Cipher
		private var mDecryptSecretKey: SecretKeySpec? = null
		private var mEncryptSecretKey: SecretKeySpec? = null
		private lateinit var mEncryptSalt: ByteArray
		private lateinit var mDecryptSalt: ByteArray

		private fun generateEncryptSalt(): ByteArray {
			val numBytes = 16
			val bytes = ByteArray(numBytes)
			val random = SecureRandom()
			random.nextBytes(bytes)
			return bytes
		}


		private fun generatePBKDF2SecretKey(
    password: String?,
    salt: ByteArray?,
): SecretKeySpec? {
			if ((password == null) || (salt == null) || salt.isEmpty()) {
				Logger.e(TAG, "Invalid condition")
				return null
			}

			/**
			 * Derive the key, given password and salt.
			 */
			val numIterations = 1000
			val derivedKeyLength = 256 // for AES
			var secretKeySpec: SecretKeySpec? = null
			try {
				/**
				 * PBEKeySpec class implements KeySpec interface for
				 * using a password-based key derivation function.
				 */
				val keySpecForPBKDF2 = PBEKeySpec(password.toCharArray(), salt, numIterations, derivedKeyLength)
				// PRF (Pseudo Random Function): HmacSHA1
				/**
				 * SecretKeyFactory converts secret keys of the specified
				 * algorithm into key specifications (key material)
				 */
				val secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
				// AES
				val PBKDF2Key = secretKeyFactory.generateSecret(keySpecForPBKDF2)
				secretKeySpec = SecretKeySpec(PBKDF2Key.encoded, "AES")
			} catch (e: InvalidKeySpecException) {
				Logger.e(TAG, "Fail ", e)
			} catch (e: NoSuchAlgorithmException) {
				Logger.e(TAG, "Fail ", e)
			}

			return secretKeySpec
		}


		private fun generateSHA256SecretKey(password: String?): SecretKeySpec? {
			if (password == null) {
				return null
			}

			var secretKeySpec: SecretKeySpec? = null

			try {
				// create a SHA-256 hash of the password and use it as the key
				val digest = MessageDigest.getInstance("SHA-256")
				digest.update(password.toByteArray(Charset.forName("UTF-8")))
				// use the first half of the SHA-256 output as a 128 bit AES key
				val halfKey = ByteArray(16)
				System.arraycopy(digest.digest(), 0, halfKey, 0, 16)
				secretKeySpec = SecretKeySpec(halfKey, "AES")
			} catch (e: NoSuchAlgorithmException) {
				Logger.e(TAG, "Fail ", e)
			}

			return secretKeySpec
		}

		/**
		 * Decrypt data
		 *
		 * @param inputFile   file to decrypt
		 * @param secretKey   file encryption password
		 * @return    Decrypted result
		 */
		@Throws(CalculatorBnRException::class)
		fun decryptData(inputFile: File, secretKey: String?, securityLevel: Int): ByteArray {
			var resultData = ByteArray(inputFile.length().toInt())
			var input: InputStream? = null
			try {
				val rawInput = Files.newInputStream(inputFile.toPath())
				input = rawInput
				if (null != secretKey) {
					input = decryptStream(rawInput, secretKey, securityLevel)
					if (input == null) {
						rawInput.close()
					}
				}
				val readSize = input!!.read(resultData)
				if (readSize == -1) {
					throw CalculatorBnRException(
						"[decryptData] EOF reached while trying to read the whole file ",
						ErrorCode.UNKNOWN
					)
				}
				resultData = resultData.copyOf(readSize) + input.readBytes()
			} catch (e: Exception) {
				throw CalculatorBnRException(
					"Fail while decrypt file $e",
					ErrorCode.UNKNOWN
				)
			} finally {
				try {
					input?.close()
				} catch (e: IOException) {
					Logger.e(TAG, "[decryptData] Close file exception ", e)
				}
			}
			return resultData
		}

		/**
		 * Decrypts inputFile to outFile using secretKey.
		 *
		 * @param inputFile   The file to decrypt.
		 * @param outFile    The resulting file.
		 * @param secretKey   The password to use to decrypt the file.
		 */
		@Throws(CalculatorBnRException::class)
		fun decryptFile(inputFile: File, outFile: File, secretKey: String?, securityLevel: Int) {
			var input: InputStream? = null
			var output: OutputStream? = null
			try {
				val rawInput = Files.newInputStream(inputFile.toPath())
				input = rawInput
				if (null != secretKey) {
					input = decryptStream(rawInput, secretKey, securityLevel)
					if (input == null) {
						rawInput.close()
					}
				}
				output = Files.newOutputStream(outFile.toPath())
				val buffer = ByteArray(1024)
				var len: Int
				while (input!!.read(buffer, 0, buffer.size).also { len = it } != -1) {
					output!!.write(buffer, 0, len)
				}
			} catch (e: Exception) {
				throw CalculatorBnRException(
					"Fail while decrypt file $e",
					ErrorCode.UNKNOWN
				)
			} finally {
				try {
					output?.close()
				} catch (e: IOException) {
					Logger.e(TAG, "[decryptFile] Close file exception ", e)
				}
				try {
					input?.close()
				} catch (e: IOException) {
					Logger.e(TAG, "[decryptFile] Close file exception ", e)
				}
			}
		}

		/**
		 * Returns a CipherInputStream for decrypting from in.
		 */
		@Throws(Exception::class)
		fun decryptStream(`in`: InputStream, secretKey: String?, securityLevel: Int): InputStream? {
			// Use AES + CBC mode
			mDecryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

			// IV is first 16 (BLOCKSIZE) bytes in the cipherBytes stream
			val IVBytes = ByteArray(mDecryptCipher.blockSize)
			val ivSize = `in`.read(IVBytes)
			if (ivSize <= 0) {
				Logger.e(TAG, "[decryptStream] Unexpected end of cipherBytes stream")
				return null
			}
			val IVSpec = IvParameterSpec(IVBytes)

			if (securityLevel == 1) {
				// Salt is next 16 bytes in the cipherBytes stream
				mDecryptSalt = ByteArray(16)
				val saltSize = `in`.read(mDecryptSalt)
				if (saltSize <= 0) {
					Logger.e(TAG, "[decryptStream] Unexpected end of saltBytes stream")
					return null
				}
				mDecryptSecretKey = generatePBKDF2SecretKey(secretKey, mDecryptSalt)
			} else {
				mDecryptSecretKey = generateSHA256SecretKey(secretKey)
			}
			mDecryptCipher.init(Cipher.DECRYPT_MODE, mDecryptSecretKey, IVSpec)
			return CipherInputStream(`in`, mDecryptCipher)
		}

		/**
		 * Encrypts inputFile to outFile using secretKey.
		 *
		 * @param inputFile   The file to encrypt.
		 * @param outFile    The resulting file.
		 * @param secretKey   The password to use to encrypt the file.
		 */
		@Throws(CalculatorBnRException::class)
		fun encryptFile(inputFile: File, outFile: File, secretKey: String?, securityLevel: Int) {
			var input: InputStream? = null
			var output: OutputStream? = null
			try {
				input = Files.newInputStream(inputFile.toPath())
				output = if (null == secretKey) {
					Files.newOutputStream(outFile.toPath())
				} else {
					encryptStream(
						Files.newOutputStream(outFile.toPath()),
						secretKey, securityLevel
					)
				}
				val buffer = ByteArray(1024)
				var len: Int
				while (input!!.read(buffer, 0, buffer.size).also { len = it } != -1) {
					output!!.write(buffer, 0, len)
				}
				output!!.close()
			} catch (e: Exception) {
				throw CalculatorBnRException(
					"Fail while encrypt file $e",
					ErrorCode.UNKNOWN
				)
			} finally {
				try {
					output?.close()
					input?.close()
				} catch (e: IOException) {
					Logger.e(TAG, "[encryptFile] Close file exception ", e)
				}
			}
		}


		/**
		 * Returns a CipherOutputStream for encrypting to out.
		 */
		@Throws(Exception::class)
		fun encryptStream(out: OutputStream, secretKey: String?, securityLevel: Int): OutputStream {
			// Use AES + CBC mode
			mEncryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

			val IVBytes = ByteArray(mEncryptCipher.blockSize)
			val random = SecureRandom()
			random.nextBytes(IVBytes)
			val IVSpec = IvParameterSpec(IVBytes)

			// IV is first 16 (BLOCKSIZE) bytes in the cipherBytes stream
			out.write(IVBytes)

			if (securityLevel == 1) {
				mEncryptSalt = generateEncryptSalt()
				// Salt is next 16 bytes in the cipherBytes stream
				out.write(mEncryptSalt)
				mEncryptSecretKey = generatePBKDF2SecretKey(secretKey, mEncryptSalt)
			} else {
				mEncryptSecretKey = generateSHA256SecretKey(secretKey)
			}

			mEncryptCipher.init(
				Cipher.ENCRYPT_MODE, mEncryptSecretKey, IVSpec
			)
			return CipherOutputStream(out, mEncryptCipher)
		}
	}
}
