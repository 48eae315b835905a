/*
 * Maps each data-source interface the Bixby component injects to its concrete infrastructure
 * class, so consumers depend only on the interfaces under datasource and the implementations stay
 * swappable. Dagger builds each implementation itself, which needs that class to be constructible
 * by injection. Only the account repository binding is scoped here; the others carry no scope of
 * their own, so whether their instances are shared rests on the implementing class.
 */
package com.samsung.android.companionapps.bixby.di

import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.BixbySummaryUpdater
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SamsungAccountRepository
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.infrastructure.AndroidSystemService
import com.samsung.android.companionapps.bixby.infrastructure.BixbyDataStoreImpl
import com.samsung.android.companionapps.bixby.infrastructure.BixbyFeatureImpl
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl
import com.samsung.android.companionapps.bixby.infrastructure.BixbySummaryUpdaterImpl
import com.samsung.android.companionapps.bixby.infrastructure.DataLayerBixbyCommunicator
import com.samsung.android.companionapps.bixby.infrastructure.DefaultCoroutineScopeProvider
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider
import com.samsung.android.companionapps.bixby.infrastructure.SamsungAccountRepositoryImpl
import com.samsung.android.companionapps.bixby.infrastructure.WearBixbyDeviceManagerImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class BixbyDataSourceModule {

    @Binds
    @Singleton
    abstract fun bindSaRepository(repository: SamsungAccountRepositoryImpl): SamsungAccountRepository

    /**
     * This also resolves the BixbyPreferenceSource that BixbyDomainModule passes into the capsule
     * permission control supplier.
     */
    @Binds
    abstract fun bindPreferenceSource(configRepository: BixbyPreferenceImpl): BixbyPreferenceSource

    /**
     * DispatcherProvider is the type whose io dispatcher the send use cases in domain.common
     * switch to; from this component it resolves to DefaultDispatcherProvider.
     */
    @Binds
    abstract fun bindDispatcherProvider(dispatcherProvider: DefaultDispatcherProvider): DispatcherProvider

    @Binds
    abstract fun bindCoroutineScopeProvider(dispatcherProvider: DefaultCoroutineScopeProvider): CoroutineScopeProvider

    @Binds
    abstract fun bindSummaryUpdater(summaryUpdater: BixbySummaryUpdaterImpl): BixbySummaryUpdater

    @Binds
    abstract fun bindDeviceManager(deviceManager: WearBixbyDeviceManagerImpl): WearBixbyDeviceManager

    @Binds
    abstract fun bindBixbyDataStore(dateStore: BixbyDataStoreImpl): BixbyDataStore

    @Binds
    abstract fun bindSystemService(systemService: AndroidSystemService): SystemService

    @Binds
    abstract fun bindBixbyCommunicator(communicator: DataLayerBixbyCommunicator): WearBixbyCommunicator

    @Binds
    abstract fun bindBixbyFeature(bixbyFeature: BixbyFeatureImpl): BixbyFeature
}
