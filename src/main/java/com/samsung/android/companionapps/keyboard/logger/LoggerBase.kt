/*
 * Filters calls by the level fixed at construction and formats them before handing them to
 * message, which subclasses implement to write the output. A call passes when its level number is
 * at or below the logger's, so at INFO (3) error, warning and info pass while debug (4) is
 * dropped.
 */
package com.samsung.android.companionapps.keyboard.logger

abstract class LoggerBase(private val level: Int, val tag: String) : Logger {

    override fun error(throwable: Throwable, msg: String, vararg obj: Any?) {
        if (level >= Logger.LEVEL_ERROR) {
            message(
                Logger.LEVEL_ERROR,
                tag + " " + msg + " " + obj.joinToString(" ", limit = 100),
                throwable
            )
        }
    }

    override fun error(msg: String, vararg obj: Any?) {
        if (level >= Logger.LEVEL_ERROR) {
            message(
                Logger.LEVEL_ERROR,
                tag + " " + msg + " " + obj.joinToString(" ", limit = 100),
                null
            )
        }
    }

    override fun debug(msg: String, vararg obj: Any?) {
        if (level >= Logger.LEVEL_DEBUG) {
            message(
                Logger.LEVEL_DEBUG,
                tag + " " + msg + " " + obj.joinToString(" ", limit = 100),
                null
            )
        }
    }

    override fun info(msg: String, vararg obj: Any?) {
        if (level >= Logger.LEVEL_INFO) {
            message(
                Logger.LEVEL_INFO, tag + " " + msg + " " + obj.joinToString(" ", limit = 100),
                null
            )
        }
    }

    override fun warning(msg: String, vararg obj: Any?) {
        if (level >= Logger.LEVEL_WARNING) {
            message(
                Logger.LEVEL_WARNING,
                tag + " " + msg + " " + obj.joinToString(" ", limit = 100),
                null
            )
        }
    }

    abstract fun message(level: Int, msg: String, throwable: Throwable?)

}
