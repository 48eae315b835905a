/*
 * Masks Bluetooth-style address fragments on user builds, then writes each message to Android
 * logcat under the caller's tag and to LongLifeLogger under a category. Logcat lines take the form
 * "className.msg". LongLifeLogger entries take the form "className@msg", and the throwable
 * overloads append " - " and the throwable's string. Each write sits in a try block, so an
 * Exception from either sink is printed and swallowed rather than reaching the caller. The m
 * variants also feed addMemoryLog, d2 skips LongLifeLogger on user builds, and the methodName
 * overloads fold the method name into the message before delegating.
 */
package com.samsung.android.companionservice.notificationbridge.log

import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.util.regex.Pattern

class WPLog {
    companion object {
        /**
         * Matches four consecutive groups of two hex digits, each followed by ':' or '-', so the
         * last two octets stay outside the match. For "AA-BB-CC-DD-EE-FF" the match is
         * "AA-BB-CC-DD-", giving "##:##:##:##:EE-FF". Any such run in the text is replaced, not
         * only real addresses.
         */
        private val BT_ADDRESS_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
        /**
         * Read once, when the companion object is initialised. Only the exact Build.TYPE value
         * "user" turns on masking and the d2 sink skip.
         */
        val isUserBinary = TextUtils.equals(Build.TYPE, "user")
        /**
         * Joins class name and message in LongLifeLogger entries, whereas logcat lines join them
         * with '.'.
         */
        val CLASS_DELIM = "@"
        val MSG_DELIM = " - "

        // On user builds, masks the leading octets of Bluetooth addresses in the message.
        private fun getPrivacyString(msg: String): String {
            // Empty input is returned as is, and on builds other than user nothing is masked at
            // all.
            return if (isUserBinary && !TextUtils.isEmpty(msg)) BT_ADDRESS_PATTERN.matcher(msg)
                .replaceAll("##:##:##:##:") else msg
        }

        /**
         * Writes only to LongLifeLogger and never to logcat, so no tag is taken.
         */
        fun add(category: LongLifeLogger.Category, className: String, msg: String) {
            try {
                LongLifeLogger.addLog(category, className + CLASS_DELIM + getPrivacyString(msg))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Log.e runs before the LongLifeLogger write in the same try block, so if Log.e throws an
         * Exception the LongLifeLogger entry is not written.
         */
        fun e(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.e(tag, "$className.$privacyString")
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The throwable reaches logcat with its stack trace, but LongLifeLogger receives only its
         * toString() after " - ", so the long-life entry carries no stack frames.
         */
        fun e(category: LongLifeLogger.Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.e(tag, "$className.$privacyString", throwable)
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + " - " + throwable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun w(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.w(tag, "$className.$privacyString")
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Here and in the Exception overload, the error's message is appended to the logcat line
         * after ':', and a missing message appears as the text "null". The appended message is not
         * passed through masking, and the LongLifeLogger entry gets only the masked msg. Kotlin
         * chooses these overloads over the Throwable one when the argument's static type is Error
         * or Exception.
         */
        fun w(category: LongLifeLogger.Category, tag: String, className: String, msg: String, error: Error) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.w(tag, className + "." + privacyString + ":" + error.message)
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun w(category: LongLifeLogger.Category, tag: String, className: String, msg: String, e: Exception) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.w(tag, className + "." + privacyString + ":" + e.message)
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }

        fun w(category: LongLifeLogger.Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.w(tag, "$className.$privacyString", throwable)
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + " - " + throwable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Logs to logcat at info priority through Log.i, so this body matches i line for line and
         * only the name differs.
         */
        fun d(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.i(tag, "$className.$privacyString")
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * As in the plain d, the logcat priority is info, with the throwable's stack trace
         * attached.
         */
        fun d(category: LongLifeLogger.Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.i(tag, "$className.$privacyString", throwable)
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + " - " + throwable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun i(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.i(tag, "$className.$privacyString")
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun i(category: LongLifeLogger.Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.i(tag, "$className.$privacyString", throwable)
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + " - " + throwable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun v(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.v(tag, "$className.$privacyString")
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun v(category: LongLifeLogger.Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.v(tag, "$className.$privacyString", throwable)
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + " - " + throwable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same as i, but the identical "className@msg" text is also passed to addMemoryLog after
         * addLog.
         */
        fun m(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.i(tag, "$className.$privacyString")
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
                LongLifeLogger.addMemoryLog(category, className + CLASS_DELIM + privacyString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Logs to logcat at info priority on every build, but adds to LongLifeLogger only when the
         * build type is not "user".
         */
        fun d2(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.i(tag, "$className.$privacyString")
                if (!isUserBinary) {
                    LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Throwable form of m: only logcat gets the stack trace, and both LongLifeLogger calls
         * receive the same text with the throwable's toString() appended.
         */
        fun m(category: LongLifeLogger.Category, tag: String, className: String, msg: String, tr: Throwable) {
            try {
                val privacyString = getPrivacyString(msg)
                Log.i(tag, "$className.$privacyString", tr)
                LongLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + " - " + tr)
                LongLifeLogger.addMemoryLog(category, className + CLASS_DELIM + privacyString + " - " + tr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Joins as "methodName-msg" and delegates to the four-argument overload, so masking then
         * scans the method name as well. For methodName "connect" and msg "ok" the logcat line
         * reads "className.connect-ok". This overload does not clash with the throwable one
         * because its fifth parameter is a String.
         */
        fun d(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            d(category, tag, className, "$methodName-$msg")
        }

        /**
         * Same joining as d, so the result is logged at error priority with one combined message.
         */
        fun e(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            e(category, tag, className, "$methodName-$msg")
        }

        fun i(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            i(category, tag, className, "$methodName-$msg")
        }

        /**
         * The joined text reaches logcat, addLog and addMemoryLog through the four-argument m.
         */
        fun m(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            m(category, tag, className, "$methodName-$msg")
        }

        fun v(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            v(category, tag, className, "$methodName-$msg")
        }

        fun w(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            w(category, tag, className, "$methodName-$msg")
        }

        /**
         * Passes straight through to LongLifeLogger.subscribe with no try/catch, unlike the
         * logging calls, so anything thrown reaches the caller. The listener's type allows null.
         */
        fun subscribeDumpListener(category: LongLifeLogger.Category, listener: LongLifeLogger.LongLifeLogListener?) {
            LongLifeLogger.subscribe(category, listener)
        }
    }
}
