/*
 * Hilt module in the singleton component that wires the wearable link. Requests for
 * WearRemoteService get WearRemoteServiceImpl. The Wearable message, node and capability clients
 * are built from the Application context. The providers carry no scope annotation, so each
 * injection site gets the result of its own Wearable call rather than one shared client instance.
 */
package com.samsung.android.companionapps.weather.wear.service.di

import android.app.Application
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.weather.wear.service.source.remote.WearRemoteService
import com.samsung.android.companionapps.weather.wear.service.source.remote.impl.WearRemoteServiceImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class WeatherWearServiceModule {

    @Binds
    abstract fun bindWearRemoteService(source: WearRemoteServiceImpl): WearRemoteService

    companion object {
        @Provides
        fun providesMessageClient(application: Application): MessageClient {
            return Wearable.getMessageClient(application)
        }

        @Provides
        fun providesNodeClient(application: Application): NodeClient {
            return Wearable.getNodeClient(application)
        }

        @Provides
        fun providesCapabilityClient(application: Application): CapabilityClient {
            return Wearable.getCapabilityClient(application)
        }
    }
}
