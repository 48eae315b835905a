/*
 * Lets an implementer expose the coroutine scope its work runs in.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract

import kotlinx.coroutines.CoroutineScope

interface CoroutineScopeOwner {
    val ownScope: CoroutineScope
}
