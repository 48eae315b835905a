/*
 * Log tag shared by SamsungAccountUtils, which declares none of its own.
 */
@file:JvmName("SamsungAccountUtilsKt")

package com.samsung.android.plugin.sharedlib.samsungaccount

internal const val TAG = "SamsungAccount(W): SamsungAccountUtils"
