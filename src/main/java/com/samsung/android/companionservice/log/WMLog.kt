/*
 * Sends log messages to Android logcat and to LongLifeLogger's persistent store, and for m also to
 * its in-memory store, after masking Bluetooth-style addresses whenever Build.TYPE is not "eng".
 * Each logging method runs its message through getPrivacyString, then writes "className.message"
 * to logcat and "className@message" to the store, so both outputs carry the same masked text.
 * Overloads that take a method name join it to the message with "-" and hand off to the
 * four-argument method of the same level. Throwable overloads pass the throwable to logcat and
 * append its string form to the stored entry. In the four- and five-argument logging methods, add,
 * d2 and i2, an Exception raised while logging is printed and not passed to the caller.
 */
package com.samsung.android.companionservice.log

import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger.Category
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger.LongLifeLogListener
import java.util.regex.Matcher
import java.util.regex.Pattern

class WMLog {
    companion object {
        /**
         * The getter of an "is"-prefixed property gets the JVM name isUserBinary, which would
         * clash with the no-argument function below, so the getter is renamed.
         */
        @get:JvmName("isUserBinaryValue")
        val isUserBinary = Build.TYPE != "eng"

        /** The same check, for the loggers that call it as a function. */
        fun isUserBinary(): Boolean = isUserBinary
        /**
         * Separates the class name from the message in stored entries, while logcat lines use "."
         * instead.
         */
        val CLASS_DELIM = "@"
        /**
         * Separates the message from the throwable's toString() in stored entries.
         */
        val MSG_DELIM = " - "
        /**
         * Matches four hex pairs, each followed by ":" or "-", so in "AA:BB:CC:DD:EE:FF" it
         * matches "AA:BB:CC:DD:" and leaves "EE:FF".
         */
        private val BT_ADDRESS_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

        /**
         * Example: methodName "connect" and msg "ok" become "connect-ok"; with an empty msg the
         * result is "connect-", whose trailing dash only the WF branch of the four-argument d
         * removes.
         */
        fun d(category: Category, tag: String, className: String, methodName: String, msg: String) {
            d(category, tag, className, StringBuilder()
                .append(methodName)
                .append("-")
                .append(msg)
                .toString()
            )
        }

        fun e(category: Category, tag: String, className: String, methodName: String, msg: String) {
            e(category, tag, className, StringBuilder()
                .append(methodName)
                .append("-")
                .append(msg)
                .toString()
            )
        }

        fun i(category: Category, tag: String, className: String, methodName: String, msg: String) {
            i(category, tag, className, StringBuilder()
                .append(methodName)
                .append("-")
                .append(msg)
                .toString()
            )
        }

        /**
         * Because this delegates to the four-argument m, the joined text also reaches the
         * in-memory log.
         */
        fun m(category: Category, tag: String, className: String, methodName: String, msg: String) {
            m(category, tag, className, StringBuilder()
                .append(methodName)
                .append("-")
                .append(msg)
                .toString()
            )
        }

        fun v(category: Category, tag: String, className: String, methodName: String, msg: String) {
            v(category, tag, className, StringBuilder()
                .append(methodName)
                .append("-")
                .append(msg)
                .toString()
            )
        }

        fun w(category: Category, tag: String, className: String, methodName: String, msg: String) {
            w(category, tag, className, StringBuilder()
                .append(methodName)
                .append("-")
                .append(msg)
                .toString()
            )
        }

        /**
         * Despite the name, both branches write at info level, not debug.
         */
        fun d(category: Category, tag: String, className: String, msg: String) {
            try {
                val msgTmp = getPrivacyString(msg)
                when (category) {
                    // For WF the class name is folded into the tag, so tag "WM" and class "Svc"
                    // give tag "WMSvc", and the text carries no class prefix; removeSuffix strips
                    // a single trailing "-" only.
                    Category.WF -> android.util.Log.i(
                        "$tag$className",
                        msgTmp.removeSuffix("-")
                    )
                    else -> android.util.Log.i(
                        tag,
                        "$className.$msgTmp"
                    )
                }
                // The stored entry uses the same masked text as logcat, whichever branch ran.
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                // Logging must not break the caller, so the failure is only printed.
                e.printStackTrace()
            }
        }

        fun e(category: Category, tag: String, className: String, msg: String) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.e(tag, "$className.$msgTmp")
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun i(category: Category, tag: String, className: String, msg: String) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.i(tag, "$className.$msgTmp")
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Logs to the persistent log and to the in-memory log
        fun m(category: Category, tag: String, className: String, msg: String) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.i(tag, "$className.$msgTmp")
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
                // Both stores receive an identical string, built a second time from the same
                // parts.
                LongLifeLogger.addMemoryLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun v(category: Category, tag: String, className: String, msg: String) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.v(tag, "$className.$msgTmp")
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun w(category: Category, tag: String, className: String, msg: String) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.w(tag, "$className.$msgTmp")
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The throwable reaches logcat as a separate argument, so its stack trace is printed
         * there, but only its toString() (class and message) goes into the stored entry.
         */
        fun e(category: Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.e(tag, "$className.$msgTmp", throwable)
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp$MSG_DELIM$throwable")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun i(category: Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.i(tag, "$className.$msgTmp", throwable)
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp$MSG_DELIM$throwable")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun v(category: Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.v(tag, "$className.$msgTmp", throwable)
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp$MSG_DELIM$throwable")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Kotlin picks the most specific overload: an Exception argument lands here, an Error in
         * the Error overload, and any other Throwable in the Throwable overload. Only the
         * exception's message is appended to the logcat line, and the stored entry leaves it out.
         */
        fun w(category: Category, tag: String, className: String, msg: String, e: Exception) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.w(tag, "$className.$msgTmp:${e.message}")
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }

        fun m(category: Category, tag: String, className: String, msg: String, tr: Throwable) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.i(tag, "$className.$msgTmp", tr)
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp$MSG_DELIM$tr")
                LongLifeLogger.addMemoryLog(category, "$className$CLASS_DELIM$msgTmp$MSG_DELIM$tr")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Like the four-argument d, this writes at info level, and it has no WF branch.
         */
        fun d(category: Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.i(tag, "$className.$msgTmp", throwable)
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp$MSG_DELIM$throwable")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same handling as the Exception overload: the Error's message goes to logcat only, with
         * no stack trace.
         */
        fun w(category: Category, tag: String, className: String, msg: String, error: Error) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.w(tag, "$className.$msgTmp:${error.message}")
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun w(category: Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                val msgTmp = getPrivacyString(msg)
                android.util.Log.w(tag, "$className.$msgTmp", throwable)
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp$MSG_DELIM$throwable")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Masks the local part of an e-mail address, keeping at most the first three characters
        private fun getEmailMasking(msg: String): String {
            // result is set only after appendTail, so any failure while matching returns the input
            // unchanged.
            var result = msg
            try {
                val matcher: Matcher = Patterns.EMAIL_ADDRESS.matcher(msg)
                val sb = StringBuffer()
                while (matcher.find()) {
                    val email = matcher.group()
                    var start = email.indexOf("@") - 3
                    if (start >= 0) {
                        if (start > 3) {
                            start = 3
                        }
                    } else {
                        start = 0
                    }
                    matcher.appendReplacement(sb, Matcher.quoteReplacement(email.replace("(?<=.{$start}).(?=.*@)".toRegex(), "*")))
                }
                // Copies the text after the last match; with no match at all, sb receives the
                // whole message.
                matcher.appendTail(sb)
                result = sb.toString()
            } catch (exception: Exception) {
                return result
            }
            return result
        }

        // On user builds, hides the first four octets of Bluetooth addresses
        private fun getPrivacyString(msg: String): String {
            var changeMsg = msg
            // isUserBinary is true for every build type except "eng", so userdebug builds are
            // masked too; empty messages skip the regex.
            if (isUserBinary && !TextUtils.isEmpty(msg)) {
                // "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF": the replacement always uses ":"
                // whatever separator matched.
                changeMsg = BT_ADDRESS_PATTERN.matcher(msg).replaceAll("##:##:##:##:")
            }
            return changeMsg
        }

        /**
         * Writes only to the persistent store, with no logcat line.
         */
        fun add(category: Category, className: String, msg: String) {
            try {
                val msgTmp = getPrivacyString(msg)
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Stores the message in the persistent log only on non-user builds
        fun d2(category: Category, tag: String, className: String, msg: String) {
            try {
                val msgTmp = getPrivacyString(msg)
                // The logcat line is written at info level on every build; only the stored entry
                // depends on the build type.
                android.util.Log.i(tag, "$className.$msgTmp")
                if (!isUserBinary) {
                    LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun i2(category: Category, tag: String, className: String, msg: String) {
            try {
                val msgTmp = getEmailMasking(getPrivacyString(msg))
                android.util.Log.i(tag, "$className.$msgTmp")
                LongLifeLogger.addLog(category, "$className$CLASS_DELIM$msgTmp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Passes the category and listener, including null, straight to LongLifeLogger.subscribe,
         * with no exception handling here.
         */
        fun subscribeDumpListener(category: Category, dumpListener: LongLifeLogListener?) {
            LongLifeLogger.subscribe(category, dumpListener)
        }
    }
}
