/*
 * One constant for each type SettingsPreference.get() tells apart: String, Int and Boolean.
 */
@file:JvmName("PreferenceKeyKt")

package com.samsung.android.plugin.sharedlib.settings.preference

const val TYPE_STRING = ""
const val TYPE_INT = 0
const val TYPE_BOOLEAN = false
