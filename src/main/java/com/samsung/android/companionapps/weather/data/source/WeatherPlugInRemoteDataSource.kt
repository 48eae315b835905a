package com.samsung.android.companionapps.weather.data.source

import com.samsung.android.companionapps.weather.wear.service.model.MobileConditionDto
import com.samsung.android.companionapps.weather.wear.service.model.WearNotiDto

/**
 * Each call reports its outcome through an onResult typed Any, so callers must check the runtime
 * type of the value.
 */
interface WeatherPlugInRemoteDataSource {

    fun requestWatchDeviceProfile(onResult: (Any) -> Unit)

    /**
     * Unlike the other calls, this one suspends.
     */
    suspend fun sendData(data: ByteArray, onResult: (Any) -> Unit)

    fun sendError(onResult: (Any) -> Unit)

    fun sendMobileCondition(condition: MobileConditionDto, onResult: (Any) -> Unit)

    fun sendNotification(notification: WearNotiDto, onResult: (Any) -> Unit)

    fun sendRemote(onResult: (Any) -> Unit)

    fun sendStandAlone(onResult: (Any) -> Unit)

    fun standby(onResult: (Any) -> Unit)

}
