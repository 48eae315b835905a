/*
 * Wraps one SharedPreferences file and forwards every SharedPreferences call to it. It adds
 * nullable getters and a one-call edit helper. Each getter checks contains first, so a missing key
 * yields null rather than the fallback value. put creates an editor, lets the caller fill it,
 * applies it and returns this for chaining.
 */
package com.samsung.android.plugin.sharedlib.settings.util.preference

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.plugin.sharedlib.settings.framework.PROCESS_CONTEXT

/**
 * Class for application's preferences
 */
class AppPreferences(
        context: Context,
        name: String,
        sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
) : SharedPreferences by sharedPreferences{

    /**
     * Falls back to the process-wide context; the default parameter opens the file in
     * MODE_PRIVATE.
     */
    constructor(name: String) : this(PROCESS_CONTEXT, name)


    /**
     * A stored false gives false, while a key that was never written gives null.
     */
    fun getBooleanOrNull(key: String): Boolean? =
            if(contains(key)) getBoolean(key, false) else null

    fun getFloatOrNull(key: String): Float? =
            if(contains(key)) getFloat(key, 0f) else null

    fun getIntOrNull(key: String): Int? =
            if(contains(key)) getInt(key, 0) else null

    fun getLongOrNull(key: String): Long? =
            if(contains(key)) getLong(key, 0L) else null

    fun getStringOrNull(key: String): String? =
            if(contains(key)) getString(key, null) else null


    fun put(putter: (SharedPreferences.Editor) -> Unit) : AppPreferences{
        val editor = edit()
        putter(editor)
        // If the putter throws, apply is never reached and nothing is stored.
        editor.apply()
        return this
    }

}
