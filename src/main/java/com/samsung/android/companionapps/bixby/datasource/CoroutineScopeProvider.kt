/*
 * Supplies a shared CoroutineScope, exposed as globalScope, for launching coroutines.
 */
package com.samsung.android.companionapps.bixby.datasource

import kotlinx.coroutines.CoroutineScope

interface CoroutineScopeProvider {
    val globalScope: CoroutineScope
}
