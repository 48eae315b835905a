/*
 * Hilt entry point into the singleton component; BixbyDataProvider.onCreate uses it to fetch the
 * device manager and communicator, since a content provider can't take field injection.
 */
package com.samsung.android.companionapps.bixby.external.provider

import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface BixbyDataProviderEntryPoint {
    fun wearDeviceManager(): WearBixbyDeviceManager

    fun wearCommunicator(): WearBixbyCommunicator
}
