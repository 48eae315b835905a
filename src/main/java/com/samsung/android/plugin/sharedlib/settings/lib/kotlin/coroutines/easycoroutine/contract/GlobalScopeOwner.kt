/*
 * Scope owner defaulting to GlobalScope, so launched work is tied to no component's lifecycle.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

interface GlobalScopeOwner : CoroutineScopeOwner {
    override val ownScope: CoroutineScope get() = GlobalScope
}
