package com.samsung.android.companionservice.esim.utils

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import java.util.regex.Pattern

/**
 * Util file to handle all the Log related functions
 */
object CsEsimLog {

    private const val MAIN_TAG = "[ESIM]_"
    /**
     * Read once when the object is first used. It decides both MAC masking and LongLifeLogger
     * output.
     */
    private val isUserBinary = TextUtils.equals(Build.TYPE, "user")
    private val CATEGORY = LongLifeLogger.Category.ESIM
    private const val CLASS_DELIM = "@"

    private fun DEBUGGABLE(): Boolean {
        return try {
            isEngBuild()
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Mask the log unless it is an eng build
     * @param log
     * @return log
     */
    @JvmStatic
    fun convertLog(log: String?): String? {
        if (DEBUGGABLE()) {
            return log
        }
        // Null or empty input gives null.
        if (TextUtils.isEmpty(log)) {
            return null
        }
        val sb = StringBuilder(log)
        // All but the last four characters are masked, so "12345678" gives "****5678". Four or
        // fewer characters are masked entirely.
        val count = if (sb.length > 4) sb.length - 4 else sb.length
        for (i in 0 until count) {
            sb.setCharAt(i, '*')
        }
        return sb.toString()
    }

    /**
     * Log handler for information logs
     * @param className
     * @param msg
     */
    @JvmStatic
    fun i(className: String, msg: String) {
        val newMessage = getPrivacyString(msg)
        // getPrivacyString returns its non-null input or a replaced copy, so the !! cannot throw
        // here.
        Log.i(MAIN_TAG + className, newMessage!!)

        // Only user builds copy messages into LongLifeLogger.
        if (isUserBinary) LongLifeLogger.addLog(CATEGORY, className + CLASS_DELIM + newMessage)
    }

    /**
     * Log handler for debug logs
     * @param className
     * @param msg
     */
    @JvmStatic
    fun d(className: String, msg: String) {
        val newMessage = getPrivacyString(msg)
        Log.i(MAIN_TAG + className, newMessage!!)

        if (isUserBinary) LongLifeLogger.addLog(CATEGORY, className + CLASS_DELIM + newMessage)
    }


    /**
     * Log handler for warning logs
     * @param className
     * @param msg
     */
    @JvmStatic
    fun w(className: String, msg: String) {
        val newMessage = getPrivacyString(msg)
        Log.w(MAIN_TAG + className, newMessage!!)

        if (isUserBinary) LongLifeLogger.addLog(CATEGORY, className + CLASS_DELIM + newMessage)
    }

    /**
     * Log handler for error logs
     * @param className
     * @param msg
     */
    @JvmStatic
    fun e(className: String, msg: String) {
        val newMessage = getPrivacyString(msg)
        Log.e(MAIN_TAG + className, newMessage!!)

        if (isUserBinary) LongLifeLogger.addLog(CATEGORY, className + CLASS_DELIM + newMessage)
    }

    /**
     * Get the privacy string if the user binary
     * @param text
     * @return text
     */
    private fun getPrivacyString(text: String): String? {
        // On user builds, four hex pairs each followed by ':' or '-' are replaced, so
        // "AA:BB:CC:DD:EE:FF" logs as "##:##:##:##:EE:FF". Masked dashes come out as colons.
        val macPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
        return if (isUserBinary && !TextUtils.isEmpty(text)) {
            val macMatcher = macPattern.matcher(text)
            macMatcher.replaceAll("##:##:##:##:")
        } else {
            text
        }
    }

    /**
     * Check the build type for eng build
     * @return true / false
     */
    private fun isEngBuild(): Boolean {
        return Build.TYPE == "eng"
    }
}
