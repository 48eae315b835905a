/*
 * Supplies the cache DAO from the database returned by BixbyCacheDataBase.getInstance for the
 * injected Context; @Singleton makes the component reuse one DAO.
 */
package com.samsung.android.companionapps.bixby.di

import android.content.Context
import com.samsung.android.companionapps.bixby.infrastructure.repository.BixbyCacheDataBase
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BixbyRepositoryModule {

    @Singleton
    @Provides
    fun provideWearBixbyCacheDao(context: Context): WearBixbyCacheDao {
        return BixbyCacheDataBase.getInstance(context).cacheDao()
    }
}
