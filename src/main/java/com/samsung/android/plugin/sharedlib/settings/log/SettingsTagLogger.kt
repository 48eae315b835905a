/*
 * Adapts WSLog to the TagLogger interface: of(tag) returns a new Logger whose d, e, i, v and w
 * calls forward to the tagged WSLog method of the same level.
 */
package com.samsung.android.plugin.sharedlib.settings.log

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.TagLogger

object SettingsTagLogger : TagLogger {
    override infix fun of(tag: String): Logger {
        return object : Logger {
            override fun d(msg: Any?) {
                // Kotlin's Any?.toString() turns a null msg into the text null instead of
                // throwing.
                WSLog.d(tag, msg.toString())
            }

            override fun e(msg: Any?) {
                WSLog.e(tag, msg.toString())
            }

            override fun i(msg: Any?) {
                WSLog.i(tag, msg.toString())
            }

            override fun v(msg: Any?) {
                WSLog.v(tag, msg.toString())
            }

            override fun w(msg: Any?) {
                WSLog.w(tag, msg.toString())
            }
        }
    }
}
