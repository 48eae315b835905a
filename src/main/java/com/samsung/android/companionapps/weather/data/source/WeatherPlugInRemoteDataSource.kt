/*
 * Declares the outbound calls to the watch, which report their outcome only through a Boolean
 * callback and never through a return value. Only sendData suspends, so it alone must be called
 * from a coroutine.
 */
package com.samsung.android.companionapps.weather.data.source

import com.samsung.android.companionapps.weather.wear.service.model.MobileConditionDto
import com.samsung.android.companionapps.weather.wear.service.model.WearNotiDto

/**
 * Each call reports through onResult whether the message reached the watch.
 */
interface WeatherPlugInRemoteDataSource {

    fun requestWatchDeviceProfile(onResult: (isSuccess: Boolean) -> Unit)

    /**
     * Takes a raw ByteArray payload, unlike the typed DTO sends below.
     */
    suspend fun sendData(data: ByteArray, onResult: (isSuccess: Boolean) -> Unit)

    fun sendError(onResult: (isSuccess: Boolean) -> Unit)

    fun sendMobileCondition(condition: MobileConditionDto, onResult: (isSuccess: Boolean) -> Unit)

    fun sendNotification(notification: WearNotiDto, onResult: (isSuccess: Boolean) -> Unit)

    fun sendRemote(onResult: (isSuccess: Boolean) -> Unit)

    fun sendStandAlone(onResult: (isSuccess: Boolean) -> Unit)

    fun standby(onResult: (isSuccess: Boolean) -> Unit)

}
