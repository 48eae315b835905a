/*
 * Defines the logging interface and a factory that builds a logger for each tag. getLogger picks
 * HoneyLogger while loggerType is TYPE_ANDROID and PrintLogger otherwise, passing in the current
 * level, which each logger keeps from then on.
 */
package com.samsung.android.companionapps.keyboard.logger

interface Logger {

    fun error(throwable: Throwable, msg: String, vararg obj: Any?)

    fun error(msg: String, vararg obj: Any?)

    fun debug(msg: String, vararg obj: Any?)

    fun info(msg: String, vararg obj: Any?)

    fun warning(msg: String, vararg obj: Any?)

    companion object {
        private const val TYPE_SEP = 1
        private const val TYPE_SYSTEM = 2
        private const val TYPE_ANDROID = 3

        // Read only when a logger is created, so loggers made earlier keep the level they were
        // given. At the default INFO (3), debug calls are dropped.
        var level = LEVEL_INFO
            private set

        const val BUF_LIMIT = 100

        val Global = getLogger("")

        private var loggerType = TYPE_ANDROID

        fun getLogger(tag: String): Logger {
            return if (isAndroidType()) {
                HoneyLogger(level, tag)
            } else {
                PrintLogger(level, tag)
            }
        }

        fun getLogger(clazz: Class<*>): Logger {
            return getLogger(clazz.simpleName)
        }

        fun getLogger(tag: String, clazz: Class<*>): Logger {
            return getLogger(tag + " " + clazz.simpleName)
        }

        private fun isAndroidType(): Boolean {
            return loggerType == TYPE_ANDROID
        }

        const val LEVEL_ERROR = 1
        const val LEVEL_WARNING = 2
        const val LEVEL_INFO = 3
        const val LEVEL_DEBUG = 4
    }
}
