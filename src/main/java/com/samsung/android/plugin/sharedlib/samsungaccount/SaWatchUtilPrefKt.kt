/*
 * Defines the preference file prefix and the key names that SaWatchUtilPref uses; JvmName exposes
 * them to Java as SaWatchUtilPrefKt.
 */
@file:JvmName("SaWatchUtilPrefKt")

package com.samsung.android.plugin.sharedlib.samsungaccount

private const val SA_WATCH_UTIL_PREF_TAG = "SamsungAccount(W) SaWatchUtilPref"

/**
 * SaWatchUtilPref adds "-" and the Bluetooth address to this prefix, giving one file per watch.
 */
const val SA_WATCH_UTIL_SHARED_PREFERENCE = "samsung_account_watch_util_prefs"

/* Watch Util Prefs Keys */
const val KEY_WATCH_SA_LAST_CHECKED_LOGIN_ID = "key_watch_sa_last_checked_login_id"
const val KEY_WATCH_SA_UPDATE_REQUIRED = "key_watch_sa_update_required"
const val KEY_WATCH_SA_UPDATE_STATUS = "key_watch_sa_update_status"
