/*
 * Offers one shared CoroutineHandler whose scope runs its work on the Android main thread through
 * Dispatchers.Main.
 */
@file:JvmName("MainThreadHandlerKt")

package com.samsung.android.companionservice.watchface.coroutine

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.handler.CoroutineHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal val mainThreadHandler = CoroutineHandler(CoroutineScope(Dispatchers.Main))
