package com.samsung.android.plugin.sharedlib.settings.preference

/**
 * Key of a SettingsPreference: the name it is stored under, and a sample of its value's type
 * (TYPE_STRING, TYPE_INT or TYPE_BOOLEAN) that get() dispatches on.
 */
class PreferenceKey<T>(val name: String, val type: T)
