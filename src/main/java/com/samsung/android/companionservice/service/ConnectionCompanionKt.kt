/*
 * Holds a file-level log tag equal to ConnectionCompanion's simple class name.
 */
@file:JvmName("ConnectionCompanionKt")

package com.samsung.android.companionservice.service

private val TAG = ConnectionCompanion::class.simpleName
