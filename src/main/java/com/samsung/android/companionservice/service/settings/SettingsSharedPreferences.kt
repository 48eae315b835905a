/*
 * Exposes the private settings_preference file, or any given SharedPreferences, through delegation
 * and adds a block-style edit helper.
 */
package com.samsung.android.companionservice.service.settings

import android.content.Context
import android.content.SharedPreferences

class SettingsSharedPreferences(
    context: Context,
    sharedPreferences: SharedPreferences = context.getSharedPreferences("settings_preference", Context.MODE_PRIVATE)
) : SharedPreferences by sharedPreferences  {

    /**
     * Runs the block on a fresh editor and then saves with Editor.apply, which writes
     * asynchronously.
     */
    fun apply(callback: SharedPreferences.Editor.() -> Unit) {
        edit()
            .apply(callback)
            .apply()
    }
}
