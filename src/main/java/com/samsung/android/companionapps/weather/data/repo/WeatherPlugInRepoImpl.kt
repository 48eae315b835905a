/*
 * Puts both data sources behind WeatherPlugInRepo by plain delegation. Messaging calls go to
 * remoteDataSource and entity storage calls go to watchDeviceSource. Arguments, callbacks and
 * return values pass through unchanged, and nothing catches, so exceptions from either source
 * reach the caller. The class holds no state of its own and needs no call order beyond what the
 * sources require.
 */
package com.samsung.android.companionapps.weather.data.repo

import androidx.datastore.preferences.core.Preferences

import com.samsung.android.companionapps.weather.data.model.WeatherWatchDeviceEntity
import com.samsung.android.companionapps.weather.data.source.WeatherPlugInRemoteDataSource
import com.samsung.android.companionapps.weather.data.source.WeatherWatchDeviceDataSource
import com.samsung.android.companionapps.weather.wear.service.model.MobileConditionDto
import com.samsung.android.companionapps.weather.wear.service.model.WearNotiDto

class WeatherPlugInRepoImpl(
    private val watchDeviceSource: WeatherWatchDeviceDataSource,
    private val remoteDataSource: WeatherPlugInRemoteDataSource,
) : WeatherPlugInRepo {

    // Remote data source
    override fun requestWatchDeviceProfile(onResult: (isSuccess: Boolean) -> Unit) {
        // The callback is handed to the remote source as is, so when and on which thread it fires
        // depends on that source.
        return remoteDataSource.requestWatchDeviceProfile(onResult)
    }

    /**
     * Suspends for as long as the remote source's sendData does; the byte payload is not copied or
     * checked here.
     */
    override suspend fun sendData(data: ByteArray, onResult: (isSuccess: Boolean) -> Unit) {
        return remoteDataSource.sendData(data, onResult)
    }

    override fun sendError(onResult: (isSuccess: Boolean) -> Unit) {
        return remoteDataSource.sendError(onResult)
    }

    override fun sendMobileCondition(condition: MobileConditionDto, onResult: (isSuccess: Boolean) -> Unit) {
        return remoteDataSource.sendMobileCondition(condition, onResult)
    }

    override fun sendNotification(notification: WearNotiDto, onResult: (isSuccess: Boolean) -> Unit) {
        return remoteDataSource.sendNotification(notification, onResult)
    }

    override fun sendRemote(onResult: (isSuccess: Boolean) -> Unit) {
        return remoteDataSource.sendRemote(onResult)
    }

    override fun sendStandAlone(onResult: (isSuccess: Boolean) -> Unit) {
        return remoteDataSource.sendStandAlone(onResult)
    }

    override fun standby(onResult: (isSuccess: Boolean) -> Unit) {
        return remoteDataSource.standby(onResult)
    }

    // Local data source
    override suspend fun addEntity(entity: WeatherWatchDeviceEntity) {
        return watchDeviceSource.addEntity(entity)
    }

    override suspend fun getActive(): WeatherWatchDeviceEntity? {
        return watchDeviceSource.getActive()
    }

    override suspend fun getEntity(id: String): WeatherWatchDeviceEntity? {
        return watchDeviceSource.getEntity(id)
    }

    /**
     * Returns the DataStore Preferences keys that the watch device source reports.
     */
    override suspend fun readAllKeys(): Set<Preferences.Key<*>> {
        return watchDeviceSource.readAllKeys()
    }


    override suspend fun updateEntity(entity: WeatherWatchDeviceEntity) {
        return watchDeviceSource.updateEntity(entity)
    }

}
