/*
 * Turns a message into an encoded string by XORing its UTF-8 bytes with one of four 4-byte keys
 * picked at random. The result is then Base64-encoded and prefixed with the key index and a fixed
 * header.
 */
package com.samsung.android.companionapps.musictransfer.basics.debug

import java.util.Base64
import java.util.Random

object EncodeUtils {
    private const val ENCODE_HEADER = "#G\$E"
    private val sEncV2Key = arrayOf(
        byteArrayOf(0x00, 0x00, 0x00, 0x00),
        byteArrayOf(0x00, 0x00, 0x00, 0x00),
        byteArrayOf(0x00, 0x00, 0x00, 0x00),
        byteArrayOf(0x00, 0x00, 0x00, 0x00)
    )

    private fun encode(input: ByteArray): String {
        try {
            return Base64.getEncoder().encodeToString(input) // 실제 base64 encoding
        } catch (ignore: Error) {
            return String(input, Charsets.UTF_8)
        }
    }

    private fun xorWithKey(input: ByteArray, key: ByteArray): ByteArray {
        val output = ByteArray(input.size)
        for (i in input.indices) {
            // Key bytes repeat by index modulo key.size, so with a 4-byte key, input byte 5 uses
            // key[1].
            output[i] = (input[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return output
    }


    fun getEncodedString(msg: String?): String {
        if (msg.isNullOrEmpty()) return ""
        // nextInt(4) gives 0 to 3, one per sEncV2Key row, and the output starts with this index
        // and a space so the row used can be told.
        val calculate = Random(System.currentTimeMillis()).nextInt(4)
        // encode with key
        val bytes = msg.encodeToByteArray()
        val encBuffer = xorWithKey(bytes, sEncV2Key[calculate])
        // result
        return "${calculate} ${ENCODE_HEADER}${encode(encBuffer)} "
    }
}
