/*
 * Creates one long-lived coroutine scope on the main-immediate dispatcher with a SupervisorJob. A
 * failing child therefore does not cancel its siblings or the scope itself.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DefaultCoroutineScopeProvider(dispatcherProvider: DispatcherProvider) : CoroutineScopeProvider {
    override val globalScope: CoroutineScope

    init {
        // Nothing here cancels this job, so the scope lives as long as the provider.
        val handler = SupervisorJob()
        globalScope = CoroutineScope(dispatcherProvider.mainImmediate + handler)
    }
}
