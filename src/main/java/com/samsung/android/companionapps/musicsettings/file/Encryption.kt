package com.samsung.android.companionapps.musicsettings.file

import com.samsung.android.companionapps.calculator.backup.CalculatorBnRCryptoUtil
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The music settings backup file's encryption: the phone-migration AES streams (the IV, then at
 * security level 1 a salt, ahead of the data) that the calculator backup also writes.
 */
class Encryption {
    fun encryptStream(out: OutputStream, saveKey: String, securityLevel: Int): OutputStream =
        CalculatorBnRCryptoUtil.encryptStream(out, saveKey, securityLevel)

    /** Throws IOException when the stream ends before its salt. */
    fun decryptStream(input: InputStream, saveKey: String, securityLevel: Int): InputStream =
        CalculatorBnRCryptoUtil.decryptStream(input, saveKey, securityLevel)
            ?: throw IOException("no salt in the encrypted stream")
}
