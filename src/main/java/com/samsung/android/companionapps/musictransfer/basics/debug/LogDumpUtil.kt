/*
 * Gathers debugging helpers: bit-swapping string bytes outside debuggable builds, turning a
 * throwable's stack trace into text, and summarising peer agents. It also writes log messages as
 * rows through a ContentResolver. sendHistoryLog and errorLog both go through insertLogInternal
 * and differ only in the table name.
 */
package com.samsung.android.companionapps.musictransfer.basics.debug

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.android.sdk.accessory.i_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PrintStream
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets

object LogDumpUtil {
    private val TAG = LogDumpUtil::class.java.simpleName

    /**
     * Swaps bits 0 and 1 and bits 3 and 4 of every byte.
     */
    @JvmStatic
    fun encodeStringResource(str: String?): String? {
        // A true isDebuggable() returns str as given, even null, so the null check and the swap
        // run only otherwise.
        if (isDebuggable()) {
            return str // debug -> encoding X
        } else if (null == str) {
            return null
        }
        val input = str.encodeToByteArray()
        val output = str.encodeToByteArray()
        for (i in input.indices) {
            val b = input[i].toInt()
            // Every test reads b, the original byte, so setting one bit never changes the test for
            // its partner, and bits 2, 5, 6 and 7 pass through from t = b. For example, 0b00000001
            // becomes 0b00000010 and 0b00001000 becomes 0b00010000.
            var t = b
            if (b and 0b00000010 != 0) t = t or 0b1
            else t = t and 0b11111110
            if (b and 0b00000001 != 0) t = t or 0b10
            else t = t and 0b11111101
            if (b and 0b00010000 != 0) t = t or 0b1000
            else t = t and 0b11110111
            if (b and 0b00001000 != 0) t = t or 0b10000
            else t = t and 0b11101111
            output[i] = t.toByte()
        }
        return output.decodeToString()
    }

    @JvmStatic
    fun getCallStackString(t: Throwable): String? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The auto-flushing stream writes UTF-8 into the in-memory buffer, so reading it back as
        // UTF-8 gives the full trace, and null comes back only when UTF-8 is rejected.
        val stringWriterPrintWriter: PrintStream =
            try {
                PrintStream(
                    byteArrayOutputStream,
                    true, "UTF-8"
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                return null
            } // auto flush
        t.printStackTrace(stringWriterPrintWriter)
        val result = String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8)
        stringWriterPrintWriter.close()
        try {
            byteArrayOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun sendHistoryLog(context: Context, vararg messages: String) {
        insertLogInternal(context, "send_history_log", *messages)
    }

    @JvmStatic
    fun errorLog(context: Context, vararg messages: String) {
        insertLogInternal(context, "error_log", *messages)
    }

    @JvmStatic
    fun getPeerAgentLog(peerAgent: i_2?): String {
        val AGENT = "SAAgentV2: "
        return AGENT + "NULL object"
    }

    @JvmStatic
    fun getPeerAgentLog(peerAgent: com.samsung.android.sdk.accessory.SAPeerAgent?): String {
        val AGENT = "SAPeerAgent: "
        // A null agent yields the prefix followed by NULL object instead of the id fields.
        return if (peerAgent != null) {
            val accessoryId=peerAgent.e.a
            val peerSimpleInfo =
                "peerId:" + peerAgent.a + ", containerId:" + peerAgent.b + ", accessoryId:" +accessoryId
            AGENT + peerSimpleInfo
        } else {
            AGENT + "NULL object"
        }
    }

    private fun insertLogInternal(context: Context, tableName: String, vararg str: String) {
        try {
            // One ContentValues per message, each with a single message column, so bulkInsert adds
            // one row per string.
            val contentValuesArray = Array(str.size) {
                ContentValues()
            }
            for ((i, s) in str.withIndex()) {
                contentValuesArray[i].put("message", s)
            }

            // The table name becomes the last path segment of the provider URI, which is how the
            // two log kinds land in separate tables.
            val uri =
                Uri.parse("content://com.samsung.android.heartplugin.companionapps.musictransfer.transfer.provider/" + tableName)
            context.contentResolver.bulkInsert(uri, contentValuesArray)
        } catch (e: Exception) {
            // Any exception is logged with its call stack and swallowed, so callers never see a
            // failed insert.
            Log.e(Logger.buildTag(TAG), "insert log failed ${e.toCallStackString()}".toPrivacy().prependIndent(0))
        }
    }
}
