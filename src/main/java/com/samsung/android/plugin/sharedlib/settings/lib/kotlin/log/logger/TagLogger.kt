/*
 * Hands out a Logger for a tag string, written infix as "logger of tag".
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger

interface TagLogger {
    infix fun of(tag: String): Logger
}
