/*
 * Routes the app's logging to android.util.Log under one fixed tag, putting the caller's tag in
 * brackets before each message, and offers helpers that hide values before they are logged.
 * getEncodedString turns text into Base64. encodeV2 and decodeV2 wrap a XOR-with-key form in a
 * header and a key digit, and getDeviceId masks the start of an id. The only shared state is the
 * sEncV2Key table, which both V2 methods index by the same key number.
 */
package com.samsung.android.companionapps.gallery.utils

import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.Base64

object Log {
    private const val GALLERY_TAG = "SAGallery"
    private const val GALLERY_PERFORMANCE_TAG = "SAGalleryP"

    private const val ENCV2_HEADER = "#G\$E"

    // XOR key sets for encodeV2/decodeV2, selected by the key index
    @JvmStatic
    val sEncV2Key = arrayOf(
            byteArrayOf(0x00, 0x00, 0x00, 0x00),
            byteArrayOf(0x00, 0x00, 0x00, 0x00),
            byteArrayOf(0x00, 0x00, 0x00, 0x00),
            byteArrayOf(0x00, 0x00, 0x00, 0x00)
    )

    @JvmStatic
    fun e(tag: CharSequence?, msg: String?) {
        // Every logging method unwraps tag and msg with !!, so a null in either throws
        // NullPointerException instead of logging; getMsg then builds text such as "[Viewer]
        // opened".
        android.util.Log.e(GALLERY_TAG, getMsg(tag!!, msg!!))
    }

    @JvmStatic
    fun getEncodedString(obj: Any?): String {
        return when {
            obj == null -> "null"
            else -> getEncodedString(obj.toString())
        }
    }

    @JvmStatic
    fun w(tag: CharSequence?, msg: String?) {
        android.util.Log.w(GALLERY_TAG, getMsg(tag!!, msg!!))
    }

    @JvmStatic
    fun e(tag: CharSequence?, msg: String?, e: Throwable?) {
        val logMsg = getMsg(tag!!, msg!!)
        android.util.Log.e(GALLERY_TAG, logMsg, e)
    }

    @JvmStatic
    fun getEncodedString(originalString: String?): String {
        return encode(originalString)
    }

    @JvmStatic
    fun w(tag: CharSequence?, msg: String?, e: Throwable?) {
        val logMsg = getMsg(tag!!, msg!!)
        android.util.Log.w(GALLERY_TAG, logMsg, e)
    }

    @JvmStatic
    fun d(tag: CharSequence?, msg: String?) {
        // d writes at info priority under the main tag, so its output sits with i rather than at
        // debug level.
        android.util.Log.i(GALLERY_TAG, getMsg(tag!!, msg!!))
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun decodeV2(org: String): String {
        var start = 0
        var end = org.length - 1
        var isEndTrimCheck = false

        // This loop trims characters at or below space by hand: start first moves past leading
        // ones, the first non-blank flips isEndTrimCheck, then end moves back to a non-blank; for
        // " #G$E0QUJD " start ends at 1 and end at 9.
        while (end >= start) {
            if (if (!isEndTrimCheck) org[start].code <= ' '.code else org[end].code <= ' '.code) {
                if (!isEndTrimCheck) {
                    start++
                } else {
                    end--
                }
            } else if (!isEndTrimCheck) {
                isEndTrimCheck = true
            } else {
                break
            }
        }

        val encodedU = org.subSequence(start, end + 1).toString()
        // The key index is parsed from a single character as a decimal number; a non-digit throws
        // NumberFormatException, and a digit above 3 makes sEncV2Key[key] throw
        // ArrayIndexOutOfBoundsException.
        val key = String(byteArrayOf(org[4].code.toByte()), Charsets.UTF_8).toInt()
        // Dropping five characters skips the four-character header and the key digit that encodeV2
        // writes after its leading space, which the trim has already removed.
        val encodedU1 = encodedU.substring(5)
        val decoded = (Base64.getDecoder().decode(encodedU1))
        val orgByteArr = xorWithKey(decoded, sEncV2Key[key])
        return String(orgByteArr)
    }

    @JvmStatic
    private fun encode(org: String?): String {
        return when {
            // TextUtils.isEmpty covers both null and "", so either one yields the literal text
            // "null", which looks the same as an input that is "null".
            TextUtils.isEmpty(org) -> "null"
            else -> {
                val orgByteArr = org!!.toByteArray()
                // The DEFAULT flag wraps output at 76 characters and ends it with a newline,
                // unlike the java.util.Base64 encoder used by the V2 pair.
                android.util.Base64.encodeToString(orgByteArr, android.util.Base64.DEFAULT)
            }
        }
    }

    // use only for O or above
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun encodeV2(org: String, key: Int): String {
        // The result is a space, the header, the key digit, the Base64 body and a trailing space;
        // key 2 gives " #G$E2" followed by the body and a space.
        return when {
            TextUtils.isEmpty(org) -> "null"
            else -> {
                val orgByteArr = org.toByteArray()
                // key must be 0 to 3, the indices of sEncV2Key, or the lookup throws; only a
                // single-digit key keeps the layout that decodeV2 parses.
                val returnByteArr = xorWithKey(orgByteArr, sEncV2Key[key])
                " $ENCV2_HEADER$key" + Base64.getEncoder().encodeToString(returnByteArr) + " "
            }
        }
    }

    @JvmStatic
    fun getDeviceId(deviceId: String?): String? {
        // The mask is also 11 characters, so the length stays the same: "AA:BB:CC:DD:EE:FF"
        // becomes "##:##:##:##:EE:FF", while null or ids of 11 characters or fewer come back
        // unchanged.
        return if (deviceId != null && deviceId.length > 11)
            deviceId.replaceRange(0, 11, "##:##:##:##").toString()
        else deviceId
    }

    @JvmStatic
    private fun getMsg(tag: CharSequence, msg: String): String = "[$tag] $msg"

    @JvmStatic
    fun i(tag: CharSequence?, msg: String?) {
        android.util.Log.i(GALLERY_TAG, getMsg(tag!!, msg!!))
    }

    @JvmStatic
    fun p(tag: CharSequence?, msg: String?) {
        android.util.Log.i(GALLERY_PERFORMANCE_TAG, getMsg(tag!!, msg!!))
    }

    @JvmStatic
    fun v(tag: CharSequence?, msg: String?) {
        android.util.Log.v(GALLERY_TAG, getMsg(tag!!, msg!!))
    }

    @JvmStatic
    private fun xorWithKey(a: ByteArray, key: ByteArray): ByteArray {
        val out = ByteArray(a.size)
        for (i in a.indices) {
            // The key repeats cyclically through i % key.size; with a 4-byte key, input byte 5 is
            // combined with key[1].
            out[i] = (a[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return out
    }
}
