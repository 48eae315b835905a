/*
 * Gives any Context its settings SharedPreferences as a new SettingsSharedPreferences built on
 * every call, and Java callers reach it through SettingsPreferencesKt.
 */
@file:JvmName("SettingsPreferencesKt")

package com.samsung.android.companionservice.settings

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.companionservice.service.settings.SettingsSharedPreferences

fun Context.getSettingsPreferences(): SharedPreferences = SettingsSharedPreferences(this)
