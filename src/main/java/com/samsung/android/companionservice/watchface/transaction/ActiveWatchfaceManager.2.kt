package com.samsung.android.companionservice.watchface.transaction

import com.google.common.base.Optional
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

/**
 * Returns null when the value is absent, and runCatching also turns any exception thrown by get()
 * into null.
 */
@ExcludeJacocoCoverageGenerated
internal fun <T> Optional<T>.getOrNull(): T? = runCatching {
    if (isPresent) get() else null
}.getOrNull()
