/*
 * The UI time budget per block: 1 s / 64 = 15.625 ms.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.android.coroutine.easycoroutine.smoothui

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

const val guaranteeFPS = 64
val maxDurationOnUi: Duration = 1.seconds / guaranteeFPS
