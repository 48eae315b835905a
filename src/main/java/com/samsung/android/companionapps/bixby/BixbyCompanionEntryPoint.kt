package com.samsung.android.companionapps.bixby

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point interface for app-wide singletons required by Bixby Companion.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BixbyCompanionEntryPoint {

    /**
     * Provides dispatcher class to control CoroutineContexts.
     */
    fun dispatcherProvider(): DispatcherProvider

    /**
     * Provides system-level service abstraction for settings and account state control.
     */
    fun systemService(): SystemService
}
