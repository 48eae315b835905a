/*
 * Wraps reads and writes of System, Secure and Global settings so that every exception is caught
 * and logged through LOG rather than thrown. Reads return the default on failure, while writes
 * return the Result, so a caller checks isSuccess and the Boolean inside it.
 */
package com.samsung.android.plugin.sharedlib.settings.framework

import android.content.ContentResolver
import android.provider.Settings

object SystemSettings {
    /**
     * Resolved lazily on first use, so the context is not touched when the object loads.
     */
    private val resolver: ContentResolver by lazy { PROCESS_CONTEXT.contentResolver }

    private fun getInt(name: String, def: Int) = runCatching {
        Settings.System.getInt(resolver, name, def)
    }.onFailure { LOG.e("getInt() : Exception : $it") }
        .onSuccess { LOG.i("getInt() : $name -> $it") }
        .getOrDefault(def)

    val ACCESSIBILITY_DISPLAY_DALTONIZER get() = getSecureInt("accessibility_display_daltonizer")
    val ACCESSIBILITY_DISPLAY_DALTONIZER_ENABLED get() = getSecureInt("accessibility_display_daltonizer_enabled")

    /**
     * Returns def, which is -1 unless given, both when the setting is unset and when the read
     * throws, so a caller cannot tell those cases apart.
     */
    fun getSecureInt(name: String, def: Int = -1) = runCatching {
        Settings.Secure.getInt(resolver, name, def)
    }.onFailure { LOG.e("getSecureInt() : Exception : $it") }
        .onSuccess { LOG.i("getSecureInt() : $name -> $it") }
        .getOrDefault(def)

    fun getSecureLong(name: String, def: Long = -1L) = runCatching {
        Settings.Secure.getLong(resolver, name, def)
    }.onFailure { LOG.e("getSecureLong() : Exception : $it") }
        .onSuccess { LOG.i("getSecureLong() : $name -> $it") }
        .getOrDefault(def)

    private fun putGlobalInt(name: String, value: Int) = runCatching {
        Settings.Global.putInt(resolver, name, value)
    }.onFailure { LOG.e("putGlobalInt() : Exception : $it") }
        .onSuccess { LOG.i("putGlobalInt() : $name = $value ($it)") }

    fun putSecureInt(name: String, value: Int) = runCatching {
        // On success the Boolean from the write is logged twice: once here and once by onSuccess.
        Settings.Secure.putInt(resolver, name, value).also { LOG.i("$name <- $value : $it") }
    }.onFailure { LOG.e("putSecureInt() : Exception : $it") }
        .onSuccess { LOG.i("putSecureInt() : $name = $value ($it)") }

    fun putSecureLong(name: String, value: Long) = runCatching {
        Settings.Secure.putLong(resolver, name, value).also { LOG.i("$name <- $value : $it") }
    }.onFailure { LOG.e("putSecureLong() : Exception : $it") }
        .onSuccess { LOG.i("putSecureLong() : $name = $value ($it)") }
}
