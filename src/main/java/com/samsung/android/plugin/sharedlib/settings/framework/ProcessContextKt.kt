/*
 * Exposes the application context as PROCESS_CONTEXT, read from appContext on every access.
 */
@file:JvmName("ProcessContextKt")

package com.samsung.android.plugin.sharedlib.settings.framework

import android.content.Context

import com.samsung.android.plugin.sharedlib.settings.lib.android.framework.appContext

val PROCESS_CONTEXT: Context get() = appContext
