/*
 * Looks up a wear alias name for a device address through SystemService, moving that call onto the
 * io dispatcher of DispatcherProvider so suspending callers never block their own thread.
 */
package com.samsung.android.companionapps.bixby.domain.main

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import kotlinx.coroutines.withContext

class GetDeviceInfoUseCase(
    private val systemService: SystemService,
    private val dispatcherProvider: DispatcherProvider,
) {

    suspend fun getWearAliasName(deviceAddress: String) =
        withContext(dispatcherProvider.io) {
            systemService.getWearAliasName(deviceAddress)
        }

}
